/*
 * Builds a small call screen in code and drives a Handler tick once per second, which updates the
 * mm:ss counter and ends the call at serverTime seconds. hangUp can be reached from the button,
 * the back key or the tick. It runs once: it stops the tick, posts the seconds used on EventBus
 * and finishes.
 */
package com.solnenex.medicalonline.hx;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solnenex.medicalonline.bean.HxServerTime;

import org.greenrobot.eventbus.EventBus;

/**
 * The call screen ChatFragment opens (extras username, nickName, hospital, orderid, serverTime = the
 * seconds of service left, isComingCall). It counts the call's seconds, hangs up by itself when the
 * time left is used up, and on hang-up posts the seconds used as HxServerTime, which ChatFragment adds
 * to its used time.
 */
public class VoiceCallActivity extends FragmentActivity {
    protected TextView timeTv;
    /**
     * Limit in seconds from the extra; with the default 0 the first tick (seconds = 1) already
     * hangs up.
     */
    private int serverTime;
    private int seconds;
    /**
     * Makes hangUp run once, so only one event is posted even when the button and the last tick
     * both reach it.
     */
    private boolean ended;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // Minutes and seconds of the count, e.g. 75 seconds shows 01:15.
            timeTv.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            // The tick posts itself again only while time remains, so after hangUp nothing
            // reschedules it.
            if (seconds >= serverTime) hangUp();
            else handler.postDelayed(this, 1000);
        }
    };

    protected String callName() {
        return "语音通话";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverTime = getIntent().getIntExtra("serverTime", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView nameTv = new TextView(this);
        nameTv.setText(getIntent().getStringExtra("nickName"));
        TextView hospitalTv = new TextView(this);
        hospitalTv.setText(getIntent().getStringExtra("hospital"));
        TextView stateTv = new TextView(this);
        stateTv.setText(callName());
        timeTv = new TextView(this);
        timeTv.setText("00:00");
        Button hangUpBtn = new Button(this);
        hangUpBtn.setText("挂断");
        hangUpBtn.setOnClickListener(v -> hangUp());
        root.addView(nameTv);
        root.addView(hospitalTv);
        root.addView(stateTv);
        root.addView(timeTv);
        root.addView(hangUpBtn);
        setContentView(root);
        handler.postDelayed(tick, 1000);
    }

    protected void hangUp() {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(tick);
        HxServerTime used = new HxServerTime();
        // The setter is named for time remaining, but the value given is the seconds used in this
        // call.
        used.setRemainTime(seconds);
        EventBus.getDefault().post(used);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key ends the call through the same path as the button instead of just leaving
        // the screen.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so it never runs after the screen is gone; no event is posted
        // from here.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
