/*
 * Requests play information for one video from the regional VOD endpoint and reports the result
 * through the RequestTask callback. execute() builds a PlayInfoQuery, adds an API Version to the
 * common credential parameters and has them signed into a GET URL. The body then takes the same
 * three paths as the MTS request: an empty body or an error object fails, and anything else is
 * parsed into a PlayInfoResponse and reported as success. Failure messages here carry only the raw
 * body or the exception message, without the URL.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoRequest extends RequestTask {

    private static final String TAG = "e";
    private String region;
    /**
     * Weakly held, so it may yield null by the time an error description is looked up.
     */
    private WeakReference<Context> contextRef;
    private String authInfo;
    private String accessKeyId;
    private String accessKeySecret;
    private String videoId;
    private String securityToken;
    private String playDomain;
    private String rand;


    public PlayInfoRequest(Context context, String region, String videoId, String authInfo, String accessKeyId, String accessKeySecret, String securityToken, String playDomain, String rand, ResultCallback callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
        this.region = region;
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;

    }

    @Override
    public void execute() {
        Credentials credentials = new Credentials(accessKeyId, accessKeySecret);
        PlayInfoQuery query = new PlayInfoQuery(videoId, authInfo, securityToken, playDomain, rand);
        String url;
        RequestSigner signer = new RequestSigner(accessKeyId, accessKeySecret);
        Map<String, String> params = credentials.getCommonParams();
        // Version is added to the map returned by getCommonParams, so it reaches the signer along
        // with the other common parameters.
        params.put("Version", "2017-03-21");
        url = signer.buildSignedUrl("https://vod." + region + ".aliyuncs.com/", "GET", params, query.toMap());

        PlayerLogger.d(TAG, "getPlayInfo request, region = " + region);
        String response = null;
        try {
            response = HttpUtils.doHttpGet(url);
            PlayerLogger.d(TAG, "mts response : " + response);
            if (TextUtils.isEmpty(response)) {
                // A null or empty body counts as a data error, reported with no request id.
                notifyFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
            } else {
                JSONObject object = new JSONObject(response);
                String requestId = JsonUtils.getString(object, "RequestId");
                // the server reports errors with a status code and a message
                if (object.has("StatusCode") && object.has("ResponseStr")) {
                    notifyFailure(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), JsonUtils.getString(object, "ResponseStr"), requestId);
                } else {
                    // A reply without VideoBase or PlayInfoList still ends in success, with those
                    // parts null.
                    PlayInfoResponse playInfoResponse = PlayInfoResponse.parse(object);
                    notifySuccess(playInfoResponse, requestId);
                }
            }
        } catch (JSONException e) {
            PlayerLogger.e(TAG, e.getMessage());
            // The body could not be parsed as a JSON object, so the raw body itself becomes the
            // failure message.
            notifyFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), response, "");
        } catch (Exception e) {
            PlayerLogger.e(TAG, e.getMessage() + "");
            // Any other exception, including an HTTP failure, is reported as no network. The
            // message passed on may be null.
            notifyFailure(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), e.getMessage(), "");
        }

    }
}
