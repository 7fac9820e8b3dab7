/*
 * Plays back a recorded live session. On creation it builds the views, an AliVcMediaPlayer drawing
 * into a SurfaceView and a network watchdog, then fetches the session details by the "id" extra.
 * When the details arrive it shows the host's name, audience count and avatar, and starts the
 * first stream's FLV URL only on Wi‑Fi. A Handler loop polls the player once a second to move the
 * seek bar and time labels. Player callbacks clear the seeking flag, mark completion and append
 * timestamped lines to an in-memory log list, and onDestroy tears the player, the polling and the
 * watchdog down.
 */
package com.solnenex.medicalonline.living;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.alivc.player.MediaPlayerSeekCompleteListener;
import com.alivc.player.MediaPlayerBufferingUpdateListener;
import com.alivc.player.MediaPlayerCompletedListener;
import com.alivc.player.MediaPlayerErrorListener;
import com.alivc.player.MediaPlayerFrameInfoListener;
import com.alivc.player.MediaPlayerPcmDataListener;
import com.alivc.player.MediaPlayerPreparedListener;
import com.alivc.player.MediaPlayerStoppedListener;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.LivingInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.InputMethodLeakUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.NetWatchdog;
import com.solnenex.medicalonline.util.NetworkUtil;
import com.solnenex.medicalonline.util.TimeFormatUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/***
 * 回看界面
 */
