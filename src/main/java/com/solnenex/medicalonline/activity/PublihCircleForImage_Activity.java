/*
 * Lets the user publish a circle post made of either images or one video, chosen by the intent
 * extra type_id ("2" for images, "3" for video). initView sets up the image grid or a looping
 * video player, loadContent fetches the category list, and the publish button checks category,
 * title and images before anything is sent. Publishing first uploads the file list with
 * momentsUpload; in video mode the video is compressed and its copy is added to that list first.
 * It then calls publishCircle with the server's upload result as JSON and finishes on success. One
 * non-cancelable progress dialog is reused for every network step, and every path still in
 * imagePaths is deleted from disk in onDestroy.
 */
package com.solnenex.medicalonline.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.CategorySelectAdapter;
import com.solnenex.medicalonline.adapter.ImageGridAdapter;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.CircleCategory_Bean;
import com.solnenex.medicalonline.bean.UploadImg_Bean;
import com.solnenex.medicalonline.dialog.CircleCategorySelectDialog;
import com.solnenex.medicalonline.dialog.DeleteDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.BitmapUtil;
import com.solnenex.medicalonline.util.FileUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicle.online.publish.PublishFileUtil;
import com.solnenex.view.gridview.GrapeGridView;
import com.vincent.videocompressor.VideoCompress;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 发布圈子
 */
public class PublihCircleForImage_Activity extends ErshuBaseActivity {

