/*
 * Renders a chat message carrying a doctor-service JSON payload as a card and opens the expert
 * screen for it on tap. onSetUpView decodes the "data" attribute into doctorServer_bean and writes
 * it into the views located by onFindViewById. onBubbleClick later uses the same field. If
 * decoding yields null, the views are not filled and taps do nothing. The message direction picks
 * between two steps: sent rows reflect the send status, and received single-chat rows post a read
 * receipt.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.LatLng;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.DoctorServer_Bean;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonlineapp.R;

public class EaseChatRowDoctorServer extends EaseChatRow {

    private ImageView iv_heading;
    private TextView tv_doctor;
    private TextView tv_title;
    private TextView tv_hospital;
    private TextView tv_order_count;
    private RatingBar ratingBar;

    private LinearLayout ll_content;

    /**
     * Written during setup and read on click; null means no card data and no navigation.
     */
    DoctorServer_Bean doctorServer_bean;

    public EaseChatRowDoctorServer(Context context, EMMessage message, int position,
                                                    BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_doctor_server, this);

    }

    @Override
    protected void onFindViewById() {
        // All lookups are scoped to the bubble LinearLayout rather than the whole row.
        ll_content = (LinearLayout) findViewById(R.id.bubble);
        iv_heading = ll_content.findViewById(R.id.iv_heading);
        tv_doctor= ll_content.findViewById(R.id.tv_doctor);
        tv_title =ll_content.findViewById(R.id.tv_title);
        tv_hospital=ll_content.findViewById(R.id.tv_hospital);
        tv_order_count=ll_content.findViewById(R.id.tv_order_count);
        ratingBar =ll_content.findViewById(R.id.ratingBar);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        if (doctorServer_bean!=null) {
            // The expert screen receives just the cid field of the payload.
            ExpertActivity.laungh(context, doctorServer_bean.getCid());
        }
    }
    @Override
    protected void onSetUpView() {
        String strData = message.getStringAttribute("data","");
        Gson gson = new Gson();

        // A fresh Gson instance decodes the payload on each setup. Malformed JSON makes fromJson
        // throw out of this method.
        doctorServer_bean = gson.fromJson(strData, DoctorServer_Bean.class);
        if (doctorServer_bean != null) {
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + doctorServer_bean.getAvatar(), iv_heading,MyApplication.getApp().getOptions());
            tv_doctor.setText(doctorServer_bean.getDoctor());
            tv_title.setText(doctorServer_bean.getDepartment());
            tv_hospital.setText(doctorServer_bean.getHospital());
            // Prefixes the order count with the "订单数:" label, so a count of 12 shows as "订单数:12".
            tv_order_count.setText("订单数:"+doctorServer_bean.getHas_many_order_count());
            // Float.valueOf turns the star value into the float that setRating needs. If the value
            // is text, it must parse as a number, such as "4.5" giving 4.5.
            ratingBar.setRating(Float.valueOf(doctorServer_bean.getStar()));
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // The progress bar is visible only for INPROGRESS. CREATE and FAIL both show the
            // status view, and SUCCESS hides both.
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
