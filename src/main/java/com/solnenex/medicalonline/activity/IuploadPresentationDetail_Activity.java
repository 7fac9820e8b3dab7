/*
 * Shows the details of one report the user uploaded and lets the user delete it. initView reads
 * the report id from the Intent, and onCreate restores it after recreation. loadContent fetches
 * the report using the logged-in user's id and token. The success callback parses the JSON with
 * Gson, fills the text views and adds one thumbnail per image to llImages; tapping a thumbnail
 * opens PictureReference_Activity at that image. Tapping delete asks for confirmation, calls the
 * delete request and closes the screen on success.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.IuploadPresentationDetail_Bean;
import com.solnenex.medicalonline.dialog.DeleteDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;

public class IuploadPresentationDetail_Activity extends ErshuBaseActivity {


    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.tv_reportName)
    TextView tvReportName;
    @BindView(R.id.tv_hospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_images)
    LinearLayout llImages;

    /**
     * Identifies the report for both the detail request and the delete request; it is saved and
     * restored across activity recreation.
     */
    String reportId;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_iupload_presentation_detail_;
    }

    @Override
    protected void loadContent() {

        // The numeric user id is turned into a String by concatenating it with an empty string.
        loadPresentationDetail(context, loginUser.getId() + "", loginUser.getToken(), reportId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        reportId = getIntent().getStringExtra("id");
        actionBarText.setText("本人上传报告");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("删除");
    }

    /**
     * 报告详情
     */
    private void loadPresentationDetail(final Context context, String userId, String access_token, String reportId) {
        // Closed in each of the three callback branches, whatever the outcome.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.iUploadPresentationDetail(context, userId, access_token, reportId, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                Gson gson = new Gson();
                IuploadPresentationDetail_Bean iuploadPresentationDetail_bean = gson.fromJson(result,
                        IuploadPresentationDetail_Bean.class);

                // If the response parses to null or has no data block, nothing on the screen is
                // filled in.
                if (null != iuploadPresentationDetail_bean && null != iuploadPresentationDetail_bean.getData()) {

                    IuploadPresentationDetail_Bean.DataBean data = iuploadPresentationDetail_bean.getData();
                    ArrayList<String> images = data.getImages();

                    tvReportName.setText(data.getName());
                    tvTime.setText("报告时间:" + data.getReported_at());

                    IuploadPresentationDetail_Bean.DataBean.PatientBean patient = data.getPatient();
                    // A sex code of 1 shows "男"; any other value shows "女".
                    String sex = patient.getSex() == 1 ? "男" : "女";
                    // Fields are joined with two spaces, for example hospital "A", name "B", sex 1
                    // and age 30 give "A  B  男  30岁".
                    tvHospitalName.setText(data.getHospital() + "  " + patient.getName() + "  " + sex + "  " + patient.getAge() + "岁");

                    // Final so the click listeners can pass it on; each entry is IMAGE_BASE_URL
                    // plus the relative path, for example "x.jpg" becomes IMAGE_BASE_URL +
                    // "x.jpg".
                    final ArrayList<String> list = new ArrayList<>();
                    for (String s : images) {
                        list.add(ApiUrls.IMAGE_BASE_URL + s);
                    }

                    for (int i = 0; i < list.size(); i++) {
                        String s = list.get(i);

                        View item_image_ll = View.inflate(context, R.layout.item_image_ll, null);
                        ImageView iv_img = item_image_ll.findViewById(R.id.iv_img);
                        // The anonymous listener needs a final copy of the loop index; tapping the
                        // third image sends position 2 along with the full list.
                        final int finalI = i;
                        iv_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, PictureReference_Activity.class)
                                        .putStringArrayListExtra("pictureReference", list).putExtra("position", finalI));
                            }
                        });

                        MyApplication.getInstance().getImagerLoader().displayImage(s, iv_img,
                                MyApplication.getInstance().getOptions());

                        // Thumbnails are appended in the order of the server's list, and existing
                        // children are never removed.
                        llImages.addView(item_image_ll);
                    }
                }
            }

            // These two callbacks only close the dialog and show no message to the user.
            @Override
            public void dataSucceedFlag0(String result) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void dataError(String error) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only on recreation: reportId takes the value that onSaveInstanceState stored under "id".
        if (savedInstanceState != null) {
            reportId = savedInstanceState.getString("id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", reportId);
    }

    @OnClick(R.id.action_bar_rightText)
    public void onViewClicked() {
        // The delete request is sent only after the user confirms in the dialog.
        new DeleteDialog(context).showDialog("是否确认删除此体检报告？", new DeleteDialog.ConfirmListener() {
            @Override
            public void confrim() {
                deletePresentation(context, loginUser.getId() + "", loginUser.getToken(), reportId);
            }
        });
    }

    /**
     * 删除本人上传报告
     */
    private void deletePresentation(final Context context, String userId, String access_token, String id) {

        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.iUploadPresentationDelete(context, userId, access_token, id, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast("删除成功");

                // Closes the detail screen, because the report it showed no longer exists.
                finish();
            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void dataError(String error) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
