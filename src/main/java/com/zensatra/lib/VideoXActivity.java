/*
 * Inflates the camera layout and puts the video fragment layout into its layout container. It
 * shows a counter starting at zero out of the maximum duration given in the intent, and wires two
 * buttons: cancel finishes the activity, and the record button only shows a toast. The result is
 * set to RESULT_CANCELED up front, so every way out of the screen returns it.
 */
package com.zensatra.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zensatra.lib.databinding.ActivityCameraxBinding;
import com.zensatra.lib.databinding.FragmentVideoxBinding;

/**
 * The camera module's video recorder ("key_max_video_duration" seconds at most). This build has no
 * camera: the screen shows, recording tells so, and leaving returns RESULT_CANCELED with no video.
 */
public class VideoXActivity extends Activity {
    public static final String KEY_MAX_VIDEO_DURATION = "key_max_video_duration";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCameraxBinding binding = ActivityCameraxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FragmentVideoxBinding video = FragmentVideoxBinding.inflate(getLayoutInflater(), binding.layout, true);
        // Without the extra the maximum is 10, shown as "0/10s".
        int max = getIntent().getIntExtra(KEY_MAX_VIDEO_DURATION, 10);
        video.counterView.setText("0/" + max + "s");
        // This is set before any button can be pressed, so leaving by back or by cancel both
        // return RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        video.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        video.takeVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(VideoXActivity.this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
