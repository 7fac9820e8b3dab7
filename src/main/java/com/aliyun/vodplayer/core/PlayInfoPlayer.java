/*
 * Sets up playback for a source described by STS play info. load runs prepareFlow, which here
 * succeeds at once, and then requestPlayInfo, which sends an MtsRequest built from the STS fields
 * and stores the PlayInfoResponse it gets back. getMediaInfo, createQualityChooser and
 * getRequestId all read that stored response, so they only have data once the request has
 * succeeded. An error at either stage is passed to the outer callback unchanged.
 */
package com.aliyun.vodplayer.core;

import android.content.Context;

import com.alivc.player.PlayerLogger;
import com.alivc.player.TBMPlayer;
import com.aliyun.vodplayer.core.PlayerFlow;
import com.aliyun.vodplayer.core.PlayerSession;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.core.RequestTask;
import com.aliyun.vodplayer.core.PlayInfoRequest;
import com.aliyun.vodplayer.core.PlayInfo;
import com.aliyun.vodplayer.core.PlayInfoList;
import com.aliyun.vodplayer.core.PlayInfoResponse;
import com.aliyun.vodplayer.core.VideoBase;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.StsPlayInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayInfoPlayer extends PlayerFlow {

	private StsPlayInfo stsPlayInfo;

	private WeakReference<Context> contextRef;

	protected PlayInfoResponse playInfoResponse;

	/**
	 * Generated anew for each play info request and kept both here and in the response, while only
	 * its encrypted form goes out with the request.
	 */
	protected String clientRand;

	public PlayInfoPlayer(Context context, PlayerSession videoSession) {
		contextRef = new WeakReference<>(context);
		stsPlayInfo = videoSession.getStsPlayInfo();
	}

	@Override
	public boolean isForceQuality() {
		return stsPlayInfo.isFourceQuality();
	}

	@Override
	public void load() {
		// Two-stage chain of prepare, then the play info request; the outer callback hears only of
		// the final success or of the first error.
		PlayerFlow.FlowCallback flowCallback = new PlayerFlow.FlowCallback() {
			@Override
			public void onSuccess(String requestId) {
				resetState();
				forwardPlayInfo();
			}

			@Override
			public void onError(int code, String msg, String requestId) {
				if (callback != null) {
					callback.onError(code, msg, requestId);
				}
			}
		};

		// contextRef.get() is null once the context has been collected; the prepareFlow here does
		// not use it.
		prepareFlow(contextRef.get(), flowCallback);
	}

	@Override
	public String getQuality() {
		// Falls back to "OD" when there is no play info or it carries no quality.
		String quality = "OD";
		if (stsPlayInfo != null && stsPlayInfo.getQuality() != null) {
			quality = stsPlayInfo.getQuality();
		}

		return quality;
	}

	@Override
	public MediaInfo getMediaInfo() {
		MediaInfo mediaInfo = new MediaInfo();

		PlayInfoList playInfoList = getPlayInfoList();
		if (playInfoList != null) {
			List<PlayInfo> playInfos = playInfoList.getPlayInfos();
			// duration is overwritten on each pass, so the media info takes the last entry's
			// value. For example, entries of 120 and 121 give 121, and a list with no entries
			// gives 0.
			int duration = 0;
			if (playInfos != null) {
				for (PlayInfo playInfo : playInfos) {
					String quality = QualitySelector.getMtsQualityName(playInfo);
					PlayerLogger.d("VidFlow", "quality = " + quality);
					mediaInfo.addQuality(quality, playInfo.getSize());
					duration = playInfo.getDuration();
				}
			}

			mediaInfo.setDuration(duration);
		}

		VideoBase videoBase = getDetail();
		if (videoBase != null) {
			mediaInfo.setTitle(videoBase.getTitle());
			mediaInfo.setStatus(videoBase.getStatus());
			mediaInfo.setVideoId(videoBase.getVideoId());
			mediaInfo.setPostUrl(videoBase.getCoverUrl());
		}

		return mediaInfo;
	}

	@Override
	public QualitySelector createQualityChooser() {
		PlayInfoList playInfoList = getPlayInfoList();
		// Both the list and the request id are null until requestPlayInfo has succeeded.
		String requestId = getRequestId();
		PlayerLogger.w("lfj1022", "createQualityChooser = VidFlow");
		return new QualitySelector(playInfoList, requestId, QualitySelector.SourceType.Mts);
	}

	private void forwardPlayInfo() {
		PlayerFlow.FlowCallback flowCallback = new PlayerFlow.FlowCallback() {
			@Override
			public void onSuccess(String requestId) {
				if (callback != null) {
					callback.onSuccess(requestId);
				}
			}

			@Override
			public void onError(int code, String msg, String requestId) {
				if (callback != null) {
					callback.onError(code, msg, requestId);
				}
			}

		};
		requestPlayInfo(contextRef.get(), flowCallback);
	}

	private void resetState() {

	}

	@Override
	protected boolean hasSetSource() {
		return stsPlayInfo != null;
	}

	/**
	 * Succeeds immediately with an empty request id and ignores the context.
	 */
	protected void prepareFlow(Context context, PlayerFlow.FlowCallback callback) {
		if (callback != null) {
			callback.onSuccess("");
		}
	}

	protected String getDomainRegion() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getDomainRegion();
		}
		return null;
	}

	protected void requestPlayInfo(Context context, final PlayerFlow.FlowCallback callback) {
		String domainRegion = getDomainRegion();
		String acId = getAcId();
		String acSecret = getAcKey();
		String authUrl = getAuthInfo();
		String securityToken = getStsToken();
		String domain = getDomain();
		String vid = getVid();
		String hlsUriToken = getHlsUriToken();

		// The plain clientRand stays on this side, and only encryptRand, derived from it, is
		// passed to the request.
		clientRand = TBMPlayer.getClientRand();
		String encryptRand = TBMPlayer.getEncryptRand(clientRand);

		MtsRequest regionPlayInfoRequest = new MtsRequest(context, domainRegion, vid, authUrl, acId, acSecret,
				securityToken, domain, encryptRand, hlsUriToken, new RequestTask.ResultCallback<PlayInfoResponse>() {
			@Override
			public void onSuccess(PlayInfoResponse result, String requestId) {
				playInfoResponse = result;
				// Attaches the plain rand to the result that was fetched with its encrypted form,
				// so both travel together.
				playInfoResponse.setClientRand(clientRand);
				if (callback != null) {
					callback.onSuccess(requestId);
				}
			}

			@Override
			public void onError(int code, String msg, String requestId) {
				if (callback != null) {
					callback.onError(code, msg, requestId);
				}
			}
		});
		// The request's main-thread flag follows isAutoPlay.
		regionPlayInfoRequest.setUseMainThread(isAutoPlay());
		regionPlayInfoRequest.start();
	}

	protected PlayInfoList getPlayInfoList() {
		// Null until a play info request has succeeded.
		return playInfoResponse != null ? playInfoResponse.getPlayInfoList() : null;
	}

	protected String getVid() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getVid();
		}
		return null;
	}

	protected String getAcId() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getAcId();
		}
		return null;
	}

	protected String getAcKey() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getAcKey();
		}
		return null;
	}

	protected String getAuthInfo() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getAuthInfo();
		}
		return null;
	}

	protected String getStsToken() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getStsToken();
		}
		return null;
	}

	protected String getDomain() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getDomain();
		}
		return null;
	}

	protected String getHlsUriToken() {
		if (stsPlayInfo != null) {
			return stsPlayInfo.getHlsUriToken();
		}
		return null;
	}

	protected String getRequestId() {
		String requestId = null;
		if (playInfoResponse != null) {
			requestId = playInfoResponse.getRequestId();
		}
		return requestId;
	}

	// No detail source is available here, so title, status and cover stay unset.
	private VideoBase getDetail() {
		return null;
	}

}
