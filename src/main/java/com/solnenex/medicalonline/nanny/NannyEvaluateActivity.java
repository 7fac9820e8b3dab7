/*
 * Collects a written review, six star ratings and up to nine photos for one nanny order, then
 * posts them to the evaluation endpoint. onCreate reads the logged-in user and the order that
 * launch passed in, initViews fills the header from that order, and bindview wires the grid so the
 * trailing cell adds a photo and any other cell deletes one. Photos from the camera (request 1) or
 * the picker (request 2) come back through onActivityResult into buildFile, which appends to three
 * index-aligned lists. Tapping the right action-bar image runs doSendTread on a worker thread,
 * which reports its outcome through handler.
 */
package com.solnenex.medicalonline.nanny;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.assur.multiphotopicker.model.ImageItem;
import com.assur.multiphotopicker.view.ImageChooseActivity;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.NannyOrderDetailInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SslUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicle.online.publish.BitmapUtil;
import com.solnenex.medicle.online.publish.PublishFileUtil;
import com.solnenex.medicle.online.publish.PublishedImageAdapter;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.yolanda.nohttp.rest.Request;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

/**
 * Describe:保姆评价
 */

public class NannyEvaluateActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private GrapeGridView gridView;
    private UserInfo userInfo;
    private ImageView rightImageView;
    private PublishedImageAdapter adapter;
    private NannyOrderDetailInfo orderDetailInfo;
    //星星
    private RatingBar careRatingBar, nursingRatingBar, hygieneRatingBar, cookingRatingBar, communicateRatingBar, attitudeRatingBar;

    /**
     * bitmaps, imagePaths and imageFiles are parallel lists: entry i of each describes the same
     * photo, so every add and every remove must touch all three at the same index or later
     * deletions hit the wrong file.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<String>();
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Brings doSendTread's result from the worker thread back to the main thread, where toasts and
     * finish must run; what 0 shows a toast only, what 1 shows a toast and closes the screen.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(activity,"\u4e0a\u4f20\u5931\u8d25",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    //成功
                    Toast.makeText(activity,"\u8bc4\u4ef7\u6210\u529f!",Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    };

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The cell whose position equals the photo count is the add cell: with 3 photos,
                // positions 0 to 2 open the delete prompt and position 3 opens the add choices.
                if (position == getImageCount()) { //添加照片
                    NannyEvaluateActivity.this.showAlertDialog(true, "\u63d0\u793a", new String[]{"\u62cd\u7167", "\u4ece\u56fe\u5e93\u9009\u62e9", "\u53d6\u6d88"},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the zero-based index of the tapped item, so adding
                                    // 1 maps the three items to cases 1 to 3; the third item only
                                    // dismisses the dialog.
                                    switch (which + 1) {
                                        case 1:
                                            captureImage(PublishFileUtil.IMAGE_DIR);
                                            break;
                                        case 2:
                                            selectImage();
                                            break;
                                        case 3:
                                            break;
                                        default:
                                            return;
                                    }
                                    dialog.dismiss();
                                }
                            });
                } else {    //删除照片
                    NannyEvaluateActivity.this.showAlertDialog("\u63d0\u793a", "\u662f\u5426\u5220\u9664\u6b64\u56fe\u7247\uff1f", "\u786e\u5b9a", "\u53d6\u6d88",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is the final value captured from the grid click,
                                    // and the same index is removed from all three lists while the
                                    // saved file is deleted by name; re-feeding the adapter then
                                    // shrinks the grid.
                                    bitmaps.remove(position);
                                    PublishFileUtil.delFile(imagePaths.get(position));
                                    imageFiles.remove(position);
                                    imagePaths.remove(position);
                                    adapter.setList(bitmaps);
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
     * The order travels under the detailInfo key that onCreate reads back with
     * getSerializableExtra, so NannyOrderDetailInfo has to stay Serializable.
     */
    public static void launch(Context context,NannyOrderDetailInfo detailInfo){
        Intent intent = new Intent(context,NannyEvaluateActivity.class);
        intent.putExtra("detailInfo",detailInfo);
        context.startActivity(intent);
    }

    private int getImageCount() {
        return null == bitmaps ? 0 : bitmaps.size();
    }
    private void initViews() {
        TextView actionBarTextView = findViewById(R.id.action_bar_text);
        actionBarTextView.setText("\u8bc4\u4ef7");
        rightImageView = findViewById(R.id.action_right_IV);
        rightImageView.setImageResource(R.drawable.patient_right);

        contentEdit = findViewById(R.id.write_et);

        CircleImageView iconView = findViewById(R.id.userIconImg);
        TextView nickameTextView = findViewById(R.id.nickname_tv);
        TextView hospitalTextView = findViewById(R.id.hospital_tv);
        careRatingBar = findViewById(R.id.star_care);
        nursingRatingBar = findViewById(R.id.star_nursing);
        hygieneRatingBar = findViewById(R.id.star_hygiene);
        cookingRatingBar = findViewById(R.id.star_cooking);
        communicateRatingBar = findViewById(R.id.star_communicate);
        attitudeRatingBar = findViewById(R.id.star_attitude);
        gridView = findViewById(R.id.gridview);
        adapter = new PublishedImageAdapter(this, bitmaps);
        gridView.setAdapter(adapter);
        adapter.setList(bitmaps);

        // The header shows the order's manager avatar (a relative path joined to
        // ApiUrls.IMAGE_HOST), the manager's name and the hospital, so orderDetailInfo must be set
        // before initViews runs, as onCreate does.
        ImageUtil.initImage(activity,ApiUrls.IMAGE_HOST+orderDetailInfo.getManager().getAvatar(),iconView,R.drawable.default_pic
        ,R.drawable.default_pic,R.drawable.default_pic);
        nickameTextView.setText(orderDetailInfo.getManager().getName());
        hospitalTextView.setText(orderDetailInfo.getHospital().getHospital());
    }

    /**
     * Decodes the image at filePath, scales it to a third of each side and frees the full-size
     * bitmap; a 3000x1500 photo becomes 1000x500, a ninth of the pixels. The scaled bitmap is
     * saved under a millisecond timestamp name in the image directory, and the bitmap, the saved
     * file and the name with .jpg are appended together before the grid is refreshed.
     */
    public void buildFile(String filePath){
        Bitmap downBitmap = BitmapFactory.decodeFile(filePath);
        Bitmap bitmap = BitmapUtil.zoomBitmap(downBitmap, downBitmap.getWidth() / 3, downBitmap.getHeight() / 3);
        downBitmap.recycle();
        String fileName = String.valueOf(System.currentTimeMillis());
        File file = BitmapUtil.savePhotoToSDCard(bitmap, PublishFileUtil.IMAGE_DIR, fileName);
        imageFiles.add(file);
        bitmaps.add(bitmap);
        imagePaths.add(fileName + ".jpg");
        for (int i = 0; i < imagePaths.size(); i++) {
        }
        adapter.setList(bitmaps);
    }

    /**
     * The camera writes to a fixed image.jpg at the external storage root, not to path;
     * onActivityResult case 1 reads that same file back, so the two locations must stay in step.
     */
    public void captureImage(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "image.jpg")));
        startActivityForResult(intent, 1);
    }

    /**
     * 上传评价内容与图片
     */
    public void doSendTread() {
        // Empty or whitespace-only text stops the send with a toast before any dialog or thread
        // starts.
        String content = contentEdit.getText().toString().trim();
        if (null == content || content.equals("")) {
            Toast.makeText(activity, "\u8bf7\u586b\u5199\u5185\u5bb9!", Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = LoadingDialog.showDialog(NannyEvaluateActivity.this);

        // The upload runs on its own thread because HttpClient.execute blocks; the UI learns the
        // result only through handler messages and the loading dialog being cancelled.
        new Thread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(ApiUrls.NANNY_EVALUATE);
                    httpPost.addHeader("charset", HTTP.UTF_8);
                    MultipartEntity mpEntity = new MultipartEntity();
                    // Each photo becomes a separate images[] part in list order; with no photos
                    // the request carries only the text fields.
                    for (int i = 0; i < imageFiles.size(); i++) {
                        FileBody cbFile = new FileBody(imageFiles.get(i));
                        mpEntity.addPart("images[]", cbFile);
                    }
                    // params goes nowhere except ManGoHttpClient.encode, which turns it and the
                    // timestamp into _token; the same values are repeated as multipart parts
                    // below, so any field changed here must change there too.
                    RequestParams params =new RequestParams();
                    params.put("member_id",userInfo.getId());
                    params.put("token",userInfo.getToken());
                    params.put("order_id",orderDetailInfo.getId());
                    params.put("star_care",careRatingBar.getRating());
                    params.put("star_nursing",nursingRatingBar.getRating());
                    params.put("star_hygiene",hygieneRatingBar.getRating());
                    params.put("star_cooking",cookingRatingBar.getRating());
                    params.put("star_communicate",communicateRatingBar.getRating());
                    params.put("star_attitude",attitudeRatingBar.getRating());
                    params.put("content", ChineseUtil.toURLEncoded(content));

                    // One timeLong feeds both encode and the _timestamp part, so the signature and
                    // the timestamp the server sees refer to the same instant.
                    long timeLong=System.currentTimeMillis();
                    String _token = ManGoHttpClient.encode(params, timeLong);

                    mpEntity.addPart("member_id", new StringBody(userInfo.getId() + ""));
                    mpEntity.addPart("token", new StringBody(userInfo.getToken()));
                    mpEntity.addPart("order_id", new StringBody(orderDetailInfo.getId() + ""));
                    mpEntity.addPart("star_care", new StringBody(careRatingBar.getRating()+""));
                    mpEntity.addPart("star_nursing", new StringBody(nursingRatingBar.getRating()+""));
                    mpEntity.addPart("star_hygiene", new StringBody(hygieneRatingBar.getRating()+""));
                    mpEntity.addPart("star_cooking", new StringBody(cookingRatingBar.getRating()+""));
                    mpEntity.addPart("star_communicate", new StringBody(communicateRatingBar.getRating()+""));
                    mpEntity.addPart("star_attitude", new StringBody(attitudeRatingBar.getRating()+""));
                    mpEntity.addPart("content", new StringBody(ChineseUtil.toURLEncoded(content)));

                    mpEntity.addPart("_token", new StringBody(_token));
                    mpEntity.addPart("_timestamp", new StringBody(timeLong + ""));
                    httpPost.setEntity(mpEntity);
                    HttpResponse httpResponse = client.execute(httpPost);
                    int sCode = httpResponse.getStatusLine().getStatusCode();

                    // A new Message starts with what 0, so any path that sends it without setting
                    // what gets the same toast as the 413 case.
                    Message message = new Message();
                    // HTTP 413 sends message 0 straight away, before any body is read.
                    if (sCode == 413) {
                        message.what = 0;

                        dialog.cancel();
                        handler.sendMessage(message);
                        return;
                    }
                    String result = sCode +"";
                    // 请服务器成功
                    if (sCode == 200) {
                        StringBuilder builder = new StringBuilder();
                        // 读服务返回信息
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(httpResponse.getEntity().getContent()));
                        String tmpString = null;
                        while ((tmpString = bufferedReader.readLine()) != null) {
                            builder.append(tmpString);
                        }

                        org.json.JSONObject jsonObject = new org.json.JSONObject(builder.toString());
                        result = UrlUtil.getObjectData(jsonObject);
                        JSONObject obj = JSON.parseObject(result);
                        obj.toString();
                        if (obj.getIntValue("errCode") == 0) {
                            message.what = 1;
                        }
                        dialog.cancel();
                        handler.sendMessage(message);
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
     * Sends the same review through a NoHttp request queue: photos go as one images list of file
     * binaries, the order is identified by order_no, the content is sent as typed, and no _token
     * or _timestamp is added. On a response, errCode 0 toasts and finishes, and any other code
     * shows the server's msg; a failed request only closes the dialog.
     */
    public void doSubmit(){
        String content = contentEdit.getText().toString().trim();
        if (null == content || content.equals("")) {
            Toast.makeText(activity, "\u8bf7\u586b\u5199\u5185\u5bb9!", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestQueue requestQueue = NoHttp.newRequestQueue();
        Request request = new StringRequest(ApiUrls.NANNY_EVALUATE, RequestMethod.POST);

        // The socket factory is replaced only when SslUtil returns a context; otherwise NoHttp's
        // default is kept.
        SSLContext sslContext = SslUtil.getDefaultSLLContext();
        if (null != sslContext) {
            request.setSSLSocketFactory(sslContext.getSocketFactory());
        }

        List<Binary> list = new ArrayList<Binary>();
        for (int i = 0; i < imageFiles.size(); i++) {
            list.add(new FileBinary(imageFiles.get(i)));
        }
        request.add("images",list);
        request.add("member_id",userInfo.getId());
        request.add("token",userInfo.getToken());
        request.add("order_no",orderDetailInfo.getOrder_no());
        request.add("star_care",careRatingBar.getRating());
        request.add("star_nursing",nursingRatingBar.getRating());
        request.add("star_hygiene",hygieneRatingBar.getRating());
        request.add("star_cooking",cookingRatingBar.getRating());
        request.add("star_communicate",communicateRatingBar.getRating());
        request.add("star_attitude",attitudeRatingBar.getRating());
        request.add("content",content);

        request.url();
        final Dialog dialog = LoadingDialog.showDialog(activity);
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                dialog.cancel();
                String reslut = response.get();
                JSONObject jsonObject = JSON.parseObject(response.get());
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(NannyEvaluateActivity.this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity,"\u8bc4\u4ef7\u6210\u529f!",Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                dialog.cancel();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK, such as a cancelled camera or picker, returns without touching
        // the photo lists.
        if (resultCode != RESULT_OK || resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Reads back the fixed file that captureImage told the camera to write.
                String path = android.os.Environment.getExternalStorageDirectory() + "/image.jpg";
                buildFile(path);
                break;
            case 2:
                // The picker returns its selection as a serializable list under image_list; each
                // item is built in order, so picking 3 images grows every list by 3.
                List<ImageItem> imageItems = (List<ImageItem>) data.getSerializableExtra("image_list");
                if (imageItems != null) {
                    for (ImageItem item : imageItems) {
                        buildFile(item.sourcePath);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The right action-bar image submits through doSendTread; back closes without sending.
        switch (v.getId()){
            case R.id.action_right_IV:
                this.doSendTread();
                break;
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nanny_evaluate);

        // ADJUST_PAN pans the window for the soft keyboard instead of resizing it, so the layout
        // is not squeezed while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        userInfo= MyApplication.getInstance().readLoginUser();
        // Both userInfo and orderDetailInfo must be read before initViews, which dereferences the
        // order, and bindview needs the views that initViews creates.
        orderDetailInfo = (NannyOrderDetailInfo) getIntent().getSerializableExtra("detailInfo");

        initViews();
        bindview();
    }

    @Override
    protected void onDestroy() {
        // Calls PublishFileUtil.deleteDir before the superclass teardown each time the activity is
        // destroyed.
        PublishFileUtil.deleteDir();
        super.onDestroy();
    }

    public void selectImage() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        // buildFile appends, so repeated picks add to earlier ones; the picker allows only what
        // is left under the 9-image cap of the grid.
        intent.putExtra("can_add_image_size", 9 - getImageCount());
        // Request code 2 routes the picker's result to the second branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * Two-button confirm dialog, cancelable by back or outside touch; used for the delete prompt,
     * with each button handled by the caller's listener.
     */
    public void showAlertDialog(String title, String msg, String positiveLabel,
                                String negativeLabel, DialogInterface.OnClickListener onPositiveClickListener,
                                DialogInterface.OnClickListener onNegativeClickListener) {
        new AlertDialog.Builder(activity).setCancelable(true).setTitle(title)
                .setMessage(msg).setPositiveButton(positiveLabel, onPositiveClickListener)
                .setNegativeButton(negativeLabel, onNegativeClickListener).show();
    }
    /**
     * List dialog whose item taps reach onClickListener with the zero-based item index; used for
     * the three add-photo choices.
     */
    public void showAlertDialog(boolean cancelable, String title, String[] msgs,
                                DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity).setCancelable(cancelable).setTitle(title)
                .setItems(msgs, onClickListener).show();
    }
}
