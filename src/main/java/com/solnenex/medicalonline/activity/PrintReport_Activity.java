/*
 * Shows a print QR code loaded with Glide, a printing guide text, and two links: one opens
 * PrintPreview_Activity and the other opens PrintNavigation_Activity. Every value comes from
 * intent extras read in initView. The click handler passes type, visit_id and report_id on to the
 * preview, and it builds the navigation image URL. loadContent and initData do nothing here.
 */
package com.solnenex.medicalonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.R;

public class PrintReport_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.iv_qrCode)
    ImageView ivQrCode;
    @BindView(R.id.tv_printPreview)
    TextView tvPrintPreview;
    @BindView(R.id.tv_printNavigation)
    TextView tvPrintNavigation;
    @BindView(R.id.tv_pintGuide)
    TextView tvPintGuide;


    /**
     * Filled from intent extras in initView and read by onViewClicked.
     */
    String type;
    String visitId;
    String reportId;
    String param;
    String navigationUrl;
    String pintGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_report_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("打印报告");
        type=getIntent().getStringExtra("type");
        visitId = getIntent().getStringExtra("visit_id");
        reportId = getIntent().getStringExtra("report_id");
        param = getIntent().getStringExtra("param");
        navigationUrl = getIntent().getStringExtra("navigation_url");
        pintGuide = getIntent().getStringExtra("pintGuide");
        // The guide text is shown exactly as the caller passed it in the "pintGuide" extra.
        tvPintGuide.setText(pintGuide);
        // The QR image is requested from ApiUrls.PRINT_QRCODE with the "param" extra appended as the query
        // value.
        Glide.with(context).load(ApiUrls.PRINT_QRCODE + "?param=" + param).into(ivQrCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_printPreview, R.id.tv_printNavigation})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_printPreview:

                // The preview gets the same type, visit_id and report_id this screen received;
                // PrintPreview_Activity fetches only when type is "1".
                startNewActicty(new Intent(context, PrintPreview_Activity.class).putExtra("type", type).putExtra("visit_id", visitId).putExtra("report_id", reportId));
                break;
            case R.id.tv_printNavigation:
                // navigation_url is treated as a path relative to ApiUrls.IMAGE_BASE_URL and
                // joined by plain string concatenation.
                intent = new Intent(context, PrintNavigation_Activity.class).putExtra("url", ApiUrls.IMAGE_BASE_URL + navigationUrl);
                startNewActicty(intent);
                break;
        }
    }
}
