/*
 * Plays a video identified by a play credential. load first decodes the credential into an
 * AuthPlayInfo, then uses its region, keys, tokens and domain to request the play info list, and
 * stores the response. Both steps report through the inherited callback, and the second starts
 * only after the first succeeds. getMediaInfo and createQualityChooser read the stored response,
 * so before the request succeeds they see no play list and fall back to the credential's
 * VideoMeta. The Context is held weakly, so a collected context reaches the request as null.
 */
package com.aliyun.vodplayer.core;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.PlayerLogger;
import com.alivc.player.TBMPlayer;
import com.aliyun.vodplayer.core.PlayInfoRequest;
import com.aliyun.vodplayer.core.PlayInfo;
import com.aliyun.vodplayer.core.PlayInfoList;
import com.aliyun.vodplayer.core.PlayInfoResponse;
import com.aliyun.vodplayer.core.VideoBase;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.VideoInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.support.common.util.Base64Utils;

/**
 * 通过播放凭证解析鉴权信息并请求播放信息的播放源
 */
public class AuthPlayerFlow extends PlayerFlow {
    private static final String TAG = "c$m$b";
    /**
     * Generated afresh for each request; it is turned into the request signature and later
     * attached to the response.
     */
    protected String clientRand;
    /**
     * Response of the last successful play info request; null until then, and the source of the
     * play list, media type and video base.
     */
    protected PlayInfoResponse mediaListInfo;
    /**
     * Decoded credential; set only by a successful parseAuthPlayInfo, and every credential getter
     * below returns null while it is null.
     */
    private AuthPlayInfo authPlayInfo;
    private WeakReference<Context> contextRef;
    private VideoInfo mediaSource;

    /**
     * Only the VideoInfo is taken from the session; no other session field is read here.
     */
    public AuthPlayerFlow(Context context, PlayerSession info) {
        contextRef = new WeakReference<>(context);

        mediaSource = info.getMediaSource();
    }

    private VideoBase getVideoInfo() {
        VideoBase videoBase = null;
        if (mediaListInfo != null) {
            videoBase = mediaListInfo.getVideoBase();
        }
        return videoBase;
    }

