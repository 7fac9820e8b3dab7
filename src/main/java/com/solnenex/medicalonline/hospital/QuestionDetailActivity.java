/*
 * Shows one hospital question, passed in through the launch intent, together with a paged list of
 * its answers fetched from the answers API. onCreate reads the question, builds the header and the
 * list adapter, loads page 1 behind a loading overlay, then wires the pull-to-refresh and retry
 * listeners. The page counter and the answers list are shared by the request callbacks, the
 * refresh listeners, onResume and the adapter: a successful page-1 response replaces the list, and
 * later pages append to it. Tapping submit opens the answer form for a logged-in user and the
 * login screen otherwise.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AnswerInfo;
import com.solnenex.medicalonline.bean.HospitalQuestionInfo;
import com.solnenex.medicalonline.bean.MoreAnswerInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshScrollView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logged-in user, read in onCreate and again on every submit tap; null means nobody is logged
     * in.
     */
    private UserInfo userInfo;
    private QuestionDetailActivity.AnswerAdapter answerAdapter;
    private EmptyViewManager emptyViewManager;

    private PullToRefreshScrollView scrollView;
    private HospitalQuestionInfo questionInfo;

    private ListView4ScrollView answerListView;

    /**
     * Page sent to the answers API. It starts at 1, is reset to 1 on pull-down and on a later
     * resume, and is incremented on pull-up.
     */
    private int page = 1;

    /**
     * True until the first onResume, which follows onCreate's own load.
     */
    private boolean firstResume = true;

    /**
     * Answers from every page loaded so far; the adapter renders this list directly, so it must
     * change only together with notifyDataSetChanged.
     */
    private List<AnswerInfo> answers = new ArrayList<>();

    /**
     * Must run after initViews, because scrollView and emptyViewManager are created there and
     * would be null here otherwise.
     */
    private void bindView() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.do_submit_btn).setOnClickListener(this);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollView.setRefreshing();
                // Resetting to 1 makes the success callback clear the list before adding, so a
                // pull-down replaces the answers rather than duplicating them.
                page = 1;
                loadAnswers(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollView.setRefreshing();
                // The next page is appended. When the server reports no such page, page is not
                // stepped back, so each further pull-up asks for a still higher page.
                page++;
                loadAnswers(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retries whatever page is current, with the loading overlay shown again.
                loadAnswers(true);
            }
        });
    }

    /**
     * Requests the current page of answers for this question's id. showLoading only decides
     * whether the overlay switches to loading first. Either failure path puts the overlay into
     * retry state, and success puts it back to normal.
     */
    private void loadAnswers(final boolean showLoading) {
        if (showLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.questionAnswersUrl;
        params.put("qa_id", questionInfo.getId());
        params.put("page", page);
        String fullPath = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                scrollView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                scrollView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Overlay and refresh indicator are reset before parsing, so a server-side error
                // code still stops the spinner.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                scrollView.onRefreshComplete();
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server's msg and leaves the list unchanged.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // Clearing happens only once a page-1 response succeeds, so a failed pull-down
                    // keeps the old answers on screen.
                    if (page == 1) {
                        answers.clear();
                    }
                    MoreAnswerInfo moreAnswerInfo = JSON.parseObject(jsonObject.getString("data"), MoreAnswerInfo.class);
                    // Example: last_page 3 and page 4 shows the no-more-data toast; any list the
                    // server still returns for that page is appended below.
                    if (page > moreAnswerInfo.getLast_page()) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<AnswerInfo> pageAnswers = moreAnswerInfo.getData();
                    if (pageAnswers != null) {
                        answers.addAll(pageAnswers);
                    }
                    answerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requires questionInfo to be set already, and must run before loadAnswers, whose callbacks
     * use emptyViewManager, scrollView and answerAdapter.
     */
    private void initViews() {
        View homeView = findViewById(R.id.home_rl);
        emptyViewManager = new EmptyViewManager(activity, homeView);
        TextView titleText = (TextView) findViewById(R.id.action_bar_text);
        titleText.setText("问题详情");
        TextView question_tv = (TextView) findViewById(R.id.question_tv);
        TextView nickname_tv = (TextView) findViewById(R.id.nickname_tv);
        TextView time_tv = (TextView) findViewById(R.id.time_tv);
        TextView answer_tv = (TextView) findViewById(R.id.answer_tv);
        CircleImageView imageView = (CircleImageView) findViewById(R.id.userIconImg);
        // The avatar URL is the image base URL plus the question's avatar path; the same default
        // drawable fills all three fallback slots.
        ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + questionInfo.getAvatar(), imageView,
                R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        question_tv.setText("问: " + questionInfo.getQuestion());
        nickname_tv.setText(questionInfo.getNickname());
        time_tv.setText(questionInfo.getCreated_at());
        answer_tv.setText("专家回答:" + questionInfo.getAnswer());

        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollviewPTRSV);
        // BOTH enables pull-down (reload page 1) as well as pull-up (next page).
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        answerListView = (ListView4ScrollView) findViewById(R.id.AnswerLV);
        answerAdapter = new QuestionDetailActivity.AnswerAdapter();
        answerListView.setAdapter(answerAdapter);
    }

    /**
     * The question travels as a Serializable extra under "hospitalQuestionInfo"; onCreate reads it
     * back with the same key.
     */
    public static void laungh(Context context, HospitalQuestionInfo hospitalQuestionInfo) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("hospitalQuestionInfo", hospitalQuestionInfo);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.do_submit_btn:
                // The login state is read again at tap time, so a login completed after this
                // screen opened is honoured.
                userInfo = MyApplication.getInstance().readLoginUser();
                if (userInfo == null) {
                    LoginActivity.laungh(activity);
                } else {
                    // After the answer form closes, onResume reloads page 1 so a new answer can
                    // appear.
                    PutAnswerActivity.laungh(activity, questionInfo.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        userInfo = MyApplication.getInstance().readLoginUser();
        // Must not be null, since initViews and every request dereference it.
        questionInfo = (HospitalQuestionInfo) getIntent().getSerializableExtra("hospitalQuestionInfo");
        initViews();
        loadAnswers(true);
        bindView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 without the overlay whenever the screen returns to the
        // foreground, for example after PutAnswerActivity. The first resume is skipped because
        // onCreate has already loaded.
        if (firstResume) {
            firstResume = false;
        } else {
            page = 1;
            loadAnswers(false);
        }
        // Ends any refresh animation still running when the screen comes back.
        scrollView.onRefreshComplete();
    }

    /**
     * Inner adapter that reads the activity's answers list. getItem and getItemId return
     * placeholders; rows are looked up in answers by position.
     */
    class AnswerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (answers != null)
                return answers.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuestionDetailActivity.AnswerAdapter.AnswerViewHolder holder = null;
            // Each row's child views are looked up once when it is inflated and cached in its tag,
            // so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new QuestionDetailActivity.AnswerAdapter.AnswerViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.answer_item_layout, null);
                holder.nicknameTv = convertView.findViewById(R.id.nickname_tv);
                holder.timeTv = convertView.findViewById(R.id.time_tv);
                holder.answerTv = convertView.findViewById(R.id.answer_tv);
                holder.userIconImg = convertView.findViewById(R.id.userIconImg);
                convertView.setTag(holder);
            } else {
                holder = (QuestionDetailActivity.AnswerAdapter.AnswerViewHolder) convertView.getTag();
            }
            AnswerInfo answerInfo = answers.get(position);
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + answerInfo.getAvatar(), holder.userIconImg,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nicknameTv.setText(answerInfo.getNickname());
            holder.timeTv.setText(answerInfo.getCreated_at());
            holder.answerTv.setText(answerInfo.getAnswer());
            return convertView;
        }

        class AnswerViewHolder {
            TextView nicknameTv;
            TextView timeTv;
            TextView answerTv;
            CircleImageView userIconImg;
        }
    }

}
