/*
 * Shows one push message on screen. laungh puts the title and text into intent extras, and
 * onCreate reads them into fields before showMessage copies them into the views under a fixed
 * action-bar label. The back button finishes the activity.
 */
package com.solnenex.medicalonlineapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;

public class PushMsgActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    private String text;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }
    private void showMessage(){
        TextView acTv = (TextView) findViewById(R.id.action_bar_text);
        acTv.setText("消息");
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        TextView contentTv = (TextView) findViewById(R.id.content_tv);
        titleTv.setText(title);
        contentTv.setText(text);
    }
    public static void laungh(Context context,String title,String text){
        Intent intent = new Intent(context,PushMsgActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("text",text);
        // NEW_TASK lets this be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_msg);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // A missing extra reads as null and leaves the matching text view empty.
        text  = intent.getStringExtra("text");

        showMessage();

        bindview();
    }
}
