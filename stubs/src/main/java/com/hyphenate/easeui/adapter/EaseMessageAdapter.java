// Stand-in for the old Hyphenate EaseUI kit: com.hyphenate.easeui.adapter.EaseMessageAdapter, the
// list of a conversation's messages; each row comes from the screen's row factory, else its custom
// row provider, else a text row.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends BaseAdapter {
    /** The app's own factory of message rows. */
    public interface OnSetEaseChatRowView {
        EaseChatRow getEaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);

        int getEaseChatRowLayout(Context context, EMMessage message);
    }

    private final Context context;
    private final EMConversation conversation;
    private final EaseCustomChatRowProvider provider;
    private final OnSetEaseChatRowView rowFactory;
    private final EaseChatRow.MessageListItemClickListener listener;
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    public EaseMessageAdapter(Context context, EMConversation conversation, EaseCustomChatRowProvider provider,
                              OnSetEaseChatRowView rowFactory, EaseChatRow.MessageListItemClickListener listener) {
        this.context = context;
        this.conversation = conversation;
        this.provider = provider;
        this.rowFactory = rowFactory;
        this.listener = listener;
    }

    /** Reloads the conversation's messages. */
    public void refresh() {
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored, so every call builds a new row. EaseUI's adapter reuses convertView
     * and declares view types, counting the provider's getCustomChatRowTypeCount, which nothing
     * here calls.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages.get(position);
        EaseChatRow row = rowFactory == null ? null : rowFactory.getEaseChatRow(context, message, position, this);
        if (row == null && provider != null) row = provider.getCustomChatRow(message, position, this);
        if (row == null) row = new EaseChatRowText(context, message, position, this);
        row.setUpView(message, position, listener);
        return row;
    }
}
