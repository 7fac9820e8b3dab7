/*
 * Hosts a push-message list. initView takes hospital_id from the launching intent and puts a
 * PushMessageFragment built with "1" and that id into frameContent. The commit allows state loss,
 * so it still goes through after the activity state has been saved.
 */
package com.solnenex.medicalonline.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.message.PushMessageFragment;
import com.solnenex.medicalonlineapp.R;

/**
 * 消息推送
 */
public class PushMessage_Activity extends ErshuBaseActivity {

    @BindView(R.id.frameContent)
    FrameLayout frameContent;
    String hospitalId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A missing extra gives a null id, which is passed to the fragment as is.
        hospitalId = getIntent().getStringExtra("hospital_id");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContent, new PushMessageFragment("1", hospitalId)).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
