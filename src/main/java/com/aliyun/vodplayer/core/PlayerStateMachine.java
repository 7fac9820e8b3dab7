/*
 * Tracks the player's current state and decides, for each requested operation, whether that state
 * allows it, logging each decision. The state starts at Idle and changes only through updateState,
 * which is package-private and accepts any state it is given. canExecute reads the state but never
 * changes it, so a caller checks first, performs the operation, then reports the resulting state.
 */
package com.aliyun.vodplayer.core;

import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class PlayerStateMachine {

    private static final String TAG = "d";

    enum Operation {
        Prepare,
        Start,
        Pause,
        Release,
        Stop,
        Seek,
        ChangeQuality,
        NoLimit,
    }

    private IAliyunVodPlayer.PlayerState state = IAliyunVodPlayer.PlayerState.Idle;

    public IAliyunVodPlayer.PlayerState getState() {
        return state;
    }

    /**
     * Each operation has a fixed set of allowed states, and any pair not matched leaves result
     * false. For example, in Paused, Start and Seek pass but Pause fails, since Pause needs
     * Started.
     */
    public boolean canExecute(Operation operation) {
        boolean result = false;
        if (operation == Operation.Prepare) { // prepare 操作限制
            result = state == IAliyunVodPlayer.PlayerState.Idle
                    || state == IAliyunVodPlayer.PlayerState.Stopped
                    || state == IAliyunVodPlayer.PlayerState.Replay
                    || state == IAliyunVodPlayer.PlayerState.ChangeQuality
                    || state == IAliyunVodPlayer.PlayerState.Completed;
        } else if (operation == Operation.Start) { // start 操作限制
            result = state == IAliyunVodPlayer.PlayerState.Prepared
                    || state == IAliyunVodPlayer.PlayerState.Paused
                    || state == IAliyunVodPlayer.PlayerState.Started;
        } else if (operation == Operation.Seek) { // seek 操作限制
            result = state == IAliyunVodPlayer.PlayerState.Started
                    || state == IAliyunVodPlayer.PlayerState.Paused
                    || state == IAliyunVodPlayer.PlayerState.Prepared;

        } else if (operation == Operation.ChangeQuality) { // 切换清晰度操作限制
            // Unlike Seek, a quality change is also allowed from Stopped and Error but not from
            // Prepared.
            result = state == IAliyunVodPlayer.PlayerState.Started
                    || state == IAliyunVodPlayer.PlayerState.Paused
                    || state == IAliyunVodPlayer.PlayerState.Stopped
                    || state == IAliyunVodPlayer.PlayerState.Error;
        } else if (operation == Operation.Pause) {
            result = state == IAliyunVodPlayer.PlayerState.Started;
        } else if (operation == Operation.Stop
                || operation == Operation.Release
                || (operation == Operation.NoLimit
                && (state != IAliyunVodPlayer.PlayerState.Error))) {
            // Stop and Release pass in every state, and NoLimit passes in every state except
            // Error.
            result = true;
        }

        if (!result) {
            PlayerLogger.w(TAG, "播放器无法在" + state + "状态下进行" + operation + "的操作");
        } else {
            PlayerLogger.d(TAG, "播放器进行" + operation);
        }
        return result;
    }

    void updateState(IAliyunVodPlayer.PlayerState state) {
        this.state = state;
        PlayerLogger.d(TAG, "播放器状态" + this.state);
    }
}
