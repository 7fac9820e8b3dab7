/*
 * Shows one vaccine entry: the title in the action bar, a line combining time and title, and three
 * value lines. All five come as string extras from the starting intent. getLayoutId supplies the
 * layout, while loadContent and initData are empty. The bound views are filled in initView.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.R;

public class VaccineDetail_Actiivty extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.tv_value3)
    TextView tvValue3;
    String title;
    String time;
    String value1;
    String value2;
    String value3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vaccine_detail__actiivty;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each extra is read with getStringExtra, which returns null if the extra is absent.
        title=getIntent().getStringExtra("title");
        time=getIntent().getStringExtra("time");
        value1=getIntent().getStringExtra("value1");
        value2=getIntent().getStringExtra("value2");
        value3=getIntent().getStringExtra("value3");
        actionBarText.setText(title);
        // The values are joined with two spaces; time "8:00" and title "Flu" give "8:00  Flu".
        // Because of string concatenation, a missing extra appears as the word "null" here, while
        // the setText calls on their own show empty text for a null.
        tvTime.setText(time+"  "+title);
        tvValue1.setText(value1);
        tvValue2.setText(value2);
        tvValue3.setText(value3);

    }
}
