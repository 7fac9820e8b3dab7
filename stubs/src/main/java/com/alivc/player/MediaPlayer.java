// Stand-in for the Aliyun player SDK (com.alivc.player.MediaPlayer): the scaling modes.
package com.alivc.player;

public interface MediaPlayer {
    enum VideoScalingMode { VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING }
}
