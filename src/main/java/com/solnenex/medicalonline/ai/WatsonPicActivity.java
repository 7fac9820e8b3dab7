/*
 * Lets the user attach pictures to a case: it fetches the image paths already on the server, adds
 * new pictures from the camera or a picker, and uploads everything in one multipart POST. The grid
 * shows one combined list. The first imageUrls.size() positions are server paths, and the rest
 * index into the parallel bitmaps and imageFiles lists, which buildFile fills together. onCreate
 * must read the user and the case id, and create the empty-state manager and the adapter, before
 * loadImages runs. Upload results come back from a worker thread through handler, and success
 * closes the screen.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ArrayListInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageLoadUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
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

public class WatsonPicActivity extends BaseActivity{
    @BindView(R.id.ll)
    View ll;
    /**
     * Created in initViews over the ll view; it switches between the loading, retry and normal
     * states for the list request.
     */
    private EmptyViewManager emptyManager;
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.add_iv)
    ImageView add_iv;
    @BindView(R.id.gridview)
    GridView gridview;
    PicAdapter picAdapter;
    /**
     * bitmaps and imageFiles grow together in buildFile and shrink together in
     * DeleteConfirmListener, so one index refers to the same picture in both lists.
     */
    List<Bitmap> bitmaps=new ArrayList<>();
    List<File>  imageFiles=new ArrayList<>();
    /**
     * Holds relative server paths. loadImages replaces the whole list on success, and the adapter
     * reads this field on every call, so it picks up the new list.
     */
    List<String>  imageUrls=new ArrayList<>();
    /**
     * Comes from the disease_id extra and is 0 when that extra is absent; both requests send it as
     * comm_case_id.
     */
    private int diseaseId;
    private UserInfo userInfo;
    /**
     * Needs emptyManager, so it must run after initViews; the retry action simply repeats
     * loadImages.
     */
    private void bindview()
    {
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadImages();
            }
        });
    }
    /**
     * Starts the screen for one case; the extra key must match the one onCreate reads.
     */
    public static void laungh(Context context,int diseaseId)
    {
        Intent intent=new Intent(context,WatsonPicActivity.class);
        intent.putExtra("disease_id",diseaseId);
        context.startActivity(intent);
    }
    /**
     * Sends a GET for this member's images on this case. Either failure form switches to the retry
     * view. On success it parses the payload from UrlUtil.getObjectData and, when errCode is 0,
     * swaps in its data list as imageUrls.
     */
    private void loadImages()
    {
        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.WATSON_PIC_LIST;
        params.put("member_id",userInfo.getId());
        params.put("token",userInfo.getToken());
        params.put("comm_case_id",diseaseId);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode keeps the current list and shows the server message instead.
                if (result.getIntValue("errCode")!=0){
                    Toast.makeText(activity,result.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (result.getIntValue("errCode")==0){
                    ArrayListInfo tb = JSON.parseObject(UrlUtil.getObjectData(response), ArrayListInfo.class);
                    imageUrls = tb.getData();
                    picAdapter.notifyDataSetChanged();
                }
            }
        });

    }
    /**
     * Must run before loadImages and bindview, which both use emptyManager and picAdapter.
     */
    private void initViews()
    {
        action_bar_text.setText("沃森医生资料");
        emptyManager=new EmptyViewManager(activity,ll);
        picAdapter=new PicAdapter();
        gridview.setAdapter(picAdapter);
    }
    @OnClick(R.id.add_iv)
    public void addImage()
    {
        // The items are indexed 0 to 2, so which + 1 maps camera, gallery and cancel to cases 1, 2
        // and 3. Each choice first requests its runtime permissions and acts only in
        // permissionGranted.
        showAlertDialog(true, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which + 1) {
                    case 1:
                        PermissionsUtil.requestPermission(activity, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                captureImage(PublishFileUtil.SAVE_PATH);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                Toast.makeText(activity,"拍照权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();
                            }
                        },  Manifest.permission.CAMERA);
                        break;
                    case 2:
                        PermissionsUtil.requestPermission(activity, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                selectImage();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                Toast.makeText(activity,"读写权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        break;
                    case 3:
                        break;
                    // Cases 1 to 3 reach dismiss; any other index returns early.
                    default:
                        return;
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Turns a picked or captured file into a local entry. The decoded bitmap is scaled to a third
     * of each side, so a 3000x2400 photo becomes 1000x800. The full-size bitmap is recycled right
     * after scaling, and the smaller one is saved under the current time in milliseconds as its
     * name. The file and the bitmap are appended together so their indexes stay aligned with the
     * grid positions.
     */
    public void buildFile(String filePath) {

        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Bitmap zoomBit=ImageUtil.zoomBitmap(bitmap, bitmap.getWidth()/3,bitmap.getHeight()/3);
        bitmap.recycle();
        String filename = String.valueOf(System.currentTimeMillis());
        File file = ImageUtil.savePhotoToSDCard(zoomBit,PublishFileUtil.SAVE_PATH,filename);

        imageFiles.add(file);
        bitmaps.add(zoomBit);
        picAdapter.notifyDataSetChanged();
    }
    /**
     * Asks a camera app to write the photo to image.jpg at the external storage root; request code
     * 1 makes onActivityResult read that same path back.
     */
    public void captureImage(String savePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "image.jpg")));
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the multi-photo picker with request code 2; its result arrives as the image_list
     * extra.
     */
    public void selectImage() {
        Intent intent = new Intent(this,ImageChooseActivity.class);
        intent.putExtra("can_add_image_size",9);//总共可以选择的图片张数
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK adds images, so cancelled picks add nothing.
        if ((resultCode == RESULT_OK) && (resultCode != RESULT_CANCELED)) {
            // The request codes match those sent by captureImage (1) and selectImage (2).
            switch (requestCode) {
                case 2:
                    // Each picked ImageItem is scaled and saved through buildFile in picker order;
                    // a null list adds nothing.
                    List<ImageItem> imgs = (List<ImageItem>)data.getSerializableExtra("image_list");
                    if (imgs != null) {
                        for (ImageItem info : imgs) {
                            buildFile(info.sourcePath);
                        }
                    }
                    break;
                case 1:
                    buildFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Backs the grid with the combined list: server paths first, then local bitmaps.
     */
    class PicAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            if (imageUrls==null||bitmaps==null){
                return 0;
            }else {
                // For example, 3 server paths and 2 local pictures give 5 cells, positions 0 to 4.
                return imageUrls.size()+bitmaps.size();
            }
        }


        /**
         * Items are never looked up through the adapter; getView reads the lists directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A recycled cell reuses its ViewHolder, which avoids repeated findViewById calls.
            if (convertView==null){
                holder=new ViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.pic_item_layout,null);
                holder.itemLayout=convertView.findViewById(R.id.item_ll);
                holder.imageView=(ImageView) convertView.findViewById(R.id.imageview);
                convertView.setTag(holder);

            }else{
                holder= (ViewHolder) convertView.getTag();

            }
            // Server cells load IMAGE_BASE_URL plus the stored path, using default_pic as
            // placeholder and error image. Local cells show the bitmap at position minus
            // imageUrls.size().
            if (position<imageUrls.size()){
                ImageLoadUtil.initImage(activity,ApiUrls.IMAGE_BASE_URL+imageUrls.get(position),holder.imageView,R.drawable.default_pic,
                        R.drawable.default_pic,R.drawable.default_pic);
            }else {
                holder.imageView.setImageBitmap(bitmaps.get(position-imageUrls.size()));
            }
            // The listener is replaced on every bind, so a recycled cell deletes the position it
            // now shows.
            holder.itemLayout.setOnClickListener(new ImageClickListener(WatsonPicActivity.this, position));
            return convertView;
        }
        class ViewHolder{
            View itemLayout;
            ImageView imageView;
        }
    }
    /**
     * Shows the two-button confirmation used by ImageClickListener; the caller supplies both
     * button listeners.
     */
    public void showAlertDialog(String title, String msg, String btnText1,
                                String btnText2, DialogInterface.OnClickListener itemListener1,
                                DialogInterface.OnClickListener itemListener2) {
        new AlertDialog.Builder(activity)
                .setCancelable(true).setTitle(title).setMessage(msg)
                .setPositiveButton(btnText1, itemListener1)
                .setNegativeButton(btnText2, itemListener2).show();
    }


    /**
     * cancelable decides whether back or an outside tap dismisses the item list.
     */
    public void showAlertDialog(boolean cancelable, String title,
                                String[] items,
                                DialogInterface.OnClickListener listener) {

        // addImage passes true here, so the user can dismiss the source menu without choosing.
        new AlertDialog.Builder(activity).setCancelable(cancelable).setTitle(title).setItems(items,
                listener).show();

    }
    /**
     * Created on the main thread, so messages from the upload thread are handled there. what 0
     * reports failure and keeps the screen open; what 1 reports success and finishes the activity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(activity,"上传失败",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(activity,"上传成功",Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    };
    /**
     * Uploads on a new thread while a loading dialog shows. The multipart body carries every local
     * file as images_upload[], the ids and token, every kept server path as images[], and a _token
     * that ManGoHttpClient.encode builds from the text params plus _timestamp. The files are not
     * among the params passed to encode.
     */
    public void doSendTread() {
        final Dialog dialog= LoadingDialog.showDialog(this);
        new Thread(new Runnable() {
            @Override
            @SuppressLint("ShowToast")
            public void run() {
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(ApiUrls.WATSON_PIC_UPLOAD);
                    httpPost.addHeader("charset", "UTF-8");
                    MultipartEntity mpEntity = new MultipartEntity();
                    for(int j = 0 ;j<imageFiles.size();j++){
                        mpEntity.addPart("images_upload[]",new FileBody(imageFiles.get(j)));
                    }

                    RequestParams params = new RequestParams();
                    params.put("member_id",userInfo.getId());
                    params.put("token",userInfo.getToken());
                    params.put("comm_case_id",diseaseId);
                    params.put("images",imageUrls);
                    long timestamp = System.currentTimeMillis();
                    String token = ManGoHttpClient.encode(params, timestamp);
                    mpEntity.addPart("member_id",new StringBody(""+userInfo.getId()));
                    mpEntity.addPart("token",new StringBody(userInfo.getToken()));
                    mpEntity.addPart("comm_case_id",new StringBody(""+diseaseId));
                    for (int i=0;i<imageUrls.size();i++){
                        mpEntity.addPart("images[]",new StringBody(imageUrls.get(i)));
                    }
                    mpEntity.addPart("_token",new StringBody(token));
                    mpEntity.addPart("_timestamp",new StringBody(""+timestamp));
                    httpPost.setEntity(mpEntity);
                    HttpResponse response = httpClient.execute(httpPost);
                    int statusCode = response.getStatusLine()
                            .getStatusCode();
                    // what defaults to 0, so any message sent without setting it is handled as a
                    // failure.
                    Message msg=new Message();
                    // Status 413 sends the failure message and stops.
                    if (statusCode == 413) {
                        msg.what=0;
                        dialog.cancel();
                        handler.sendMessage(msg);
                        return;
                    }
                    String result = statusCode + "";
                    // On 200 the body is read line by line, unwrapped with UrlUtil.getObjectData
                    // and checked: errCode 0 sets what to 1, and any other value leaves it at 0.
                    if (statusCode == 200) {
                        StringBuilder builder = new StringBuilder();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(response.getEntity()
                                        .getContent()));

                        for (String s = reader.readLine(); s != null; s = reader
                                .readLine()) {
                            builder.append(s);
                        }
                        JSONObject jsonObject = new JSONObject(builder.toString());
                        com.alibaba.fastjson.JSONObject returnJSON = JSON.parseObject(UrlUtil.getObjectData(jsonObject));
                        returnJSON.toString();
                        if(returnJSON.getIntValue("errCode")==0){
                            msg.what=1;
                        }
                        dialog.cancel();
                        handler.sendMessage(msg);
                        return;
                    }
                    // Reached only for codes other than 200 and 413: the dialog closes and no
                    // message is sent, so no toast appears.
                    httpClient.getConnectionManager().shutdown();
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.cancel();
                }
            }
        }).start();
    }
    /**
     * Runs the upload when the submit button is pressed; the upload result decides whether the
     * screen closes.
     */
    @OnClick(R.id.dosubmit_tv)
    public void dosubmit()
    {
        doSendTread();
    }
    @OnClick(R.id.backIV)
    public void finishActivity()
    {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the annotated fields.
        setContentView(R.layout.activity_watson_pic);
        ButterKnife.bind(activity);
        userInfo = MyApplication.getInstance().readLoginUser();
        diseaseId = getIntent().getIntExtra("disease_id",0);
        initViews();
        loadImages();
        bindview();
    }

    @Override
    protected void onDestroy() {
        // PublishFileUtil.deleteDir runs before super.onDestroy; buildFile saves its scaled copies
        // under PublishFileUtil.SAVE_PATH.
        PublishFileUtil.deleteDir();
        super.onDestroy();
    }
}
