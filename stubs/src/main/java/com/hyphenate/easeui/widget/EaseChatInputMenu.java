// Stand-in for the old Hyphenate EaseUI kit: com.hyphenate.easeui.widget.EaseChatInputMenu, the text
// input with its send button and the "+" panel of extra items (calls...).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseChatInputMenu extends LinearLayout {
    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public interface SendListener {
        void onSendMessage(String content);
    }

    private final EditText editText;
    private final LinearLayout extendMenu;
    private SendListener sendListener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        editText = new EditText(context);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        row.addView(more);
        Button send = new Button(context);
        send.setText(android.R.string.ok);
        send.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.trim().length() == 0 || sendListener == null) return;
                editText.setText("");
                sendListener.onSendMessage(content);
            }
        });
        row.addView(send);
        addView(row);
        extendMenu = new LinearLayout(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId, final ExtendMenuItemClickListener listener) {
        Button item = new Button(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }
}
