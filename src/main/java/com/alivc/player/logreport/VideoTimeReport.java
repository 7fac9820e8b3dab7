/*
 * Reports the current playback position by sending event code 2012 with the position attached as
 * an encoded parameter.
 */
package com.alivc.player.logreport;

public class VideoTimeReport {

	/**
	 * Builds the parameter, then URL-encodes it; a position of 15000 becomes "vt=15000" before
	 * encoding.
	 */
	private static String encodeVideoTime(long currentPosition) {
	    String videoTime = "vt="+currentPosition;
	    return UrlSender.urlEncode(videoTime);
	}
	
	public static void sendEvent(long currentPosition, PublicPraram praram) {
		UrlSender.sendUrl(praram.getFinalUrl("2012", encodeVideoTime(currentPosition)));
	}
}
