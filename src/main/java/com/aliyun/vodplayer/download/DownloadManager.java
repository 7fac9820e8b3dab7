package com.aliyun.vodplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alivc.player.PlayerLogger;
import com.alivc.player.downloader.DownloadStatusListener;
import com.alivc.player.downloader.Downloader;
import com.alivc.player.logreport.PublicPraram;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import vod.sdk.common.report.DownloadEvents;

/**
 * Wraps Downloader and turns its raw status callbacks into typed listener calls plus report
 * events. onStatus posts each event to a main-looper Handler, whose handleMessage routes kind 24,
 * 26 and 25 to the progress, info and error handlers. Those parse the JSON payload, send
 * DownloadEvents reports and call the inner listeners, which log and forward to whatever user
 * listener is set. Shared state: progress is kept from going backwards until startDownload resets
 * it, state lets the start report go out at most once per instance, and finished feeds the remove
 * report in clearDownloads.
 */
public class DownloadManager {
	private static final String TAG = "a";
	private Downloader downloader;
	private PublicPraram publicParams;
	private DownloadEvents.EventInfo eventInfo;
	/**
	 * Set on completion and passed to the remove report; nothing resets it.
	 */
	boolean finished=false;
	/**
	 * Set to 13 by the first progress or start message and never reset, so the start report is
	 * sent at most once per instance.
	 */
	int state = 0;
	public DownloadManager(Context context) {
		new WeakReference<Context>(context);
		// Field initialisers run before the constructor body, so statusListener is already
		// assigned when handed to the downloader.
		downloader = new Downloader(statusListener);
		publicParams = new PublicPraram(context);
		publicParams.module = "download";
		this.publicParams.changeRequestId();
		eventInfo=new DownloadEvents.EventInfo();
	}

