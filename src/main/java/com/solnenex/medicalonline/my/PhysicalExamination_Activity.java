/*
 * Screen listing four entries for examination records, where each row opens its own activity
 * chosen in onViewClicked. The layout comes from getLayoutId and the title is set in initView.
 * ButterKnife.bind in onCreate fills actionBarText and routes the four row clicks into
 * onViewClicked through the generated binding class.
 */
package com.solnenex.medicalonline.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.activity.IUploadPresentationList_Activity;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.his.CheckReportActivity;
import com.solnenex.medicalonline.his.TestReportActivity;
import com.solnenex.medicalonlineapp.R;

public class PhysicalExamination_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_examination_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("体检资料");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
    }


    /**
     * Rows ll_01 to ll_04 open CheckReportActivity, TestReportActivity,
     * IUploadPresentationList_Activity and ThirTest_Activity in that order; an id not listed
     * leaves intent null, so nothing starts.
     */
    @OnClick({R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_01:
                intent = new Intent(context, CheckReportActivity.class);
                break;

            case R.id.ll_02:
                intent = new Intent(context, TestReportActivity.class);
                break;

            case R.id.ll_03:
                intent = new Intent(context, IUploadPresentationList_Activity.class);
                break;
            case R.id.ll_04:
                intent = new Intent(context, ThirTest_Activity.class);
                break;
        }
        if (null != intent) {
            startNewActicty(intent);
        }
    }

}
