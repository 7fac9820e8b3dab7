/*
 * Lets a signed-in member rate a queue visit. initView reads the title, queue id and combo id from
 * the launching intent and attaches the list adapter. loadContent fetches the rating options into
 * options, and adapter clicks write a star value into each option. A tap on the right action-bar
 * text posts every option with the shared remark. On success, a true draw flag opens a web page
 * with an encrypted request, and the screen then returns is_comment "1" to its caller. initData
 * uses the adapter that initView creates, so initView must run first.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.solnenex.medicalonline.util.logger.AppLogger;
import com.solnenex.medicalonlineapp.R;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class QueuingNumberComment_Activity extends ErshuBaseActivity {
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
     * Shared by loading, clicking and submitting. It is replaced only by a non-empty server list;
     * if loading fails, it stays empty and submission sends an empty array.
     */
    List<QueuingCommentOption_Bean.DataBean> options = new ArrayList<>();
    /**
     * 页面标题，为“评价”时显示提交按钮
     */
    String title;
    /**
     * Taken unchanged from the intent extras "queue_id" and "combo_id" and passed as-is to both
     * requests.
     */
    String queueId;
    String comboId;

    /**
     * 获取选项
     */
    private void loadCommentOptions(final Context context, String token, String member_id, String queue_id, String combo_id) {
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.queuingNumberCommentOption(context, token, member_id, queue_id, combo_id, new DataCallback() {
            @Override
            public void dataError(String strErrorMsg) {
                // The view fields are nulled when bindings are released, so a null here means the
                // screen is gone and the callback does nothing.
                if (actionBarText == null) {
                    return;
                }
                dialog.cancel();
            }

            @Override
            public void dataSucceed(String result) {
                if (actionBarText == null) {
                    return;
                }
                dialog.cancel();
                // An empty or missing data list leaves options and the adapter as they were.
                QueuingCommentOption_Bean optionInfo = new Gson().fromJson(result, QueuingCommentOption_Bean.class);
                if (optionInfo != null && optionInfo.getData() != null && optionInfo.getData().size() > 0) {
                    // options is reassigned before handing it to the adapter, so the click
                    // handler's options.get(position) indexes the list now on screen.
                    options = optionInfo.getData();
                    adapter.setData(options);
                    adapter.notifyDataSetChanged();

                }
            }

            //flag == 0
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
     * 提交评价
     */
    private void submitComment(final Context context, String token, final String member_id, final String queue_id, final String combo_id, JSONArray option) {
        MedicalApiRequests.submitQueuingNumberComment(context, token, member_id, queue_id, combo_id, option, new DataCallback() {
            @Override
            public void dataError(String strErrorMsg) {
                ToastUtil.showBottomToast("评价失败");
            }

            @Override
            public void dataSucceed(String result) {
                ToastUtil.showBottomToast("评价成功");
                CommentResult_Bean bean = new Gson().fromJson(result, CommentResult_Bean.class);
               // The lottery page opens only when the response carries data with is_draw true;
               // otherwise the screen just closes.
               if(bean.getData()!=null&&bean.getData().getIs_draw()){
                   // This is fastjson's JSONObject, not the org.json one used to build the rating
                   // array.
                   JSONObject data = new JSONObject();
                   data.put("member_id", member_id);
                   data.put("token", token);
                   data.put("umeng_log_id", "0");
                   data.put("queue_id", queue_id);
                   data.put("combo_id", combo_id);
                   data.put("type_id", "1");
                   // The request JSON is encrypted with ApiUrls.CRYPTO_KEY and then URL-encoded, so it can
                   // travel as the data query parameter.
                   String encodeData = URLEncoder.encode(CryptoUtil.Encode(data.toString(), ApiUrls.CRYPTO_KEY));
                   String jiemi = CryptoUtil.Encode(encodeData, ApiUrls.CRYPTO_KEY);
                   String jiami = "解密：" + URLDecoder.decode(jiemi);
                   String url = ApiUrls.lotteryUrl;

                   // The web page receives the encoded payload as data, plus from=2, under the
                   // title "抽奖".
                   Intent intent = new Intent(context, BaseWebActivity.class)
                           .putExtra("title", "抽奖")
                           .putExtra("url", url + "?data=" + encodeData + "&from=2")
                           ;
                   startActivity(intent);
                   AppLogger.i("devlog", "2:" + url + "?data=" + encodeData + "&from=2");          }

                // Runs whether or not the lottery page was opened, so the caller always gets
                // result code 200 with is_comment "1" after a successful submit.
                Intent resultIntent=new Intent();
                resultIntent.putExtra("is_comment","1");
                setResult(200,resultIntent);
                finish();
                finish();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                ToastUtil.showBottomToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_queuing_number_comment_;
    }

    @Override
    protected void loadContent() {
        // The member id is turned into a string because the request takes string parameters.
        loadCommentOptions(context, loginUser.getToken(), loginUser.getId() + "", queueId, comboId);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClicListner(new CommentOptionAdapter2.CommentClickListener() {
            @Override
            public void click(int position, int count, String name) {
                // The raw count is stored; onViewClicked adds one when sending, so a count of 4
                // goes out as star "5".
                options.get(position).setStar(count);
            }
        });
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        queueId = getIntent().getStringExtra("queue_id");
        comboId = getIntent().getStringExtra("combo_id");
        actionBarText.setText(title);
        // A title extra is required; without one, equals is called on null and throws.
        if (title.equals("评价")) {
            actionBarRightText.setText("提交");
            actionBarRightText.setTextColor(Color.parseColor("#B25EFC"));

            actionBarRightText.setVisibility(View.VISIBLE);
        } else {
            actionBarRightText.setVisibility(View.GONE);
        }


        // The adapter starts on the empty options list and is filled later by loadCommentOptions.
        adapter = new CommentOptionAdapter2(context, options);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.action_bar_rightText)
    public void onViewClicked() {
        // Blank or whitespace-only input gives an empty remark; otherwise the trimmed text is
        // used. The same remark is attached to every option.
        String content = "";
        if (etContent.getText().toString().trim() != null && !etContent.getText().toString().trim().equals("")) {
            content = etContent.getText().toString().trim();
        }
        JSONArray option = new JSONArray();
        for (QueuingCommentOption_Bean.DataBean beans : options) {
            org.json.JSONObject object = new org.json.JSONObject();

            try {
                object.put("item_id", beans.getItem_id());
                object.put("name", beans.getName());
                // Integer addition happens before string concatenation, so a stored star of 2
                // gives "3", not "21".
                object.put("star", beans.getStar() + 1+"");
                object.put("remark", content);
                // If put throws, that option is left out and the remaining options are still sent.
                option.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        submitComment(context, loginUser.getToken(), loginUser.getId() + "", queueId, comboId, option);
    }

}
