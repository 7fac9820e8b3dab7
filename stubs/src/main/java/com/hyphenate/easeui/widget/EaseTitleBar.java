// Stand-in for the old Hyphenate EaseUI kit: com.hyphenate.easeui.widget.EaseTitleBar, the chat
// screen's title bar (a status-bar spacer over a back button and the title).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final View statusHeight;
    private final TextView leftView;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        statusHeight = new View(context);
        addView(statusHeight, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout row = new LinearLayout(context);
        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setPadding(24, 16, 24, 16);
        titleView = new TextView(context);
        titleView.setPadding(8, 16, 8, 16);
        row.addView(leftView);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public View getView_title_statusHeight() {
        return statusHeight;
    }
}
