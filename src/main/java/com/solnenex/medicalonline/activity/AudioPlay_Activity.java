/*
 * Plays a list of audio entries passed in through the launching intent, one at a time, with
 * previous, play/pause and next controls and a seek bar. initView picks the list and the starting
 * index, and loadContent plays that entry through playAudio. playAudio replaces any existing
 * MediaPlayer and prepares the new one asynchronously; its prepared callback calls startPlayback.
 * The text in tvStatus doubles as the player state that onViewClicked switches on. progressHandler
 * reposts itself every second to refresh the time and the seek bar while isPlaying is set, and the
 * seek bar tag separates progress set by code from user drags.
 */
package com.solnenex.medicalonline.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.bean.DoctorhelpList_Bean;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlay_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.tv_audioName)
    TextView tvAudioName;
    @BindView(R.id.tv_currentProgress)
    TextView tvCurrentProgress;
    @BindView(R.id.seeBar)
    SeekBar seeBar;
    @BindView(R.id.tv_totalProgress)
    TextView tvTotalProgress;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    int currentPosition = 0;//当前播放的音频位置
    /**
     * Replaced by the intent's list in initView only when that list is non-empty; otherwise it
     * stays this empty list.
     */
    List<DoctorhelpList_Bean.DataBean> dataList = new ArrayList<>();
    MediaPlayer mediaPlayer;
    DoctorhelpList_Bean dataBean;
    boolean isPlaying = false;//记录是否正在播放，用于恢复播放
    /**
     * Works as a one-shot permit: onPrepared or a resume tap sets it, and startPlayback clears it
     * as soon as the check passes.
     */
    boolean isLoaded = false;//记录是否已加载完成，加载完成后才能开始播放

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_play_;
    }

    @Override
    protected void loadContent() {
        // Builds the full URL by prefixing the entry's content path with ApiUrls.FILE_BASE_URL;
        // false means playback begins as soon as preparation finishes.
        DoctorhelpList_Bean.DataBean bean = dataList.get(currentPosition);
        String url = ApiUrls.FILE_BASE_URL + bean.getContent();
        playAudio(bean.getTitle(), url, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("详情");
        // The starting index defaults to 0 when the intent has no "position" extra.
        currentPosition = getIntent().getIntExtra("position", 0);
        dataBean = (DoctorhelpList_Bean) getIntent().getSerializableExtra("dataBean");
        // Tag "0" means the next progress change comes from the user and should seek.
        seeBar.setTag("0");
        if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 0) {
            dataList = (dataBean.getData());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // These keys must match the ones written in onSaveInstanceState, including the shortened
        // "isLoad".
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("currentPosition");
            isPlaying = savedInstanceState.getBoolean("isPlaying");
            isLoaded = savedInstanceState.getBoolean("isLoad");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field also ends the progress loop, because progressHandler only reposts
        // while mediaPlayer is non-null.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPosition", currentPosition);
        outState.putBoolean("isPlaying", isPlaying);
        outState.putBoolean("isLoad", isLoaded);
    }

    @OnClick({R.id.iv_previous, R.id.iv_start, R.id.iv_next})
    public void onViewClicked(View view) {
        DoctorhelpList_Bean.DataBean bean;
        switch (view.getId()) {
            case R.id.iv_previous:
                // Steps back one entry and, if that entry is a folder, one more; for example, from
                // index 3 with a folder at index 2, index 1 plays. A folder at index 0 restores
                // the index and shows the first-file toast.
                if (currentPosition == 0) {
                    ToastUtil.showBottomToast("已是第一个文件");
                    return;
                }
                currentPosition = currentPosition - 1;
                bean = dataList.get(currentPosition);
                if (bean.getIs_folder() == 1) {
                    if (currentPosition == 0) {
                        currentPosition = currentPosition + 1;
                        ToastUtil.showBottomToast("已是第一个文件");
                        return;
                    }
                    currentPosition = currentPosition - 1;
                    bean = dataList.get(currentPosition);
                }
                playAudio(bean.getTitle(), ApiUrls.FILE_BASE_URL + bean.getContent(), false);
                break;
            case R.id.iv_start:
                // The status text is the state: buffering starts once loaded, playing pauses,
                // paused resumes, and finished replays the current entry with a fresh player.
                if (tvStatus.getText().toString().equals("缓冲中..")) {//点击开始播放
                    startPlayback();
                } else if (tvStatus.getText().toString().equals("播放中")) {//点击暂停播放
                    ivStart.setBackgroundResource(R.drawable.ic_audio_start);
                    tvStatus.setText("暂停中");
                    pausePlayback();
                } else if (tvStatus.getText().toString().equals("暂停中")) {//开始
                    // startPlayback already used up isLoaded, so it is granted again here before
                    // resuming.
                    isLoaded = true;
                    startPlayback();
                } else if (tvStatus.getText().toString().equals("播放完成")) {//重播
                    bean = dataList.get(currentPosition);
                    playAudio(bean.getTitle(), ApiUrls.FILE_BASE_URL + bean.getContent(), false);
                }

                break;
            case R.id.iv_next:
                // Mirrors previous: one folder entry is skipped, and a folder in the last slot
                // restores the index and shows the last-file toast.
                if (currentPosition == dataList.size() - 1) {
                    ToastUtil.showBottomToast("已是最后一个文件");
                    return;
                }
                currentPosition = currentPosition + 1;
                bean = dataList.get(currentPosition);
                if (bean.getIs_folder() == 1) {
                    if (currentPosition == dataList.size() - 1) {
                        currentPosition = currentPosition - 1;
                        ToastUtil.showBottomToast("已是最后一个文件");
                        return;
                    }
                    currentPosition = currentPosition + 1;
                    bean = dataList.get(currentPosition);
                }
                playAudio(bean.getTitle(), ApiUrls.FILE_BASE_URL + bean.getContent(), false);
                break;
        }
    }


    /**
     * Runs once a second while playing. It shows the position and converts it to a 0-100 percent;
     * for example, 30000 of 120000 ms gives 25. Tag "1" keeps the resulting progress change from
     * seeking. Each run posts the next one, so the loop stops once isPlaying is false or
     * mediaPlayer is null.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isPlaying) {
                if (mediaPlayer != null) {
                    tvCurrentProgress.setText(DateUtil.getTimeDescription2(mediaPlayer.getCurrentPosition()));
                    int currentPercent = (int) ((float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * 100);
                    seeBar.setTag("1");
                    seeBar.setProgress(currentPercent);
                    Message message = new Message();
                    progressHandler.sendMessageDelayed(message, 1000);
                }
            }
        }
    };


    /**
     * The isPlaying parameter shadows the field; inside onPrepared it is the parameter, so false
     * means start as soon as preparation completes. Any previous player is stopped and released
     * first, so only one exists at a time.
     */
    private void playAudio(String title, String audioUrl, boolean isPlaying) {
        String url = "url:" + audioUrl;
        tvAudioName.setText(title);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        tvStatus.setText("缓冲中..");
        mediaPlayer = new MediaPlayer();
        try {
            //1.设置音频数据源
            mediaPlayer.setDataSource(audioUrl);
        } catch (IOException e) {
            // When the source cannot be set, the new player is released and the status stays at
            // the buffering text.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        //2.异步准备
        mediaPlayer.prepareAsync();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Runs when prepareAsync completes; only then are duration and position valid for the
        // labels and the percent. It also grants isLoaded for startPlayback.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvCurrentProgress.setText(DateUtil.getTimeDescription2(mediaPlayer.getCurrentPosition()));
                tvTotalProgress.setText(DateUtil.getTimeDescription2(mediaPlayer.getDuration()));
                int progress = (int) ((float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * 100);
                seeBar.setTag("1");
                seeBar.setProgress(progress);
                isLoaded = true;
                if (!isPlaying) {//不是继续播放，则开始播放
                    startPlayback();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A completion reported at position 0 is ignored, and the controls keep their
                // current state.
                if (mediaPlayer.getCurrentPosition() == 0) {
                    return;
                }
                String progress = "播放完成getCurrentPosition" + mediaPlayer.getCurrentPosition();
                String pro2 = "getDuration" + mediaPlayer.getDuration();
                ivStart.setBackgroundResource(R.drawable.ic_audio_restart);
                // Qualified to reach the field, since the parameter of the same name shadows it
                // here; clearing it ends the progress loop.
                AudioPlay_Activity.this.isPlaying = false;
                tvStatus.setText("播放完成");
                tvCurrentProgress.setText(DateUtil.getTimeDescription2(mediaPlayer.getDuration()));
                seeBar.setTag("1");
                seeBar.setProgress(100);
            }
        });

        // Registered again for each new player; the listener reads the mediaPlayer field, so it
        // acts on the current player.
        seeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaPlayer == null) {
                    return;
                }
                // tag "1" marks a progress change made by code, not by the user
                String progressTag = (String) AudioPlay_Activity.this.seeBar.getTag();
                // Uses up the code-set marker and resets it, so only this one change is skipped.
                if (progressTag != null && progressTag.equals("1")) {
                    AudioPlay_Activity.this.seeBar.setTag("0");
                    return;
                }
                // Maps the 0-100 progress back to milliseconds; for example, 25 on a 120000 ms
                // track seeks to 30000.
                int pos = (int) (mediaPlayer.getDuration() * ((float) progress / 100));
                mediaPlayer.seekTo(pos);
                String positionInfo = "mediaPlayer.getCurrentPosition():" + mediaPlayer.getCurrentPosition();
                tvCurrentProgress.setText(DateUtil.getTimeDescription2(mediaPlayer.getCurrentPosition()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //拖动进度条开始
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动进度条结束

            }
        });

    }

    /**
     * Needs isLoaded and clears it on success, so a repeat tap cannot restart without a new grant.
     * It then starts the player and begins the one-second progress loop.
     */
    private void startPlayback() {
        if (!isLoaded) {//未加载完成时不能播放
            ToastUtil.showBottomToast("缓冲中..");
            return;
        }
        isLoaded = false;
        ivStart.setBackgroundResource(R.drawable.ic_audio_stop);
        tvStatus.setText("播放中");
        if (mediaPlayer != null) {
            mediaPlayer.start();
            isPlaying = true;
            Message m = new Message();
            progressHandler.sendMessageDelayed(m, 1000);
        }
    }

    /**
     * Only a player that is actually playing is paused, and only then is isPlaying cleared, which
     * stops the progress loop.
     */
    private void pausePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPlaying = false;
            }
        }
    }
}
