/*
 * Shows the hardware product list and routes taps. Tiles 1, 3, 4 and 5 open HardwareDetailActivity
 * with that number as the index. The other tiles show a "not yet online" toast. The manage icon
 * opens management only for a logged-in user and sends everyone else to login. The login state is
 * re-read on every resume.
 */
package com.solnenex.medicalonline.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;

public class HardwareActivity extends BaseActivity {

    /**
     * Re-read in onResume, so a login completed on another screen is seen on return; null means no
     * user is logged in.
     */
    private UserInfo loginUser;//用户信息类

    private void initTitle() {
        TextView titleTextView = findViewById(R.id.action_bar_text);
        titleTextView.setText("智能产品");
    }

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, HardwareActivity.class));
    }

    /**
     * One handler serves the five tiles that have no detail page yet.
     */
    @OnClick({R.id.ll_02, R.id.ll_06, R.id.ll_07, R.id.ll_08, R.id.ll_09})
    public void notonline() {
        Toast.makeText(activity, "暂未上线", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_01)
    public void ll_01() {
        // The numbers passed here must match the cases in HardwareDetailActivity's initContent and
        // gotonext; any other number falls through both switches.
        HardwareDetailActivity.laungh(activity, 1);//血压计
    }

    @OnClick(R.id.ll_03)
    public void ll_03() {
        HardwareDetailActivity.laungh(activity, 3);//体重秤
    }

    @OnClick(R.id.ll_04)
    public void ll_04() {
        HardwareDetailActivity.laungh(activity, 4);//体脂秤
    }

    @OnClick(R.id.ll_05)
    public void ll_05() {
        HardwareDetailActivity.laungh(activity, 5);//血压计
    }

    @OnClick(R.id.backIV)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.manage_iv)
    public void goManage() {
        // Relies on the value read in the latest onResume, not on a fresh read.
        if (loginUser != null)
            HardwareManageActivity.laungh(activity);
        else
            LoginActivity.laungh(activity);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware);
        // Runs after setContentView, because the binding looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(activity);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginUser = MyApplication.getInstance().readLoginUser();
    }
}
