// Stand-in for the old Hyphenate EaseUI kit: com.hyphenate.easeui.ui.EaseChatFragment, a chat screen
// with the conversation's messages (those sent or saved in this run), a text input, the "+" items
// and the helper hooks the app implements. Reads the arguments ChatActivity puts.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseChatFragment extends Fragment {
    /** Hooks of the app into the chat screen. */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /** chatType 1: single chat, 2: group, 3: chat room. */
    protected int chatType;
    protected String toChatUsername;
    protected boolean isCustomerService;
    protected String isMyCustomer;
    protected String nickName;
    protected String avatar;
    protected String hospital;
    protected int serverTime;
    protected int serverId;
    protected int orderId;
    protected boolean isRoaming;
    protected EaseTitleBar titleBar;
    protected ListView listView;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EaseMessageAdapter messageAdapter;
    protected EaseChatInputMenu.ExtendMenuItemClickListener extendMenuItemClickListener;
    private EaseChatFragmentHelper chatFragmentHelper;
    private EaseMessageAdapter.OnSetEaseChatRowView onSetEaseChatRowView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(inflater.getContext());
        listView = new ListView(inflater.getContext());
        inputMenu = new EaseChatInputMenu(inflater.getContext());
        root.addView(titleBar);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        isCustomerService = args.getBoolean("isCustomerService", false);
        isMyCustomer = args.getString("isMyCustomer");
        nickName = args.getString("nickName");
        avatar = args.getString("avatar");
        hospital = args.getString("hospital");
        serverTime = args.getInt("serverTime");
        serverId = args.getInt("serverID");
        orderId = args.getInt("orderid");
        initView();
        setUpView();
    }

    protected void initView() {
        extendMenuItemClickListener = new EaseChatInputMenu.ExtendMenuItemClickListener() {
            public void onClick(int itemId, View view) {
                if (chatFragmentHelper != null) chatFragmentHelper.onExtendMenuItemClick(itemId, view);
            }
        };
        registerExtendMenuItem();
        inputMenu.setSendListener(new EaseChatInputMenu.SendListener() {
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
    }

    /** Adds the "+" items; this stand-in has none of its own (no camera, gallery or map here). */
    protected void registerExtendMenuItem() {
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        EaseCustomChatRowProvider provider = chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider();
        messageAdapter = new EaseMessageAdapter(getActivity(), conversation, provider, onSetEaseChatRowView,
                new EaseChatRow.MessageListItemClickListener() {
                    public boolean onBubbleClick(EMMessage message) {
                        return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
                    }

                    public void onBubbleLongClick(EMMessage message) {
                        if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(message);
                    }

                    public void onResendClick(EMMessage message) {
                        resendMessage(message);
                    }
                });
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list refreshes only here and after a send or resend. No message listener is
        // registered, unlike EaseUI's fragment, which listens for new messages while resumed. A
        // message that arrives while this screen is open shows only at the next refresh.
        if (messageAdapter != null) refreshSelectLast();
    }

    private void refreshSelectLast() {
        messageAdapter.refresh();
        if (messageAdapter.getCount() > 0) listView.setSelection(messageAdapter.getCount() - 1);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    public void setOnSetEaseChatRowView(EaseMessageAdapter.OnSetEaseChatRowView rowView) {
        onSetEaseChatRowView = rowView;
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        if (chatType == 2) message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == 3) message.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshSelectLast();
    }

    public void resendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshSelectLast();
    }

    /** Puts "@username " into the input; only group chats mention members. */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != 2 || username == null) return;
        inputMenu.getEditText().append((autoAddAtSymbol ? "@" : "") + username + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    public void onBackPressed() {
        inputMenu.hideExtendMenuContainer();
        if (getActivity() != null) getActivity().finish();
    }
}
