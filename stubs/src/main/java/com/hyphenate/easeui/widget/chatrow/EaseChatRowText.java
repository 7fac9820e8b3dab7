// Stand-in for the old Hyphenate EaseUI kit: com.hyphenate.easeui.widget.chatrow.EaseChatRowText, the
// row of a plain text message (sent ones on the right).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        contentView = new TextView(context);
        contentView.setPadding(24, 12, 24, 12);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        contentView.setGravity(sent ? Gravity.END : Gravity.START);
        setGravity(sent ? Gravity.END : Gravity.START);
        // The text is set exactly as written here, whereas EaseUI's text row first turns emoji
        // codes in the message into smiley images.
        contentView.setText(message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
        if (!sent) return;
        setMessageSendCallback();
        progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
