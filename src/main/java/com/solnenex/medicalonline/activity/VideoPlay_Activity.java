/*
 * Plays one video whose address comes from the intent extra "url", in a JCVideoPlayerStandard
 * bound through ButterKnife. initView sets up the player. onPause releases every player, so
 * playback stops when the screen leaves the foreground.
 */
package com.solnenex.medicalonline.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlay_Activity extends ErshuBaseActivity {

    @BindView(R.id.player_list_video)
    JCVideoPlayerStandard playerListVideo;


    String videoUrl;
    String videoName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        videoUrl = getIntent().getStringExtra("url");
        videoName = getIntent().getStringExtra("name");

        // The player's own back button is hidden, and setUp receives an empty title, so the "name"
        // extra does not appear on the player.
        playerListVideo.ivBack.setVisibility(View.GONE);
        playerListVideo.setUp(videoUrl, "");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
