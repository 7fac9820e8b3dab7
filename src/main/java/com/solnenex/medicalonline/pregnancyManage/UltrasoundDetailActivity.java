/*
 * Shows one ultrasound item with its name as the screen title and its summary as the body text.
 * Both values arrive as intent extras set by laungh, and the back button closes the screen.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class UltrasoundDetailActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.content_tv)
    TextView content_tv;

    /**
     * The content argument is stored under the "name" key. Both keys must match the ones onCreate
     * reads.
     */
    public static void laungh(Context context, String content, String summary) {
        Intent starter = new Intent(context, UltrasoundDetailActivity.class);
        starter.putExtra("name", content);
        starter.putExtra("summary", summary);
        context.startActivity(starter);
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultrasound_detail);
        // Binding has to come after setContentView so that the bound ids exist. A missing extra
        // passes null to setText, which shows empty text.
        ButterKnife.bind(activity);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String summary = intent.getStringExtra("summary");
        action_bar_text.setText(name);
        content_tv.setText(summary);


    }
}
