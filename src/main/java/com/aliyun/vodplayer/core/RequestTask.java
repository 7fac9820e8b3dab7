/*
 * Runs an abstract network step and delivers its result to a ResultCallback in one of two modes.
 * With useMainThread set, start runs execute on the shared executor, or on a new thread when there
 * is none, and each notify call posts a Message to a main-looper Handler that dispatches it.
 * Otherwise execute runs on the caller's thread and notifications dispatch at once. Subclasses
 * implement execute and report through notifySuccess or notifyFailure.
 */
package com.aliyun.vodplayer.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;

public abstract class RequestTask {
    private ResultCallback callback = null;
    /**
     * Read by start and by every notify call, so set it before start and leave it unchanged while
     * the task runs.
     */
    private boolean useMainThread = true;

    public RequestTask(RequestTask.ResultCallback callback) {
        this.callback = callback;
    }
    /**
     * Keeps the null check on the caller's callback in one place for both dispatch paths.
     */
    private RequestTask.ResultCallback forwarder = new RequestTask.ResultCallback() {
        @Override
        public void onError(int code, String msg, String requestId) {
            if (null != callback) {
                callback.onError(code, msg, requestId);
            }
        }

        @Override
        public void onSuccess(Object obj, String requestId) {
            if (null != callback) {
                callback.onSuccess(obj, requestId);
            }
        }
    };
    /**
     * Bound to the main looper when the task is built, so posted results arrive on the main thread
     * whichever thread notifies.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            RequestTask.this.dispatchMessage(msg);
        }
    };

    /**
     * A what value other than 0 or 1 is dropped; a missing bundle or key gives an empty request
     * id.
     */
    private void dispatchMessage(Message msg) {
        Bundle bundle = msg.getData();
        String requestId = "";
        if (null != bundle) {
            requestId = bundle.getString("requestId", "");
        }

        // what: 1 成功，0 失败
        if (1 == msg.what) {
            forwarder.onSuccess(msg.obj, requestId);
        } else if (0 == msg.what) {
            forwarder.onError(msg.arg1, (String) msg.obj, requestId);
        }
    }

    private void sendMessage(Message msg) {
        if (useMainThread) {
            handler.sendMessage(msg);
        } else {
            dispatchMessage(msg);
        }
    }

    /**
     * Handler-obtained messages carry the handler as their target for posting; in direct mode a
     * plain Message is enough because it is never queued.
     */
    private Message obtainMessage() {
        Message message;
        if (useMainThread) {
            message = handler.obtainMessage();
        } else {
            message = new Message();
        }
        return message;
    }

    abstract public void execute();

    /**
     * The code travels in arg1 and the text in obj, which dispatch casts back to String.
     */
    public void notifyFailure(int code, String msg, String requestId) {
        Message message = obtainMessage();
        message.what = 0;
        message.arg1 = code;
        message.obj = msg;

        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        message.setData(bundle);
        sendMessage(message);
    }

    public void notifySuccess(Object obj, String requestId) {
        Message message = obtainMessage();
        message.what = 1;
        message.obj = obj;

        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        message.setData(bundle);
        sendMessage(message);
    }

    public void setUseMainThread(boolean useMainThread) {
        this.useMainThread = useMainThread;
    }

    /**
     * In direct mode execute finishes, and may already have delivered its result, before start
     * returns.
     */
    public void start() {
        if (!useMainThread) {
            execute();
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    execute();
                }
            };
            ExecutorService service = VodPlayer.getExecutor();
            if (null == service) {
                Thread thread = new Thread(runnable);
                thread.start();
            } else {
                service.execute(runnable);
            }
        }
    }

    public interface ResultCallback<T> {
        public void onError(int code, String msg, String requestId);

        public void onSuccess(T data, String requestId);
    }


}
