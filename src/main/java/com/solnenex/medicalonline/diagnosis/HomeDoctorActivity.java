/*
 * Shows the home doctor screen: onCreate sets the layout and the action bar title, then registers
 * this activity as the click listener for the back icon and the go-to-service button.
 */
package com.solnenex.medicalonline.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class HomeDoctorActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Starts the screen with an intent that carries no extras.
   */
  public static void laungh(Context context) {
    Intent intent = new Intent(context, HomeDoctorActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_doctor);
    initTitle();
    bindview();
  }

  private void initTitle() {
    ((TextView) findViewById(R.id.action_bar_text)).setText("家庭医生");
  }

  private void bindview() {
    findViewById(R.id.backIV).setOnClickListener(this);
    findViewById(R.id.goto_service_btn).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The back icon closes the screen by finishing the activity.
      case R.id.backIV:finish();break;
    }
  }
}
