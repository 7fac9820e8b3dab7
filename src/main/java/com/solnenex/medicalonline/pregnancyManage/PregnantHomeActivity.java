/*
 * Loads the pregnancy summary from pregnantIndex each time the screen resumes and fills the week,
 * countdown, weight, tip, baby size and progress bar from it. The response's "data" object is
 * parsed twice: once into PregnantHomeInfo and once to pull out its nested "baby" object as
 * PregnantInfo. Tool rows, the back button and the right title text all go through one onClick
 * switch that opens other screens. The user is read once at creation for the token and id.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.ContractionRecord_Activity;
import com.solnenex.medicalonline.activity.FetalMovement_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PregnantHomeInfo;
import com.solnenex.medicalonline.bean.PregnantInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.main.IsEatActivity;
import com.solnenex.medicalonline.main.RecipesActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

/**
 * Pregnancy home: the week and day of the pregnancy, the days left to the due date, the mother's
 * weight and the day's tip from PREGNANT_INDEX ("data"), the baby's size this week from its
 * "baby" object, and the entries to the pregnancy tools. The right text changes the stage.
 */
public class PregnantHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in onCreate. loadHome overwrites their text on each successful load.
     */
    private TextView weekTv, expectedTv, weightTv, tipTv, babyTv;
    private ProgressBar progress;
    private UserInfo user;

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, PregnantHomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant_home);
        user = MyApplication.getInstance().readLoginUser();
        ((TextView) findViewById(R.id.action_bar_text)).setText("孕期管理");
        weekTv = findViewById(R.id.pregnant_week_tv);
        expectedTv = findViewById(R.id.expected_days_tv);
        weightTv = findViewById(R.id.weight_tv);
        tipTv = findViewById(R.id.tv_tip);
        babyTv = findViewById(R.id.baby_size_tv);
        progress = findViewById(R.id.pregnant_progress);
        // Every clickable row shares this activity as its listener, and onClick tells them apart
        // by view id.
        for (int id : new int[]{R.id.backIV, R.id.action_bar_rightText, R.id.pre_check_ll, R.id.pregnant_weight_ll,
                R.id.fetal_movement_ll, R.id.contraction_ll, R.id.estimate_weight_ll, R.id.is_eat_ll, R.id.recipes_ll}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a weight added on the weight screen shows here.
        loadHome();
    }

    private void loadHome() {
        // If the response has no "data", the previous values stay on screen unchanged.
        MedicalApiRequests.pregnantIndex(activity, user.getToken(), user.getId() + "", new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                String data = JSON.parseObject(result).getString("data");
                PregnantHomeInfo info = data == null ? null : JSON.parseObject(data, PregnantHomeInfo.class);
                if (info == null) return;
                int days = info.getPregnancy_days();
                // Whole weeks from integer division and the remainder as days. 45 days shows week
                // 6 and 3 days; 42 days shows week 6 with no day part.
                weekTv.setText("孕" + days / 7 + "周" + (days % 7 == 0 ? "" : days % 7 + "天"));
                expectedTv.setText("距离预产期还有" + info.getDistance_expected_days() + "天");
                // A null or empty weight shows a no-record message instead of a kg value.
                weightTv.setText(info.getWeight() == null || info.getWeight().equals("") ? "暂无体重记录" : "当前体重" + info.getWeight() + "kg");
                tipTv.setText(info.getContent() == null ? "" : info.getContent());
                // The baby block is optional. When "baby" is missing, babyTv and the progress bar
                // keep their earlier content.
                PregnantInfo baby = JSON.parseObject(JSON.parseObject(data).getString("baby"), PregnantInfo.class);
                if (baby != null) {
                    babyTv.setText("宝宝" + baby.getPassed_week() + "周：身长约" + baby.getHeight() + "cm，体重约" + baby.getWeight() + "g\n" + (baby.getContent() == null ? "" : baby.getContent()));
                    // percent is rounded to the nearest whole number for the bar.
                    progress.setProgress(Math.round(baby.getPercent()));
                }
            }

            @Override
            public void dataError(String result) {
                ToastUtil.showBottomToast("获取失败");
            }

            @Override
            public void dataSucceedFlag0(String result) {
                ToastUtil.showBottomToast(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.action_bar_rightText:
                // Opens the stage picker on top of this screen. This screen stays open and reloads
                // when it is shown again.
                PregantChoiceActivity.laungh(activity);
                break;
            case R.id.pre_check_ll:
                PregantCheckActivity.laungh(activity);
                break;
            case R.id.pregnant_weight_ll:
                PregnantWeightActivity.laungh(activity);
                break;
            case R.id.fetal_movement_ll:
                startActivity(new Intent(activity, FetalMovement_Activity.class));
                break;
            case R.id.contraction_ll:
                startActivity(new Intent(activity, ContractionRecord_Activity.class));
                break;
            case R.id.estimate_weight_ll:
                EstimateWeightActivity.laungh(activity);
                break;
            case R.id.is_eat_ll:
                IsEatActivity.laungh(activity);
                break;
            case R.id.recipes_ll:
                RecipesActivity.laungh(activity);
                break;
        }
    }
}
