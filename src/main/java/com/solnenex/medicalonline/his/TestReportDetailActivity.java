/*
 * Shows the details of one report for one visit. onCreate reads visit_id and report_id from the
 * intent, sets the titles, and puts an empty-view manager over the scroll view before asking for
 * the detail. A reply with errCode 0 fills every text field; a nonzero errCode shows the server
 * message and closes the screen. Filling the fields also asks whether the visit's hospital allows
 * printing, and only a can_print of 1 shows the print action. That action opens
 * PrintReport_Activity with the ids, the QR parameter, and the print image and manual.
 */
package com.solnenex.medicalonline.his;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.PrintReport_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PrintInfo_Bean;
import com.solnenex.medicalonline.bean.TestReportInfoDetail_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;

/**
 * 检验报告结果
 * 检验单
 */
public class TestReportDetailActivity extends BaseActivity {

    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    private UserInfo userInfo;
    private String visitId;
    private String reportId;
    private EmptyViewManager emptyViewManager;
    private TestReportInfoDetail_Bean.DataBean detailData;
    /**
     * This id comes from com.lsp.R, not the app's R, so the layout must hold a view with that id
     * for binding to succeed.
     */
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_report_no)
    TextView tvReportNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_checkProject)
    TextView tvCheckProject;
    @BindView(R.id.tv_checkPosition)
    TextView tvCheckPosition;
    @BindView(R.id.tv_impactResults)
    TextView tvImpactResults;
    @BindView(R.id.tv_impactTip)
    TextView tvImpactTip;
    @BindView(R.id.tv_operationSection)
    TextView tvOperationSection;
    @BindView(R.id.tv_checkDoctor)
    TextView tvCheckDoctor;
    @BindView(R.id.tv_reCheckDoctor)
    TextView tvReCheckDoctor;
    @BindView(R.id.tv_doctorProposal)
    TextView tvDoctorProposal;
    @BindView(R.id.tv_checkTime)
    TextView tvCheckTime;

    // 使用打印功能用到
    PrintInfo_Bean.DataBean printInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report_detail2);
        ButterKnife.bind(this);
        // Order matters: initData creates emptyViewManager and reads the ids that loadDetail uses.
        // bindview then attaches the retry listener, which fires only after a failed load.
        initData();
        loadDetail();
        bindview();
    }


    private void bindview() {
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }

    /**
     * Errors and flag-0 replies are ignored, which leaves the print action in the visibility it
     * already had.
     */
    private void loadPrintInfo(Context context, String userId, String token, String hospital_id) {
        MedicalApiRequests.checkDetail_printInfo(context, userId, token, hospital_id, new DataCallback() {
            @Override
            public void dataError(String error) {

            }

            @Override
            public void dataSucceed(String jsonString) {

                Gson gson = new Gson();
                PrintInfo_Bean res = gson.fromJson(jsonString, PrintInfo_Bean.class);
                if (res != null && res.getData() != null) {
                    printInfo = res.getData();
                    // Any value other than 1 leaves the action's visibility unchanged.
                    if (printInfo.getCan_print() == 1) {
                        actionBarRightText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String jsonString) {

            }

        });
    }

    private void loadDetail() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        MedicalApiRequests.testDetail(activity, "" + userInfo.getId(), userInfo.getToken(), visitId, reportId, new DataCallback() {
            @Override
            public void dataError(String error) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String jsonString) {
                // Switched to normal before errCode is read, so a rejected request closes the
                // screen instead of leaving the loading view up.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                JSONObject jsonObject = JSON.parseObject(jsonString);
                int errCode = jsonObject.getIntValue("errCode");
                if (errCode != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    Gson gson = new Gson();
                    TestReportInfoDetail_Bean bean = gson.fromJson(jsonString, TestReportInfoDetail_Bean.class);
                    if (bean != null && bean.getData() != null) {
                        detailData = bean.getData();
                        putData();
                    }
                }

            }


            @Override
            public void dataSucceedFlag0(String jsonString) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }


    private void initData() {
        // getStringExtra returns null for a missing extra, and that null is passed to the request
        // unchanged.
        visitId = getIntent().getStringExtra("visit_id");
        reportId = getIntent().getStringExtra("report_id");
        userInfo = MyApplication.getInstance().readLoginUser();
        actionBarText.setText("检查报告");
        actionBarRightText.setText("打印");
        emptyViewManager = new EmptyViewManager(activity, scrollView);
    }


    public static void laungh(Context context, String visit_id, String report_id) {
        Intent intent = new Intent(context, TestReportDetailActivity.class);
        intent.putExtra("visit_id", visit_id);
        intent.putExtra("report_id", report_id);
        context.startActivity(intent);
    }

    private void putData() {
        tvName.setText(detailData.getPatient_name());
        // The hospital name and the print check both need member_visit and its hospital. Without
        // them the hospital field keeps its layout text and no print check is made.
        if (detailData.getMember_visit() != null) {
            if (detailData.getMember_visit().getHospital() != null) {
                tvHospital.setText(detailData.getMember_visit().getHospital().getHospital());
                loadPrintInfo(activity, "" + userInfo.getId(), userInfo.getToken(), "" + detailData.getMember_visit().getHospital_id());
            }

        }
        // Labels are added in code, so a null value shows as the text "null" after its label.
        tvDepartment.setText("科室:" + detailData.getPatient_department());
        tvReportNo.setText("单号" + detailData.getCheckup_no());
        tvTime.setText(detailData.getReport_time());
        tvDoctor.setText("开单医师:" + detailData.getApply_doctor());
        tvCheckProject.setText(detailData.getItems());
        tvCheckPosition.setText(detailData.getParts());
        tvImpactResults.setText(detailData.getFindings());
        tvImpactTip.setText(detailData.getHint());
        tvOperationSection.setText(detailData.getOperate_department());
        tvCheckDoctor.setText(detailData.getReport_doctor());
        tvReCheckDoctor.setText(detailData.getCheck_doctor());
        tvDoctorProposal.setText(detailData.getSuggest());
        tvCheckTime.setText(detailData.getCheck_time());
    }


    @OnClick({R.id.backIV, R.id.action_bar_rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.action_bar_rightText:
                // 打印
                startActivity(new Intent(activity, PrintReport_Activity.class)
                        .putExtra("type", "1")
                        .putExtra("type", "1")
                        .putExtra("visit_id", visitId)
                        .putExtra("report_id", reportId)
                        .putExtra("param", detailData.getQrcode_param())
                        .putExtra("navigation_url", printInfo.getImg())
                        .putExtra("pintGuide", printInfo.getManual())
                );
                break;
        }
    }

}
