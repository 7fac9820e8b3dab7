/*
 * Plain holder for one video's metadata, filled by OdMetadataLoader and read by OdVideoSource.
 */
package com.aliyun.vodplayer.core;

public class OdVideoInfo {
	public String id="loal_S00000001-100000";
	public String format;
	public String title;
	public String coverUrl;
	public String url;
	public int width;
	public int height;
	public int duration;
}