public class VodLiveActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created in initPlayer during initViews, before the details request is sent, so the click,
	 * network and lifecycle handlers can use it. The pauseIfPlaying and onClick paths dereference
	 * it without a null check.
	 */
	private AliVcMediaPlayer player;
	private SurfaceView surfaceView;
	private SeekBar progressBar;
	private TextView positionText;
	private TextView durationText;
	private TextView audienceNumText;
	private TextView nicknameText;
	private CircleImageView avatarImage;
	private ImageView playButton;
	private ImageView pauseButton;
	private ImageView middlePlayButton;

	/**
	 * Each entry is a wall-clock "HH:mm:ss" stamp followed by a localized event message, appended
	 * by the seek handler, the player callbacks, beginPlayback and recordPlaybackLog.
	 */
	private List<String> logList = new ArrayList<String>();
	private LivingInfo livingInfo;

	private int livingId;

	/**
	 * Formats with the default time zone, so a timestamp such as 14:03:27 shows the device's local
	 * clock.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	// 网络监听
	private NetWatchdog netWatchdog;

	/**
	 * Set by a user drag (unless playback has completed) and cleared by onPrepared or
	 * onSeekCompleted. While it is true, updateProgress leaves the bar alone so the thumb does not
	 * jump back to the pre-seek position.
	 */
	private boolean seeking = false;// 是否在拖动中
	/**
	 * Only onCompleted sets this, and no shown code resets it, so after the end is reached, drags
	 * still seek but no longer mark seeking.
	 */
	private boolean completed = false;// 播放是否完成

	/**
	 * Holds the activity weakly so the listener registered with the player does not itself keep
	 * the activity reachable. Each frame-info callback records the startup timeline.
	 */
	private class FrameInfoAdapter implements MediaPlayerFrameInfoListener {
		private WeakReference<VodLiveActivity> activityRef;

		public FrameInfoAdapter(VodLiveActivity vodActivity) {
			activityRef = new WeakReference<VodLiveActivity>(vodActivity);
		}

		@Override
		public void onFrameInfoListener() {
			VodLiveActivity vodActivity = activityRef.get();
			if (vodActivity != null) {
				vodActivity.recordPlaybackLog();
			}
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context. onCreate reads
	 * the id back, defaulting to 0 when it is absent.
	 */
	public static void laungh(Context context, int livingId) {
		Intent intent = new Intent(context, VodLiveActivity.class);
		intent.putExtra("id", livingId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 绑定方法
	 */
	private void bindview() {
		findViewById(R.id.back_tv).setOnClickListener(this);
		findViewById(R.id.play_iv).setOnClickListener(this);
		findViewById(R.id.pause_iv).setOnClickListener(this);
		findViewById(R.id.play_middle_iv).setOnClickListener(this);
		findViewById(R.id.introduce_tv).setOnClickListener(this);

		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Ignoring non-user changes keeps updateProgress's own setProgress calls from
				// triggering seeks. Every step of a drag issues its own seekTo, so a single drag
				// can send many seeks.
				if (fromUser) {
					if (player != null) {
						player.seekTo(progress);
						logList.add(timeFormat.format(new Date()) + getString(R.string.log_seek_start));
						seeking = !completed;
						String info = String.format("onProgressChanged , inSeek= %s", seeking);
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

		});

	}

	/**
	 * Any message triggers a refresh, but only what=0 is ever sent, which lets
	 * cancelProgressUpdate remove all pending ticks.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			updateProgress();
		}
	};

	/**
	 * 更新当前进度
	 */
	private void updateProgress() {
		int curPosition = player.getCurrentPosition();
		int duration = player.getDuration();

		String info = String.format("curPosition = %s , duration = %s \uff0c inSeek = %s", curPosition, duration, seeking);

		// 只有在播放并且非拖动中才更新
		if (player.isPlaying() && !seeking) {
			positionText.setText(TimeFormatUtil.formatTime(curPosition));
			durationText.setText(TimeFormatUtil.formatTime(duration));
			progressBar.setMax(duration);
			progressBar.setProgress(curPosition);
		}

		// 循环消息
		scheduleProgressUpdate();
	}

	/**
	 * 安排进度更新消息处理
	 */
	private void scheduleProgressUpdate() {
		// 取消之前的消息
		cancelProgressUpdate();

		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 取消进度更新
	 */
	private void cancelProgressUpdate() {
		handler.removeMessages(0);
	}

	/**
	 * 更新缓冲进度
	 * 
	 * @param percent
	 */
	private void updateBufferProgress(int percent) {
		// Converts a buffered percentage into the bar's units. For example, a duration of 200000
		// at 25 percent gives 200000 * 25 / 100 = 50000 as the secondary progress.
		int total = (int) (player.getDuration() * percent * 1.0f / 100);
		progressBar.setSecondaryProgress(total);
	}

	/**
	 * The debug values other than create_player are offsets added to the creation time. For
	 * example, create_player 1700000000000 with open-url 150 logs the time of 1700000000150. Each
	 * key that is present adds one line, and the first-frame line always uses the current time.
	 * Values are parsed as doubles and truncated.
	 */
	private void recordPlaybackLog() {
		Map<String, String> debugInfo = player.getAllDebugInfo();
		long createPts = 0;
		if (debugInfo.get("create_player") != null) {
			createPts = (long) (Double.parseDouble(debugInfo.get("create_player")));
			String timeStr = timeFormat.format(new Date(createPts));
			logList.add(timeStr + getString(R.string.log_player_create_success));
		}
		if (debugInfo.get("open-url") != null) {
			long openPts = (long) (Double.parseDouble(debugInfo.get("open-url")));
			openPts = createPts + openPts;
			String timeStr = timeFormat.format(new Date(openPts));
			logList.add(timeStr + getString(R.string.log_open_url_success));
		}
		if (debugInfo.get("find-stream") != null) {
			long formPts = (long) (Double.parseDouble(debugInfo.get("find-stream")));
			formPts = createPts + formPts;
			String timeStr = timeFormat.format(new Date(formPts));
			logList.add(timeStr + getString(R.string.log_request_stream_success));
		}
		if (debugInfo.get("open-stream") != null) {
			long openingPts = (long) (Double.parseDouble(debugInfo.get("open-stream")));
			openingPts = createPts + openingPts;
			String timeStr = timeFormat.format(new Date(openingPts));
			logList.add(timeStr + getString(R.string.log_start_open_stream));
		}
		String timeStr = timeFormat.format(new Date());
		logList.add(timeStr + getString(R.string.log_first_frame_played));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vod_live);
		livingId = getIntent().getIntExtra("id", 0);
		initViews();
		loadLivingInfo();
		bindview();
	}

	@Override
	protected void onDestroy() {
		// releasePlayer also calls stop, so stop runs twice here. The polling is cancelled before
		// handler is cleared.
		stopPlayer();
		releasePlayer();
		cancelProgressUpdate();
		handler = null;
		netWatchdog.stopWatch();
		InputMethodLeakUtil.fixInputMethodManagerLeak(this);
		super.onDestroy();
	}

	private void stopPlayer() {
		if (player != null) {
			player.stop();
		}
	}

	private void releasePlayer() {
		if (player != null) {
			// Detaches the rendering surface before stopping and destroying the native player. The
			// player field is left non-null.
			player.releaseVideoSurface();
			player.stop();
			player.destroy();
		}
	}

	@Override
	protected void onStop() {
		// Pauses when the activity leaves the screen; onResume does not restart playback.
		super.onStop();
		pauseIfPlaying();
	}

	private void pauseIfPlaying() {
		if (player.isPlaying()) {
			pausePlayer();
		}
	}

	private void pausePlayer() {
		if (player != null) {
			player.pause();
		}
	}

	private void resumePlayer() {
		if (player != null) {
			player.play();
		}
	}

	/**
	 * Hides both play buttons and shows pause, even when startPlaybackUrl found no URL to play.
	 */
	private void beginPlayback() {
		logList.add(timeFormat.format(new Date()) + getString(R.string.log_start_get_data));
		startPlaybackUrl();
		logList.add(timeFormat.format(new Date()) + getString(R.string.log_strart_play));
		playButton.setVisibility(View.GONE);
		middlePlayButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 开始播放
	 */
	private void startPlaybackUrl() {
		String info = String.format("VodmodeAtivity start() mPlayer  =  %s", player);
		if (player != null) {
			if (livingInfo != null && livingInfo.getUrl() != null && livingInfo.getUrl().size() != 0) {
				player.prepareAndPlay(livingInfo.getUrl().get(0).getFlv_url());
			}
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * 获取直播信息
	 */
	private void loadLivingInfo() {
		String url = ApiUrls.LIVING_DETAIL;
		RequestParams params = new RequestParams();
		params.put("id", livingId);

		UserInfo userInfo = MyApplication.getInstance().readLoginUser();
		if (userInfo != null) {
			params.put("member_id", userInfo.getId());
			params.put("token", userInfo.getToken());
		}
		String string = url + params;
		final Dialog dialog = LoadingDialog.showDialog(activity);
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				dialog.cancel();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				dialog.cancel();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				dialog.cancel();
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
				// A non-zero errCode shows the server's msg and stops, so livingInfo stays null
				// and playback and the introduction stay unavailable.
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {
					livingInfo = JSON.parseObject(jsonObject.getString("data"), LivingInfo.class);
					putData();
				}
			}
		});
	}

	/**
	 * 填充数据
	 */
	private void putData() {
		nicknameText.setText(livingInfo.getNickname());
		audienceNumText.setText(livingInfo.getPlay_count());
		ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + livingInfo.getAvatar(), avatarImage, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
		if (NetworkUtil.isWifi(activity)) {
			beginPlayback();
		}
	}

	/**
	 * 初始化播放器
	 */
	private void initPlayer() {
		player = new AliVcMediaPlayer(this, surfaceView);
		player.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

		player.setPreparedListener(new MediaPlayerPreparedListener() {

			@Override
			public void onPrepared() {
				String timeStr = timeFormat.format(new Date());
				logList.add(timeStr + getString(R.string.log_prepare_success));
				seeking = false;
				// This first call starts the once-per-second progress loop, since updateProgress
				// reschedules itself.
				updateProgress();
			}
		});
		player.setPcmDataListener(new MediaPlayerPcmDataListener() {
			@Override
			public void onPcmData(byte[] buffer, int size) {

			}
		});

		player.setFrameInfoListener(new FrameInfoAdapter(this));

		player.setErrorListener(new MediaPlayerErrorListener() {
			@Override
			public void onError(int errorCode, String msg) {
				// Stops playback and shows the generic failure text with the player's message
				// appended.
				player.stop();
				Toast.makeText(activity, getString(R.string.toast_fail_msg) + msg, Toast.LENGTH_SHORT).show();
			}
		});

		player.setCompletedListener(new MediaPlayerCompletedListener() {
			@Override
			public void onCompleted() {
				completed = true;
				// Refreshes once more and then removes the tick that updateProgress just
				// scheduled, so the loop ends at completion.
				updateProgress();
				cancelProgressUpdate();
			}
		});

		player.setSeekCompleteListener(new MediaPlayerSeekCompleteListener() {
			@Override
			public void onSeekCompleted() {
				String timeStr = timeFormat.format(new Date());
				logList.add(timeStr + getString(R.string.log_seek_completed));
				seeking = false;
				String info = String.format("MediaPlayerSeekCompleteListener inSeek = %s", seeking);
			}
		});

		player.setStoppedListener(new MediaPlayerStoppedListener() {
			@Override
			public void onStopped() {
				String timeStr = timeFormat.format(new Date());
				logList.add(timeStr + getString(R.string.log_play_stopped));
			}
		});

		player.setBufferingUpdateListener(new MediaPlayerBufferingUpdateListener() {
			@Override
			public void onBufferingUpdateListener(int percent) {
				updateBufferProgress(percent);
			}
		});

		player.enableNativeLog();

	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		nicknameText = (TextView) findViewById(R.id.nickname_tv);
		avatarImage = (CircleImageView) findViewById(R.id.userIconImg);
		audienceNumText = (TextView) findViewById(R.id.audienceNumView);

		positionText = (TextView) findViewById(R.id.currentPosition);
		durationText = (TextView) findViewById(R.id.totalDuration);
		progressBar = (SeekBar) findViewById(R.id.progress);
		playButton = (ImageView) findViewById(R.id.play_iv);
		pauseButton = (ImageView) findViewById(R.id.pause_iv);
		middlePlayButton = (ImageView) findViewById(R.id.play_middle_iv);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// The player exists before the surface is created, so its surface is attached
				// here. Later size changes are forwarded through surfaceChanged.
				holder.setKeepScreenOn(true);
				if (player != null) {
					player.setVideoSurface(holder.getSurface());
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				if (player != null) {
					player.setSurfaceChanged();
				}
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}
		});

		initPlayer();

		// 网络状态监听
		netWatchdog = new NetWatchdog(this);
		netWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
			@Override
			public void onWifiTo4G() {
				if (player.isPlaying()) {
					pausePlayer();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(getString(R.string.net_change_to_4g));
				builder.setMessage(getString(R.string.net_change_to_continue));
				builder.setPositiveButton(getString(com.hyphenate.easeui.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						startPlaybackUrl();
					}
				});
				builder.setNegativeButton(getString(R.string.no), null);
				builder.create().show();
				Toast.makeText(activity, R.string.net_change_to_4g, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void on4GToWifi() {

			}

			@Override
			public void onNetDisconnected() {
				Toast.makeText(activity, R.string.net_disconnect, Toast.LENGTH_SHORT).show();
			}
		});
		netWatchdog.startWatch();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_tv:
			finish();
			break;
		case R.id.play_iv:
			beginPlayback();
			break;
		case R.id.pause_iv:
			// Toggles between pause and resume, swapping the icon and showing the centre play
			// button only while paused.
			if (player.isPlaying()) {
				pausePlayer();
				pauseButton.setImageResource(R.drawable.living_play);
				middlePlayButton.setVisibility(View.VISIBLE);

			} else {
				resumePlayer();
				pauseButton.setImageResource(R.drawable.living_pause);
				middlePlayButton.setVisibility(View.GONE);
			}
			break;
		case R.id.play_middle_iv:
			player.getCurrentPosition();
			// A position of 0 is treated as never started, so it runs the full start path. Any
			// other position resumes where playback stopped.
			if (player.getCurrentPosition() == 0) {
				beginPlayback();
			} else {
				resumePlayer();
				pauseButton.setImageResource(R.drawable.living_pause);
				middlePlayButton.setVisibility(View.GONE);
			}
			break;
		case R.id.introduce_tv:
			// The introduction opens only once the details have loaded.
			if (livingInfo != null) {
				IntroduceActivity.laungh(activity, livingInfo.getTitle(), livingInfo.getNotice());
			}
			break;
		default:
			break;
		}
	}

}
