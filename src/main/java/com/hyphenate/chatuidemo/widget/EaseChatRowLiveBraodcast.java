/*
 * Turns a chat message with a live-broadcast JSON payload into a card and, on tap, chooses one of
 * five screens from the broadcast's status and orientation. onSetUpView decodes the "data"
 * attribute into liveBraodcast_bean and fills image, status name, title, speaker and time.
 * onBubbleClick branches on live_status and screen_status from that same bean, so it does nothing
 * until setup has produced a non-null bean. Sent messages also mirror delivery status, and
 * received one-to-one messages trigger a read receipt.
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
import com.solnenex.medicalonline.bean.LiveBraodcast_Bean;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonlineapp.R;

public class EaseChatRowLiveBraodcast extends EaseChatRow {

    private ImageView iv_heading;

    private TextView tv_play_status;
    private TextView tv_title;
    private TextView tv_expert;
    private TextView tv_live_time;
    private LinearLayout ll_content;

    /**
     * Filled by onSetUpView and consulted by onBubbleClick to pick the target screen.
     */
    LiveBraodcast_Bean liveBraodcast_bean;

    public EaseChatRowLiveBraodcast(Context context, EMMessage message, int position,
                                                    BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_live_broadcast, this);

    }

    @Override
    protected void onFindViewById() {
        ll_content = (LinearLayout) findViewById(R.id.bubble);
        // The image view is found under the id iv_img, though it is stored in iv_heading.
        iv_heading= ll_content.findViewById(R.id.iv_img);
        tv_play_status= ll_content.findViewById(R.id.tv_play_status);
        tv_title =ll_content.findViewById(R.id.tv_title);
        tv_expert =ll_content.findViewById(R.id.tv_expert);
        tv_live_time =ll_content.findViewById(R.id.tv_live_time);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        if (liveBraodcast_bean!=null) {
            // Appending "" turns the status into a string whatever its declared type, so the same
            // equals check works for numbers and text. For example, live_status 2 with
            // screen_status 1 opens LivingNowActivity.
            if((liveBraodcast_bean.getLive_status()+"").equals("2")){//直播中
                if((liveBraodcast_bean.getScreen_status()+"").equals("1")){//竖屏
                    LivingNowActivity.laungh(context, liveBraodcast_bean.getCid());

                }else{
                    // Any screen status other than "1" lands here. For example, live_status 2 with
                    // screen_status 0 opens LivingHorizontalActivity.
                    LivingHorizontalActivity.laungh(context, liveBraodcast_bean.getCid());
                }
            }else if((liveBraodcast_bean.getLive_status()+"").equals("3")){//结束
                if((liveBraodcast_bean.getScreen_status()+"").equals("1")){//竖屏
                    // Ended broadcasts open a replay screen chosen by orientation. For example,
                    // live_status 3 with screen_status 0 reaches VodHorizontalActivity instead.
                    VodLiveActivity.laungh(context, liveBraodcast_bean.getCid());
                }else{
                    VodHorizontalActivity.laungh(context, liveBraodcast_bean.getCid());
                }
            }else{//预告
                // This branch catches every live_status other than "2" or "3". It has no else, so
                // a screen_status other than "1" opens nothing here.
                if((liveBraodcast_bean.getScreen_status()+"").equals("1")){//竖屏
                    LiveIntroduceActivity.laungh(context, liveBraodcast_bean.getCid());

                }
            }

        }
    }
    @Override
    protected void onSetUpView() {
        String strData = message.getStringAttribute("data","");
        Gson gson = new Gson();

        // The JSON is decoded again on every setup. Malformed input makes Gson throw out of this
        // method.
        liveBraodcast_bean = gson.fromJson(strData, LiveBraodcast_Bean.class);
        if (liveBraodcast_bean != null) {
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + liveBraodcast_bean.getImg(), iv_heading,MyApplication.getApp().getOptions());
            tv_play_status.setText(liveBraodcast_bean.getLive_status_name());
            tv_title.setText(liveBraodcast_bean.getTitle());
            // Speaker and time are shown after the labels "主讲人:" and "播放时间:", so a time value is
            // appended as text.
            tv_expert.setText("主讲人:"+liveBraodcast_bean.getNickname());
            tv_live_time.setText("播放时间:"+liveBraodcast_bean.getTime());
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and FAIL share one branch that shows the status view. INPROGRESS alone shows
            // the progress bar, and SUCCESS hides both.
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
                    // The exception is printed and not rethrown, so setup still completes.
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
