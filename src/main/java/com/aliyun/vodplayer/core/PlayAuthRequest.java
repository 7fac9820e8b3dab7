/*
 * Fetches a play auth for one video from the VOD endpoint and reports the result through the
 * RequestTask callbacks. execute signs a GET request from the access key pair, the common
 * credential parameters and the PlayAuthParams, then sends it. A JSON body containing StatusCode
 * is treated as a service error, and any other JSON body as success carrying PlayAuth and
 * RequestId. Empty, malformed or failed responses map to data or network error codes.
 */
package com.aliyun.vodplayer.core;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.core.RequestTask;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.vod.common.auth.Credentials;
import sdk.vod.common.auth.RequestSigner;
import sdk.vod.common.util.HttpUtils;
import sdk.vod.common.util.JsonUtils;

public class PlayAuthRequest extends RequestTask {
    private static final String TAG = "a";

    private String videoId;
    private String securityToken;
    private String acId;
    private String akSecret;

    /**
     * Held weakly so the request does not keep the context alive; get() can return null, and that
     * value is passed on to getDescription for the empty-response error.
     */
    private WeakReference<Context> contextRef;

    public PlayAuthRequest(Context context, String videoId, String acId, String secret, String securityToken, ResultCallback callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
        this.videoId = videoId;
        this.acId = acId;
        this.akSecret = secret;
        this.securityToken = securityToken;
    }

    @Override
    public void execute() {
        Credentials credentials = new Credentials(acId, akSecret);
        PlayAuthParams params = new PlayAuthParams(videoId, securityToken);

        RequestSigner signer = new RequestSigner(acId, akSecret);

        // Version is added to the common parameters before buildSignedUrl receives them, alongside
        // the action parameters from toMap.
        Map<String, String> map = credentials.getCommonParams();
        map.put("Version", "2017-03-21");
        String url = signer.buildSignedUrl("https://vod.cn-shanghai.aliyuncs.com/", "GET", map, params.toMap());

        // The signed url carries the security token and is not logged.
        PlayerLogger.d(TAG, "GetPlayAuthRequest sent");
        String response = null;

        try {
            // http get
            response = HttpUtils.doHttpGet(url);
            // The response carries the play auth and is not logged.
            PlayerLogger.d(TAG, "GetPlayAuthRequest response received");
            if (!TextUtils.isEmpty(response)) {
                JSONObject responsJson = new JSONObject(response);
                // In the error shape the service reply sits as a JSON string under ResponseStr,
                // which is parsed a second time to read Code and RequestId; the service Code
                // becomes the failure message.
                if (responsJson.has("StatusCode")) {
                    String respStr = responsJson.getString("ResponseStr");
                    JSONObject respJson = new JSONObject(respStr);
                    String requestId = JsonUtils.getString(respJson, "RequestId");
                    String errorCode = JsonUtils.getString(respJson, "Code");
                    notifyFailure(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), errorCode, requestId);

                } else {
                    String requestId = JsonUtils.getString(responsJson, "RequestId");
                    String authInfo = JsonUtils.getString(responsJson, "PlayAuth");
                    notifySuccess(authInfo, requestId);
                }
            } else {
                notifyFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
            }
        } catch (JSONException e) {
            PlayerLogger.e(TAG, e.getMessage());
            notifyFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), response, "");

        } catch (Exception e) {
            PlayerLogger.e(TAG, e.getMessage() + "");
            notifyFailure(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), e.getMessage(), "");
        }
    }
}
