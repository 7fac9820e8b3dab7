/*
 * Plays a video from STS credentials in two steps. load first fetches a play auth through
 * PlayAuthRequest. It then builds a VideoInfo from that auth, the video id and the quality
 * settings, and passes it to PlayerFlow.create to get an inner flow whose load does the rest. The
 * inner flow, kept in the flow field, answers getMediaInfo and createQualityChooser, which return
 * null until it exists. Success and errors from both steps reach the outer callback.
 */
package com.aliyun.vodplayer.core;

import android.content.Context;

import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.core.PlayerFlow;
import com.aliyun.vodplayer.core.PlayerSession;
import com.aliyun.vodplayer.core.RequestTask;
import com.aliyun.vodplayer.media.VideoInfo;
import com.aliyun.vodplayer.media.VodCredentials;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.core.QualitySelector;

import java.lang.ref.WeakReference;

public class StsVidPlayer extends PlayerFlow {
    private static final String TAG = "b";
    private VodCredentials credentials;
    /**
     * Set only by a successful play auth request and read by createFlow, which runs after that
     * request.
     */
    private String playAuth;

    private WeakReference<Context> contextRef;

    /**
     * Created in createFlow, so it stays null until the play auth step has succeeded.
     */
    private PlayerFlow flow;

    public StsVidPlayer(Context context, PlayerSession videoSession) {
        contextRef = new WeakReference<>(context);
        credentials = videoSession.getCredentials();
    }

    @Override
    public boolean isForceQuality() {
        if (credentials != null) {
            return credentials.isForceQuality();
        }
        return false;
    }

    @Override
    public void load() {
        // The play auth must succeed before startFlow builds the inner flow; an auth error ends
        // the chain at the outer callback.
        FlowCallback flowCallback = new FlowCallback() {
            @Override
            public void onSuccess(String requestId) {
                resetState();
                startFlow();
            }

            @Override
            public void onError(int code, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }
        };
        // The context argument goes unused, because requestPlayAuth reads contextRef itself.
        requestPlayAuth(contextRef.get(), flowCallback);
    }

    @Override
    public String getQuality() {
        // No default is supplied here; missing credentials give a null quality.
        if (credentials != null) {
            return credentials.getQuality();
        }
        return null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        if (flow != null) {
            return flow.getMediaInfo();
        }
        return null;
    }

    @Override
    public QualitySelector createQualityChooser() {
        if (flow != null) {
            return flow.createQualityChooser();
        }
        return null;
    }

    private void startFlow() {
        FlowCallback flowCallback = new FlowCallback() {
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

        createFlow(contextRef.get(), flowCallback);
    }

    private void resetState() {

    }

    @Override
    protected boolean hasSetSource() {
        return credentials != null;
    }

    private void createFlow(Context context, final FlowCallback callback) {
        VideoInfo.VideoInfoBuilder builder = new VideoInfo.VideoInfoBuilder();
        builder.setForceQuality(isForceQuality());
        builder.setPlayAuth(playAuth);
        builder.setQuality(getQuality());
        builder.setVid(getVid());
        VideoInfo videoInfo = builder.build();

        // Each call replaces flow with a new one built from the current playAuth, so a repeated
        // load drops the earlier inner flow.
        flow = PlayerFlow.create(contextRef.get(), videoInfo);
        // The callback is the non-null one created in startFlow, so it is called without a null
        // check; that callback itself checks the outer callback.
        flow.setCallback(new FlowCallback() {
            @Override
            public void onSuccess(String requestId) {
                callback.onSuccess(requestId);
            }

            @Override
            public void onError(int code, String msg, String requestId) {
                callback.onError(code, msg, requestId);
            }

        });

        // load runs only after setCallback, so the inner flow's results reach this player's
        // callback.
        flow.load();
    }

    private void requestPlayAuth(Context context, final FlowCallback callback) {
        // Without credentials, all four values passed here are null.
        RequestTask request = new PlayAuthRequest(contextRef.get(), getVid(), getAcId(), getAkSecret(), getSecurityToken(), new RequestTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String result, String requestId) {
                playAuth = result;
                if (callback != null) {
                    callback.onSuccess(requestId);
                }
            }

            @Override
            public void onError(int code, String msg, String requestId) {
                // Logs only the code and message; the credentials are not logged.
                PlayerLogger.e(TAG, "requestAuthInfo fail : code = " + code + ", msg = " + msg);
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }
        });
        // The request's main-thread flag follows isAutoPlay.
        request.setUseMainThread(isAutoPlay());
        request.start();
    }

    private String getAcId() {
        if (credentials != null) {
            return credentials.getAcId();
        }
        return null;
    }

    private String getVid() {
        if (credentials != null) {
            return credentials.getVid();
        }
        return null;
    }

    private String getAkSecret() {
        if (credentials != null) {
            return credentials.getAkSceret();
        }
        return null;
    }

    private String getSecurityToken() {
        if (credentials != null) {
            return credentials.getSecurityToken();
        }
        return null;
    }
}