    @BindView(com.zensatra.lib.R.id.video)
    VideoView video;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.gv_img)
    GrapeGridView gvImg;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;

    /**
     * Files to upload. In image mode it holds the caller's images plus the compressed picks; in
     * video mode it gains the compressed video copy. The grid adapter, the upload call and
     * onDestroy all share this one list, and onDestroy deletes each file in it.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private ProgressDialog progressDialog;

    /**
     * Read from the type_id extra: "2" selects image mode and "3" selects video mode. It is also
     * sent to publishCircle as the post type.
     */
    String typeId;
    ImageGridAdapter imageAdapter;

    String videoPath;
    /**
     * Stays empty until a category is picked in the dialog, and publishing is refused while it is
     * empty.
     */
    String categoryId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pubulic_circle_for_image_;
    }

    /**
     * Category list from the server. Only a non-empty response replaces it, so an empty reply
     * keeps the previous list.
     */
    List<CircleCategory_Bean.DataBean> categories = new ArrayList<>();

    /**
     * Shows the progress dialog and requests the categories. Every callback dismisses the dialog,
     * and an error or a flag-0 reply only shows its message as a toast.
     */
    private void loadCategories(final Context context) {
        progressDialog.setMessage("请稍后..");
        progressDialog.show();
        MedicalApiRequests.circleCategory(context, new DataCallback() {
            @Override
            public void dataSucceed(String json) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CircleCategory_Bean categoryBean = new Gson().fromJson(json, CircleCategory_Bean.class);
                if (categoryBean != null && categoryBean.getData() != null && categoryBean.getData().size() > 0) {
                    categories = categoryBean.getData();
                }
            }

            @Override
            public void dataError(String msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }
        });

    }

    @Override
    protected void loadContent() {
        loadCategories(context);
    }

    @Override
    protected void initData() {
        // Listeners are attached only if an adapter exists, and initView creates one only in image
        // mode, so in video mode the grid gets no listeners.
        if (imageAdapter != null) {
            imageAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // A position equal to the list size is the cell after the last image, which
                    // this code treats as the add button. For example, with 6 images, position 6
                    // opens the picker allowing 9 - 6 = 3 more.
                    if (position == imagePaths.size()) {
                        if (imagePaths.size() >= 9) {
                            ToastUtil.showBottomToast("最多9张");
                            return;
                        }
                        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                        // 是否显示调用相机拍照
                        intent.putExtra("show_camera", true);
                        // 最大图片选择数量
                        intent.putExtra("max_select_count", 9 - imagePaths.size());
                        intent.putExtra("select_count_mode", 1);
                        // The picker result comes back to onActivityResult, which handles only
                        // request code 1.
                        startActivityForResult(intent, 1);
                    } else {
                        // Tapping an existing image opens PictureReference_Activity with the whole
                        // list and the tapped index.
                        startActivity(new Intent(context, PictureReference_Activity.class)
                                .putStringArrayListExtra("pictureReference", imagePaths)
                                .putExtra("position", position));
                    }
                }
            });

            imageAdapter.setOnItemLongClickListener(new ImageGridAdapter.OnItemLongClickListener() {
                @Override
                public void onClick(int position) {
                    // A long press on the add cell does nothing, so only real images can be
                    // deleted.
                    if (position == imagePaths.size()) {
                        return;
                    }
                    final DeleteDialog deleteDialog = new DeleteDialog(context);
                    deleteDialog.showDialog("是否要删除？", "取消", "确定", new DeleteDialog.ConfirmListener() {
                        @Override
                        public void confrim() {
                            deleteDialog.hideDialog();
                            // Removes by index from the shared list, then gives the same list back
                            // to the adapter so the grid redraws without that image.
                            imagePaths.remove(position);
                            imageAdapter.setData(imagePaths);
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initView() {
        // type_id decides the whole screen mode. Any value other than "2" or "3" leaves both media
        // views as the layout defines them.
        typeId = getIntent().getStringExtra("type_id");
        if (typeId.equals("2")) {
            gvImg.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            // The caller's list becomes imagePaths itself, so later additions and removals change
            // this same list.
            imagePaths = getIntent().getStringArrayListExtra("imgs");
            imageAdapter = new ImageGridAdapter(context, imagePaths);
            gvImg.setAdapter(imageAdapter);
        } else if (typeId.equals("3")) {
            gvImg.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            videoPath = getIntent().getStringExtra("video_path");
            video.setVideoPath(videoPath);
            video.start();
            // 循环播放
            video.setRepeatMode(1);
        }

        actionBarText.setText("编辑");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("发布");
        // Created here and reused by every network step, with only its message changed.
        // setCancelable(false) stops the user from dismissing it while a request runs.
        progressDialog = new ProgressDialog(PublihCircleForImage_Activity.this);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result with RESULT_OK is handled, so a cancelled picker leaves the list
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Get the result list of select image paths
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths == null || paths.size() < 1) {
                return;
            }
            // Each picked image is shrunk with getSmallBitmap and saved as a new file named by the
            // current time in milliseconds. An image that throws is skipped, so fewer paths than
            // were picked may be added.
            ArrayList<String> compressedPaths = new ArrayList<>();
            for (String oldPath : paths) {
                try {
                    compressedPaths.add(BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(oldPath),
                            "" + System.currentTimeMillis()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Appends rather than replaces, so images from earlier picks stay in the list.
            imagePaths.addAll(compressedPaths);
            imageAdapter.setData(imagePaths);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.action_bar_rightText, R.id.ll_category})
    public void onViewClicked(View view) {
        String title;
        switch (view.getId()) {
            case R.id.action_bar_rightText:
                title = etTitle.getText().toString().trim();
                // Checks run in a fixed order: category, then title, then images (image mode
                // only). The first failure shows a toast and returns before any dialog or network
                // call.
                if (categoryId == null || categoryId.equals("")) {
                    Toast.makeText(context, "请选择圈子分类!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (title == null || title.equals("")) {
                    Toast.makeText(context, "请填写标题!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (typeId.equals("2") && (imagePaths == null || imagePaths.size() == 0)) {
                    Toast.makeText(context, "请添加图片!", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog.setMessage("正在上传...");
                progressDialog.show();

                if (typeId.equals("3")) {
                    // Compression writes a sibling file, for example /sd/a.mp4 becomes
                    // /sd/a_new.mp4, so the original stays on disk until publishing succeeds.
                    final String newVideoPath = videoPath.replace(".mp4", "_new.mp4");
                    VideoCompress.compressVideoMedium(videoPath, newVideoPath, new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess() {
                            // The contains check stops a second publish attempt from adding the
                            // same compressed file to the upload list twice.
                            if (!imagePaths.contains(newVideoPath)) {
                                imagePaths.add(newVideoPath);
                            }
                            uploadImagesAndPublish(context, imagePaths, "" + loginUser.getId(),
                                    loginUser.getToken(), categoryId, title, MyApplication.getInstance().readCityInfo().getName());
                        }

                        @Override
                        public void onProgress(float percent) {

                        }

                        @Override
                        public void onFail() {
                            // A compression failure ends the flow here: the dialog closes and
                            // nothing is uploaded.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showBottomToast("上传失败");
                        }
                    });
                } else {
                    // Image mode uploads the list directly. The user id and token come from
                    // loginUser, and the city name comes from MyApplication's stored city info,
                    // all read at the time of the tap.
                    uploadImagesAndPublish(context, imagePaths, "" + loginUser.getId(),
                            loginUser.getToken(), categoryId, title, MyApplication.getInstance().readCityInfo().getName());
                }

                break;
            case R.id.ll_category:
                // With no categories loaded, the tap only refetches them, and the user has to tap
                // again to see the dialog.
                if (categories == null || categories.size() < 1) {
                    loadCategories(context);
                    return;
                }
                final CircleCategorySelectDialog dialog = new CircleCategorySelectDialog(context);
                dialog.showDialog(categories, new CategorySelectAdapter.OnCategoryClickListener() {
                    @Override
                    public void click(String id, String content) {
                        // Choosing a category shows its text and stores its id, which lets the
                        // category check pass on publish.
                        tvCategory.setText(content);
                        categoryId = id;
                        dialog.hideDialog();
                    }
                });
                break;
        }
    }

    /**
     * 上传图片发布圈子
     */
    private void uploadImagesAndPublish(final Context context, ArrayList<String> imgPaths, String userId, String token,
                                        final String categoryId, final String title, final String cityName) {
        // Uploads all files in one request. A reply with errCode 0 and a non-empty data list goes
        // on to publishMoment, and any other parsed reply shows an upload-failure toast.
        MedicalApiRequests.momentsUpload(context, imgPaths, userId, token, new DataCallback() {
            @Override
            public void dataSucceed(String json) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                final UploadImg_Bean bean = gson.fromJson(json, UploadImg_Bean.class);
                if (bean != null && bean.getErrCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                    // The data list is serialized with fastjson, so the pictures value sent to
                    // publishCircle is the server's upload result in JSON form.
                    String imgs = JSON.toJSON(bean.getData()).toString();
                    publishMoment(context, loginUser.getId() + "", loginUser.getToken(), categoryId,
                            title, cityName, null, typeId, imgs);
                } else {
                    Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void dataError(String msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes every file still listed: the compressed picks, the images passed in by the
        // caller and, in video mode, the compressed video copy. An image removed by a long press
        // is no longer listed, so it is not deleted here.
        for (String path : imagePaths) {
            PublishFileUtil.deleteFile(path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts on return only in video mode and only if it is not already playing,
        // because onStop stops it.
        if (typeId.equals("3")) {
            if (video != null) {
                if (!video.isPlaying()) {
                    video.setVideoPath(videoPath);
                    video.start();
                    video.setRepeatMode(1);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback whenever the screen stops, in either mode, and onResume starts it again
        // in video mode.
        if (video != null) {
            if (video.isPlaying()) {
                video.stopPlayback();
            }
        }
    }

    /**
     * 发布到圈子中
     */
    private void publishMoment(final Context context, String userId, String token, String typeId,
                               String title, String cityName, String remark, String type, String
                                       pictures) {

        // The parameter named typeId here receives the category id, while type receives the
        // activity's post type. The single caller always passes null as remark.
        progressDialog.setMessage("发布中...");
        progressDialog.show();

        MedicalApiRequests.publishCircle(context, userId, token, typeId,
                title, cityName, remark, type,
                pictures, new DataCallback() {
                    @Override
                    public void dataSucceed(String json) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                        // videoPath is set only in video mode, so image posts skip this deletion.
                        if (videoPath != null) {
                            //删除原视频
                            FileUtil.deleteFile(videoPath);
                        }
                        // Finishing leads to onDestroy, which then deletes the files still held in
                        // imagePaths.
                        finish();
                    }

                    @Override
                    public void dataError(String msg) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);
                    }

                    @Override
                    public void dataSucceedFlag0(String msg) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);
                    }
                });
    }
}
