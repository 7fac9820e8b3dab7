package com.alibaba.idst.nls.recorder;

/**
 * 录音状态监听
 */
public interface RecorderListener {
    /**
     * 录音机准备完毕
     */
    boolean onRecorderReady();

    /**
     * 录音开始
     */
    boolean onRecorderStart();

    /**
     * 录音机停止采集
     */
    void onRecorderStop();

    /**
     * 录音机返回音频数据
     */
    void onRecorded(short[] data);

    /**
     * 录音出错
     */
    void onRecordedFail(int status);
}
