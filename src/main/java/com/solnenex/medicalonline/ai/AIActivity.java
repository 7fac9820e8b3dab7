/*
 * Shows the artificial-intelligence menu screen and sends each tapped entry to another screen or
 * to a short notice. onCreate inflates the layout, binds the annotated views and click handlers
 * through ButterKnife, then sets the action bar title. The title step must follow binding, since
 * action_bar_text is null until then.
 */
package com.solnenex.medicalonline.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.hardware.HardwareActivity;
import com.solnenex.medicalonline.main.EncyclopediaSelfActivity;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;

public class AIActivity extends BaseActivity {

    /**
     * Static entry point that starts this activity from any Context, with no extras.
     */
    public static void laungh(Context context) {
        context.startActivity(new Intent(context, AIActivity.class));
    }

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;

    /**
     * 初始化actionbar的title
     */
    private void initActionBarTitle() {
        action_bar_text.setText("人工智能");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai);
        ButterKnife.bind(activity);
        initActionBarTitle();
    }

    @OnClick(R.id.backIV)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.watson_ll)
    public void click1() {
        // This entry needs a saved login: when no user is read back, the login screen opens
        // instead of WatsonActivity.
        if (MyApplication.getInstance().readLoginUser() == null) {
            LoginActivity.laungh(activity);
        } else {
            WatsonActivity.laungh(activity);
        }
    }

    @OnClick(R.id.ll_02)
    public void click2() {
        // Passes index 1 here and index 2 below to AiDetailActivity, which picks its detail text
        // by that number; this screen never sends index 0.
        AiDetailActivity.laungh(activity, 1);
    }

    @OnClick(R.id.ll_03)
    public void click3() {
        AiDetailActivity.laungh(activity, 2);
    }

    @OnClick(R.id.ll_05)
    public void click5() {
        // The three entries that are not yet available share this placeholder, a short "coming
        // soon" toast.
        Toast.makeText(activity, "即将上线，敬请期待", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_06)
    public void click6() {
        Toast.makeText(activity, "即将上线，敬请期待", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_07)
    public void click7() {
        Toast.makeText(activity, "即将上线，敬请期待", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.check_myself_ll)
    public void checkMyself() {
        EncyclopediaSelfActivity.laungh(activity);
    }

    @OnClick(R.id.hardware_ll)
    public void hardware(){
        HardwareActivity.laungh(activity);
    }

}
