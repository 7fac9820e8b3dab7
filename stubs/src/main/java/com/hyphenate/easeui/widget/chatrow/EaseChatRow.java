// Stand-in for the old Hyphenate EaseUI kit: com.hyphenate.easeui.widget.chatrow.EaseChatRow, the
// base of one message row: a subclass inflates its content, the base adds the send progress and the
// failed mark (tap it to resend), and a tap on the row is its bubble click.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    /** What the chat screen does on a row's bubble taps and on its resend mark. */
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onResendClick(EMMessage message);
    }

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected ProgressBar progressBar;
    protected View statusView;
    protected MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        onInflateView();
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView failed = new TextView(context);
        failed.setText("!");
        failed.setTextColor(Color.RED);
        failed.setVisibility(GONE);
        statusView = failed;
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onFindViewById();
    }

    public void setUpView(EMMessage message, int position, MessageListItemClickListener listener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = listener;
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(EaseChatRow.this.message)) onBubbleClick();
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (itemClickListener != null) itemClickListener.onBubbleLongClick(EaseChatRow.this.message);
                return true;
            }
        });
        statusView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onResendClick(EaseChatRow.this.message);
            }
        });
        onSetUpView();
    }

    /** Refreshes the row when the send of its message ends. */
    protected void setMessageSendCallback() {
        // onUpdateView runs straight from the callback, on whatever thread delivers it, and
        // onProgress does nothing. EaseUI's row moves the update onto the UI thread and shows the
        // send percentage.
        message.setMessageStatusCallback(new EMCallBack() {
            public void onSuccess() {
                onUpdateView();
            }

            public void onError(int code, String error) {
                onUpdateView();
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
