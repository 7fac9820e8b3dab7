package com.aliyun.vodplayer.media;

/**
 * 播放器当前状态
 */
public enum IAliyunVodPlayer$PlayerState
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
};
