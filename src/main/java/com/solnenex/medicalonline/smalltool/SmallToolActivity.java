/*
 * Shows a screen with three tabs, each pairing a button, an underline and a content layout, with
 * at most one set shown at a time. onCreate inflates the layout. initView looks up the views and
 * selects the first tab, and bindview makes this activity the click listener. onClick turns tab
 * clicks into setColor calls and closes the screen on the back arrow. initView must run after
 * setContentView, because setColor uses the fields it fills.
 */
package com.solnenex.medicalonline.smalltool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * 工具topbar
 */
public class SmallToolActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Index 0, 1 and 2 in setColor refer to these buttons, underlines and layouts in this order.
	 */
	private Button readyPregnantBtn,pregnantBtn,babyBornBtn;
	private View underline0,underline1,underline2;
	private View readyPregnantLayout,pregnantLayout,babyBornLayout;
	/**
	 * Only the back arrow and the three tab buttons have cases in onClick; clicks on the other
	 * rows registered here reach its default branch.
	 */
	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.ready_pregnant_btn).setOnClickListener(this);
		findViewById(R.id.pregnant_btn).setOnClickListener(this);
		findViewById(R.id.baby_born_btn).setOnClickListener(this);
		
		findViewById(R.id.temperature_ll).setOnClickListener(this);
		findViewById(R.id.ovulation_ll).setOnClickListener(this);
		findViewById(R.id.BMI_ll).setOnClickListener(this);
		findViewById(R.id.check_ll).setOnClickListener(this);
		findViewById(R.id.b_scan_ll).setOnClickListener(this);
		findViewById(R.id.fetal_heart_ll).setOnClickListener(this);
		findViewById(R.id.baby_born_ll).setOnClickListener(this);
	}
	
	private void initView(){
		TextView tv = (TextView)findViewById(R.id.action_bar_text);
		tv.setText("小工具");
		readyPregnantBtn = (Button) findViewById(R.id.ready_pregnant_btn);
		pregnantBtn = (Button) findViewById(R.id.pregnant_btn);
		babyBornBtn = (Button) findViewById(R.id.baby_born_btn);
		underline0 = findViewById(R.id.underline0);
		underline1 = findViewById(R.id.underline1);
		underline2 = findViewById(R.id.underline2);
		
		readyPregnantLayout= findViewById(R.id.ready_pregnant_ll);
		pregnantLayout = findViewById(R.id.pregnant_ll);
		babyBornLayout = findViewById(R.id.baby_born_ll);
		// Selecting tab 0 here sets the starting state before any click can arrive.
		setColor(0);
	}
	
	/**
	 * Starts this screen from the given context with a plain explicit intent that carries no
	 * extras.
	 */
	public static void laungh(Context context) {
		Intent intent = new Intent(context, SmallToolActivity.class);
		context.startActivity(intent);
	}			
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		case R.id.ready_pregnant_btn://备孕
			setColor(0);
			break;
		
		case R.id.pregnant_btn://孕期
			setColor(1);
			break;
			
		case R.id.baby_born_btn://宝宝出生
			setColor(2);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_small_tool);
		initView();
		bindview();

	}
	/**
	 * Resets all three tabs to gray text, a hidden underline and a gone layout, then highlights
	 * only the requested one. For example, setColor(1) leaves tabs 0 and 2 reset and shows the
	 * second underline and layout. An index outside 0 to 2 leaves every tab reset.
	 */
	public void setColor(int index) {
		readyPregnantBtn.setTextColor(getResources().getColor(R.color.word_gray));
		pregnantBtn.setTextColor(getResources().getColor(R.color.word_gray));
		babyBornBtn.setTextColor(getResources().getColor(R.color.word_gray));
		underline0.setVisibility(View.INVISIBLE);
		underline1.setVisibility(View.INVISIBLE);
		underline2.setVisibility(View.INVISIBLE);
		readyPregnantLayout.setVisibility(View.GONE);
		pregnantLayout.setVisibility(View.GONE);
		babyBornLayout.setVisibility(View.GONE);
		switch (index) {
		case 0:
			readyPregnantBtn.setTextColor(getResources().getColor(R.color.app_red));
			underline0.setVisibility(View.VISIBLE);
			readyPregnantLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			pregnantBtn.setTextColor(getResources().getColor(R.color.app_red));
			underline1.setVisibility(View.VISIBLE);
			pregnantLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			babyBornBtn.setTextColor(getResources().getColor(R.color.app_red));
			underline2.setVisibility(View.VISIBLE);
			babyBornLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
