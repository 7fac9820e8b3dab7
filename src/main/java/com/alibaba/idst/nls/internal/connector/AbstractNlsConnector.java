/*
 * Base class for speech connectors that keeps one listener and relays recognition and TTS events
 * to it on the application's main thread. Subclasses do the network work and may call the
 * protected notify methods from any thread. Each notify method packs its event into a Bundle on a
 * Message for the main-looper EventHandler, which unpacks it and calls the matching listener
 * method. The listener field doubles as the cancel flag: cancelTask queues a cancel result and an
 * end event, then clears the field. After that, isCancel returns true and further notifications
 * are dropped.
 */
package com.alibaba.idst.nls.internal.connector;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.idst.nls.NlsListener;
import com.alibaba.idst.nls.internal.protocol.NlsRequest;

import java.io.ByteArrayOutputStream;

public abstract class AbstractNlsConnector implements NlsConnector {
	protected ConnectorListener newtListener;
	protected EventHandler eventHandler;
	protected NlsRequest nlsRequest;
	protected boolean isPostBegin;
	
	public AbstractNlsConnector(Context context, NlsRequest request) {
		// Binding to the main looper makes every listener callback run on the UI thread, whatever
		// thread posted the event.
		eventHandler = new EventHandler(context.getMainLooper());
		nlsRequest = request;
	}
	
	abstract public void setHost(String h);

	abstract public void setPort(int p);

	@Override
	abstract public void setProtocol(String appKey, String version,
			String language, String format, String samplerate);

	@Override
	abstract public boolean isConnect();

	@Override
	abstract public void disconnect();

	abstract public void setAppID(String appId);

	abstract public boolean transText(ByteArrayOutputStream bos);

	// Delivers connector events to the listener on the main thread (TYPE 1 = start, 2 = result, 3 = end)
	protected class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Use the listener captured when the event was queued, else read the field once into a
			// local so a concurrent cancelTask() clearing it cannot null it between the check and
			// the call; with no listener the event is dropped.
			ConnectorListener l = msg.obj != null ? (ConnectorListener) msg.obj : newtListener;
			if (l == null) {
				return;
			}
			Bundle b = msg.getData();
			int type = b.getInt("TYPE");
			if (type == 1) {
				l.onRecognizeStart();
			} else if (type == 2) {
				int status = b.getInt("FLAG");
				String taskId = b.getString("ID");
				Object o = b.getSerializable("CONTENT");
				// FLAG 2 marks a TTS payload, so CONTENT is cast to TtsResult and the recognition
				// callback is skipped.
				if (status == 2) {
					l.onTtsResult((NlsListener.TtsResult) o, status, taskId);
					return;
				}
				NlsListener.RecognizedResult result = (NlsListener.RecognizedResult) o;
				l.onRecognizeResult(result, status, taskId);
			} else if (type == 3) {
				l.onRecognizeEnd();
			}
		}
	};

	public abstract String getPhoneInfoString();

	protected void notifyRecognizeResult(NlsListener.RecognizedResult result, int status, String taskId) {
		if (newtListener != null) {
			Message msg = eventHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("TYPE", 2);
			b.putInt("FLAG", status);
			b.putString("ID", taskId);
			b.putSerializable("CONTENT", result);
			msg.setData(b);
			// Capturing the listener here lets the event still reach it even if cancelTask clears
			// the field before the message is handled.
			msg.obj = newtListener;
			msg.sendToTarget();
		}
	}

	protected void notifyTtsResult(NlsListener.TtsResult ttsResult, int status, String callId) {
		if (newtListener != null) {
			Message msg = eventHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("TYPE", 2);
			b.putInt("FLAG", status);
			b.putString("ID", callId);
			b.putSerializable("CONTENT", ttsResult);
			msg.setData(b);
			// No listener is attached to this message, so the handler uses whichever listener is
			// set when the message runs.
			msg.sendToTarget();
		}
	}

	protected void notifyRecognizeEnd() {
		if (newtListener != null) {
			Message msg = eventHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("TYPE", 3);
			msg.setData(b);
			msg.obj = newtListener;
			msg.sendToTarget();
		}
	}
	
	@Override
	public void sendTerminator() {
	}

	@Override
	abstract public void addPostDataOver();

	public abstract boolean isBeginPost();

	@Override
	abstract public void resetCooks();

	public boolean isCancel() {
		// Also true before any listener has been set.
		return (newtListener==null);
	}
	
	@Override
	public void cancelTask() {
		// Both notifications must come before the field is cleared, because the notify methods do
		// nothing when the listener is null; since each message captures the listener, it still
		// receives them afterwards.
		notifyRecognizeResult(null, -2, null);//通知取消完成
		notifyRecognizeEnd();
		newtListener = null;
	}

	abstract public void setCustomParam(String b);

	@Override
	abstract public void destory();

	abstract public void setPath(String urlPath);

	abstract public void setReadTimeout(Integer readTimeoutMills);
	
	abstract public void setMinPostSize(Integer size);

	@Override
	abstract public boolean connect(String action, String taskId, boolean sync);

	abstract public boolean threadTransText(ByteArrayOutputStream bos);
	
	@Override
	abstract public boolean connect(ByteArrayOutputStream bos, boolean sync);

	@Override
	abstract public boolean connect(NlsRequest r);
	
	@Override
	abstract public void setHost(boolean isInnerAddr, String innerAddress);
	
	abstract public void updateHostList(String hostPort);
	
	@Override
	abstract public void setMtype(String mtype);

	@Override
	public void setOnNetDataListener(ConnectorListener l) {
		// Passing null makes later notifications drop just as after cancelling, but without
		// queuing the cancel events.
		this.newtListener = l;
    }
}
