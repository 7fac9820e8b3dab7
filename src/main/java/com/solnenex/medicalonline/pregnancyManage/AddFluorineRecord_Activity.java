/*
 * Turns three checkboxes and a picked date into a fluoride record. The record is sent through
 * MedicalApiRequests as either an add or an update, depending on which intent extra opened the
 * screen. The extras are read once in onCreate and decide both the title and which request submit
 * makes. Both requests share one callback, so success, error and refusal look the same to the user
 * either way.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.Calendar;

/**
 * Fluoride record entry: fluoride applied, teeth cleaned, cavity found (each sent as 1 or 0) and
 * the date. Opened with "baby_id" it adds a record for that baby; opened with "upDataId" (from a
 * long press on a record) it updates that record. A saved record closes the screen, and the list
 * reloads on resume.
 */
public class AddFluorineRecord_Activity extends BaseActivity implements View.OnClickListener {

    private CheckBox fluoridizeCb, scalingCb, cavityCb;
    private TextView dateTv;
    /**
     * Either may be null. upDataId being non-null alone selects update mode, and babyId is then
     * not sent.
     */
    private String babyId, upDataId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fluorine_record);
        babyId = getIntent().getStringExtra("baby_id");
        upDataId = getIntent().getStringExtra("upDataId");
        ((TextView) findViewById(R.id.action_bar_text)).setText(upDataId == null ? "添加涂氟记录" : "修改涂氟记录");
        fluoridizeCb = findViewById(R.id.cb_fluoridize);
        scalingCb = findViewById(R.id.cb_scaling);
        cavityCb = findViewById(R.id.cb_cavity);
        dateTv = findViewById(R.id.date_tv);
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.get_date_ll).setOnClickListener(this);
        findViewById(R.id.do_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.get_date_ll:
                Calendar c = Calendar.getInstance();
                // Month is zero-based from the picker, so 1 is added. Month and day are
                // zero-padded to two digits.
                new DatePickerDialog(activity, (view, year, month, day) ->
                        dateTv.setText(String.format("%d-%02d-%02d", year, month + 1, day)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.do_submit_btn:
                submit();
                break;
        }
    }

    private void submit() {
        String date = dateTv.getText().toString().trim();
        // A date is the only required input. The checkboxes always yield a value, unchecked
        // meaning 0.
        if (date.equals("")) {
            ToastUtil.showBottomToast("请选择日期");
            return;
        }
        // Each checkbox becomes the string "1" when checked and "0" otherwise, the form the
        // requests send.
        String fluoridize = fluoridizeCb.isChecked() ? "1" : "0";
        String scaling = scalingCb.isChecked() ? "1" : "0";
        String cavity = cavityCb.isChecked() ? "1" : "0";
        // Built once and handed to whichever request runs. Success finishes the screen; a server
        // refusal shows its message and keeps the form open.
        DataCallback callback = new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                ToastUtil.showBottomToast("保存成功");
                finish();
            }

            @Override
            public void dataError(String result) {
                ToastUtil.showBottomToast("保存失败");
            }

            @Override
            public void dataSucceedFlag0(String result) {
                ToastUtil.showBottomToast(result);
            }
        };
        // The update sends the record id in the place where an add sends the baby id. The other
        // fields are identical in both calls.
        if (upDataId != null) {
            MedicalApiRequests.upDateFluoridizeRecord(context, loginUser.getId() + "", loginUser.getToken(), upDataId, fluoridize, scaling, cavity, date, callback);
        } else {
            MedicalApiRequests.addFluoridizeRecord(context, loginUser.getId() + "", loginUser.getToken(), babyId, fluoridize, scaling, cavity, date, callback);
        }
    }
}
