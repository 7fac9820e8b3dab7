/*
 * Validates the three ultrasound measurements and the scan date, computes the weight estimate
 * locally and posts the measurements together with it to ADD_BABY_WEIGHT_URL. A tap on the date
 * row opens a picker that fills the date text, and submit reads that text back. Submit checks the
 * date first, then the three numbers. Only after both checks pass does it show the estimate and
 * send the request. The screen closes only when the server reports success.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.Calendar;

/**
 * Entry of one ultrasound measurement: biparietal diameter (BDP), abdominal circumference (AC)
 * and femur length (FL), in cm, and the scan date. The fetal weight in grams is estimated from
 * them (Hadlock: log10 EFW = 1.335 - 0.0034 AC FL + 0.0316 BDP + 0.0457 AC + 0.1623 FL), shown,
 * and sent with them; a saved record closes the screen.
 */
public class AddBabyWeightActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in onCreate; submit reads their text on every tap, so whatever the user typed
     * last is what gets sent.
     */
    private EditText bdpEt, acEt, flEt;
    private TextView dateTv, weightTv;

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, AddBabyWeightActivity.class));
    }

    /**
     * Rounds 10 raised to the fitted exponent to whole grams. For example, bdp 9, ac 32 and fl 7
     * give an exponent of 1.335 - 0.7616 + 0.2844 + 1.4624 + 1.1361 = 3.4563, which rounds to
     * about 2860 g.
     */
    static long estimateWeight(double bdp, double ac, double fl) {
        return Math.round(Math.pow(10, 1.335 - 0.0034 * ac * fl + 0.0316 * bdp + 0.0457 * ac + 0.1623 * fl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fetal_weight);
        ((TextView) findViewById(R.id.action_bar_text)).setText("添加胎儿估重");
        bdpEt = findViewById(R.id.bdp_et);
        acEt = findViewById(R.id.ac_et);
        flEt = findViewById(R.id.fl_et);
        dateTv = findViewById(R.id.date_tv);
        weightTv = findViewById(R.id.weight_tv);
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
                // The picker opens on today. Its month is zero-based, so 1 is added, and %02d pads
                // month and day to two digits: month index 2 and day 5 become "-03-05".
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
        String bdp = bdpEt.getText().toString().trim(), ac = acEt.getText().toString().trim(), fl = flEt.getText().toString().trim();
        String date = dateTv.getText().toString().trim();
        // The date is checked before the numbers, so a form missing both only reports the date.
        if (date.equals("")) {
            ToastUtil.showBottomToast("请选择检查日期");
            return;
        }
        // The estimate needs all three values. Parsing text that CommonUtil.isNumber rejected
        // could throw in Double.parseDouble.
        if (!CommonUtil.isNumber(bdp) || !CommonUtil.isNumber(ac) || !CommonUtil.isNumber(fl)) {
            ToastUtil.showBottomToast("请填写双顶径、腹围和股骨长");
            return;
        }
        // The estimate uses the parsed doubles, but the request below sends the trimmed text
        // exactly as typed.
        long weight = estimateWeight(Double.parseDouble(bdp), Double.parseDouble(ac), Double.parseDouble(fl));
        // Shown before the request goes out, so the estimate stays on screen even when saving
        // fails.
        weightTv.setText("估重 " + weight + " g");
        RequestParams params = new RequestParams();
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("bdp", bdp);
        params.put("ac", ac);
        params.put("fl", fl);
        params.put("weight", weight + "");
        params.put("date", date);
        // Success closes the screen. A server refusal (dataSucceedFlag0) shows the server's text
        // and keeps the form so it can be corrected.
        ManGoHttpClient.post(ApiUrls.ADD_BABY_WEIGHT_URL, params, new DataCallback() {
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
        });
    }
}
