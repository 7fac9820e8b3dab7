/*
 * Lets a logged-in user compose a circle post from a title, a rich-text body mixing text and
 * images, and a category, then submits it to the server. Categories are fetched when content
 * loads, and again if the list is still empty when the category row is tapped, into a list that
 * the selection dialog reads. Images picked in the multi-image selector come back through
 * onActivityResult, are shrunk and saved locally, uploaded, and the paths the server returns are
 * inserted into the editor as image URLs. On publish, buildContent flattens the editor's blocks
 * into an HTML-like string, which is sent with the chosen category id, the stored city name and
 * the type id from the launching intent. One shared progress dialog covers each request and is
 * dismissed in every callback.
 */
package com.solnenex.medicalonline.circle;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.CategorySelectAdapter;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.CircleCategory_Bean;
import com.solnenex.medicalonline.bean.UploadImg_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.dialog.CircleCategorySelectDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.BitmapUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrichtext.RichTextEditor;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PublishCircle_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.et_RichTextEditor)
    RichTextEditor etRichTextEditor;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_title)
    EditText etTitle;

    /**
     * Read from the "type_id" intent extra in initView and passed unchanged to the publish
     * request; it is null when the extra is absent.
     */
    String typeId;
    /**
     * Replaced as a whole only when the server returns a non-empty list; while it is empty,
     * tapping the category row refetches instead of opening the dialog.
     */
    List<CircleCategory_Bean.DataBean> categories = new ArrayList<>();
    /**
     * Starts empty, so publishing is refused until an id is picked in the category dialog.
     */
    String categoryId = "";//圈子分类ID
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_circle_;
    }

    @Override
    protected void loadContent() {
        loadCategories(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        typeId=getIntent().getStringExtra("type_id");
        actionBarText.setText("编辑帖子");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("发布");
        // Shared by category loading, image insertion and publishing, each of which sets its own
        // message before showing it.
        progressDialog=new ProgressDialog(PublishCircle_Activity.this);
        // Not cancelable, so the user cannot dismiss it while a request is running; only the
        // request callbacks close it.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in the insert-image branch, and
        // "select_result" holds the chosen file paths.
        if(requestCode==1&&resultCode== Activity.RESULT_OK){
            ArrayList<String> pathList= data.getStringArrayListExtra("select_result");
            // Returns before the dialog is shown, so a cancelled or empty pick leaves nothing to
            // dismiss.
            if (pathList==null||pathList.size()<1) return;

            progressDialog.setMessage("正在插入图片...");
            progressDialog.show();
            ArrayList<String> urlPathList=new ArrayList<>();
            // Each picked image is shrunk and saved under the current time in milliseconds; a
            // failure is only logged, so urlPathList can be shorter than pathList, and it is
            // uploaded even if it ends up empty.
            for(String originalPath:pathList){
                try{
                    Bitmap bitmap=BitmapUtil.getSmallBitmap(originalPath);
                    String targetPath=BitmapUtil.saveBitmap(bitmap,System.currentTimeMillis()+"");
                    urlPathList.add(targetPath);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The progress dialog stays up until one of the upload callbacks dismisses it.
            uploadImages(context,urlPathList,loginUser.getId()+"",loginUser.getToken());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three clickable views and branches on the view id.
     */
    @OnClick({R.id.action_bar_rightText, R.id.iv_insert, R.id.ll_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_rightText://发布
                // Trimming makes a title of only spaces count as missing.
                String title=etTitle.getText().toString().trim();
                if(title==null||title.equals("")){
                    Toast.makeText(context,"请填写标题!",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Empty when the editor holds no text and no images.
                String content=buildContent();
                if(content==null||content.equals("")){
                    Toast.makeText(context,"请填写内容!",Toast.LENGTH_SHORT).show();
                    return;
                }

                if(categoryId==null||categoryId.equals("")){
                    Toast.makeText(context,"请选择圈子分类!",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only after the title, content and category checks pass, in that order;
                // the first failing check shows its toast and stops. The city name is read from
                // stored city info at publish time, and the last argument is always null.
                publishCircle(PublishCircle_Activity.this.context,loginUser.getId()+"",loginUser.getToken(),
                        categoryId,title,MyApplication.getInstance().readCityInfo().getName(),content,
                        typeId,null);
                break;
            case R.id.ll_category://圈子分类
                // If the initial load failed or returned nothing, this tap only starts a new load
                // and the user must tap again once it finishes.
                if(categories==null||categories.size()<1){
                    loadCategories(PublishCircle_Activity.this.context);
                }else{
                    CircleCategorySelectDialog dialog=new CircleCategorySelectDialog(PublishCircle_Activity.this.context);
                    dialog.showDialog(categories, new CategorySelectAdapter.OnCategoryClickListener() {
                        @Override
                        public void click(String id, String text) {
                            // Shows the picked label and stores its id for the publish check and
                            // request.
                            tvCategory.setText(text);
                            categoryId=id;
                            dialog.hideDialog();
                        }
                    });
                }
                break;
            case R.id.iv_insert://插入图片
                // The selector opens only if storage and camera permissions are granted; it shows
                // a camera option and allows up to 9 images.
                PermissionsUtil.requestPermission(PublishCircle_Activity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        Intent intent = new Intent(PublishCircle_Activity.this.context, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", true);
                        intent.putExtra("max_select_count", 9);
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        ToastUtil.showBottomToast("请去设置中心开启读取文件权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
        }
    }

    /**
     * Shows the shared dialog and asks the server for categories; on success the JSON is parsed
     * with Gson and kept only if it holds at least one entry, so an earlier list survives an empty
     * reply. Error and flag-0 replies show the server's message.
     */
    private void loadCategories(Context mContext){
        progressDialog.setMessage("请稍后..");
        progressDialog.show();
        MedicalApiRequests.circleCategory(mContext, new DataCallback() {
            @Override
            public void dataError(String error) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                ToastUtil.showBottomToast(error);
            }

            @Override
            public void dataSucceed(String json) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                CircleCategory_Bean bean=new Gson().fromJson(json,CircleCategory_Bean.class);
                if(bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
                    categories=bean.getData();
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }
        });
    }

    //构造发表内容
    private String buildContent() {
        // Each block carries either text or an image path; text is checked first, so a block with
        // both yields only its text, and a block with neither adds nothing.
        List<RichTextEditor.EditData> editList=etRichTextEditor.buildEditData();
        StringBuffer content=new StringBuffer();
        for(RichTextEditor.EditData itemData:editList){
            if(itemData.text!=null){
                content.append(itemData.text);
            }else if(itemData.imagePath!=null){
                // Example: a text block "Hi" followed by an image "p.jpg" gives Hi<img
                // src="p.jpg"/><br>.
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                content.append("<br>");
            }
        }
        return content.toString();
    }

    /**
     * Uploads all locally saved files in one request. A reply counts as success only with errCode
     * 0 and a non-empty data list; any other reply, a transport error or a flag-0 reply shows the
     * same failure toast.
     */
    private void uploadImages(Context mContext,ArrayList<String> paths,String userId,String userToken){
        MedicalApiRequests.momentsUpload(mContext, paths, userId, userToken, new DataCallback() {
            @Override
            public void dataError(String error) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                Toast.makeText(mContext,"插入失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void dataSucceed(String json) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                UploadImg_Bean bean=new Gson().fromJson(json,UploadImg_Bean.class);
                if(bean!=null&&bean.getErrCode()==0&&bean.getData()!=null&&bean.getData().size()>0){
                    for(String imgPath:bean.getData()){
                        // Each returned relative path is prefixed with the image base URL and
                        // inserted in the order returned, sized to the editor's measured width.
                        etRichTextEditor.insertImage(ApiUrls.IMAGE_URL+imgPath,etRichTextEditor.getMeasuredWidth());
                    }
                }else{
                    Toast.makeText(mContext,"插入失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext,"插入失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only a successful reply closes the activity; error and flag-0 replies just dismiss the
     * dialog and leave the inputs in place for another try.
     */
    private void publishCircle(Context mContext, String userId, String userToken, String cateId, String title, String city, String content,
                               String typeId, String attention){
        progressDialog.setMessage("发布中..");
        progressDialog.show();
        MedicalApiRequests.publishCircle(mContext, userId, userToken, cateId, title, city, content, typeId, attention, new DataCallback() {
            @Override
            public void dataError(String error) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void dataSucceed(String json) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext,"发布成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });
    }
}
