/*
 * Empty interface with no methods declared here.
 */
package com.aliyun.vodplayer.media;

public interface PlayerListener {}
