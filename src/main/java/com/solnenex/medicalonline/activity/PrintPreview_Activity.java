/*
 * Shows a print preview as a vertical stack of images decoded from base64 strings that the server
 * returns for one visit and report. initView reads the intent extras type, visit_id and report_id.
 * loadContent requests the images only when type is "1", and it shows a loading dialog that each
 * of the three callbacks dismisses. On success each returned picture becomes a new ImageView
 * appended to llImgs.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.PrintPreview_Bean;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.BitmapUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class PrintPreview_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;

    /**
     * Set from intent extras in initView and read by loadContent, so initView must run first.
     */
    String visitId;
    String reportId;
    String type;

    private void loadPrintPreview(final Context context, String userId, String token, String visitId, String reportId) {
        // The callbacks capture the dialog, so whichever reply arrives dismisses it.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.testDetail_PrintPic(context, userId, token, visitId, reportId, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                PrintPreview_Bean bean = new Gson().fromJson(data, PrintPreview_Bean.class);
                // A null bean, a null list or an empty list adds nothing and leaves the layout
                // unchanged.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    List<PrintPreview_Bean.DataBean> printImgs = bean.getData();
                    for (PrintPreview_Bean.DataBean printImg : printImgs) {
                        ImageView imageView = new ImageView(context);
                        // Images are added in the order the server lists them. Views are appended
                        // without removing earlier ones, so another call would add a second set.
                        imageView.setImageBitmap(BitmapUtil.base64ToBitmap(printImg.getBase64_pic()));
                        llImgs.addView(imageView);
                    }
                }

            }

            @Override
            public void dataSucceedFlag0(String info) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void dataError(String info) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_preview_;
    }

    @Override
    protected void loadContent() {
        // Any other type value leaves the page empty and sends no request.
        if (type.equals("1")) {
            loadPrintPreview(context, loginUser.getId() + "", loginUser.getToken(), visitId, reportId);

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        visitId = getIntent().getStringExtra("visit_id");
        reportId = getIntent().getStringExtra("report_id");
        actionBarText.setText("打印预览");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
