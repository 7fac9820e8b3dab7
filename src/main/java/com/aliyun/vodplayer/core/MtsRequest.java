/*
 * Fetches play information for one video from the regional MTS endpoint and reports the outcome
 * through the callback held by RequestTask. execute() signs a GET URL from the access key pair and
 * the request parameters, then reads the body. An empty body or an error object produces
 * notifyFailure; any other JSON object is parsed into a PlayInfoResponse and passed to
 * notifySuccess. Every input is fixed at construction, so each instance carries the values of a
 * single request.
 */
package com.aliyun.vodplayer.core;

import sdk.vod.common.auth.RequestSigner;
import sdk.vod.common.auth.Credentials;
import sdk.vod.common.util.HttpUtils;
import sdk.vod.common.util.JsonUtils;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.core.RequestTask;
import com.aliyun.vodplayer.core.PlayInfoResponse;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MTS请求类
 */

public class MtsRequest extends RequestTask {

    private static final String TAG = "c";
    private String region;
    /**
     * Held weakly so that a pending request does not keep the Context alive; get() returns null
     * once the Context has been collected, and that null is what the error description lookup then
     * receives.
     */
    private WeakReference<Context> contextRef;
    private String authInfo;
    private String accessKeyId;
    private String accessKeySecret;
    private String videoId;
    private String securityToken;
    private String playDomain;
    private String rand;
    private String hlsUriToken;

    public MtsRequest(Context context, String region, String videoId, String authInfo, String accessKeyId, String accessKeySecret, String securityToken, String playDomain, String rand, String hlsUriToken, ResultCallback callback) {
        super(callback);
        this.contextRef = new WeakReference<Context>(context);
        this.region = region;
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
        this.hlsUriToken = hlsUriToken;
    }

    @Override
    public void execute() {
        String url;
        Credentials credentials = new Credentials(accessKeyId, accessKeySecret);
        MtsRequestParams mtsRequestParams = new MtsRequestParams(videoId, authInfo, securityToken, playDomain, rand, hlsUriToken);
        RequestSigner vodWebSigner = new RequestSigner(accessKeyId, accessKeySecret);
        url = vodWebSigner.buildSignedUrl("https://mts." + region + ".aliyuncs.com/", "GET", credentials.getCommonParams(), mtsRequestParams.toMap());
        PlayerLogger.d(TAG, "mts request, region = " + region);
        String response = null;
        try {
            response = HttpUtils.doHttpGet(url);
            PlayerLogger.d(TAG, "mts response : " + response);
            // A null or empty body is treated as a data error, not a network error. No request id
            // can be read yet, so an empty string is passed.
            if (TextUtils.isEmpty(response)) {
                notifyFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
            } else {
                JSONObject object = new JSONObject(response);
                String requestId = JsonUtils.getString(object, "RequestId");
                // the server reports errors with a status code and a message
                if (object.has("StatusCode") && object.has("ResponseStr")) {
                    // ResponseStr becomes the failure message, and the RequestId read above is
                    // passed along with it.
                    notifyFailure(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), JsonUtils.getString(object, "ResponseStr"), requestId);
                } else {
                    // Parsing does not fail when VideoBase or PlayInfoList is missing, because
                    // PlayInfoResponse.parse leaves those fields null. Success is still reported
                    // in that case, so callers must check them.
                    PlayInfoResponse playInfoResponse = PlayInfoResponse.parse(object);
                    notifySuccess(playInfoResponse, requestId);
                }
            }

        } catch (JSONException e) {
            PlayerLogger.d(TAG, e.getMessage());
            // Reached when the body is not a JSON object. The message carries the URL and the raw
            // body.
            notifyFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), url + "request failed, response :" + response, "");
        } catch (Exception e) {
            PlayerLogger.d(TAG, e.getMessage());
            // Any other exception, including one thrown by the HTTP call itself, is reported as a
            // no-network error.
            notifyFailure(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), url + " request failed , error :" + e.getMessage(), "");

        }
    }
}
