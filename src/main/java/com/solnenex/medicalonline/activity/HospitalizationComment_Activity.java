/*
 * ErshuBaseActivity's hooks drive this screen: initView reads the title, push log id and type id
 * from the intent and creates the adapter over the options list; initData connects star clicks to
 * that list; loadContent fetches the options. initData uses the adapter created in initView, so
 * initView must run first. The submit button appears only when the title is 评价, and its click
 * turns every option into a JSON object carrying the same remark. After a successful submission
 * the screen may open the lottery page, then returns result code 200 and finishes.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.CommentOptionAdapter2;
import com.solnenex.medicalonline.base.BaseWebActivity;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.CommentResult_Bean;
import com.solnenex.medicalonline.bean.QueuingCommentOption_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.CryptoUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 住院（出院）评价：按推送消息的 id 取评价选项，逐项打星并填写意见后提交
 */
public class HospitalizationComment_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.et_content)
    EditText etContent;
    CommentOptionAdapter2 adapter;
    /**
     * This is the one list shared by the adapter, the star listener and submission; a successful
     * load replaces it and hands the new list to the adapter.
     */
    List<QueuingCommentOption_Bean.DataBean> options = new ArrayList<>();
    String title;
    /**
     * 推送消息记录id（umeng_log_id）
     */
    String id;
    /**
     * Taken from the "type_id" extra and sent on to the lottery page.
     */
    String typeId;

    /**
     * 获取出院评价选项
     */
    private void loadCommentOptions(Context context, String token, String member_id, String umeng_log_id) {
        // The loading dialog stays up until one of the three callbacks cancels it.
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.dischargeNumberCommentOption(context, token, member_id, umeng_log_id, new DataCallback() {
            @Override
            public void dataError(String strErrorMsg) {
                // A null actionBarText means the views are no longer bound, so the callback
                // returns without touching the dialog.
                if (actionBarText == null) {
                    return;
                }
                dialog.cancel();
            }

            @Override
            public void dataSucceed(String json) {
                if (actionBarText == null) {
                    return;
                }
                dialog.cancel();
                QueuingCommentOption_Bean optionInfo = new Gson().fromJson(json, QueuingCommentOption_Bean.class);
                // A missing or empty option list leaves the current list and adapter unchanged.
                if (optionInfo != null && optionInfo.getData() != null && optionInfo.getData().size() > 0) {
                    // Assigning options before setData keeps the star listener's
                    // options.get(position) and the adapter on the same list.
                    options = optionInfo.getData();
                    adapter.setData(options);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (actionBarText == null) {
                    return;
                }
                dialog.cancel();
            }
        });
    }

    /**
     * 提交出院评价
     */
    private void submitComment(final Context context, final String token, final String member_id, final String umeng_log_id, JSONArray option) {
        MedicalApiRequests.submitDischargeComment(context, token, member_id, umeng_log_id, option, new DataCallback() {
            @Override
            public void dataError(String strErrorMsg) {
                // Submission shows no loading dialog; a failure only shows a toast and keeps the
                // screen open.
                ToastUtil.showBottomToast("评价失败");
            }

            @Override
            public void dataSucceed(String json) {
                ToastUtil.showBottomToast("评价成功");
                CommentResult_Bean bean = new Gson().fromJson(json, CommentResult_Bean.class);
                // 评价后可抽奖时打开抽奖页
                if (bean.getData() != null && bean.getData().getIs_draw()) {
                    // This payload uses fastjson's JSONObject, while the options use org.json.
                    // queue_id and combo_id are always "0" here.
                    JSONObject data = new JSONObject();
                    data.put("member_id", member_id);
                    data.put("token", token);
                    data.put("umeng_log_id", umeng_log_id);
                    data.put("queue_id", "0");
                    data.put("combo_id", "0");
                    data.put("type_id", typeId);
                    // The payload is encoded with CryptoUtil and ApiUrls.CRYPTO_KEY, then
                    // URL-encoded, so it travels as a single data query parameter next to from=2.
                    String encodeData = URLEncoder.encode(CryptoUtil.Encode(data.toString(), ApiUrls.CRYPTO_KEY));
                    startActivity(new Intent(context, BaseWebActivity.class)
                            .putExtra("title", "抽奖")
                            .putExtra("url", ApiUrls.lotteryUrl + "?data=" + encodeData + "&from=2"));
                }
                // This runs whether or not the lottery page opened: the result is code 200 (not
                // RESULT_OK) with is_comment set to "1".
                Intent intent = new Intent();
                intent.putExtra("is_comment", "1");
                setResult(200, intent);
                finish();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                // The server's message is shown and the screen stays open, so the user can submit
                // again.
                ToastUtil.showBottomToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospitalization_comment;
    }

    @Override
    protected void loadContent() {
        // The user id is turned into a string, and id is the push log id read in initView.
        loadCommentOptions(context, loginUser.getToken(), loginUser.getId() + "", id);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClicListner(new CommentOptionAdapter2.CommentClickListener() {
            @Override
            public void click(int position, int count, String name) {
                // Stores the clicked star count at the item's position; the value sent is one
                // higher.
                options.get(position).setStar(count);
            }
        });
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        typeId = getIntent().getStringExtra("type_id");
        actionBarText.setText(title);
        // Any other title hides the submit button, so onViewClicked cannot be reached and the
        // screen only displays.
        if ("评价".equals(title)) {
            actionBarRightText.setText("提交");
            actionBarRightText.setTextColor(Color.parseColor("#B25EFC"));
            actionBarRightText.setVisibility(View.VISIBLE);
        } else {
            actionBarRightText.setVisibility(View.GONE);
        }
        // The adapter starts with the empty initial list; loadCommentOptions fills it later.
        adapter = new CommentOptionAdapter2(context, options);
        lv.setAdapter(adapter);
    }

    @OnClick(R.id.action_bar_rightText)
    public void onViewClicked() {
        // One remark is shared by every option item.
        String content = etContent.getText().toString().trim();
        JSONArray option = new JSONArray();
        for (QueuingCommentOption_Bean.DataBean optionBean : options) {
            org.json.JSONObject object = new org.json.JSONObject();
            try {
                object.put("item_id", optionBean.getItem_id());
                object.put("name", optionBean.getName());
                // 星级从0开始记，提交时加1
                object.put("star", optionBean.getStar() + 1 + "");
                object.put("remark", content);
                option.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no options loaded, an empty array is submitted.
        submitComment(context, loginUser.getToken(), loginUser.getId() + "", id, option);
    }
}
