/*
 * Lays out, in code, a ListView with weight above a hidden input row, and copies the Hyphenate
 * conversation for chatId into a local list that its adapter draws. Callers call init with the
 * room id, then refresh or refreshSelectLast when messages arrive. The listener receives sent
 * text, taps on items and a request to hide the bottom bar.
 */
package com.solnenex.medicalonline.living;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat room's messages under a live video, read from the room's conversation, with an input
 * bar that shows on setShowInputView(true). Sending hands the text to the listener and hides the bar.
 */
public class RoomMessagesView extends LinearLayout {
    public interface MessageViewListener {
        void onMessageSend(String content);

        void onItemClickListener(EMMessage message);

        /**
         * Called right after onMessageSend, on the same click.
         */
        void onHiderBottomBar();
    }

    private final ListView listView;
    private final LinearLayout inputBar;
    private final EditText inputView;
    /**
     * Refilled from the conversation on every refresh; the adapter and the item click both index
     * into it, so it changes only inside refresh, which then calls notifyDataSetChanged.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private String chatId;
    private MessageViewListener listener;

    public RoomMessagesView(Context context) {
        this(context, null);
    }

    public RoomMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all the height the input row leaves free.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputBar = new LinearLayout(context);
        inputView = new EditText(context);
        inputBar.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        inputBar.addView(send);
        inputBar.setVisibility(GONE);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString().trim();
                // Blank or whitespace-only input is ignored and the bar stays open.
                if (TextUtils.isEmpty(content)) return;
                inputView.setText("");
                // The field is cleared and the bar hidden before the listener runs, and even when
                // no listener is set.
                setShowInputView(false);
                if (listener != null) {
                    listener.onMessageSend(content);
                    listener.onHiderBottomBar();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes messages directly, since the list has no header views.
                if (listener != null) listener.onItemClickListener(messages.get(position));
            }
        });
    }

    /**
     * Sets the room and loads it at once; until init is called, refresh shows an empty list.
     */
    public void init(String chatId) {
        this.chatId = chatId;
        refresh();
    }

    public void setMessageViewListener(MessageViewListener listener) {
        this.listener = listener;
    }

    public void setShowInputView(boolean show) {
        inputBar.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText getInputView() {
        return inputView;
    }

    public void refresh() {
        messages.clear();
        if (chatId != null) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatId);
            // With no local conversation for the room yet, the list stays empty.
            if (conversation != null) messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // Scrolls to the newest message, e.g. with 5 messages it selects index 4; an empty list is
        // left as is.
        if (messages.size() > 0) listView.setSelection(messages.size() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews, so a recycled row is reused and a new one is made
            // otherwise.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            EMMessage m = messages.get(position);
            // Messages whose body is not text show an empty text after the sender.
            String text = m.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) m.getBody()).getMessage() : "";
            // The message's "userName" attribute names the sender when present, otherwise its from
            // id; from u1 with text hi shows "u1：hi".
            tv.setText(m.getStringAttribute("userName", m.getFrom()) + "：" + text);
            return tv;
        }
    }
}
