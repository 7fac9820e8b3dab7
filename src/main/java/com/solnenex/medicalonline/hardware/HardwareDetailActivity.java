/*
 * Shows one product chosen by the "index" extra and opens its matching screen. onCreate binds the
 * views, reads the index (1 when the extra is missing) and fills in the image, name and title. The
 * goto button sends a logged-in user to the blood-pressure screen for indexes 1 and 5 or to
 * FatscaleMainActivity for 3 and 4, and sends others to login. The login state is refreshed in
 * onResume.
 */
package com.solnenex.medicalonline.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.fatScale.FatscaleMainActivity;
import com.solnenex.medicalonline.sphygmomanometer.SphygmomanometerActivity;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;

public class HardwareDetailActivity extends BaseActivity {
    /**
     * Only 1, 3, 4 and 5 are handled; any other value leaves the layout's default content and
     * makes the goto button do nothing.
     */
    private int index;
    private UserInfo loginUser;

    /**
     * These fields are not private, so the binding class can assign them.
     */
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;

    /**
     * Indexes 1 and 5 share the same image and title and differ only in the product name.
     */
    private void initContent() {
        switch (index) {
            case 1:
                imageview.setImageResource(R.drawable.hardware01);
                name_tv.setText("欧姆龙血压计");
                action_bar_text.setText("血压计");
                break;
            case 5:
                imageview.setImageResource(R.drawable.hardware01);
                name_tv.setText("小米血压计");
                action_bar_text.setText("血压计");
                break;
            case 3:
                imageview.setImageResource(R.drawable.hardware03);
                name_tv.setText("小米体重秤");
                action_bar_text.setText("体重秤");
                break;
            case 4:
                imageview.setImageResource(R.drawable.hardware04);
                name_tv.setText("小米体脂秤");
                action_bar_text.setText("体脂秤");
                break;
        }
    }

    /**
     * The extra key must match the one onCreate reads back.
     */
    public static void laungh(Context context, int index) {
        Intent intent = new Intent(context, HardwareDetailActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @OnClick(R.id.backIV)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.goto_ll)
    public void gotonext() {
        switch (index) {
            case 1://欧姆龙血压计
                if (loginUser != null)
                    SphygmomanometerActivity.laungh(activity);
                else
                    LoginActivity.laungh(activity);
                break;
            case 3://小米体重秤
                if (loginUser != null)
                    FatscaleMainActivity.laungh(activity);
                else
                    LoginActivity.laungh(activity);
                break;
            case 4://小米体脂秤
                if (loginUser != null)
                    FatscaleMainActivity.laungh(activity);
                else
                    LoginActivity.laungh(activity);
                break;
            case 5://小米血压计
                if (loginUser != null)
                    SphygmomanometerActivity.laungh(activity);
                else
                    LoginActivity.laungh(activity);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_detail);
        ButterKnife.bind(activity);
        // Read after binding, because initContent writes to the bound views; a missing extra gives
        // 1.
        index = getIntent().getIntExtra("index", 1);
        initContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so returning from login unlocks the goto button without
        // recreating the screen.
        loginUser = MyApplication.getInstance().readLoginUser();
    }
}
