/*
 * Wraps one core VodPlayer created from the given context and passes each instance call on to it.
 * This covers preparing from a URL source, a play-auth VideoInfo, STS play info or temporary
 * credentials, as well as playback control, display and surface setup, settings and listener
 * registration. Each method checks the wrapped player first. After release() clears it, every call
 * does nothing and getters return fixed defaults: null, 0, false, -1 for brightness, or the Idle
 * state. The player field is only assigned in the constructor, so a released wrapper can never be
 * reused and a new instance is needed.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.vodplayer.core.VodPlayer;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class AliyunVodPlayer {

	/**
	 * The wrapper's only state: set once in the constructor and set to null by release().
	 */
	private VodPlayer player;

	/*
	 * 构造函数，初始化播放器
	 */
	public AliyunVodPlayer(Context context) {
		player = new VodPlayer(context);
	}

	/*
	 * 获取播放器sdk版本，返回版本号 
	 */
	public static String getSDKVersion() {
		// A fixed string in this class rather than a value from the core player, so it needs no
		// instance.
		return "3.2.2";
	}

	/*
	 * 切换清晰度
	 * @param quality 清晰度名称
	 */
	public void changeQuality(String quality) {
		if (player != null) {
			// Passes only the quality name, unlike the overload below, which also hands a
			// VideoInfo to the core player.
			player.changeQuality(quality);
		}
	}

	/**
	 * 切换视频
	 * @param quality 清晰度名称
	 * @param videoinfo 播放视频源信息
	 */
	public void changeQuality(String quality, VideoInfo videoinfo) {
		if (player != null) {
			player.changeQuality(quality, videoinfo);
		}
	}

	/*
	 * 禁止SDK本地log日志
	 */
	public void disableNativeLog() {
		if (player != null) {
			player.disableNativeLog();
		}
	}

	/*
	 * 开启SDK本地log日志
	 */
	public void enableNativeLog() {
		if (player != null) {
			player.enableNativeLog();
		}
	}

	/*
	 * 获取全部调试信息
	 */
	public Map<String, String> getAllDebugInfo() {
		if (player != null) {
			return player.getAllDebugInfo();
		}
		// After release this is null, not an empty map, so callers must check for null.
		return null;
	}

	/**
	 *  获取播放器当前缓冲位置
	 */
	public int getBufferingPosition() {
		if (player != null) {
			return player.getBufferingPosition();
		}
		// After release the buffering and playback positions read 0, the same as a video at its
		// very start.
		return 0;
	}

	/*
	 * 获取播放器当前播放位置
	 */
	public long getCurrentPosition() {
		if (player != null) {
			return player.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * 获取当前视频的清晰度种类。
	 */
	public String getCurrentQuality() {
		if (player != null) {
			return player.getCurrentQuality();
		}
		return null;
	}

	/*
	 * 获取播放时长
	 */
	public long getDuration() {
		if (player != null) {
			return player.getDuration();
		}
		return 0;
	}

	/*
	 * 获取媒体信息
	 */
	public MediaInfo getMediaInfo() {
		if (player != null) {
			return player.getMediaInfo();
		}
		return null;
	}

	/*
	 * 获取播放器状态机状态
	 */
	public IAliyunVodPlayer.PlayerState getPlayerState() {
		if (player != null) {
			return player.getPlayerState();
		}
		// A released wrapper reports Idle rather than whatever state the core player was last in.
		return IAliyunVodPlayer.PlayerState.Idle;
	}

	/* 
	 * 获取屏幕亮度
	 */
	public int getScreenBrightness() {
		if (player != null) {
			return player.getScreenBrightness();
		}
		// -1 is the only negative default in this class and is returned only once the player has
		// been released.
		return -1;
	}

	/*
	 * 获取视频高度
	 */
	public int getVideoHeight() {
		if (player != null) {
			return player.getVideoHeight();
		}
		// Width and height both fall back to 0 after release, so a 0x0 size can mean a released
		// player.
		return 0;
	}

	/*
	 * 获取视频宽度
	 */
	public int getVideoWidth() {
		if (player != null) {
			return player.getVideoWidth();
		}
		return 0;
	}

	/*
	 * 获取媒体系统音量
	 */
	public int getVolume() {
		if (player != null) {
			return player.getVolume();
		}
		return 0;
	}

	/**
	 *   判断是否正在播放
	 */
	public boolean isPlaying() {
		if (player != null) {
			return player.isPlaying();
		}
		return false;
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	/**
	 * 使用播放地址方式异步准备播放器
	 *
	 * @param source 播放地址
	 */
	public void prepareAsync(PlaySource source) {
		// The four prepareAsync overloads are chosen by the argument's static type, so a bare null
		// argument is ambiguous and needs a cast.
		if (player != null) {
			player.prepareAsync(source);
		}
	}

	/**
	 * 使用VID和播放凭证方式异步准备播放器
	 *
	 * @param vidSts 视频信息
	 */
	public void prepareAsync(VideoInfo vidSts) {
		if (player != null) {
			player.prepareAsync(vidSts);
		}
	}

	/**
	 * 使用STS信息方式异步准备播放器
	 *
	 * @param stsplayinfo STS播放信息
	 */
	public void prepareAsync(StsPlayInfo stsplayinfo) {
		if (player != null) {
			player.prepareAsync(stsplayinfo);
		}
	}

	/**
	 * 使用STS凭证方式异步准备播放器
	 */
	public void prepareAsync(VodCredentials vodCredentialsInfo) {
		if (player != null) {
			player.prepareAsync(vodCredentialsInfo);
		}
	}


	/**
	 * 释放播放器资源
	 */
	public void release() {
		if (player != null) {
			player.release();
		}
		// Assigned even when already null, so a second release() call does nothing.
		player = null;
	}

	/**
	 * 重播
	 */
	public void replay() {
		if (player != null) {
			player.replay();
		}
	}

	/*
	 * 重置播放器
	 */
	public void reset() {
		if (player != null) {
			player.reset();
		}
	}

	/**
	 * 继续播放
	 */
	public void resume() {
		if (player != null) {
			// Resume calls the same core start() as start(), so the two methods behave the same
			// here.
			player.start();
		}
	}

	/**
	 * 拖动到指定位置开始播放
	 *
	 * @param pos 拖动位置
	 */
	public void seekTo(int pos) {
		if (player != null) {
			// Takes an int position while the position and duration getters return long, so values
			// above Integer.MAX_VALUE cannot be passed.
			player.seekTo(pos);
		}
	}

	/**
	 * 设置获取到视频信息之后是否自动播放 
	 */
	public void setAutoPlay(boolean auto) {
		if (player != null) {
			player.setAutoPlay(auto);
		}
	}

	/**
	 * 设置循环播放
	 *
	 * @param isCircle 是否循环播放
	 */
	public void setCirclePlay(boolean isCircle) {
		if (player != null) {
			player.setCirclePlay(isCircle);
		}
	}

	/**
	 * 设置用于显示视频的SurfaceHolder
	 *
	 * @param holder 显示视频的SurfaceHolder
	 */
	public void setDisplay(SurfaceHolder holder) {
		if (player != null)
			player.setDisplay(holder);
	}

	/*
	 * 设置视频播放最大的缓冲时长
	 * @param time 缓冲时长
	 */
	public void setMaxBufferDuration(int time) {
		if (player != null) {
			player.setMaxBufferDuration(time);
		}
	}

	/**
	 * 开启静音模式
	 *
	 * @param isMute  true：开启静音，false：关闭静音
	 */
	public void setMuteMode(boolean isMute) {
		if (player != null) {
			player.setMuteMode(isMute);
		}
	}

	/**
	 * 设置网络超时时间
	 *
	 * @param timeout 超时时间
	 */
	public void  setNetworkTimeout(int timeout) {
		if (player != null) {
			player.setNetworkTimeout(timeout);
		}
	}


	/* 
	 * 设置自动播放回调
	 * @param listener 自动播放回调接口
	 */
	public void setOnAutoPlayListener(AutoPlayListener listener) {
		if (player != null) {
			player.setOnAutoPlayListener(listener);
		}
	}

	/**
	 * 设置Buffering回调方法
	 */
	public void setOnBufferingUpdateListener(BufferingUpdateListener bufferingUpdateListener) {
		if (player != null) {
			player.setOnBufferingUpdateListener(bufferingUpdateListener);
		}
	}

	/**
	 * 切换码率后事件监听
	 */
	public void setOnChangeQualityListener(OnChangeQualityListener listener) {
		if (player != null) {
			player.setOnChangeQualityListener(listener);
		}
	}

	/**
	 * 设置播放完成回调方法
	 */
	public void setOnCompletionListener(OnCompletionListener completionListener) {
		if (player != null) {
			player.setOnCompletionListener(completionListener);
		}
	}

	/*
	 * 播放器发生错误的回调
	 */
	public void setOnErrorListener(OnErrorListener onErrorListener) {
		if (player != null) {
			player.setOnErrorListener(onErrorListener);
		}
	}

	/**
	 * 设置第一帧显示回调方法
	 */
	public void setOnFirstFrameStartListener(OnFirstFrameStartListener frameStartListener) {
		if (player != null) {
			player.setOnFirstFrameStartListener(frameStartListener);
		}
	}

	/**
	 * 设置播放过程中相关的数据回调
	 */
	public void setOnInfoListener(OnInfoListener onInfoListener) {
		if (player != null) {
			player.setOnInfoListener(onInfoListener);
		}
	}

	/**
	 * 设置播放Loading回调方法
	 */
	public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
		if (player != null) {
			player.setOnLoadingListener(onLoadingListener);
		}
	}

	/*
	 * 设置PCM数据回调
	 */
	public void setOnPcmDataListener(OnPcmDataListener onAudioFramePCM) {
		if (player != null) {
			player.setOnPcmDataListener(onAudioFramePCM);
		}
	}

	/*
	 * 设置准备完成回调
	 */
	public void setOnPreparedListener(OnPreparedListener preparedListener) {
		if (player != null) {
			player.setOnPreparedListener(preparedListener);
		}
	}

	/**
	 * 设置重播回调
	 */
	public void setOnRePlayListener(OnRePlayListener onRePlayListener) {
		if (player != null) {
			player.setOnRePlayListener(onRePlayListener);
		}
	}

	/**
	 * 设置拖动完成回调方法
	 */
	public void setOnSeekCompleteListener(OnSeekCompleteListener seekCompleteListener) {
		if (player != null) {
			player.setOnSeekCompleteListener(seekCompleteListener);
		}
	}

	/**
	 * 设置停止回调
	 */
	public void setOnStoppedListner(OnStoppedListener stoppedListener){
		if (player != null) {
			player.setOnStoppedListner(stoppedListener);
		}
	}

	/*
	 * 视频尺寸变化回调监听
	 */
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener videoSizeChangeListener) {
		if (player != null) {
			player.setOnVideoSizeChangedListener(videoSizeChangeListener);
		}
	}

	/**
	 * 设置播放速度
	 *
	 * @param speed 播放速度
	 */
	public void setPlaySpeed(float speed) {
		if (player != null) {
			player.setPlaySpeed(speed);
		}
	}

	/**
	 * 设置播放边下边播缓存功能
	 *
	 * @param enable   是否开启cache功能
	 * @param saveDir  缓存保存的文件夹
	 * @param maxSize  缓存的最大大小
	 * @param duration 缓存的时长
	 */
	public void setPlayingCache(boolean enable, String saveDir, int maxSize, long duration) {
		if (player != null) {
			// All four cache arguments are forwarded unchanged; this wrapper does not check the
			// directory, size or duration.
			player.setPlayingCache(enable, saveDir, maxSize, duration);
		}
	}

	/* 
	 * 设置屏幕亮度
	 */
	public void setScreenBrightness(int value) {
		if (player != null)
			player.setScreenBrightness(value);
	}

	/*
	 * 设置播放器渲染视频到的Surface
	 * @param surface Surface
	 */
	public void setSurface(Surface surface) {
		if (player != null) {
			player.setSurface(surface);
		}
	}

	/**
	 * 设置线程池
	 */
	public void setThreadExecutorService(ExecutorService executorService){
		if (player != null) {
			// The executor is only forwarded; this wrapper neither creates nor shuts it down.
			player.setThreadExecutorService(executorService);
		}
	}

	/**
	 * 设置是否使用UIPlayer 接口
	 */
	public void setUiPlayer(boolean isUiPlayer){
		if (player != null) {
			player.setUiPlayer(isUiPlayer);
		}
	}

	/**
	 * 设置视频缩放模式
	 *
	 * @param mode 视频缩放模式
	 */
	public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
		if (player != null) {
			player.setVideoScalingMode(mode);
		}
	}

	/**
	 * 设置音量大小
	 */
	public void setVolume(int volume) {
		if (player != null) {
			player.setVolume(volume);
		}
	}

	/**
	 * 快照功能
	 */
	public Bitmap snapShot() {
		if (player != null) {
			// Returns null after release, so callers must check for null before using the bitmap.
			return player.snapShot();
		}
		return null;
	}

	/**
	 * 开始播放
	 */
	public void start() {
		if (player != null) {
			player.start();
		}
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		if (player != null) {
			player.stop();
		}
	}

	/**
	 * 通知播放器surface已改变
	 */
	public void surfaceChanged() {
		if (player != null) {
			// Only forwards the notice; the surface itself is set through setSurface or
			// setDisplay.
			player.surfaceChanged();
		}
	}
}
