/*
 * Screen for recording a baby's height. A ruler control sets the height shown in a text view, a
 * date picker sets the measurement date, and submit sends both with the baby id taken from the
 * launching intent. initData wires the ruler and date listeners, and initView fills in the default
 * date and the baby id. onViewClicked checks the input before calling submitHeight, which shows a
 * loading dialog and closes the screen only when the request succeeds.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lsp.RulerView;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 录入婴儿身高
 */
public class addBabyheight_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.weightRulerView)
    RulerView weightRulerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Rounded integer height as text. It stays null until the ruler reports a value, and submit
     * refuses to send while it is null.
     */
    private String heightText;
    /**
     * Created fresh each time the date row is clicked, before the dialog opens, so onDateSet never
     * sees it null.
     */
    private Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    String babyId;
    /**
     * The pattern "#" keeps no decimals and rounds half-even, so "52.6" becomes "53" and "52.5"
     * becomes "52".
     */
    DecimalFormat heightFormat = new DecimalFormat("#");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_babyheight_;
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void initData() {
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            /**
             * @param view        DatePicker
             * @param year        年
             * @param monthOfYear 月
             * @param dayOfMonth  日
             */
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months are zero-based, so one is added before display.
                int month = monthOfYear + 1;
                String date;
                // Zero-pads to match yyyy-MM-dd so the submit check can parse the text: month
                // index 2 gives "03" and day 5 gives "05".
                if (month > 9) {
                    date = year + "-" + month + "";
                } else {
                    date = year + "-" + "0" + month + "";
                }
                if (dayOfMonth > 9) {
                    date += "-" + dayOfMonth;
                } else {
                    date += "-" + "0" + dayOfMonth;
                }
                tvTime.setText(date);
            }
        };
        weightRulerView.setOnChooseResulterListener(new RulerView.ChooseResultListener() {
            @Override
            public void onEndResult(String result) {
                // The result string must parse as a number, otherwise Double.valueOf throws
                // NumberFormatException. Both callbacks do the same work, so the label also
                // updates while the ruler is scrolling.
                Double height = Double.valueOf(result);
                heightText = heightFormat.format(height);
                tvWeight.setText(heightText + "cm");
            }

            @Override
            public void onScrollResult(String result) {
                Double height = Double.valueOf(result);
                heightText = heightFormat.format(height);
                tvWeight.setText(heightText + "cm");
            }
        });
    }


    @Override
    protected void initView() {
        // Defaults to today in the same yyyy-MM-dd pattern that onDateSet writes and submit
        // parses.
        tvTime.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        babyId=getIntent().getStringExtra("baby_id");
        actionBarText.setText("录入身高");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // binding class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_submit, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Compares the parsed day values, so a date equal to today passes and only a later
                // date is rejected.
                if (DateUtil.convert2long(tvTime.getText().toString(), "yyyy-MM-dd") > DateUtil.convert2long(DateUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd")) {
                    ToastUtil.showBottomToast("日期不能大于当前时间");
                    return;
                }
                if (heightText == null) {
                    ToastUtil.showBottomToast("请选择身高");
                    return;
                }
                // The height is sent as the rounded string and the date as the displayed text.
                submitHeight(context, loginUser.getId() + "", loginUser.getToken(), babyId, heightText, tvTime.getText().toString());
                break;
            case R.id.ll_time:
                // The picker always opens at today, whatever date is already shown.
                calendar = Calendar.getInstance();
                new DatePickerDialog(
                        context,
                        dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }
    private void submitHeight(final Context context, final String userId, String token,
                              String babyId, final String height, String time) {
        // Each of the three callbacks dismisses this dialog. Only dataSucceed also closes the
        // activity, so after an error or a flag-0 reply the form stays open for another try.
        Dialog progressDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.growHeight(context, userId, token, babyId, height,
                time, new DataCallback() {
                    @Override
                    public void dataError(String msg) {

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);

                    }


                    @Override
                    public void dataSucceedFlag0(String msg) {

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);


                    }

                    @Override
                    public void dataSucceed(String msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showBottomToast("提交成功");
                        finish();
                    }


                });
    }

}
