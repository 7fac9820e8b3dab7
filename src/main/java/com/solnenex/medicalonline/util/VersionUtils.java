/*
 * Asks the server once per call for a newer release and offers it in a dialog tied to the given
 * activity. The version found is kept in versionInfo, which the dialog and getVersionInfo share,
 * so the click listener can read the link of the version just offered. The listener can be set at
 * any time before the tap, since it is read only when the button is pressed. update() is separate
 * and starts a system download of whatever link it is given.
 */
package com.solnenex.medicalonline.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;

import org.apache.http.Header;

/**
 * The update check of the home screen: asks the server for the latest Android version; when its
 * version code is above the installed one a dialog offers it (a forced update can't be dismissed)
 * and "立即更新" calls the UpdateClickListener, which downloads the APK at getLink() with update().
 */
public class VersionUtils {

    /** Server path of the latest version ({errCode, msg, data: VersionInfo}); not among the ApiUrls. */
    private static final String VERSION_PATH = "version/latest";

    /**
     * Called when the user taps the update button; the dialog does nothing else, so starting the
     * download is the listener's job.
     */
    public interface UpdateClickListener {
        void click();
    }

    /** The latest version as the server describes it. */
    public static class VersionInfo {
        /**
         * The field names match the server's snake_case keys, so fastjson can fill them through
         * the setters.
         */
        private int version_code;
        private String version_name;
        private String link;
        private String content;
        /**
         * A value of 1 makes the update forced; any other value leaves it optional.
         */
        private int is_force;

        public int getVersion_code() { return version_code; }
        public void setVersion_code(int version_code) { this.version_code = version_code; }
        public String getVersion_name() { return version_name; }
        public void setVersion_name(String version_name) { this.version_name = version_name; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getIs_force() { return is_force; }
        public void setIs_force(int is_force) { this.is_force = is_force; }
    }

    private final Activity activity;
    private UpdateClickListener listener;
    /**
     * Stays null until a reply carries a newer version, then holds the version last offered.
     */
    private VersionInfo versionInfo;

    public VersionUtils(Activity activity) {
        this.activity = activity;
    }

    public void setOnClickListener(UpdateClickListener listener) {
        this.listener = listener;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * Gives 0 when the package info can't be read, so any positive server version then counts as
     * newer.
     */
    private int currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Asks the server for the latest version and offers it when it is newer. */
    public void checkedVersionUpdate() {
        RequestParams params = new RequestParams();
        params.put("type", "android");
        // Only a successful reply holding a JSON object is handled; a failed request or another
        // reply shape ends without a dialog.
        ManGoHttpClient.get(ApiUrls.BASE_URL + VERSION_PATH, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                // The org.json reply is reparsed as text so fastjson's typed getters and bean
                // mapping can be used.
                JSONObject object = JSON.parseObject(response.toString());
                // getIntValue reads a missing errCode as 0, so only a non-zero code or a missing
                // data field stops here.
                if (object.getIntValue("errCode") != 0 || object.getString("data") == null) return;
                VersionInfo info = JSON.parseObject(object.getString("data"), VersionInfo.class);
                // Example: with 12 installed, a server version of 13 shows the dialog; a server
                // version of 12 or 11, or a reply without a link, shows nothing.
                if (info != null && info.getVersion_code() > currentVersionCode() && info.getLink() != null) {
                    versionInfo = info;
                    showUpdateDialog();
                }
            }
        });
    }

    private void showUpdateDialog() {
        // The reply can arrive after the screen has started closing; no dialog is shown then.
        if (activity.isFinishing()) return;
        boolean force = versionInfo.getIs_force() == 1;
        // A forced dialog can't be closed with back or an outside tap and has no "以后再说" button;
        // tapping "立即更新" still closes it, as dialog buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (versionInfo.getVersion_name() == null ? "" : versionInfo.getVersion_name()))
                .setMessage(versionInfo.getContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the tap only closes the dialog.
                        if (listener != null) listener.click();
                    }
                });
        if (!force) builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    /** Downloads the APK at link with the system download manager (progress in the notifications). */
    public void update(String link) {
        // Request rejects links that are not http or https with an exception; the download then
        // runs in the system service, outside this activity.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle("下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Always the same file name in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "medicalonline.apk");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // Tells the user the download was queued; it may still be running, or fail, later.
        ToastUtil.showBottomToast("正在下载新版本");
    }
}
