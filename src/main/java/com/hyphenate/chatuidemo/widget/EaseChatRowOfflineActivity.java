/*
 * Presents a chat message carrying an offline event as a card and opens the event detail screen
 * when it is tapped. onSetUpView parses the "data" string attribute into offlineActivity_bean,
 * then writes the image, name and four labelled description lines. onBubbleClick uses only that
 * bean's cid and does nothing while the bean is null. The tail of setup depends on direction: sent
 * messages show send status, and received one-to-one messages are acknowledged as read.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.LatLng;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.OfflineActivity_Bean;
import com.solnenex.medicalonline.main.ActivityDetailActivity;
import com.solnenex.medicalonlineapp.R;

public class EaseChatRowOfflineActivity extends EaseChatRow {

    private ImageView iv_img;
    private TextView tv_title;
    private TextView tv_alreadyRegistered;
    private TextView tv_count;
    private TextView tv_desc1;
    private TextView tv_desc2;
    private TextView tv_desc3;
    private TextView tv_desc4;
    private TextView tv_signUp;
    private LinearLayout ll_content;

    /**
     * Set during setup and read on click; null when the payload decodes to nothing.
     */
    OfflineActivity_Bean offlineActivity_bean;

    public EaseChatRowOfflineActivity(Context context, EMMessage message, int position,
                                                    BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_offline_activity, this);

    }

    @Override
    protected void onFindViewById() {
        // Every card view is resolved inside the bubble, so the ids must live under R.id.bubble in
        // the layout.
        ll_content = (LinearLayout) findViewById(R.id.bubble);
        iv_img= ll_content.findViewById(R.id.iv_img);
        tv_title= ll_content.findViewById(R.id.tv_title);
        tv_alreadyRegistered=ll_content.findViewById(R.id.tv_alreadyRegistered);
        tv_count =ll_content.findViewById(R.id.tv_count);
        tv_desc1=ll_content.findViewById(R.id.tv_desc1);
        tv_desc2=ll_content.findViewById(R.id.tv_desc2);
        tv_desc3=ll_content.findViewById(R.id.tv_desc3);
        tv_desc4=ll_content.findViewById(R.id.tv_desc4);
        tv_signUp=ll_content.findViewById(R.id.tv_signUp);

    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        if (offlineActivity_bean!=null) {
            // The detail screen gets the event's cid and nothing else from the payload.
            ActivityDetailActivity.laungh(context, offlineActivity_bean.getCid());
        }
    }
    @Override
    protected void onSetUpView() {
        String strData = message.getStringAttribute("data","");
        Gson gson = new Gson();

        // Gson decodes the payload on every setup, and a syntax error escapes this method
        // uncaught.
        offlineActivity_bean = gson.fromJson(strData, OfflineActivity_Bean.class);
        if (offlineActivity_bean != null) {
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + offlineActivity_bean.getImage(), iv_img,MyApplication.getApp().getOptions());
            tv_title.setText(offlineActivity_bean.getName());
            // The four lines are the organizer, start time, end time and address. Each value is
            // appended after its label, such as "开始时间:" followed by the started_at text.
            tv_desc1.setText("主办单位:"+offlineActivity_bean.getHospital());
            tv_desc2.setText("开始时间:"+offlineActivity_bean.getStarted_at());
            tv_desc3.setText("结束时间:"+offlineActivity_bean.getEnded_at());
            tv_desc4.setText("活动地点:"+offlineActivity_bean.getAddress());
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // A message in CREATE state is treated like FAIL and shows the status view. The
            // progress bar appears only while INPROGRESS.
            switch (message.status()) {
                case CREATE:
                case FAIL:
                    progressBar.setVisibility(GONE);
                    statusView.setVisibility(VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(GONE);
                    statusView.setVisibility(GONE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(VISIBLE);
                    statusView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        } else {
            // 如果是接收的消息
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * map click listener
     *
     */
    protected class MapClickListener implements OnClickListener {

        LatLng location;
        String address;

        public MapClickListener(LatLng loc, String address) {
            location = loc;
            this.address = address;

        }

        @Override
        public void onClick(View v) {
        }

    }
}
