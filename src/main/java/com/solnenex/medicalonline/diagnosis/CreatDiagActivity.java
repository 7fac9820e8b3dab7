/*
 * Lets the signed-in user build a consultation request from photos, a chosen patient and a text
 * description, then upload it. Photos come from the camera or a multi-picker and arrive in
 * onActivityResult. From there buildFile shrinks each one, saves a copy and appends it to three
 * index-aligned lists that drive the grid. The patient list is fetched again on every onResume,
 * and selectedMemberIndex picks the patient that is shown and sent. Submitting signs the fields
 * and posts a multipart request on a worker thread, and messageHandler brings the outcome back to
 * the UI thread.
 */
package com.solnenex.medicalonline.diagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.DiagPeopleInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.logger.AppLogger;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicle.online.publish.ImageUtil;
import com.solnenex.medicle.online.publish.PublishFileUtil;
import com.solnenex.medicle.online.publish.PublishedImageAdapter;
import com.solnenex.view.gridview.GrapeGridView;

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
import org.apache.http.protocol.HTTP;

public class CreatDiagActivity extends BaseActivity {

	/**
	 * Bound by ButterKnife, then looked up again by the same id in initImageGrid, so both point at
	 * the same view.
	 */
	@BindView(R.id.gridview)
	GrapeGridView gridview;
    /**
     * The three lists are parallel: index i in each refers to the same photo, so every add or
     * remove must touch all three in step.
     */
    private List<Bitmap> selectedBitmaps = new ArrayList<>();//选中的图片
    /**
     * Holds only the saved file name (timestamp plus ".jpg"), which is what
     * PublishFileUtil.delFile receives on deletion.
     */
    private List<String> imagePaths = new ArrayList<>();//选中的图片路径
    private List<File> imageFiles = new ArrayList<>();//上传的图片列表
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.description_et)
    EditText description_et;
    @BindView(R.id.patient_tv)
    TextView patient_tv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private PublishedImageAdapter imageAdapter;
    private UserInfo loginUser;
    /**
     * Set from the server's "data" field when a submission succeeds.
     */
    private String diagnosisId;

    /**
     * Created with no Looper argument while the activity initializes, so it runs on the main
     * thread; the upload thread posts here instead of touching views itself.
     */
    Handler messageHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 shows the failure toast and what 1 opens the customer-service chat. A Message
            // created with new Message() defaults to 0, so any unset outcome counts as failure.
            switch (msg.what) {
                case 0:
                    Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    CustomerServiceUtils.getInstance(activity).startChatActivity("0","1","2");
                    break;
            }
        }
    };

    /**
     * Replaced as a whole by each successful loadMembers call; the adapter and showMember read it
     * directly.
     */
    private List<DiagPeopleInfo> members = new ArrayList<>();
    /**
     * Starts at 0, so the first patient is shown after a load until the user picks another row in
     * the popup.
     */
    private int selectedMemberIndex = 0;

    private void bindview() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // Photos fill positions 0 to count-1; the cell at position count is treated as the
                // add tile. With 3 photos, tapping position 3 opens the source chooser.
                if (position == getImageCount()) {// 添加图区，提示选择
                    showAlertDialog(true, "提示", new String[] { "拍照", "从图库选择",
                                    "取消" }, new DialogInterface.OnClickListener() {

                                // 单击选择事件
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // which is the 0-based item index, so +1 maps the items to 1
                                    // camera, 2 gallery, 3 cancel; any other value returns without
                                    // dismissing.
                                    switch (which + 1) {
                                        case 1:   // 拍照
                                            // The permission result arrives asynchronously, so
                                            // capture starts only from the granted callback.
                                            PermissionsUtil.requestPermission(activity, new PermissionListener() {

                                                @Override
                                                public void permissionGranted(@NonNull String[] permissions) {
                                                    captureImage(PublishFileUtil.IMAGE_DIR);
                                                }

                                                @Override
                                                public void permissionDenied(@NonNull String[] permission) {
                                                    Toast.makeText(activity,"拍照权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();
                                                }

                                            },Manifest.permission.CAMERA);
                                            break;

                                        case 2:  // 从图库选择

                                            // The gallery path asks for storage read and camera
                                            // together, and the picker opens only if both are
                                            // granted.
                                            PermissionsUtil.requestPermission(activity, new PermissionListener() {

                                                @Override
                                                public void permissionGranted(@NonNull String[] permissions) {
                                                    selectImage();
                                                }

                                                @Override
                                                public void permissionDenied(@NonNull String[] permission) {
                                                    Toast.makeText(activity,"读写权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();
                                                }

                                            },// 请求的权限组
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA);

                                            break;

                                        case 3:
                                            break;

                                        default:
                                            return;
                                    }
                                    // Runs right after the permission request is issued, so the
                                    // chooser closes before the user answers the permission
                                    // prompt.
                                    dialog.dismiss();
                                }

                            });

                } else {// 点击指定的图片，提示是否删除
                    showAlertDialog("提示", "是否删除此图片？", "确定", "取消",
                            // 单击确定按钮事件
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The path is read for delFile before imagePaths.remove,
                                    // because removing it first would shift the indices and delete
                                    // the wrong file.
                                    selectedBitmaps.remove(position);
                                    PublishFileUtil.delFile(imagePaths.get(position));
                                    imageFiles.remove(position);
                                    imagePaths.remove(position);
                                    imageAdapter.setList(selectedBitmaps);
                                    // The hint shows only when no photos remain; buildFile applies
                                    // the same rule after an add.
                                    tvTip.setVisibility(selectedBitmaps.size()>0?View.GONE:View.VISIBLE);
                                    dialog.dismiss();
                                }

                            },
                            // 单击取消按钮事件
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });

                }
            }
        });
    }

    public static void laungh(Context context){
        context.startActivity(new Intent(context,CreatDiagActivity.class));
    }

    /**
     * Fetches the account's patients with member id and token. A non-zero errCode shows the
     * server's msg. Zero parses "data" into members and displays the selected one. An empty or
     * missing list shows an add-patient prompt instead, and doSendTread then blocks submission.
     */
    private void loadMembers() {

        RequestParams params = new RequestParams();
        String url = ApiUrls.DIAG_PEOPLE_LIST;
        params.put("member_id", loginUser.getId());
        params.put("token",loginUser.getToken());
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                // The payload extracted by UrlUtil.getObjectData is parsed with fastjson so
                // errCode, msg and data can be read by key.
                com.alibaba.fastjson.JSONObject jsonData = JSON.parseObject(UrlUtil.getObjectData(response));
                if(jsonData.getIntValue("errCode")!=0){
                    Toast.makeText(activity, jsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(jsonData.getIntValue("errCode")==0){
                    members = JSON.parseArray(jsonData.getString("data"),DiagPeopleInfo.class);
                    if(members==null||members.size()==0){
                        patient_tv.setText("暂无 请添加");
                        return;
                    }
                    showMember();
                }

            }
        });
    }

    /**
     * Treats a null list as zero photos, so the add tile sits at position 0.
     */
    private int getImageCount()
    {
        return selectedBitmaps == null ? 0 : selectedBitmaps.size();
    }

    private void initImageGrid()
    {
        // 设置标题
        action_bar_text.setText("快速问诊");
        // 九宫格
        gridview = (GrapeGridView) findViewById(R.id.gridview);


        // The adapter is given the same list instance that buildFile and the delete handler
        // change, and setList refreshes it after each change.
        imageAdapter = new PublishedImageAdapter(CreatDiagActivity.this, selectedBitmaps);
        gridview.setAdapter(imageAdapter);
        imageAdapter.setList(selectedBitmaps);
    }

    /**
     * The layout must be set before binding so the views exist, and loginUser is read before any
     * request uses it. initImageGrid must run before bindview, whose click handler relies on the
     * adapter and the photo lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_diag);
        ButterKnife.bind(activity);
        loginUser = MyApplication.getInstance().readLoginUser();
        initImageGrid();
        bindview();
    }

    @OnClick(R.id.backIV)
    public void finishBack(){
        finish();
    }

    @OnClick(R.id.member_ll)
    public void chooseMember(){

        showMemberPopup();
    }

    /**
     * Builds a bottom-anchored, full-width popup listing the patients. It is focusable, so it
     * receives touches and the back key. Selecting a row, adding a patient or cancelling each
     * dismiss it.
     */
    private void showMemberPopup() {

        LayoutInflater layoutInflater=(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        View popWindow=layoutInflater.inflate(R.layout.popwindow_diag_member_layout, null);

        final PopupWindow popupWindow=new PopupWindow(popWindow,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);



        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // Shown before the list adapter is set; the ListView still fills because it lives inside
        // the inflated popup view.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM,0,0);

        ListView listView = popWindow.findViewById(R.id.memberLV);

        MemberAdapter memberAdapter = new MemberAdapter(popupWindow);
        listView.setAdapter(memberAdapter);

        popWindow.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After AddDiagPeopleActivity returns, onResume calls loadMembers, so a newly
                // added patient shows up the next time the popup opens.
                AddDiagPeopleActivity.laungh(activity);
                popupWindow.dismiss();
            }
        });
        popWindow.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Renders one name row per entry in the activity's members list. Only getCount and getView
     * carry data.
     */
    class MemberAdapter extends BaseAdapter {

        PopupWindow popupWindow;

        public MemberAdapter( PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public int getCount() {
            // Guards the case where fastjson returned null for "data", which would otherwise crash
            // the list.
            if(members!=null)
            return members.size();
            else return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the row view and its cached children when the list recycles convertView, and
            // inflates a new row only when none is given.
            ViewHolder viewHolder = null;
            if(convertView==null){
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout,null);

                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);

            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            DiagPeopleInfo info = members.get(position);
            viewHolder.nameView.setText(info.getName());
            // The listener is reattached on every bind so a recycled row reports its current
            // position, not the one it was first created for.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedMemberIndex = position;
                    showMember();
                    popupWindow.dismiss();
                }
            });

            return convertView;
        }

        class ViewHolder{
            TextView nameView;
            View itemLayout;
        }
    }
    /**
     * Reloads patients each time the screen becomes visible: after creation, after adding a
     * patient, and after the camera or picker returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMembers();
    }

    /** 显示提示窗 */
    public void showAlertDialog(String title, String message,
                                String positiveText, String negativeText,
                                DialogInterface.OnClickListener positive,
                                DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(activity).setCancelable(true).setTitle(title)
                .setMessage(message).setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative).show();
    }

    /** 显示提示窗 */
    public void showAlertDialog(boolean cancelable, String title,
                                String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setCancelable(cancelable)
                .setTitle(title).setItems(items, listener).show();
    }

    /**
     * Decodes the photo and scales each side down by a third with integer division, so 3000×4000
     * becomes 1000×1333. It frees the full-size bitmap, saves the reduced one under a millisecond
     * timestamp name, and appends it to the three lists.
     */
    public void buildFile(String fPath) {

        Bitmap bitmap = BitmapFactory.decodeFile(fPath);
        Bitmap newBitmap = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / 3,
                bitmap.getHeight() / 3);
        bitmap.recycle();
        String filename = String.valueOf(System.currentTimeMillis());
        // The saved file is what gets uploaded; the in-memory bitmap is only for the grid preview.
        File file = ImageUtil.savePhotoToSDCard(newBitmap,  PublishFileUtil.IMAGE_DIR, filename);
        imageFiles.add(file);

        selectedBitmaps.add(newBitmap);
        imagePaths.add(filename+".jpg");
        for(int i=0;i<imagePaths.size();i++){

        }

        imageAdapter.setList(selectedBitmaps);
        tvTip.setVisibility(selectedBitmaps.size()>0?View.GONE:View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 1 is the camera and 2 is the picker;
        // cancelling either leaves the lists unchanged.
        if (resultCode == Activity.RESULT_OK && resultCode != 0) {
            switch (requestCode) {

                case 1:
                    // 照相
                    buildFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    break;
                case 2:
                    // The picker returns its selection under "image_list", and each chosen source
                    // path goes through buildFile in turn.
                    List<ImageItem> filePaths = (List<ImageItem>) data.getSerializableExtra("image_list");
                    if (null != filePaths) {
                        for (ImageItem imageItem : filePaths) {
                            buildFile(imageItem.sourcePath);
                        }

                    }
                    break;
            }

        }

    }

    /**
     * Formats the patient as name, sex (1 gives 男, anything else 女) and age plus 岁. Sex 1 and age
     * 30 give "<name> 男 30岁".
     */
    public void showMember() {
        DiagPeopleInfo member = members.get(selectedMemberIndex);
        patient_tv.setText(member.getName()+" "+(member.getSex()==1?"男":"女")+" "+member.getAge()+"岁");
    }

    /**
     * The camera writes the full-size image to image.jpg in the external storage root; request
     * code 1 routes the result to the camera case in onActivityResult.
     */
    public void captureImage(String filename) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    // 选择图片，但不裁剪
    public void selectImage() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        // Passes the slots left out of nine. With 4 photos already chosen, the picker allows 5
        // more.
        intent.putExtra("can_add_image_size", 9 - getImageCount());
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.dosubmit_tv)
    public void dosubmit(){
        doSendTread();
    }

    /**
     * Requires at least one loaded patient and a non-blank trimmed description. It then shows a
     * loading dialog and performs the upload off the main thread, where blocking network calls are
     * not allowed.
     */
    public void doSendTread() {

        if(members==null||members.size()==0){
            Toast.makeText(activity, "请添加就诊人", Toast.LENGTH_SHORT).show();
            return;
        }
        final String diagComment = description_et.getText().toString().trim();
        if (diagComment.equals("")) {
            Toast.makeText(activity, "请输入问诊描述!", Toast.LENGTH_SHORT).show();
            return;
        }

        final Dialog dialog = LoadingDialog.showDialog(this);

        new Thread(new Runnable() {

            @Override
            @SuppressLint("ShowToast")
            public void run() {

                HttpClient httpClient = ManGoHttpClient.getNewHttpClient();

                HttpResponse httpResponse = null;
                try {
                    HttpPost httpPost = new HttpPost(ApiUrls.CREATE_DIAG);

                    httpPost.addHeader("charset", HTTP.UTF_8);


                    MultipartEntity entity = new MultipartEntity();

                    for(int i = 0;i<imageFiles.size();i++){
                        File file = imageFiles.get(i);
                        // Every file uses the same part name "images[]", so the server receives
                        // the photos as one array in list order.
                        entity.addPart("images[]", new FileBody(file));

                    }



                    // These params are used only to compute the _token signature with the
                    // timestamp. The same four values are then written as string parts, so any
                    // change to one set must be mirrored in the other.
                    RequestParams params = new RequestParams();
                    params.put("member_id", loginUser.getId());
                    params.put("token", loginUser.getToken());
                    // The description is URL-encoded before both signing and sending, so the
                    // signed value and the sent value are identical.
                    params.put("description", ChineseUtil.toURLEncoded(diagComment));
                    params.put("patient_id", members.get(selectedMemberIndex).getId());

                    long timestamp = System.currentTimeMillis();
                    String token = ManGoHttpClient.encode(params,timestamp);


                    entity.addPart("member_id", new StringBody(""+loginUser.getId()));
                    entity.addPart("token", new StringBody(loginUser.getToken()));
                    entity.addPart("description", new StringBody(ChineseUtil.toURLEncoded(diagComment)));
                    entity.addPart("patient_id", new StringBody(""+members.get(selectedMemberIndex).getId()));
                    entity.addPart("_token", new StringBody(token));
                    entity.addPart("_timestamp", new StringBody(""+timestamp));

                    httpPost.setEntity(entity);
                    httpResponse = httpClient.execute(httpPost);



                    int statusCode = httpResponse.getStatusLine().getStatusCode();

                    Message message = new Message();
                    // A 413 status is reported as a failure right away, without reading the body.
                    if(statusCode==413){
                        message.what = 0;
                        dialog.cancel();
                        messageHandler.sendMessage(message);
                        return;
                    }
                    String status = "" + statusCode;
                    if (statusCode == 200) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                        String line = null;
                        while((line=reader.readLine())!=null){
                            sb.append(line);
                        }
                        com.alibaba.fastjson.JSONObject jsonData = JSON.parseObject(UrlUtil.getObjectData(new org.json.JSONObject(sb.toString())));
                        AppLogger.json("dev", jsonData.toString());
                        jsonData.toString();
                        // Only errCode 0 switches the message to 1. Any other code leaves what at
                        // 0, which shows the failure toast.
                        if(jsonData.getIntValue("errCode")==0){
                            diagnosisId = jsonData.getString("data");
                            message.what = 1;
                        }
                        dialog.cancel();
                        messageHandler.sendMessage(message);

                    } else {
                        // Any status other than 200 or 413 closes the client's connections and
                        // reports failure with the default message.
                        httpClient.getConnectionManager().shutdown();
                        dialog.cancel();
                        messageHandler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // 关闭提示框
                    dialog.cancel();
                    messageHandler.sendEmptyMessage(0);
                }

            }
        }).start();
    }

    @Override
    protected void onDestroy() {//清空缓存
        // Runs before super.onDestroy, while the activity is still valid.
        PublishFileUtil.deleteDir();
        super.onDestroy();
    }
}
