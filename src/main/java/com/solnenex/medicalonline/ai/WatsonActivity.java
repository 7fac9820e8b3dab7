/*
 * Runs a screen where a logged-in user reads an introduction fetched from the server, picks a
 * patient and one of three illness types, attaches photos, and submits them. The submission is a
 * signed multipart POST sent on a worker thread, whose outcome returns to the UI thread through
 * submitHandler. On success the URL from the response is loaded in a WebView that turns a custom
 * payment link into a WatsonPayActivity launch. State shared across these steps is the members
 * list with selectedMember, illnessType, mode and three image lists. onCreate binds the views
 * before anything touches them, and onResume refreshes the patient list each time the screen
 * returns.
 */
package com.solnenex.medicalonline.ai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.assur.multiphotopicker.model.ImageItem;
import com.assur.multiphotopicker.view.ImageChooseActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ArrayListInfo;
import com.solnenex.medicalonline.bean.DiagPeopleInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.bean.WatsonInfo;
import com.solnenex.medicalonline.diagnosis.AddDiagPeopleActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicle.online.publish.PhotoUtil;
import com.solnenex.medicle.online.publish.PublishFileUtil;
import com.solnenex.medicle.online.publish.PublishedImageAdapter;
import com.solnenex.view.gridview.GrapeGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.share.ui.dialog.ShareDialog;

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
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class WatsonActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;
    @BindView(R.id.watson_ll)
    View watson_ll;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.introduce_wv)
    WebView introduce_wv;
    @BindView(R.id.watson_tv)
    TextView watson_tv;
    @BindView(R.id.service_tv)
    TextView service_tv;
    @BindView(R.id.write_tv)
    TextView write_tv;

    @BindView(R.id.introduce_ll)
    View introduce_ll;
    @BindView(R.id.service_ll)
    View service_ll;
    @BindView(R.id.write_ll)
    View write_ll;

    @BindView(R.id.patient_tv)
    TextView patient_tv;
    @BindView(R.id.illness_tv)
    TextView illness_tv;
    @BindView(R.id.gridview)
    GrapeGridView gridview;

    /**
     * Adapter for the photo grid; it is always handed the same bitmaps list again after each
     * change so the grid redraws.
     */
    private PublishedImageAdapter imageAdapter;
    /**
     * In mode 2, bitmaps, imageNames and imageFiles grow together in buildFile, so one position
     * indexes the same photo in all three; the delete handler relies on this.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private List<String> imageNames = new ArrayList<String>();
    private List<File> imageFiles = new ArrayList<File>();

    /**
     * Picks what buildFile and onActivityResult do with a new photo: 0 comes from the introduction
     * tab, 2 from the write tab (photo added to the grid), and 1 sends the files straight to
     * doSubmitServicePic.
     */
    private int mode;
    /**
     * Filled on the worker thread by doSubmitServicePic and read by uploadHandler only after the
     * success message arrives.
     */
    private ArrayListInfo uploadedImages;

    private UserInfo userInfo;
    private List<DiagPeopleInfo> members = new ArrayList<DiagPeopleInfo>();
    /**
     * Index into members for the patient shown and submitted; set by a tap in MemberAdapter and
     * kept when members is reloaded.
     */
    private int selectedMember = 0;

    /**
     * 0 means no illness chosen yet, which doSendTread rejects; otherwise it is the chosen dialog
     * item's index plus one.
     */
    private int illnessType = 0;

    @BindView(R.id.wat_webview)
    WebView wat_webview;

    /**
     * Null until loadWatsonInfo succeeds; share() returns without doing anything while it is still
     * null.
     */
    private WatsonInfo watsonInfo;
    /**
     * Must run after ButterKnife.bind, since it uses the bound action bar views and the grid.
     */
    private void initViews() {
        action_right_IV.setImageResource(R.drawable.circle_share);
        action_bar_text.setText("沃森医生");
        imageAdapter = new PublishedImageAdapter(this, bitmaps);
        gridview.setAdapter(imageAdapter);
        imageAdapter.setList(bitmaps);
    }

    /**
     * Runs only from submitHandler after a successful submit, when webUrl holds the URL returned
     * by the server.
     */
    private void initWebViews(){
        final ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.wat_progressBar);
        // Shows load progress as it changes and hides the bar once it reaches 100.
        wat_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        //WebViewClient样式
        wat_webview.setWebViewClient(new WebViewClient() {
            // Links using the app's own scheme and payment host open the native payment screen;
            // any other link loads in this same WebView instead of an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //先判断一下是不是支付的url,如果是则返回true，同时跳转到支付页面
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if (scheme.equals("bjonlineapp") && host.equals("pay.example")) {
                    //截取参数
                    int id = Integer.valueOf(uri.getQueryParameter("id"));
                    String price = uri.getQueryParameter("price");
                    String disease_name = uri.getQueryParameter("disease_name");//病种名称
                    WatsonPayActivity.launch(WatsonActivity.this.activity, id,price,disease_name);
                    return true;
                } else {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // The same display settings as the introduction WebView: one column, JavaScript on, zoom
        // allowed without on-screen controls.
        WebSettings webSettings = wat_webview.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // The mixed-content setting is applied only above API 21, so on API 21 and older the
        // WebView keeps its default.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //如果不设置WebViewClient，请求会跳转系统浏览器
        wat_webview.loadUrl(webUrl);

    }


    /**
     * The chosen name is shown in illness_tv and its index is shifted by one, so the third item
     * gives illnessType 3 and 0 stays free for "not chosen".
     */
    private void showIllnessDialog() {
        AlertDialog.Builder builder =  new AlertDialog.Builder(this);
        builder.setTitle("请选择病种");
        
        final String[] items = {"宫颈癌", "卵巢癌", "乳腺癌"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                illness_tv.setText(items[which]);
                // Offset by one so that 0 can mean nothing selected.
                illnessType = which + 1;
            }
        });
        builder.show();
    }

    /**
     * Item indices are shifted by one so the cases read 1 camera, 2 gallery, 3 cancel; taking a
     * photo asks for CAMERA first, and the gallery path asks for storage read and camera together.
     */
    private void showPhotoDialog() {
        showAlertDialog(true, "提示",
                new String[] { "拍照", "从图库选择", "取消" }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which + 1) {
                            case 1:
                                PermissionsUtil.requestPermission(activity, new PermissionListener() {

                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
                                        Toast.makeText(activity, "拍照权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void permissionGranted(@NonNull String[] permission) {
                                        captureImage(PublishFileUtil.IMAGE_DIR);
                                    }
                                }, Manifest.permission.CAMERA);

                                break;
                            case 2:
                                PermissionsUtil.requestPermission(activity, new PermissionListener() {

                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
                                        Toast.makeText(activity, "读写权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void permissionGranted(@NonNull String[] permission) {
                                        selectImage();
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                                break;
                            case 3:
                                break;
                            default:
                                return;
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The popup lists members through MemberAdapter and also offers to add a new patient; the list
     * shown on return is refreshed by onResume, not by this popup.
     */
    private void showMemberPopup() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popwindow_diag_member_layout, null);

        // Focusable with a background set, so a tap outside or the back key closes it; it slides
        // up from the bottom of the R.id.main view.
        final PopupWindow popup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);

        popup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        ListView lv = (ListView)layout.findViewById(R.id.memberLV);
        lv.setAdapter(new MemberAdapter(popup));

        layout.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddDiagPeopleActivity.laungh(WatsonActivity.this.activity);
                popup.dismiss();
            }
        });

        layout.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

    }

    /**
     * A tap on an image asks whether to delete it; a tap one past the last image (position equal
     * to the image count) opens the photo source dialog.
     */
    private void bindview() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position == getImageCount()) {
                    showPhotoDialog();
                } else {
                    showAlertDialog("提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same position is removed from all three parallel lists, and the
                            // stored file is removed by its name, so they stay aligned.
                            bitmaps.remove(position);
                            PublishFileUtil.delFile(imageNames.get(position));
                            imageFiles.remove(position);
                            imageNames.remove(position);
                            imageAdapter.setList(bitmaps);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }

        });
    }

    /**
     * Starts this screen with no extras; all data is loaded from the server after launch.
     */
    public static void laungh(Context context) {
        Intent im = new Intent(context, WatsonActivity.class);
        context.startActivity(im);
    }

    /**
     * 图片数量
     */
    private int getImageCount() {
        // The number of chosen photos, used by the grid click handler to tell the "add" cell from
        // an image.
        return null == bitmaps ? 0 : bitmaps.size();
    }

    /**
     * Without a logged-in user nothing is requested, so members stays empty and doSendTread will
     * refuse to submit.
     */
    private void loadMembers () {
        if (userInfo == null) {
            return;
        }
        String server = ApiUrls.DIAG_PEOPLE_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());

        String url = server + "?" + params;
        // Fetches the patient list for this member with the member id and token as query
        // parameters.
        ManGoHttpClient.get(server, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject returnJSON = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server's msg and leaves the current members
                // untouched.
                if (returnJSON.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, returnJSON.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (returnJSON.getIntValue("errCode") == 0) {
                    // Replaces members entirely, so MemberAdapter and showMember then read the new
                    // list.
                    members = JSON.parseArray(returnJSON.getString("data"), DiagPeopleInfo.class);

                    // An empty list shows a placeholder in the patient field instead of calling
                    // showMember, which would fail on an empty list.
                    if (members == null  || members.size() == 0) {
                        patient_tv.setText("暂无 请添加");
                    } else {
                        showMember();
                    }
                }
            }

        });
    }

    /**
     * The request sends member_id and token only when someone is logged in; otherwise it goes out
     * without them.
     */
    private void loadWatsonInfo() {
        String server = ApiUrls.WATSON_INFO;
        RequestParams params = new RequestParams();
        UserInfo userInfo = MyApplication.getInstance().readLoginUser();
        if (userInfo != null) {
            params.put("member_id", "" + userInfo.getId());
            params.put("token", userInfo.getToken());
        }
        String url = server + params;
        ManGoHttpClient.get(server, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject returnJSON = JSON.parseObject(UrlUtil.getObjectData(response));
                if (returnJSON.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, returnJSON.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (returnJSON.getIntValue("errCode") == 0) {
                    // Storing watsonInfo here is what lets share() proceed later.
                    watsonInfo = JSON.parseObject(returnJSON.getString("data"), WatsonInfo.class);
                    ImageUtil.initImage(activity,
                            ApiUrls.IMAGE_BASE_URL + watsonInfo.getImage(),
                            head_iv,
                            R.drawable.default_pic,
                            R.drawable.default_pic,
                            R.drawable.default_pic);
                    // The same default fallback image is used while loading, on error and when
                    // empty.
                    introduce_wv.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    });
                    //设置JS
                    WebSettings webSettings = introduce_wv.getSettings();

                    // 设置WebView属性，能够执行Javascript脚本
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setUseWideViewPort(false);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setSupportZoom(true);
                    webSettings.setDisplayZoomControls(false);
                    // The style block is put before the server HTML so every image fills the width
                    // and keeps its aspect ratio.
                    introduce_wv.loadDataWithBaseURL("",  "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + watsonInfo.getContent(), "text/html", "UTF-8", "");
                }
            }
        });
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and binding must happen
     * before initViews, bindview and checkBottom use the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watson);
        userInfo = MyApplication.getInstance().readLoginUser();
        ButterKnife.bind(activity);
        initViews();
        loadWatsonInfo();
        bindview();
        // Starts on the introduction tab.
        checkBottom(0);
    }

    @Override
    protected void onDestroy() {
        // Cleans up the image directory through PublishFileUtil.deleteDir before the activity goes
        // away.
        PublishFileUtil
                .deleteDir();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a patient added in AddDiagPeopleActivity shows up
        // without a restart.
        loadMembers();
    }

    @OnClick(R.id.finish_ll)
    public void finishActivity() {
        finish();
    }

    /**
     * Switches to the introduction tab and resets mode so that new photos are not added to the
     * grid.
     */
    @OnClick(R.id.watson_ll)
    public void watson() {
        checkBottom(0);
        mode = 0;
    }

    /**
     * Opens a customer-service chat instead of switching tabs; the strings passed are chat
     * parameters used as given.
     */
    @OnClick(R.id.service_ll)
    public void service() {
        CustomerServiceUtils.getInstance(activity).startChatActivity("0", "1","5");
    }

    @OnClick(R.id.write_ll)
    public void write() {
        // Switches to the write tab; mode 2 makes buildFile add each new photo to the grid.
        checkBottom(2);
        mode = 2;
    }

    @OnClick(R.id.member_m)
    public void chooseMember() {
        showMemberPopup();
    }

    @OnClick(R.id.illness_ll)
    public void illness() {
        showIllnessDialog();
    }

    /**
     * First resets all three tabs to purple text on white and hides all three panels, then
     * highlights one tab and shows its panel; 0 is introduction, 1 service and 2 write, and any
     * other value leaves every panel hidden.
     */
    public void checkBottom(int whichOne) {
        watson_tv.setTextColor(getResources().getColor(R.color.purple));
        service_tv.setTextColor(getResources().getColor(R.color.purple));
        write_tv.setTextColor(getResources().getColor(R.color.purple));

        watson_tv.setBackgroundColor(getResources().getColor(R.color.white));
        service_tv.setBackgroundColor(getResources().getColor(R.color.white));
        write_tv.setBackgroundColor(getResources().getColor(R.color.white));

        introduce_ll.setVisibility(View.GONE);
        service_ll.setVisibility(View.GONE);
        write_ll.setVisibility(View.GONE);

        switch (whichOne) {
            case 0:
                watson_tv.setTextColor(getResources().getColor(R.color.white));
                watson_tv.setBackground(getResources().getDrawable(R.drawable.bg_purple_gradient_shape));
                introduce_ll.setVisibility(View.VISIBLE);
                break;
            case 1:
                service_tv.setTextColor(getResources().getColor(R.color.white));
                service_tv.setBackground(getResources().getDrawable(R.drawable.bg_purple_gradient_shape));
                service_ll.setVisibility(View.VISIBLE);
                break;
            case 2:
                write_tv.setTextColor(getResources().getColor(R.color.white));
                write_tv.setBackground(getResources().getDrawable(R.drawable.bg_purple_gradient_shape));
                write_ll.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Invoked from the share icon that initViews sets on the action bar.
     */
    @OnClick(R.id.action_right_IV)
    public void doShare () {        share();    }

    /**
     * Set on the submit worker thread from the response's data field and loaded by initWebViews
     * once submitHandler receives the success message.
     */
    private String webUrl;
    @OnClick(R.id.submit_btn)
    public void doSubmitBtn () {
        doSendTread();
    }

    /**
     * Checks that there is a patient and an illness type, then posts the files and form fields on
     * a new thread with a loading dialog shown; the result reaches submitHandler as what 1 only
     * when the status is 200 and errCode is 0.
     */
    public void doSendTread () {
        if (members == null || members.size() == 0) {
            Toast.makeText(activity, "请添加就诊人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (illnessType == 0) {
            Toast.makeText(activity, "请选择病种!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is cancelled from the worker thread on every path, including an exception.
        final Dialog dialog = LoadingDialog.showDialog(this);
        new Thread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                // A fresh client is made for each submit and is not shared with other requests.
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    // 模拟表单进行文件提交
                    HttpPost httpPost = new HttpPost(ApiUrls.WATSON_SUBMIT);
                    httpPost.addHeader("charset", HTTP.UTF_8);

                    MultipartEntity mEntity = new MultipartEntity(); // 文件传输

                    // Each file goes out as its own part under the same name images[]; with no
                    // photos the request carries only the form fields.
                    for (int i = 0; i < imageFiles.size(); i++) {
                        FileBody fileBody = new FileBody(imageFiles.get(i));
                        mEntity.addPart("images[]", fileBody);
                    }
                    // 添加签名
                    RequestParams params = new RequestParams();
                    // These four values feed ManGoHttpClient.encode to make the signature, and the
                    // same four are then sent as plain parts next to it.
                    params.put("member_id", userInfo.getId());
                    params.put("token", userInfo.getToken());
                    params.put("disease_id", illnessType);
                    params.put("patient_id", members.get(selectedMember).getId());
                    long timestamp = System.currentTimeMillis();
                    String sign = ManGoHttpClient.encode(params, timestamp);


                    mEntity.addPart("member_id", new StringBody("" + userInfo.getId())); // 参数
                    mEntity.addPart("token", new StringBody(userInfo.getToken()));
                    mEntity.addPart("disease_id", new StringBody("" + illnessType));
                    mEntity.addPart("patient_id", new StringBody("" + members.get(selectedMember).getId()));

                    // The signature and the timestamp it was computed with travel together as
                    // _token and _timestamp.
                    mEntity.addPart("_token", new StringBody(sign));
                    mEntity.addPart("_timestamp", new StringBody("" + timestamp));

                    httpPost.setEntity(mEntity);


                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    int stateCode = httpResponse.getStatusLine().getStatusCode();
                    Message message = new Message();
                    // A 413 (request body too large) is reported as what 0, which shows the
                    // failure toast.
                    if (stateCode == 413) {
                        message.what = 0;
                        dialog.cancel();
                        submitHandler.sendMessage(message);
                        return;
                    }
                    String result = "" + stateCode;
                    // On 200 the whole body is read line by line and joined without newlines
                    // before it is parsed as JSON.
                    if (stateCode == 200) {
                        StringBuilder sb = new StringBuilder();
                        String line;
                        BufferedReader buffer = new BufferedReader(
                                new InputStreamReader(httpResponse.getEntity().getContent()));
                        while ((line = buffer.readLine()) != null) {
                            sb .append(line);
                        }
                        JSONObject jsonObject = new JSONObject(sb.toString());
                        com.alibaba.fastjson.JSONObject returnJSON = JSON.parseObject(UrlUtil.getObjectData(jsonObject));
                        String data = returnJSON.toString();
                        // A non-zero errCode leaves message.what at its default of 0, so the
                        // handler shows the failure toast.
                        if (returnJSON.getIntValue("errCode") == 0) {
                            webUrl = returnJSON.getString("data");
                            message.what = 1;
                        }
                        dialog.cancel();
                        submitHandler.sendMessage(message);
                        return;
                    } else {
                        // Any status other than 200 or 413 sends no message, so the user sees only
                        // the loading dialog close.
                        httpClient.getConnectionManager().shutdown();
                    }
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.cancel();
                }
            }
        }).start();
    }

/**
 * Works like doSendTread but sends only the files and the signed member_id/token, and reports to
 * uploadHandler; onActivityResult calls it only when mode is 1.
 */
public void doSubmitServicePic() {
    final Dialog dialog = LoadingDialog.showDialog(this);
    new Thread(new Runnable() {
        @SuppressLint("ShowToast")
        @Override
        public void run() {
            // Unlike doSendTread, the client comes from ManGoHttpClient.getNewHttpClient.
            HttpClient httpClient = ManGoHttpClient.getNewHttpClient();
            try {
                // 模拟表单进行文件提交
                HttpPost httpPost = new HttpPost(ApiUrls.UPLOAD_SERVICE_PIC);
                httpPost.addHeader("charset", HTTP.UTF_8);

                MultipartEntity mEntity = new MultipartEntity(); // 文件传输
                for (int i = 0; i < imageFiles.size(); i++) {
                    FileBody fileBody = new FileBody(imageFiles.get(i));
                    mEntity.addPart("images[]", fileBody);
                }
                // 添加签名
                RequestParams params = new RequestParams();
                params.put("member_id", userInfo.getId());
                params.put("token", userInfo.getToken());
                long timestamp = System.currentTimeMillis();
                String sign = ManGoHttpClient.encode(params, timestamp);


                mEntity.addPart("member_id", new StringBody("" + userInfo.getId())); // 参数
                mEntity.addPart("token", new StringBody(userInfo.getToken()));
                mEntity.addPart("_token", new StringBody(sign));
                mEntity.addPart("_timestamp", new StringBody("" + timestamp));

                httpPost.setEntity(mEntity);


                HttpResponse httpResponse = httpClient.execute(httpPost);

                int stateCode = httpResponse.getStatusLine().getStatusCode();
                Message message = new Message();
                if (stateCode == 413) {
                    message.what = 0;
                    dialog.cancel();
                    uploadHandler.sendMessage(message);
                    return;
                }
                String result = "" + stateCode;
                if (stateCode == 200) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    BufferedReader buffer = new BufferedReader(
                            new InputStreamReader(httpResponse.getEntity().getContent()));
                    while ((line = buffer.readLine()) != null) {
                        sb .append(line);
                    }
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    com.alibaba.fastjson.JSONObject returnJSON = JSON.parseObject(UrlUtil.getObjectData(jsonObject));
                    // The same response is parsed twice: once loosely to read errCode, and once
                    // into ArrayListInfo for the list of uploaded image names.
                    uploadedImages= JSON.parseObject(UrlUtil.getObjectData(jsonObject), ArrayListInfo.class);
                    String data = returnJSON.toString();
                    if (returnJSON.getIntValue("errCode") == 0) {
                        message.what = 1;
                    }
                    dialog.cancel();
                    uploadHandler.sendMessage(message);
                    return;
                } else {
                    httpClient.getConnectionManager().shutdown();
                }
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                dialog.cancel();
            }
        }
    }).start();
}
    /**
     * Created on the activity's thread, so handleMessage runs on the UI thread, where toasts and
     * WebView calls are allowed.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    Toast.makeText(activity, "图片发送失败", Toast.LENGTH_SHORT).show();
                    break;
                }


                case 1: {
                    // Joins the uploaded names with commas and then drops the trailing comma, so
                    // ["a","b"] becomes "a,b," and then "a,b".
                    String images = "";
                    for (int i = 0; i < uploadedImages.getData().size(); i++) {
                        images += uploadedImages.getData().get(i) + ",";
                    }
                    images = images.substring(0, images.length() - 1);
                    // JSONObject.quote turns the list into a quoted, escaped JavaScript string
                    // literal for the page's upLoad_img_back function.
                    String script = "upLoad_img_back(" + JSONObject.quote(images) + ")";
                    // evaluateJavascript exists from KitKat on; older versions run the script as a
                    // javascript: URL, where a literal % has to be written as %25 so it is not
                    // read as an escape.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webview.evaluateJavascript(script, null);
                    } else {
                        webview.loadUrl("javascript:" + script.replace("%", "%25"));
                    }


                    // Only the files are cleared; bitmaps and imageNames are left as they are.
                    imageFiles.clear();
                    break;
                }
                default:
                    break;
            }
        };
    };

    @BindView(R.id.webview)
    WebView webview;
    /**
     * Also tied to the UI thread: what 1 loads the result URL, drops the submitted files and shows
     * watson_ll, and what 0 shows the failure toast.
     */
    Handler submitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                    break;
                }


                case 1: {
                    initWebViews();
                    imageFiles.clear();
                    watson_ll.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Decodes the picture, scales it to a third of each side (3000x2400 becomes 1000x800), frees
     * the full-size bitmap, and saves the smaller one under IMAGE_DIR named after the current
     * millisecond time.
     */
    public void buildFile(String url) {
        Bitmap bmImage = BitmapFactory.decodeFile(url);
        Bitmap bitmap = PhotoUtil.zoomBitmap(bmImage, bmImage.getWidth() / 3, bmImage.getHeight() / 3);
        bmImage.recycle();
        // The time-based name is what later lets the delete handler find the stored file again as
        // name plus ".jpg".
        String bitName = String.valueOf(System.currentTimeMillis());
        File file = PhotoUtil.savePhotoToSDCard(bitmap, PublishFileUtil.IMAGE_DIR, bitName);
        imageFiles.add(file);
        // Every photo is queued for upload, but only in mode 2 is it also shown in the grid and
        // tracked by name.
        if (mode == 2) {
            bitmaps.add(bitmap);
            imageNames.add(bitName + ".jpg");
            for (int i = 0; i < imageNames.size(); i++) {
            }
            imageAdapter.setList(bitmaps);
        }

    }

    /**
     * Handles results for both the gallery picker and the camera, turning each picture into a
     * compressed file through buildFile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share SDK before the result-code check, so share callbacks get their
        // result even when the user cancelled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 如果是直接从相册获取
            case SELECT_PIC_BY_PICK_PHOTO:
                @SuppressWarnings("unchecked")
                List<ImageItem> list = (List<ImageItem>) data
                        .getSerializableExtra("image_list");
                if (list == null) {
                    return;
                }
                // The picker returns up to nine items; each sourcePath is compressed and saved in
                // turn.
                for (ImageItem imageItem : list) {
                    buildFile(imageItem.sourcePath);
                }


                // Only mode 1 sends the new files right away; in modes 0 and 2 they wait for
                // submit.
                switch (mode) {
                    case 0:
                        break;
                    case 1:
                        doSubmitServicePic();
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }

                break;
            // The camera wrote its picture to image.jpg at the root of external storage, the same
            // path captureImage passed as EXTRA_OUTPUT.
            case CAPTURE:
                String url = Environment.getExternalStorageDirectory()
                        + "/image.jpg";
                buildFile(url);

                switch (mode) {
                    case 0:
                        break;
                    case 1:
                        doSubmitServicePic();
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }

    /**
     * Opens the multi-image picker, whose choices come back in onActivityResult under the
     * "image_list" extra.
     */
    public void selectImage() {
        Intent intent = new Intent(WatsonActivity.this,
                ImageChooseActivity.class);
        intent.putExtra("can_add_image_size", 9);// 最多选择9张图片
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * The camera is told to write the full-size picture to a fixed external-storage file, which
     * the CAPTURE branch of onActivityResult reads back.
     */
    public void captureImage(String savePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 调用系统相机参数设计
        intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "image.jpg")));
        startActivityForResult(intent, CAPTURE);// 采用ForResult打开
    }




    /**
     * Reads the activity's members list directly, so every redraw shows the latest list without
     * copying it.
     */
    class MemberAdapter extends BaseAdapter {
        PopupWindow popup;
        public MemberAdapter (final PopupWindow popup) {
            this.popup = popup;
        }
        @Override
        public int getCount() {
            // A null members list counts as empty.
            return members != null ? members.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses row views through a holder stored in the tag, and sets a fresh click listener on
         * each bind so the captured position always matches the row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MemberViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new MemberViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                viewHolder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MemberViewHolder) convertView.getTag();
            }
            DiagPeopleInfo info = members.get(position);
            viewHolder.nameView.setText(info.getName());
            // A tap records the row as the selected patient, updates the patient field and closes
            // the popup.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedMember = position;
                    showMember();
                    popup.dismiss();
                }
            });


            return convertView;
        }

        class MemberViewHolder{
            TextView nameView;
            View itemLayout;
        }
    }

    /**
     * Expects members to contain selectedMember; the label reads name, sex (1 gives 男, any other
     * value 女) and age, for example "Name 男 30岁".
     */
    public void showMember() {
        DiagPeopleInfo member = members.get(selectedMember);
        patient_tv.setText(member.getName() + " " + (member.getSex() == 1 ? "男" : "女")  + " " + member.getAge() + "岁");
    }
    /**
     * Two-button confirm dialog; both listeners have to dismiss the dialog themselves, as the
     * callers do.
     */
    public void showAlertDialog(String title, String msg,
                                String okBtnTxt, String cancelBtnTxt,
                                DialogInterface.OnClickListener okListener,
                                DialogInterface.OnClickListener cancelListener) {

        new AlertDialog.Builder(activity)
                .setCancelable(true).setTitle(title).setMessage(msg)
                .setPositiveButton(okBtnTxt, okListener)
                .setNegativeButton(cancelBtnTxt, cancelListener).show();
    }

    /**
     * List dialog whose item clicks go to listener; showPhotoDialog uses it with cancelable true.
     */
    public void showAlertDialog(boolean cancelable, String title,
                                String[] items,	DialogInterface.OnClickListener listener) {

        new AlertDialog.Builder(activity)
                .setCancelable(cancelable).setTitle(title).setItems(items, listener).show();
    }



    /**
     * Request codes that onActivityResult uses to tell the gallery result from the camera result.
     */
    protected static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    protected static final int CAPTURE = 1;

    /**
     * Reports the share outcome with a toast; a WEIXIN_FAVORITE result is worded as saved rather
     * than shared.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(activity,platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                String errroMsg="throw:"+t.getMessage();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * A user who is not logged in is sent to login instead; otherwise the dialog's three buttons
     * share the same title, text, image and link, differing only in the target platform.
     */
    public void share(){
        if (MyApplication.getInstance().readLoginUser()==null){
            LoginActivity.laungh(activity);
        }else {
            // Returns silently if the introduction has not loaded yet, because the link, image and
            // text all come from watsonInfo.
            if (watsonInfo == null) {
                return;
            }
            final String shareUrl =watsonInfo.getShare_url();
            final String imageUrl = ApiUrls.IMAGE_BASE_URL + watsonInfo.getImage();
            final String contentText = watsonInfo.getContent_text();
            // The shared values are read once here and captured by all three button listeners.
            ShareDialog shareDialog=ShareDialog.getInstance(this);
            shareDialog.setWx(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享网页的方式
                    ShareAction shareAction = new ShareAction(activity);//初始化ShareAction
                    UMImage image = new UMImage(activity,imageUrl);
                    shareAction.withText(contentText);
                    shareAction.withTitle("沃森医生-智能诊断");
                    shareAction.withTargetUrl(shareUrl);
                    shareAction.withMedia(image);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                }
            });

            shareDialog.setWxCirxle(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享网页的方式
                    ShareAction shareAction = new ShareAction(activity);//初始化ShareAction
                    UMImage image = new UMImage(activity,imageUrl);
                    shareAction.withText(contentText);
                    shareAction.withTitle("沃森医生-智能诊断");
                    shareAction.withTargetUrl(shareUrl);
                    shareAction.withMedia(image);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                }
            });
            shareDialog.setSina(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享网页的方式
                    ShareAction shareAction = new ShareAction(activity);//初始化ShareAction
                    UMImage image = new UMImage(activity,imageUrl);
                    shareAction.withText(contentText);
                    shareAction.withTitle("沃森医生-智能诊断");
                    shareAction.withTargetUrl(shareUrl);
                    shareAction.withMedia(image);
                    shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                }
            });
        }

    }



}
