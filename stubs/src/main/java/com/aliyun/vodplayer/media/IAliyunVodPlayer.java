// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.IAliyunVodPlayer): the player interface.
// Its nested types are the tree's IAliyunVodPlayer$PlayerState and IAliyunVodPlayer$VideoScalingMode.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    IAliyunVodPlayer$PlayerState getPlayerState();

    void setVideoScalingMode(IAliyunVodPlayer$VideoScalingMode mode);
}
