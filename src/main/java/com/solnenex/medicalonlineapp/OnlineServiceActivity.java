/*
 * Shows a web page for online consultation or complaints and links it to native screens. On
 * creation the activity either loads a URL passed in the intent or, when there is none, asks the
 * server for the page URL using the logged-in user and the hospital, order and service type
 * extras. Links the page opens with the app's custom scheme are caught and routed by their type
 * parameter to native activities or to the photo chooser. Chosen or captured photos are shrunk,
 * saved and collected in shared lists, then posted on a background thread; the handler passes the
 * returned image addresses back to the page through a JavaScript call.
 */
package com.solnenex.medicalonlineapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.assur.multiphotopicker.model.ImageItem;
import com.assur.multiphotopicker.view.ImageChooseActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ArrayListInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.hospital.SuitDetailActivity;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonline.main.ActivityDetailActivity;
import com.solnenex.medicalonline.main.LivingActivity;
import com.solnenex.medicalonline.nanny.BabyNannyHomeActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicle.online.publish.ImageUtil;
import com.solnenex.medicle.online.publish.PublishFileUtil;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class OnlineServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page address from the "url" extra; when it is null, onCreate fetches the address from the
     * server instead.
     */
    private String url;
    private UserInfo userInfo;
    private int hospitalId;
    /**
     * Defaults to 1 when the launcher gives no order type; it is sent unchanged as the order_type
     * request parameter.
     */
    private int orderType;
    /**
     * Defaults to 1 when absent; a value of 3 switches the title to the complaint text in
     * initViews, and it is sent as the type request parameter.
     */
    private int serviceType;

    private WebView webView;


    /**
     * Parsed body of the last upload, written on the upload thread just before message 1 is sent;
     * the handler reads it only after that message arrives.
     */
    private ArrayListInfo uploadResult;
    /**
     * bitmaps, imageNames and imageFiles are filled in the same order by buildFile and cleared
     * together at the start of each onActivityResult, so one upload carries only the latest
     * selection; only imageFiles is sent.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<String> imageNames = new ArrayList<>();
    private List<File> imageFiles = new ArrayList<>();

    /**
     * Builds an intent for this app's system details screen. On API 9 and up it uses the
     * application-details settings action with a package URI; on API 8 and below it names the
     * settings app's InstalledAppDetails component directly. NEW_TASK lets a non-activity context
     * start it.
     */
    public  static Intent getAppDetailSettingIntent(Context context){
        Intent intent=new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }
    /**
     * Requests the page address with the user's id and token, so userInfo must already be read.
     * When errCode is 0, the data field is treated as the page URL and passed to putData. Any
     * other errCode shows the server's msg, and transport failures show a fixed toast.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.ONLINE_SERVICE_URL;
        params.put("member_id", userInfo.getId());
        params.put("token",userInfo.getToken());
        params.put("hospital_id",hospitalId);
        params.put("order_type",orderType);
        params.put("type",serviceType);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The raw response is reduced through UrlUtil.getObjectData and re-parsed with
                // fastjson, so errCode and data are read from that result.
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (object.getIntValue("errCode") == 0) {
                    // 赋值
                    String pageUrl = object.getString("data");
                    putData(pageUrl);
                }
            }
        });
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    /**
     * Routes a custom-scheme link by its integer type parameter. Types 1, 7, 8, 9, 12 and 13 open
     * SuitDetailActivity with id, hospital_id and order_type. Types 2, 5 and 14 open
     * ExpertActivity, and 100 opens the photo chooser. Unlisted types do nothing. Example:
     * type=12&id=5&hospital_id=3&order_type=1 calls SuitDetailActivity.laungh(activity, 5, 3, 1).
     */
    private void handleUri(Uri uri) {
        int type = Integer.valueOf(uri.getQueryParameter("type"));
        String status = uri.getQueryParameter("order_type");
        String hospital = uri.getQueryParameter("hospital_id");
        String id = uri.getQueryParameter("id");
        String liveStatus = uri.getQueryParameter("live_status");
        String screenStatus = uri.getQueryParameter("screen_status");
        switch (type) {
            case 100:
                showPhotoChooser();
                break;
            case 11:
                LivingActivity.laungh(activity, Integer.valueOf(id));
                break;
            case 12:

                SuitDetailActivity.laungh(activity, Integer.valueOf(id), Integer.valueOf(hospital), Integer.valueOf(status));
                break;
            case 13:

                SuitDetailActivity.laungh(activity, Integer.valueOf(id), Integer.valueOf(hospital), Integer.valueOf(status));
                break;
            case 14:

                ExpertActivity.laungh(activity, Integer.valueOf(id));
                break;
            case 1:

                SuitDetailActivity.laungh(activity, Integer.valueOf(id), Integer.valueOf(hospital), Integer.valueOf(status));


                break;
            case 2:

                ExpertActivity.laungh(activity, Integer.valueOf(id));

                break;
            case 3:

                ActivityDetailActivity.laungh(activity, Integer.valueOf(id));

                break;
            case 4:

                BabyNannyHomeActivity.laungh(activity, Integer.valueOf(id));

                break;
            case 5:

                ExpertActivity.laungh(activity, Integer.valueOf(id));

                break;
            case 6:

                ExpertAnswerDetailActivity.laungh(activity, Integer.valueOf(id));

                break;
            case 7:

                SuitDetailActivity.laungh(activity, Integer.valueOf(id), Integer.valueOf(hospital), Integer.valueOf(status));
                break;
            case 8:

                SuitDetailActivity.laungh(activity, Integer.valueOf(id), Integer.valueOf(hospital), Integer.valueOf(status));
                break;
            case 9:

                SuitDetailActivity.laungh(activity, Integer.valueOf(id), Integer.valueOf(hospital), Integer.valueOf(status));
                break;
            // live_status "2" picks a live screen and "3" an on-demand one; in both, screen_status
            // "1" picks the Now/VodLive screen and any other value the Horizontal one. Status "1"
            // opens the introduction, and any other status opens nothing.
            case 10:
                if (liveStatus.equals("2")) {
                    if (screenStatus.equals("1")) {
                        LivingNowActivity.laungh(activity, Integer.valueOf(id));
                    } else {
                        LivingHorizontalActivity.laungh(activity, Integer.valueOf(id));
                    }
                } else if (liveStatus.equals("3")) {
                    if (screenStatus.equals("1")) {
                        VodLiveActivity.laungh(activity, Integer.valueOf(id));
                    } else {
                        VodHorizontalActivity.laungh(activity, Integer.valueOf(id));
                    }
                } else if (liveStatus.equals("1"))
                    LiveIntroduceActivity.laungh(activity, Integer.valueOf(id));
                break;
            default:
                break;
        }


    }

    /**
     * Without a type extra, onCreate falls back to serviceType 1.
     */
    public static void laungh(Context context, int hospitalId, int orderType) {
        Intent intent = new Intent(context, OnlineServiceActivity.class);
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    public static void laungh(Context context, int hospitalId, int orderType, int serviceType) {
        Intent intent = new Intent(context, OnlineServiceActivity.class);
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("order_type", orderType);
        intent.putExtra("type", serviceType);
        context.startActivity(intent);
    }

    /**
     * Passing a URL makes onCreate load it directly and skip the server request.
     */
    public static void laungh(Context context, String url) {
        Intent intent = new Intent(context, OnlineServiceActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Must run before putData, because putData configures and loads the webView field assigned
     * here.
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.action_bar_text);
        title.setText(serviceType == 3 ? "投诉直通" : "在线咨询");
        webView = (WebView) findViewById(R.id.content_tv);
    }

    /**
     * Offers camera, gallery or cancel. Each of the first two options asks for runtime permission
     * first and only continues in the granted callback, which arrives after the dialog has closed.
     * A denied permission shows a toast pointing the user to system settings.
     */
    private void showPhotoChooser() {
        showAlertDialog(
                true,
                "提示",
                new String[]{
                        "拍照",
                        "从图库选择",
                        "取消"
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener gets a zero-based item index, so adding 1 maps the three
                        // items to cases 1 (camera), 2 (gallery) and 3 (cancel).
                        switch (which + 1) {
                            case 1: {
                                PermissionsUtil.requestPermission(activity, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(@NonNull String[] permissions) {
                                                captureImage(PublishFileUtil.IMAGE_DIR);
                                            }

                                            @Override
                                            public void permissionDenied(@NonNull String[] permissions) {
                                                Toast.makeText(activity,"拍照权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();
                                            }
                                        },
                                        Manifest.permission.CAMERA);
                            }
                            break;
                            case 2: {
                                PermissionsUtil.requestPermission(activity, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(@NonNull String[] permissions) {
                                                  selectImage();
                                            }

                                            @Override
                                            public void permissionDenied(@NonNull String[] permissions) {
                                                Toast.makeText(activity,"读写权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();
                                            }
                                        },
                                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);

                            }
                            case 3:
                                break;
                            default:
                                return;
                        }
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Sets the progress and navigation clients and the page settings before loading, so the first
     * load already reports progress and has its custom-scheme links caught.
     */
    private void putData(String url) {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar is only hidden at exactly 100, so a load that stops earlier leaves it
                // visible.
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Returning true for custom-scheme links stops the WebView from navigating to them.
            // Every other URL is loaded into this same WebView instead of an external browser.
            public boolean shouldOverrideUrlLoading(WebView view, String stringUrl) {
                Uri uri = Uri.parse(stringUrl);
                // 页面通过自定义协议调起原生页面
                if (uri.getScheme().equals("bjmedical") && uri.getHost().equals("medical.app.example")) {
                    handleUri(uri);
                    return true;
                }
                view.loadUrl(stringUrl);
                return super.shouldOverrideUrlLoading(view, stringUrl);
            }
        });
        WebSettings settings = webView.getSettings();

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The page calls back into the app through JavaScript (upLoad_img_back), so scripts must
        // be enabled.
        settings.setJavaScriptEnabled(true);//启用js
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true); //是否显示缩放按钮
        settings.setSupportZoom(true);// 是否支持缩放
        settings.setDisplayZoomControls(false);// 不显示缩放按钮
        settings.setBlockNetworkImage(false);
        // LOLLIPOP is API 21 and the test is strictly greater, so mixed HTTP/HTTPS content is
        // allowed only from API 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(url);
    }

    /**
     * The order matters: the layout must exist before views are looked up, userInfo must be read
     * before loadData uses it, and initViews must run before either loading path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so page inputs
        // are not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_online_service);
        userInfo = MyApplication.getInstance().readLoginUser();

        hospitalId = getIntent().getIntExtra("hospital_id", 0);
        orderType = getIntent().getIntExtra("order_type", 1);
        serviceType = getIntent().getIntExtra("type", 1);
        url = getIntent().getStringExtra("url");
        initViews();
        if (null == url) {
            loadData();
        } else {
            putData(url);
        }

        bindview();
    }

    /**
     * Opens the multi-image picker with a limit of 9 under request code 2. onActivityResult reads
     * the picked items from the image_list extra.
     */
    public void selectImage() {

        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("can_add_image_size", 9);
        startActivityForResult(intent, 2);


    }

    /**
     * Built without a Looper argument during construction on the main thread, so messages from the
     * upload thread are handled there. Message 0 (also sent when errCode is not 0, since a new
     * Message has what 0) shows a failure toast. Message 1 passes the uploaded addresses to the
     * page.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(activity, "图片发送失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1: {
                    // Joins the returned entries with commas, then removes the trailing one.
                    // Example: ["a.jpg","b.jpg"] builds "a.jpg,b.jpg," and becomes "a.jpg,b.jpg".
                    String images = "";
                    for (int i = 0; i < uploadResult.getData().size(); i++) {
                        images += uploadResult.getData().get(i) + ",";
                    }
                    images = images.substring(0, images.length() - 1);
                    webView.loadUrl("javascript:upLoad_img_back('" + images + "')");
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * 将图片缩小为原尺寸的三分之一并保存，加入待上传列表
     *
     * @param filePath 文件路径
     */
    public void buildFile(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // Integer division, so a 3000×4000 photo becomes 1000×1333.
        Bitmap smallBitmap = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
        // The full-size bitmap is recycled once the smaller copy exists, which keeps only the
        // reduced bitmaps in memory.
        bitmap.recycle();
        // The current millisecond time is used as the saved file's name, and the same value plus
        // ".jpg" is recorded in imageNames.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        File file = ImageUtil.savePhotoToSDCard(smallBitmap, PublishFileUtil.IMAGE_DIR, timeStamp);
        imageFiles.add(file);
        bitmaps.add(smallBitmap);
        imageNames.add(timeStamp + ".jpg");
        for (int i = 0; i < imageNames.size(); i++) {

        }
    }


    /**
     * The camera writes its full-size photo to image.jpg at the external storage root under
     * request code 1. onActivityResult reads that same fixed path, so each capture overwrites the
     * last one.
     */
    public void captureImage(String imagePath) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Shows a loading dialog and posts all of imageFiles as one multipart request on a new thread.
     * Every exit path cancels the dialog. Only a 200 response or a 413 response sends a message to
     * the handler.
     */
    public void doSendTread() {
        final Dialog dialog = LoadingDialog.showDialog(this);
        new Thread(new Runnable() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(ApiUrls.UPLOAD_IMAGES_URL);

                    httpPost.addHeader("charset", "UTF-8");
                    MultipartEntity entity = new MultipartEntity();
                    for (int i = 0; i < imageFiles.size(); i++) {
                        entity.addPart("images[]", new FileBody(imageFiles.get(i)));
                    }
                    RequestParams params = new RequestParams();
                    params.put("member_id", userInfo.getId());
                    params.put("token", userInfo.getToken());
                    long timestamp = System.currentTimeMillis();
                    // The _token signature is computed from member_id, token and this timestamp,
                    // and the same timestamp is sent as _timestamp.
                    String token = ManGoHttpClient.encode(params, timestamp);
                    entity.addPart("member_id", new StringBody("" + userInfo.getId()));
                    entity.addPart("token", new StringBody(userInfo.getToken()));
                    entity.addPart("_token", new StringBody(token));
                    entity.addPart("_timestamp", new StringBody("" + timestamp));
                    httpPost.setEntity(entity);
                    HttpResponse response = client.execute(httpPost);
                    int code = response.getStatusLine().getStatusCode();
                    Message msg = new Message();
                    // Status 413 is reported to the page side as a failed send (message 0).
                    if (code == 413) {
                        msg.what = 0;
                        dialog.cancel();
                        handler.sendMessage(msg);
                        return;
                    }
                    String status = "" + code;
                    // For 200, the body is read line by line and parsed into uploadResult.
                    // msg.what becomes 1 only when errCode is 0; otherwise it stays 0 and the
                    // handler shows the failure toast.
                    if (code == 200) {
                        StringBuilder builder = new StringBuilder();
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(response.getEntity().getContent()));
                        for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
                                .readLine()) {
                            builder.append(s);
                        }

                        org.json.JSONObject json = new org.json.JSONObject(builder.toString());
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(json));
                        uploadResult = JSON.parseObject(UrlUtil.getObjectData(json), ArrayListInfo.class);
                        object.toString();
                        if (object.getIntValue("errCode") == 0) {
                            msg.what = 1;
                        }
                        dialog.cancel();
                        handler.sendMessage(msg);
                    } else {
                        client.getConnectionManager().shutdown();
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.cancel();
                }
            }
        }).start();

    }

    /**
     * Only successful results go on. The shared lists are cleared before rebuilding, then request
     * code 1 (camera) or 2 (picker) fills them and triggers the upload. A null picker list or an
     * unknown code returns before any upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || resultCode == RESULT_CANCELED){
            return;
        }
        imageFiles.clear();
        bitmaps.clear();
        imageNames.clear();
        switch (requestCode) {
            case 1:
                String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                buildFile(path);
                break;
            case 2:
                List<ImageItem> imageItems = (List<ImageItem>) data.getSerializableExtra("image_list");
                if (null == imageItems) {
                    return;
                }
                for (ImageItem item : imageItems) {
                    buildFile(item.sourcePath);
                }
                break;
            default:
                return;
        }
        doSendTread();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    /**
     * List dialog whose listener gets the zero-based index of the tapped item.
     */
    public void showAlertDialog(boolean autoCancel, String title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setCancelable(autoCancel).setTitle(title).setItems(items, listener).show();
    }

    /**
     * Message dialog with accept and cancel buttons; the two listeners handle the taps.
     */
    public void showAlertDialog(String title, String message, String acceptText, String cancelText, DialogInterface.OnClickListener acceptListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(activity).setCancelable(true).setTitle(title).setMessage(message).setPositiveButton(acceptText, acceptListener).setNegativeButton(cancelText, cancelListener).show();
    }
}
