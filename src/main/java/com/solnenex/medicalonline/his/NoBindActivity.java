/*
 * Screen shown when no patient is bound: it sets the action-bar title, and then waits for a
 * button. The back icon closes the screen, and the bind button opens BindPatientActivity before
 * closing it.
 */
package com.solnenex.medicalonline.his;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class NoBindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts this screen from any context; the intent carries no extras.
     */
    public static void laungh(Context context) {
        context.startActivity(new Intent(context, NoBindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_bind);
        initTitle();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.do_bind_btn).setOnClickListener(this);
    }

    private void initTitle() {
        TextView textView = (TextView) findViewById(R.id.action_bar_text);
        textView.setText("未绑定就诊人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                break;
            case R.id.do_bind_btn:
                BindPatientActivity.laungh(activity);
                break;
            default:
                // Returning here skips finish, so clicks from any other view leave the screen
                // open.
                return;
        }
        // Both handled buttons reach this line, so after the bind screen is opened this one is
        // removed from the back stack.
        finish();
    }

}
