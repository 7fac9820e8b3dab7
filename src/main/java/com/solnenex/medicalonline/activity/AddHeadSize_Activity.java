/*
 * Lets the user record a head circumference and a check date for the child named by the baby_id
 * extra, then submits both to the server. initData installs a date-set listener that writes a
 * zero-padded yyyy-MM-dd date into tvTime and a ruler listener that rounds the chosen value into
 * headSize; the submit click checks these two and calls submitHeadSize. headSize and babyId are
 * also saved in and restored from the instance state bundle.
 */
package com.solnenex.medicalonline.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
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

public class AddHeadSize_Activity extends ErshuBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_head_size_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {
        // DatePicker months are zero-based, so month is raised by one before padding: picker month
        // 2 and day 7 become 03 and 07. The calendar itself is set with the raw zero-based month,
        // as Calendar expects.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                StringBuilder builder;
                month += 1;
                if (month > 9) {
                    builder = new StringBuilder().append(month).append("");
                } else {
                    builder = new StringBuilder().append("0").append(month);
                }
                String time =
                        year + "-" + builder.toString() + "-" + (day > 9 ? day + "" : "0" + day);

                tvTime.setText(time);
            }
        };

        // Both callbacks format the same way: pattern "#" keeps no decimals, so a result of 45.6
        // becomes 46 and is shown as 46cm. A result that is not a number makes Double.valueOf
        // throw.
        weightRulerView.setOnChooseResulterListener(new RulerView.ChooseResultListener() {
            @Override
            public void onEndResult(String result) {

                Double aDouble = Double.valueOf(result);
                headSize = decimalFormat.format(aDouble);
                tvWeight.setText(headSize + "cm");

            }

            @Override
            public void onScrollResult(String result) {
                Double aDouble = Double.valueOf(result);
                headSize = decimalFormat.format(aDouble);
                tvWeight.setText(headSize + "cm");
            }
        });

    }

    @Override
    protected void initView() {
        // Today's date is written first, so tvTime always holds a date even if the picker is never
        // opened.
        tvTime.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        babyId = getIntent().getStringExtra("baby_id");
        actionBarText.setText("录入头围");

    }

    /**
     * Set only when ll_time is tapped, before the dialog opens; onDateSet writes the picked date
     * back into it.
     */
    private Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written by onSaveInstanceState; on a fresh start headSize stays null
        // until the ruler reports a value.
        if (savedInstanceState != null) {
            headSize = savedInstanceState.getString("headSizeStr");
            babyId = savedInstanceState.getString("baby_id");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("headSizeStr", headSize);
        outState.putString("baby_id", babyId);
    }

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.tv_weight)
    TextView tvWeight;

    DecimalFormat decimalFormat = new DecimalFormat("#");
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.weightRulerView)
    RulerView weightRulerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private String headSize;
    String babyId;

    @OnClick({R.id.ll_time, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // A fresh Calendar on each tap means the dialog opens on today's date, not on the
                // date picked earlier.
                calendar = Calendar.getInstance();

                new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_submit:
                // Both sides go through convert2long with the same yyyy-MM-dd pattern; a date
                // equal to today passes, and a later one shows a toast instead of submitting.
                if (DateUtil.convert2long(tvTime.getText().toString(),
                        "yyyy-MM-dd") > DateUtil.convert2long(DateUtil.getCurrentDate("yyyy-MM-dd"),
                        "yyyy-MM-dd")) {
                    ToastUtil.showBottomToast("日期不能大于当前时间");
                } else if (headSize == null) {
                    ToastUtil.showBottomToast("请选择头围");
                } else {

                    submitHeadSize(context, loginUser.getId() + "", loginUser.getToken(), babyId, headSize,
                            tvTime.getText().toString());
                }
                break;
        }
    }

    private void submitHeadSize(Context context, String uid, String token, String baby_id,
                                String head_size, String check_time) {
        // The loading dialog is dismissed in all three callbacks; only dataSucceed also closes the
        // screen, so an error or a flag-0 reply leaves the form open for another try with the
        // message shown.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.growHead(context, uid, token, baby_id, head_size, check_time,
                new DataCallback() {
                    @Override
                    public void dataError(String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);

                    }

                    @Override
                    public void dataSucceed(String json) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast("提交成功");
                        finish();
                    }

                    @Override
                    public void dataSucceedFlag0(String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);
                    }
                });
    }


}
