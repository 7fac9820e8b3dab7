/*
 * Displays a hospital package offer, decoded from the message's "data" JSON attribute, as a card
 * with image, name, both prices and hospital. Tapping opens the package detail screen. onSetUpView
 * fills hospitalSetMeal_bean and the views. onBubbleClick combines that bean with a second message
 * attribute, "ordertype", read at click time. Sent messages reflect the send status in the
 * progress and status views, and received single-chat messages are acknowledged as read.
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
import com.solnenex.medicalonline.bean.HospitalSetMeal_Bean;
import com.solnenex.medicalonline.hospital.SuitDetailActivity;
import com.solnenex.medicalonlineapp.R;

public class EaseChatRowHospitalSetMeal extends EaseChatRow {

    private ImageView iv_icon;
    private LinearLayout ll_content;

    private TextView tv_title;
    private TextView tv_special_price;
    private TextView tv_price;
    private TextView tv_hospitalName;


    /**
     * Holds the decoded offer between setup and click; it stays null if decoding produced nothing.
     */
    HospitalSetMeal_Bean hospitalSetMeal_bean;

    public EaseChatRowHospitalSetMeal(Context context, EMMessage message, int position,
                                                    BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_hospitalsetmeal, this);

    }

    @Override
    protected void onFindViewById() {
        // The bubble container is found first, and every other card view is looked up beneath it.
        ll_content = (LinearLayout) findViewById(R.id.bubble);
        iv_icon= ll_content.findViewById(R.id.iv_icon);
        tv_title= ll_content.findViewById(R.id.tv_title);
        tv_price=ll_content.findViewById(R.id.tv_price);
        tv_special_price =ll_content.findViewById(R.id.tv_special_price);
        tv_hospitalName =ll_content.findViewById(R.id.tv_hospitalName);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        if (hospitalSetMeal_bean!=null) {
            // The order type comes from the message itself, not from the JSON payload, and is read
            // on each tap.
            String order_type = message.getStringAttribute("ordertype","");
            // Integer.valueOf requires ordertype to hold a decimal integer string, such as "2"
            // passing 2, along with the offer's id and hospital id.
            SuitDetailActivity.laungh(context, hospitalSetMeal_bean.getId(),hospitalSetMeal_bean.getHospital_id(), Integer.valueOf(order_type));

        }
    }
    @Override
    protected void onSetUpView() {
        String strData = message.getStringAttribute("data","");
        Gson gson = new Gson();

        // Decoding repeats on each setup. A JSON syntax error propagates out of this method.
        hospitalSetMeal_bean = gson.fromJson(strData, HospitalSetMeal_Bean.class);
        if (hospitalSetMeal_bean != null) {
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + hospitalSetMeal_bean.getImg(), iv_icon,MyApplication.getApp().getOptions());
            tv_title.setText(hospitalSetMeal_bean.getName());
            // Both prices get the same "￥:" prefix. For example, a special price of 99 shows as
            // "￥:99".
            tv_special_price.setText("￥:"+hospitalSetMeal_bean.getSpecial_price());
            tv_price.setText("￥:"+hospitalSetMeal_bean.getPrice());
            tv_hospitalName.setText(hospitalSetMeal_bean.getHospital());
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE is grouped with FAIL, so a not-yet-sent message already shows the status
            // view. Only INPROGRESS shows the progress bar.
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
