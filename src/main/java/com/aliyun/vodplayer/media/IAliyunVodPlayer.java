/*
 * Declares two nested enums and no methods: PlayerState lists the states a player can be in, and
 * VideoScalingMode pairs each scaling choice with an int code.
 */
package com.aliyun.vodplayer.media;

/**
 * The player's nested types: its state and how the picture is scaled.
 */
public interface IAliyunVodPlayer
{
	/**
	 * 播放器当前状态
	 */
	enum PlayerState
	{
		/** 空闲状态 */
		Idle,
		/** 加载完成状态 */
		Prepared,
		/** 开始播放状态 */
		Started,
		/** 暂停状态 */
		Paused,
		/** 播放停止状态 */
		Stopped,
		/** 播放完成状态 */
		Completed,
		/** 播放器已经释放 */
		Released,
		/** 播放中，切换清晰度状态 */
		ChangeQuality,
		/** 播放重试 */
		Replay,
		/** 播放错误状态 */
		Error
	}

	/**
	 * The constructor is private, as every enum constructor is, so the two listed constants are
	 * the only values.
	 */
	enum VideoScalingMode
	{
		/** 图像自适应播放器大小，黑边形式 */
		VIDEO_SCALING_MODE_SCALE_TO_FIT(0),
		/** 图像铺满整个播放器，不变形，裁边。 */
		VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING(1);
		/**
		 * Each constant stores its int code: 0 for fit, 1 for fit with cropping.
		 */
		private int mode;

		private VideoScalingMode(int mode)
		{
			this.mode = mode;
		}
	}
}
