/*
 * Lets the user pick a stage (preparing for pregnancy, pregnant, or baby born) or go to the home
 * screen. onCreate reads the isFromHome launch flag, and onResume reloads the logged-in user each
 * time the screen comes forward. A stage tap opens that stage's screen only when a user is loaded;
 * otherwise it opens LoginActivity. The home button opens MainActivity first only when this screen
 * was not launched from home, and then always finishes.
 */
package com.solnenex.medicalonlineapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.pregnancyManage.AddBabyActivity;
import com.solnenex.medicalonline.pregnancyManage.PregnantActivity;
import com.solnenex.medicalonline.pregnancyManage.ReadyPregnantActivity;

/**
 * fuction:选择孕期
 */
public class ChoiceStateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the launch intent. When true, the home button only finishes this
     * screen instead of also starting MainActivity.
     */
    private boolean isFromHome = false;

    private UserInfo userInfo;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, not only at creation, so that after LoginActivity finishes and
        // this screen returns to the front, the stage buttons see the newly logged-in user.
        userInfo = MyApplication.getInstance().readLoginUser();
    }

    private void initData() {
    }

    /**
     * Passes the flag under the "isFromHome" key that onCreate reads back.
     */
    public static void laungh(Context context, boolean isFromHome) {
        Intent intent = new Intent(context, ChoiceStateActivity.class);
        intent.putExtra("isFromHome", isFromHome);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_state);

        // Defaults to false when the extra is absent, so a launch that skips laungh opens
        // MainActivity from the home button.
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);

        initData();

        bindview();
    }

    private void bindview() {
        findViewById(R.id.ready_pregnant_iv).setOnClickListener(this);
        findViewById(R.id.pregnant_iv).setOnClickListener(this);
        findViewById(R.id.baby_born_iv).setOnClickListener(this);
        findViewById(R.id.goto_home_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_home_btn:
                if (!isFromHome) {
                    MainActivity.laungh(activity);
                }
                finish();
                break;
            case R.id.ready_pregnant_iv:
                // A null user is treated as not logged in. The tap opens the login screen and
                // returns without opening the stage screen, so the user must tap again after
                // signing in.
                if (userInfo == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                ReadyPregnantActivity.laungh(activity, false);
                break;
            case R.id.pregnant_iv:
                if (userInfo == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                PregnantActivity.laungh(activity, false);
                break;
            case R.id.baby_born_iv:
                if (userInfo == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                AddBabyActivity.laungh(activity, false);
                break;
        }
    }
}