    /**
     * Runs the play info request and relays its outcome to the flow callback, which is read when
     * the result arrives rather than when the request starts.
     */
    private void notifyMediaReady() {
        requestMediaInfo(contextRef.get(), new FlowCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                if (callback != null) {
                    callback.onSuccess(requestId);
                }
            }
        });
    }

    private void onStartPlay() {
    }

    private VideoMeta getVideoMeta() {
        if (authPlayInfo != null) {
            return authPlayInfo.getVideoMeta();
        }
        return null;
    }

    /**
     * Quality and the force flag come straight from the source, giving null and false when there
     * is none.
     */
    @Override
    public boolean isForceQuality() {
        if (mediaSource != null) {
            return mediaSource.isForceQuality();
        }
        return false;
    }

    @Override
    public void load() {
        // Step one parses the credential without any network access; only on success does step two
        // issue the request, so a bad credential reports a data error and never reaches the
        // network.
        parseAuthPlayInfo(contextRef.get(), new FlowCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                onStartPlay();
                notifyMediaReady();
            }
        });

    }

    @Override
    public String getQuality() {
        if (mediaSource != null) {
            return mediaSource.getQuality();
        }
        return null;
    }

    /**
     * Quality names and sizes come from the play list, and the duration is whatever the last entry
     * carries: entries of 120 and 121 give 121, and an empty list gives 0. Title, status, id and
     * cover come from the response's video base, else from the credential meta, else they stay
     * unset.
     */
    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo mediaInfo = new MediaInfo();

        PlayInfoList playInfoList = getPlayInfoList();
        if (playInfoList != null) {
            List<PlayInfo> playInfos = playInfoList.getPlayInfos();
            int duration = 0;
            if (playInfos != null) {
                for (PlayInfo playInfo : playInfos) {

                    String definition = QualitySelector.getSaasQualityName(playInfo);

                    PlayerLogger.d(TAG, "quality = " + definition);
                    mediaInfo.addQuality(definition, playInfo.getSize());
                    duration = playInfo.getDuration();
                }
            }
            mediaInfo.setDuration(duration);
        }

        VideoBase videoInfo = getVideoInfo();
        if (null != videoInfo) {
            mediaInfo.setTitle(videoInfo.getTitle());
            mediaInfo.setStatus(videoInfo.getStatus());
            mediaInfo.setVideoId(videoInfo.getVideoId());
            mediaInfo.setPostUrl(videoInfo.getCoverUrl());
        } else {
            VideoMeta videoMeta = getVideoMeta();
            if (videoMeta != null) {
                mediaInfo.setTitle(videoMeta.getTitle());
                mediaInfo.setStatus(videoMeta.getStatus());
                mediaInfo.setVideoId(videoMeta.getVideoId());
                mediaInfo.setPostUrl(videoMeta.getCoverUrl());
            }
        }

        return mediaInfo;
    }

    /**
     * Built from the stored play list and media type, so calling it before the request succeeds
     * passes nulls to the selector.
     */
    @Override
    public com.aliyun.vodplayer.core.QualitySelector createQualityChooser() {
        PlayInfoList playInfoList = getPlayInfoList();
        String mediaType = getMediaType();
        QualitySelector qualityChooser = new QualitySelector(playInfoList, mediaType);
        PlayerLogger.w("dev1022", "createQualityChooser = otherFlow");
        return qualityChooser;
    }

    @Override
    protected boolean hasSetSource() {
        return mediaSource != null;
    }

    /**
     * 解析播放认证信息
     */
    protected void parseAuthPlayInfo(Context context, final FlowCallback callback) {
        // With no source, a data error is reported at once with an empty request id.
        if (mediaSource == null) {
            callback.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
            return;
        }
        String playAuth = mediaSource.getPlayAuth();
        String playAuthJson = Base64Utils.getDecodeBase64(playAuth);
        // 解码后的内容包含密钥，不输出到日志
        PlayerLogger.d("devuser" + TAG, "playAuthJson decoded = " + (playAuthJson != null));

        // If decoding yields null, a data error is reported with an empty request id.
        if (playAuthJson == null) {
            if (callback != null) {
                callback.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
            }
            return;
        }
        // Success reports an empty request id because no request was made. Only JSONException is
        // caught here, and its path reports the same data error as a failed decode.
        try {
            authPlayInfo = AuthPlayInfo.fromJson(new JSONObject(playAuthJson));
            if (callback != null) {
                callback.onSuccess("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
            }
        }
    }

    /**
     * Starts from the source's id, but a credential meta, when present, overrides it with whatever
     * id the meta holds.
     */
    public String getVideoId() {
        String vid = "";

        if (null != mediaSource) {
            vid = mediaSource.getVideoId();
        }

        VideoMeta videoMeta = getVideoMeta();
        if (null != videoMeta) {
            vid = videoMeta.getVideoId();
        }
        return vid;
    }

    /**
     * 请求视频信息
     */
    protected void requestMediaInfo(Context context, final FlowCallback callback) {
        // Every credential value is null unless parseAuthPlayInfo has succeeded, so this must run
        // after it, as load ensures.
        String region = getRegionName();
        String accessKeyId = getAccessKeyId();
        String accessKeySecret = getAccessKeySecret();
        String token = getAuthInfo();
        String securityToken = getSecurityToken();
        String playDomain = getPlayDomain();
        String videoId = getVideoId();
        // The random value is kept in the field because the success callback attaches it to the
        // response later.
        clientRand = TBMPlayer.getClientRand();
        String signature = TBMPlayer.getEncryptRand(clientRand);

        RequestTask task = new PlayInfoRequest(contextRef.get(), region, videoId, token, accessKeyId,
                accessKeySecret, securityToken, playDomain, signature, new RequestTask.ResultCallback<PlayInfoResponse>() {
            @Override
            public void onError(int code, String msg, String requestId) {
                PlayerLogger.e(TAG, "MediaInfoRequest fail : code = " + code + ", msg = " + msg);
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(PlayInfoResponse info, String requestId) {
                PlayerLogger.e(TAG, "MediaInfoRequest onSuccess : mediaListInfo = " + info);
                // The response is stored before the callback fires, so getMediaInfo and
                // createQualityChooser called from onSuccess already see it.
                mediaListInfo = info;
                mediaListInfo.setClientRand(clientRand);
                if (callback != null) {
                    callback.onSuccess(requestId);
                }
            }
        });

        // With auto play on, which is the default, the request runs on a worker and the result
        // comes back on the main thread; with it off, the task runs and delivers its result
        // synchronously on the calling thread.
        task.setUseMainThread(isAutoPlay());
        task.start();
    }

    /**
     * Null until a response is stored, and likewise for the media type below.
     */
    protected PlayInfoList getPlayInfoList() {
        PlayInfoList infoList = null;
        if (mediaListInfo != null) {
            infoList = mediaListInfo.getPlayInfoList();
        }
        return infoList;
    }

    protected String getMediaType() {
        String mediaType = null;
        if (mediaListInfo != null) {
            mediaType = mediaListInfo.getMediaType();
        }
        return mediaType;
    }

    protected String getRegionName() {
        if (authPlayInfo != null) {
            return authPlayInfo.getRegion();
        }
        return null;
    }

    protected String getAccessKeyId() {
        if (authPlayInfo != null) {
            return authPlayInfo.getAccessKeyId();
        }
        return null;
    }

    protected String getAccessKeySecret() {
        if (authPlayInfo != null) {
            return authPlayInfo.getAccessKeySecret();
        }
        return null;
    }

    protected String getAuthInfo() {
        if (authPlayInfo != null) {
            return authPlayInfo.getAuthInfo();
        }
        return null;
    }

    protected String getSecurityToken() {
        if (authPlayInfo != null) {
            return authPlayInfo.getSecurityToken();
        }
        return null;
    }

    protected String getPlayDomain() {
        if (authPlayInfo != null) {
            return authPlayInfo.getPlayDomain();
        }
        return null;
    }
}
