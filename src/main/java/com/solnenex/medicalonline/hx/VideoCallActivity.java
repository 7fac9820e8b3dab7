/*
 * Changes only the state label on the call screen; timing and hang-up are inherited.
 */
package com.solnenex.medicalonline.hx;

/**
 * The video call screen ChatFragment opens, with the extras and time rules of VoiceCallActivity.
 */
public class VideoCallActivity extends VoiceCallActivity {
    @Override
    protected String callName() {
        return "视频通话";
    }
}
