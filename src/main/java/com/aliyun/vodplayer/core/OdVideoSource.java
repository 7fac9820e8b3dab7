/*
 * Adapts a single played source to PlayerFlow. load() runs OdMetadataLoader and keeps its result,
 * which getMediaInfo() and createQualityChooser() then translate into the player's media and
 * quality objects. Only one quality, "OD", is offered. Before load() succeeds, both methods return
 * objects without the video fields set.
 */
package com.aliyun.vodplayer.core;

import com.aliyun.vodplayer.core.PlayerFlow;
import com.aliyun.vodplayer.core.PlayerSession;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.core.RequestTask;
import com.aliyun.vodplayer.core.OdMetadataLoader;
import com.aliyun.vodplayer.core.PlayInfo;
import com.aliyun.vodplayer.core.PlayInfoList;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.PlaySource;

import java.util.ArrayList;
import java.util.List;

public class OdVideoSource extends PlayerFlow {

	private PlaySource source;
	private OdVideoInfo videoInfo;

	public OdVideoSource(final PlayerSession session) {
		// Taken from the session once at construction; hasSetSource() tests only this captured
		// value.
		source = session.getPlaySource();
	}

	@Override
	public boolean isForceQuality() {
		return true;
	}

	@Override
	public void load() {
		new OdMetadataLoader(source, new RequestTask.ResultCallback<OdVideoInfo>() {

			@Override
			public void onSuccess(OdVideoInfo result, String requestId) {
				// Stored before notifying, so the flow's callback can read media info right away.
				videoInfo = result;
				if (callback != null) {
					callback.onSuccess(requestId);
				}
			}

			@Override
			public void onError(int code, String msg, String requestId) {
				// Failures are forwarded unchanged and videoInfo keeps its previous value.
				if (callback != null) {
					callback.onError(code, msg, requestId);
				}
			}

		}).start();
	}

	@Override
	public String getQuality() {
		return "OD";
	}

	@Override
	public MediaInfo getMediaInfo() {
		MediaInfo mediaInfo = new MediaInfo();
		mediaInfo.addQuality(getQuality(), 0);
		mediaInfo.setStatus("已完成");
		if (videoInfo != null) {
			mediaInfo.setDuration(videoInfo.duration);
			mediaInfo.setPostUrl(videoInfo.coverUrl);
			mediaInfo.setTitle(videoInfo.title);
		}
		return mediaInfo;
	}

	@Override
	public QualitySelector createQualityChooser() {
		PlayInfo playInfo = new PlayInfo();
		if (videoInfo != null) {
			playInfo.setFormat(videoInfo.format);
			playInfo.setDuration(videoInfo.duration);
			playInfo.setPlayUrl(videoInfo.url);
			playInfo.setWidth(videoInfo.width);
			playInfo.setDefinition("OD");
		}
		List<PlayInfo> playInfoList = new ArrayList<PlayInfo>();
		// The list holds exactly one PlayInfo, so the selector has only the "OD" entry to choose.
		playInfoList.add(playInfo);
		PlayInfoList infoList = new PlayInfoList(playInfoList);
		return new QualitySelector(infoList, "");
	}

	@Override
	protected boolean hasSetSource() {
		return source != null;
	}

}
