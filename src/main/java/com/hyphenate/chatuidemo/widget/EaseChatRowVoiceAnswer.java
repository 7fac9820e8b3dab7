/*
 * A chat row that shows an expert's voice answer card from the message's "data" attribute.
 * onSetUpView decodes that JSON with Gson into doctorServer_bean, fills the avatar, title, doctor
 * with department, and hospital, and then calls showStatus. showStatus either follows the send
 * progress of an outgoing message or acknowledges an incoming one as read. The decoded bean stays
 * in a field for onBubbleClick; when decoding yields null, nothing is filled and taps do nothing.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.DoctorServer_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * Chat row (ordertype 6, 语音答疑) for a message whose "data" attribute carries a DoctorServer_Bean as
 * JSON. A tap opens the expert's answer by cid.
 */
public class EaseChatRowVoiceAnswer extends EaseChatRow {

    private ImageView iv_img;
    private TextView tv_title;
    private TextView tv_expert;
    private TextView tv_hospital;
    private LinearLayout ll_content;

    DoctorServer_Bean doctorServer_bean;

    public EaseChatRowVoiceAnswer(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The received-style layout is used for this row regardless of the message's direction.
        inflater.inflate(R.layout.ease_row_received_voice_answer, this);
    }

    @Override
    protected void onFindViewById() {
        ll_content = (LinearLayout) findViewById(R.id.bubble);
        // All content views are children of the bubble, so they are found inside it.
        iv_img = ll_content.findViewById(R.id.iv_img);
        tv_title = ll_content.findViewById(R.id.tv_title);
        tv_expert = ll_content.findViewById(R.id.tv_expert);
        tv_hospital = ll_content.findViewById(R.id.tv_hospital);
    }

    @Override
    protected void onUpdateView() {
        // Notifies the whole adapter, which redraws every visible row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        // The null check covers messages whose payload did not decode into a bean.
        if (doctorServer_bean != null) {
            ExpertAnswerDetailActivity.laungh(context, doctorServer_bean.getCid());
        }
    }

    @Override
    protected void onSetUpView() {
        // The empty-string default applies when the message has no "data" attribute.
        doctorServer_bean = new Gson().fromJson(message.getStringAttribute("data", ""), DoctorServer_Bean.class);
        if (doctorServer_bean != null) {
            // The avatar URL is built by putting IMAGE_BASE_URL in front of the bean's avatar
            // value.
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + doctorServer_bean.getAvatar(), iv_img, MyApplication.getApp().getOptions());
            tv_title.setText(doctorServer_bean.getTitle());
            // Doctor and department are joined with one space; a null part shows as the text
            // "null".
            tv_expert.setText(doctorServer_bean.getDoctor() + " " + doctorServer_bean.getDepartment());
            tv_hospital.setText(doctorServer_bean.getHospital());
        }
        // Called outside the bean check, so status handling runs for every message.
        showStatus();
    }

    /** Sent rows show their send state, as the other rows do; a received one-to-one row is acknowledged as read. */
    private void showStatus() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // Only INPROGRESS shows the progress bar; CREATE and FAIL show statusView; any other
            // status hides both.
            progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
            statusView.setVisibility(message.status() == EMMessage.Status.CREATE || message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        } else if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                // ackMessageRead may throw HyphenateException, which is printed and otherwise
                // ignored.
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }
}
