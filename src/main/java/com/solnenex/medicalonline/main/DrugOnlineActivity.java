/*
 * Online pharmacy screen. onCreate sets the layout, binds views and click handlers with
 * ButterKnife, and then sets the title. All six entry images share one handler that only shows a
 * "not yet online" toast, and the back icon closes the screen.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * 在线药房
 */

public class DrugOnlineActivity extends BaseActivity {

    /**
     * ButterKnife assigns this field directly, which is why it is not private.
     */
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;

    private void initTitle(){
        action_bar_text.setText("线上药房");
    }

    public static void laungh(Context context){
        context.startActivity(new Intent(context,DrugOnlineActivity.class));
    }

    /**
     * 点击入口，提示暂未上线
     */
    @OnClick({R.id.go_iv_01,
            R.id.go_iv_02,
            R.id.go_iv_03,
            R.id.go_iv_04,
            R.id.go_iv_05,
            R.id.go_iv_06})
    public void gonext() {
        Toast.makeText(activity,"暂未上线",Toast.LENGTH_SHORT).show();
    }

    /**
     * 退出当前页面
     */
    @OnClick(R.id.backIV)
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_online);
        // The binding has to run after setContentView, because it looks views up in the inflated
        // layout, and before initTitle, which uses action_bar_text.
        ButterKnife.bind(activity);
        initTitle();
    }
}
