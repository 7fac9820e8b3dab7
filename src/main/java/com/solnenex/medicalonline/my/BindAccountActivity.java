/*
 * Shows the bind-account screen, sets its action bar title and closes it from the back button;
 * BindAccountActivity_ViewBinding fills action_bar_text and routes the clicks to the annotated
 * methods.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * 绑定账户
 *
 */
public class BindAccountActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;

    private void initTitle() {
        action_bar_text.setText("绑定账户");
    }

    @OnClick(R.id.do_bind_btn)
    public void bindAc() {

    }

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, BindAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        // Must come after setContentView so the views exist, and before initTitle, which writes to
        // action_bar_text.
        ButterKnife.bind(activity);
        initTitle();
    }


    @OnClick(R.id.backIV)
    public void finishBack() {//返回
        finish();
    }
}
