package com.aliyun.vodplayer.media;

public enum IAliyunVodPlayer$VideoScalingMode
{
	/** 图像自适应播放器大小，黑边形式 */
	VIDEO_SCALING_MODE_SCALE_TO_FIT(0),
	/** 图像铺满整个播放器，不变形，裁边。 */
	VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING(1);
	/**
	 * Each constant stores its int code: 0 for fit, 1 for fit with cropping.
	 */
	private int mode;

	private IAliyunVodPlayer$VideoScalingMode(int mode)
	{
		this.mode = mode;
	}
}
