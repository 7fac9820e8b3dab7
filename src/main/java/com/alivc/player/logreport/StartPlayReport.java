/*
 * Sends the start-play report by building the URL for event code 1005 from the shared parameters
 * and passing it to UrlSender.
 */
package com.alivc.player.logreport;

/**
 * 点播 开始播放点 日志上报
 */
public class StartPlayReport {
	private final String eventName = "StartPlayEvent";

	public StartPlayReport() {
	}

	public static void sendEvent(PublicPraram praram) {
		UrlSender.sendUrl(praram.getFinalUrl("1005", ""));
	}

}
