/*
 * Callbacks a connector uses to report recognition start, results, end and TTS results;
 * AbstractNlsConnector calls them on the main thread.
 */
package com.alibaba.idst.nls.internal.connector;

import com.alibaba.idst.nls.NlsListener;

public abstract interface ConnectorListener {
	public abstract void onRecognizeStart();
	public abstract void onRecognizeResult(NlsListener.RecognizedResult result, int code, String taskId);
	public abstract void onRecognizeEnd();
	public abstract void onTtsResult(NlsListener.TtsResult result, int code, String taskId);
}
