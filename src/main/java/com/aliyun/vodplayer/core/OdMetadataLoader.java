/*
 * Runs as a RequestTask: execute() fills one OdVideoInfo and ends in either notifyFailure or
 * notifySuccess. When the source names an existing local file, loadMetadata() reads duration,
 * size, title and cover through MediaMetadataRetriever. Otherwise the title and cover come from
 * the PlaySource, and the title may be cut from the source string. Both paths then share the same
 * url and format assignment before success is reported.
 */
package com.aliyun.vodplayer.core;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.core.RequestTask;
import com.aliyun.vodplayer.core.OdVideoInfo;
import com.aliyun.vodplayer.media.PlaySource;

import vod.sdk.common.util.BitmapUtils;

import java.io.File;

/**
 * Builds OdVideoInfo from an existing file, or from the source string alone. Unreadable file
 * metadata still ends in success; an empty source string ends in failure.
 */
public class OdMetadataLoader extends RequestTask {

	private PlaySource source;
	private OdVideoInfo videoInfo;

	public OdMetadataLoader(PlaySource source, ResultCallback<OdVideoInfo> callback) {
		super(callback);
		this.source = source;
	}

	@Override
	public void execute() {
		// An empty source is reported as a failure: there is no file to play.
		if (TextUtils.isEmpty(source.getSource())) {
			this.notifyFailure(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode(), "play source is empty", "");
			return;
		}
		// A new instance on each run, so values from an earlier execute() call are not carried
		// over.
		videoInfo = new OdVideoInfo();
		// 1、判断文件存不存在
		if (new File(source.getSource()).exists()) {
			loadMetadata();
		} else {// 2、不存在直接解析Source
			videoInfo.coverUrl = source.getCoverPath();
			videoInfo.title = source.getTitle();
			if (TextUtils.isEmpty(videoInfo.title)) {// 解析出文件名
				String url = source.getSource();
				int endPos = url.indexOf('?');
				if (endPos < 0) {
					endPos = url.length();
				}
				url = url.substring(0, endPos);
				int startIndex = url.lastIndexOf('/');
				if (startIndex >= 0) {
					videoInfo.title = url.substring(startIndex + 1, url.length());
				}
			}
		}
		// Set on both branches; the format is fixed to "mp4" whatever the file holds.
		videoInfo.url = source.getSource();
		videoInfo.format = "mp4";
		// Success is reported even when loadMetadata() stopped early, so listeners may see zero
		// duration or size.
		this.notifySuccess(this.videoInfo, "");
	}

	private void loadMetadata() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			String fullPath = source.getSource();
			// If this throws a RuntimeException, the catch below skips every later field, leaving
			// them at their defaults.
			retriever.setDataSource(fullPath);
			String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			int duration = 0;
			try {
				// A missing key gives null, which Integer.valueOf rejects, so duration stays 0.
				duration = Integer.valueOf(value);
			} catch (Exception e) {
				// 无法解析时保持 0
			}
			videoInfo.duration = duration;
			int height = 0;
			value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			if (!TextUtils.isEmpty(value)) {
				try {
					height = Integer.valueOf(value);
				} catch (Exception e) {
					// 无法解析时保持 0
				}
			}
			videoInfo.height = height;
			int width = 0;
			value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			if (!TextUtils.isEmpty(value)) {
				try {
					width = Integer.valueOf(value);
				} catch (Exception e) {
					// 无法解析时保持 0
				}
			}
			videoInfo.width = width;

			// Title falls back from the source title to the embedded title, then to the file name.
			value = source.getTitle();
			if (TextUtils.isEmpty(value)) {
				value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			}
			if (TextUtils.isEmpty(value)) {
				File file = new File(fullPath);
				value = file.getName();
			}
			videoInfo.title = value;

			value = source.getCoverPath();
			if (TextUtils.isEmpty(value)) {
				// Without a cover path, the first available frame is written beside the video,
				// named after the title just chosen, and the returned path is used as the cover.
				Bitmap bitmap = retriever.getFrameAtTime();
				if (bitmap != null) {
					File file = new File(fullPath);
					value = BitmapUtils.bitmap2File(bitmap, videoInfo.title, file.getParentFile().getAbsolutePath());
				}
			}
			videoInfo.coverUrl = value;

		} catch (RuntimeException ex) {
		} finally {
			try {
				// Released in finally so the retriever is freed even after a failure; errors from
				// release are ignored.
				retriever.release();
			} catch (RuntimeException | java.io.IOException ex) {
			}
		}

	}

}