	private Handler eventHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			int kind = msg.arg1;
			int code = msg.arg2;
			// Concatenation turns a null payload into the string "null", which then fails JSON
			// parsing and leaves the handlers on their defaults.
			String customData = "" + msg.obj;
			PlayerLogger.w(TAG, "底层返回出来的消息消息：: what = " + what + " , arg0 = " + kind + " , arg1 = " + code + "， customData = " + customData);
			// Only what 19 is handled; arg1 picks the handler and arg2 is passed on as the code.
			if (what == EVENT_GET_INFO) {//信息返回
				if (kind == 24) {//下载进度通知
					handleDownloadProgress(code, customData);
				} else if (kind == 26) {//返回的下载信息
					handleInfoMessage(code, customData);
				} else if (kind == 25) {//下载错误
					handleDownloadError(code, customData);
				} else {
					PlayerLogger.w(TAG, "没有处理的底层状态消息：: what = " + what + " , arg0 = " + kind + " , arg1 = " + code);
				}
			} else {
				PlayerLogger.w(TAG, "没有处理的底层消息：: what = " + what + " , arg0 = " + kind + " , arg1 = " + code);
			}
		}
	};
	private int progress = 0;
	//下载内部状态回调，通过此类来控制
	private DownloadStatusListener statusListener = new DownloadStatusListener() {
		@Override
		public int onStatus(int what, int kind, int code, String customData) {
			// what, kind and code map to Message.what, arg1 and arg2 and the payload to obj,
			// matching the reads in handleMessage; the return value is always 0.
			Message msg = eventHandler.obtainMessage(what, kind, code, customData);
			eventHandler.sendMessage(msg);
			return 0;
		}
	};

	/**
	 * Each inner listener logs, then forwards to the user listener only when one is set, so with
	 * no user listener the event is just logged.
	 */
	private StartListener innerStartListener = new StartListener() {
		@Override
		public void onStart(String url) {
			PlayerLogger.d(TAG,"innerDownloadStartListener , url = " + url);
			if (startListener != null) {
				startListener.onStart(url);
			}
		}
	};
	private StartListener startListener = null;

	public interface StartListener {
		void onStart(String url);
	}

	private ProgressListener innerProgressListener = new ProgressListener() {
		@Override
		public void onProgress(String url, int progress) {
			PlayerLogger.d(TAG,"innerDownloadProgressListener , url = " + url + " , progress = " + progress+"kb/s");
			if (progressListener != null) {
				progressListener.onProgress(url, progress);
			}
		}

	};
	private ProgressListener progressListener = null;

	public interface ProgressListener {
		void onProgress(String url, int percent);
	}

	private ErrorListener innerErrorListener = new ErrorListener() {
		@Override
		public void onError(String url, int errorType, String errorMsg) {
			PlayerLogger.d(TAG,"innerDownloadErrorListener , url = " + url + ", code = " + errorType + ", msg = " + errorMsg);
			if(errorListener!=null){
				errorListener.onError(url,errorType,errorMsg);
			}
		}
	};
	private ErrorListener errorListener =null;

	public interface ErrorListener {
		void onError( String url,int errorType, String errorMsg);
	}

	private StopListener innerStopListener = new StopListener() {
		@Override
		public void onStop(String url) {
			PlayerLogger.d(TAG,"innerDownloadStopListener , url = " + url);
			if (stopListener != null) {
				stopListener.onStop(url);
			}
		}
	};
	private StopListener stopListener = null;

	public interface StopListener {
		void onStop(String url);
	}

	private CompletionListener innerCompletionListener = new CompletionListener() {
		@Override
		public void onCompletion( String url) {
			PlayerLogger.d(TAG,"innerDownloadCompletionListener , url = " + url);
			if (completionListener != null) {
				completionListener.onCompletion(url);
			}
		}
	};
	private CompletionListener completionListener = null;

	public interface CompletionListener {
		void onCompletion(String url);
	}

	private M3u8IndexListener innerM3u8IndexListener = new M3u8IndexListener() {
		@Override
		public void onM3u8IndexUpdate(String url, int index) {
			PlayerLogger.d(TAG,"innerOnDownloadM3u8IndexUpdateListener , url = " + url + "  , index = " + index);
			if (m3u8IndexListener != null) {
				m3u8IndexListener.onM3u8IndexUpdate(url, index);
			}
		}
	};

	private M3u8IndexListener m3u8IndexListener;

	public interface M3u8IndexListener {
		void onM3u8IndexUpdate(String url, int index);
	}

	private static final int EVENT_GET_INFO = 19;

	private void handleDownloadProgress(int code, String json) {
		JSONObject info = null;
		try {
			info = new JSONObject(json);
		} catch (JSONException e) {
			PlayerLogger.d(TAG, "handleDownloadProgress exception = " + e.getMessage());
		}
		String url="";
		// Starts from the last value so a payload without a progress field repeats it.
		int p=progress;
		if (info != null) {
			try {
				url = info.getString("url");
			} catch (JSONException e) {
				PlayerLogger.d(TAG, "handleDownloadProgress exception url = " + e.getMessage());
			}
			try {
				p = info.getInt("progress");
			} catch (JSONException e) {
				PlayerLogger.d(TAG, "handleDownloadProgress exception progress= " + e.getMessage());
			}
		}
		// Progress never goes backwards within a download: with progress at 40, a report of 35
		// still yields 40, while 55 raises it to 55.
		if(p>progress){
			progress=p;
		}
		// Called even if parsing failed, with url "" and the previous progress.
		innerProgressListener.onProgress(url,progress);
		// 13：下载中，开始事件只发送一次
		if(state!=13){
			state=13;
			DownloadEvents.sendStartEvent(eventInfo, publicParams);
		}
	}

	/**
	 * The report event goes out before the user listener. Missing url or msg fields become "".
	 */
	private void handleDownloadError(int errorCode, String json) {
		JSONObject info = null;
		try {
			info = new JSONObject(json);
		} catch (JSONException e) {
			PlayerLogger.d(TAG, "handleDownloadError exception = " + e.getMessage());
		}
		String url="";
		String errorMsg="";
		if (info != null) {
			try {
				url = info.getString("url");
			} catch (JSONException e) {
				PlayerLogger.d(TAG, "handleDownloadError exception url = " + e.getMessage());
			}
			try {
				errorMsg = info.getString("msg");
			} catch (JSONException e) {
				PlayerLogger.d(TAG, "handleDownloadError exception errorMsg= " + e.getMessage());
			}
		}
		DownloadEvents.ErrorInfo errorInfo=new DownloadEvents.ErrorInfo();
		// The code comes from the message's arg2, not from the JSON payload.
		errorInfo.code=errorCode;
		errorInfo.message=errorMsg;
		DownloadEvents.sendErrorEvent(errorInfo,publicParams);
		innerErrorListener.onError(url,errorCode,errorMsg);
	}

	/**
	 * For completion, start and stop, the raw json string is passed as the url, unparsed.
	 */
	private void handleInfoMessage(int infoCode, String json) {
		if (infoCode == 12) {// 下载完成
			finished = true;
			DownloadEvents.sendFinishEvent(publicParams);
			// finished is set before the listener runs, so a clearDownloads() called from the
			// listener reports the download as finished.
			innerCompletionListener.onCompletion(json);
		}else if (infoCode == 13) {// 开始下载
			if(state!=13){
				state=13;
				DownloadEvents.sendStartEvent(eventInfo, publicParams);
			}
			// The start listener is called on every start message, even when the report was
			// already sent.
			innerStartListener.onStart(json);
		} else if (infoCode == 14) {// 停止下载
			DownloadEvents.sendStopEvent(publicParams);
			innerStopListener.onStop(json);
		} else if (infoCode == 16) {// m3u8 索引更新
			JSONObject info = null;
			try {
				info = new JSONObject(json);
				// Both url and index must parse; if either is missing, no listener call is made
				// and only a stack trace is printed.
				String url = info.getString("url");
				int index = info.getInt("index");
				innerM3u8IndexListener.onM3u8IndexUpdate(url,index);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			PlayerLogger.w(TAG, "没有处理的Info消息：: errorType = " + infoCode);
		}
	}

	public int startDownload(String sourceUrl, String format, int m3u8Index) {
		// Reset so a new download's lower percentages are not held back by the previous maximum.
		progress=0;
		PlayerLogger.d(TAG, "sourceUrl = " + sourceUrl + " , fromat = " + format + " , m3u8Index = " + m3u8Index);
		// Set before the downloader starts so reports for this download carry its url.
		publicParams.setVideoUrl(sourceUrl);
		// Returns the downloader's result unchanged.
		return downloader.startDownloadMedia(sourceUrl, format, m3u8Index);
	}

	public void stopDownload() {
		downloader.stopDownloadMedia();
	}

	public void setCompletionListener(CompletionListener completionListener) {
		this.completionListener = completionListener;
	}
	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener= errorListener;
	}

	public void setM3u8IndexListener(M3u8IndexListener l) {
		this.m3u8IndexListener = l;
	}
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}
	public void setStartListener(StartListener startListener) {
		this.startListener = startListener;
	}
	public void setStopListener(StopListener stopListener) {
		this.stopListener = stopListener;
	}

	public void setSaveMp4Path(String path){
		downloader.setSaveMp4Path(path);
	}

	public void setDownloadSourceKey(String iv, int startBlock) {
		downloader.setDownloadSourceKey(iv, startBlock);
	}

	public void setSaveM3u8Path(String path, String source) {
		downloader.setSaveM3u8Path(path, source);
	}

	public void setDefinitionConfig(boolean autoSelect,String definition,int type) {
		eventInfo.autoSelect=autoSelect;
		publicParams.setDefinition(definition);
		eventInfo.definition=definition;
		// Any positive type sets typeEnabled; zero or a negative value clears it.
		eventInfo.typeEnabled=type>0;
	}

	public void clearDownloads(){
		// The remove report is sent before the downloads are cleared and carries whether this
		// instance has seen a completion.
		DownloadEvents.sendRemoveEvent(finished,publicParams);
		downloader.clearDownloadMedias();
	}
}
