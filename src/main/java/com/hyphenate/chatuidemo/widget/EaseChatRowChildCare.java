/*
 * Shows a chat message as a childcare profile card and opens that profile's home screen when the
 * card is tapped. The profile arrives as JSON in the message's "data" string attribute.
 * onSetUpView parses it into childCare_bean and fills the card views that onFindViewById cached.
 * onBubbleClick reads that same field later, so a tap does something only after setup has produced
 * a non-null bean. Sent messages mirror their delivery status, and received one-to-one messages
 * are acknowledged as read.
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
import com.solnenex.medicalonline.bean.ChildCare_Bean;
import com.solnenex.medicalonline.nanny.BabyNannyHomeActivity;
import com.solnenex.medicalonlineapp.R;

public class EaseChatRowChildCare extends EaseChatRow {

    private ImageView iv_heading;

    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_hospital;
    private TextView tv_authentication;
    private LinearLayout ll_content;

    /**
     * Shared by onSetUpView, which writes it, and onBubbleClick, which reads it; it stays null
     * when the JSON parses to nothing.
     */
    ChildCare_Bean childCare_bean;

    public EaseChatRowChildCare(Context context, EMMessage message, int position,
                                                    BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_childcare, this);

    }

    @Override
    protected void onFindViewById() {
        // Each card view is searched for inside the bubble container, so the layout must nest
        // these ids under R.id.bubble.
        ll_content = (LinearLayout) findViewById(R.id.bubble);
        iv_heading=  ll_content.findViewById(R.id.iv_heading);
        tv_name = ll_content.findViewById(R.id.tv_name);
        tv_age =ll_content.findViewById(R.id.tv_age);
        tv_hospital =ll_content.findViewById(R.id.tv_hospital);
        tv_authentication =ll_content.findViewById(R.id.tv_authentication);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes through the owning list adapter instead of touching this row's views directly.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        if (childCare_bean!=null) {
            // Only the cid from the parsed JSON is handed to the launched screen.
            BabyNannyHomeActivity.laungh(context, childCare_bean.getCid());

        }
    }
    @Override
    protected void onSetUpView() {
        String strData = message.getStringAttribute("data","");
        Gson gson = new Gson();

         // Parsing runs on every setup. Gson throws on malformed JSON, and this method does not
         // catch it.
         childCare_bean = gson.fromJson(strData, ChildCare_Bean.class);
        if (childCare_bean != null) {
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + childCare_bean.getAvatar(), iv_heading,MyApplication.getApp().getOptions());
            tv_name.setText(childCare_bean.getName());
            // Three fields are joined with unit markers. For example, age 35 and working life 8
            // give "35岁 8年 " followed by the native place.
            tv_age.setText(childCare_bean.getAge()+"岁 "+childCare_bean.getWorking_life()+"年 "+childCare_bean.getNative_place());
            tv_hospital.setText(childCare_bean.getHospital());
            tv_authentication.setText(childCare_bean.getCredentials());
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE falls through to FAIL's branch, so an unsent message shows the status view
            // just as a failed one does.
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
