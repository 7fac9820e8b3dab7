/*
 * Books a visit from a verification code in three steps. The verify button sends the code to
 * MedicalApiRequests.reportCheck, fills the read-only hospital, name, mobile, department, disease
 * and time fields from the reply, and keeps it in checkData. The confirm button needs both a code
 * and checkData. It fetches visit cards for checkData's hospital using the latitude and longitude
 * stored in SpUtils and shows them in a VisitSelectDialog. Picking a card registers it with the
 * code and remark through registerMarketer, whose success opens QueuingNumber_Activity for that
 * hospital.
 */
package com.solnenex.medicalonline.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.ReportCheck_Bean;
import com.solnenex.medicalonline.dialog.VisitSelectDialog;
import com.solnenex.medicalonline.my.QueuingNumber_Activity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class OtherAppointment_fragment extends ErshuBaseFragment {

    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_diseaseType)
    TextView tvDiseaseType;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Result of the last successful verification; null until then. It gates the confirm button and
     * supplies the hospital id to the card query and to the queue screen.
     */
    ReportCheck_Bean.DataBean checkData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_appointment;
    }

    /**
     * No setup or loading happens here or in the next two hooks; all work starts from the two
     * click handlers.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_verification, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                String code = etVerification.getText().toString().trim();
                // An empty code shows a toast and sends nothing.
                if (code == null || code.equals("")) {
                    ToastUtil.showBottomToast("请输入验证码");
                    return;
                }
                loadReportCheck(context, loginUser.getToken(), loginUser.getId() + "", code);

                break;
            case R.id.tv_confirm:
                String verification = etVerification.getText().toString().trim();
                if (verification == null || verification.equals("")) {
                    ToastUtil.showBottomToast("请输入验证码");
                    return;
                }
                // Confirm is refused until a verification has succeeded and filled checkData.
                if (checkData == null) {
                    ToastUtil.showBottomToast("请先输入验证码并验证");
                    return;
                }
                // Location is read from SpUtils at click time and passed to the card query;
                // showPatientPicker reads it again for registration.
                String longitude = SpUtils.getString(context, "longitude");
                String latitude = SpUtils.getString(context, "latitude");
                queryVisitCarList(context, loginUser.getId() + "", loginUser.getToken(),
                        "2", checkData.getHospital_id() + "", latitude, longitude);
                break;
        }
    }

    private void loadReportCheck(Context context, String token, String userId, String verification) {

        // The loading dialog is shown before the request and closed in each of the three
        // callbacks.
        Dialog loadingDialog = LoadingDialog.showDialog(context);

        MedicalApiRequests.reportCheck(context, token, userId, verification, new DataCallback() {
            @Override
            public void dataError(String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(message);
            }

            @Override
            public void dataSucceed(String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                ReportCheck_Bean bean = new Gson().fromJson(message, ReportCheck_Bean.class);

                // Replacing checkData here is what enables confirm. Fields whose nested object is
                // null are shown as empty text.
                checkData = bean.getData();

                tvHospital.setText(checkData.getHospital() == null ? "" : checkData.getHospital().getHospital());
                tvName.setText(checkData.getName());
                tvMobile.setText(checkData.getMobile());
                tvDepartment.setText(checkData.getDepartment() == null ? "" : checkData.getDepartment().getName());
                tvDiseaseType.setText(checkData.getDisease() != null ? checkData.getDisease().getName() : "");
                // Time shows -- without a visit_time, and the visit_time alone when there is no
                // gear time. Otherwise both are joined by a space, so visit_time V and gear time G
                // give "V G".
                String time = "--";
                if (checkData.getVisit_time() != null) {
                    time = checkData.getVisit_time();
                    if(checkData.getGear()!= null && checkData.getGear().getTime() != null){
                        time = checkData.getVisit_time() + " " + checkData.getGear().getTime();
                    }

                }
                tvTime.setText(time);

            }

            // A flag-0 reply only shows the server message; checkData keeps whatever an earlier
            // check set.
            @Override
            public void dataSucceedFlag0(String error_msg) {

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(error_msg);
            }
        });


    }

    /**
     * 查询就诊卡列表
     */
    private void queryVisitCarList(Context context, String userId, String token, String visitStatus, String hospitalId, String latitude, String longitude) {

        Dialog loadingDialog = LoadingDialog.showDialog(context);

        // Each callback cancels the loading dialog before acting on the reply.
        MedicalApiRequests.getVisitCarList(context, userId, token, visitStatus, hospitalId, latitude, longitude, new DataCallback() {
            @Override
            public void dataError(String message) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(message);
            }

            @Override
            public void dataSucceed(String message) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }

                // The data field of the reply is parsed as an array of PatientInfo; a null or
                // empty list is handled by showPatientPicker.
                List<PatientInfo> patients = JSON.parseArray(JSON.parseObject(message).getString("data"), PatientInfo.class);

                OtherAppointment_fragment.this.showPatientPicker(patients);

            }

            @Override
            public void dataSucceedFlag0(String error_msg) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(error_msg);

            }
        });

    }

    private void showPatientPicker(final List<PatientInfo> patients) {

        String longitude = SpUtils.getString(context, "longitude");
        String latitude = SpUtils.getString(context, "latitude");
        // With no cards a toast is shown and no dialog opens.
        if (patients == null || patients.size() == 0) {
            ToastUtil.showBottomToast("暂无就诊卡");
            return;
        }

        final VisitSelectDialog dialog = new VisitSelectDialog(context, patients);
        dialog.showDialog(new VisitSelectDialog.VisitSelectListener() {
            @Override
            public void cancel() {
                dialog.hideDialog();
            }

            // position indexes the patients list given to the dialog. The code and remark are read
            // when the card is confirmed, not when the picker opened.
            @Override
            public void confirm(int position) {
                dialog.hideDialog();

                PatientInfo info = patients.get(position);
                registerMarketer(context, loginUser.getToken(), loginUser.getId() + "",
                        etVerification.getText().toString().trim(), info.getId() + "", latitude, longitude, etRemark.getText().toString().trim());

            }
        });
    }

    /**
     * 挂号
     */
    private void registerMarketer(Context context, String token, String userId, String verification, String patientId, String latitude, String longitude, String remark) {

        // Sends the chosen patient, code, location and remark; only success leaves this screen.
        Dialog loadingDialog = LoadingDialog.showDialog(context);

        MedicalApiRequests.marketerRegister(context, token, userId, verification, patientId, latitude, longitude, remark, new DataCallback() {
            @Override
            public void dataError(String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(message);

            }

            @Override
            public void dataSucceed(String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // The queue screen gets the hospital id from checkData as a string extra named
                // hospital_id.
                startActivity(new Intent(context, QueuingNumber_Activity.class)
                        .putExtra("hospital_id", checkData.getHospital_id() + ""));

            }

            @Override
            public void dataSucceedFlag0(String error_msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                ToastUtil.showBottomToast(error_msg);
            }
        });

    }
}
