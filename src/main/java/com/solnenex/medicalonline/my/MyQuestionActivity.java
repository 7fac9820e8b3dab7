/*
 * Shows the logged-in user's questions in a pull-to-refresh list, loaded page by page from the
 * question-list endpoint, and swaps to a list of recommended doctors when there are no questions.
 * onCreate reads the user, builds the views, starts the first load with the loading state shown,
 * and then wires the listeners. A pull-down resets page to 1 and a pull-up increments it before
 * reloading; the empty-view retry reloads the current page. A successful reply clears the
 * accumulated questions only when page is 1 and otherwise appends, so page and questions together
 * hold the paging state. Tapping a question opens its answer detail, and tapping a recommendation
 * opens that doctor's page.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.MyQuestion_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.hospital.RegistrationActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyQuestionActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView pullListView;
    private UserInfo user;
    private QuestionAdapter questionAdapter;
    private View recommendLayout;
    private ListView4ScrollView recommendListView;
    private EmptyViewManager emptyViewManager;
    /**
     * One-based page number sent as the "page" parameter. A pull-up raises it before loading, and
     * a reply with a nonzero errCode lowers it again: going from page 2 to 3 and getting an error
     * leaves it at 2.
     */
    private int page = 1;
    /**
     * Rows gathered across all loaded pages and read by QuestionAdapter. Only a successful page-1
     * reply clears it.
     */
    private List<MyQuestion_Bean.DataBeanX.ListBean.DataBean> questions = new ArrayList<>();
    /**
     * Replaced as a whole by the reply's recommend list whenever questions is still empty after a
     * reply. RecommendAdapter reads it.
     */
    private List<MyQuestion_Bean.DataBeanX.RecommendBean> recommends = new ArrayList<>();
    /**
     * Parsed from the stored "cityInfoJson" in initViews. When it is null, the request leaves out
     * city_id.
     */
    CityInfo city;
    /**
     * Runs after onCreate has already started the first load, so these listeners only drive later
     * loads.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.more_comm_tv).setOnClickListener(this);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pullListView.setRefreshing();
                // Restarting from page 1 makes the success handler replace the list instead of
                // appending to it.
                page = 1;
                loadQuestions(false);
                    }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pullListView.setRefreshing();
                // Raised before the request. The success handler steps it back if the server
                // answers with a nonzero errCode.
                page++;
                loadQuestions(false);
                    }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry reloads the current page and, through canShowDialog true, shows the
                // loading state again.
                loadQuestions(true);
            }
        });
    }

    /**
     * Must run before loadQuestions and bindview, because both use pullListView and
     * emptyViewManager, which are created here. Mode BOTH enables pull-down and pull-up.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("我的提问");
        // Only when this parse yields a non-null CityInfo does the request carry a city_id.
        city = JSON.parseObject(SpUtils.getString(activity, "cityInfoJson"), CityInfo.class);

        pullListView = (PullToRefreshListView) findViewById(R.id.listPTR);
        questionAdapter = new QuestionAdapter();
        pullListView.setAdapter(questionAdapter);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        recommendLayout = findViewById(R.id.recommend_ll);
        recommendListView = (ListView4ScrollView) findViewById(R.id.recommendLv);
        // Ties the loading, retry and normal states to the pull list, so each load outcome
        // switches what covers it.
        emptyViewManager = new EmptyViewManager(activity, pullListView);
    }

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, MyQuestionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        // Read before the first load because the request sends this user's id and token.
        user = MyApplication.getInstance().readLoginUser();
        initViews();
        loadQuestions(true);
        bindview();
    }

    /**
     * Sends member_id, token, solved=2, the current page, and city_id if a city is known.
     * canShowDialog is true only for the first load and for retry; pull-to-refresh relies on the
     * list's own indicator instead.
     */
    private void loadQuestions(boolean canShowDialog) {
        if (canShowDialog) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.questionListUrl;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("solved", 2);
        params.put("page", page);
        if (city != null) {
            params.put("city_id", city.getId());
        }

        final String requestUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads do the same thing: show the retry state, stop the refresh
                // indicator and show a failure toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                // The reply envelope is turned into a string by UrlUtil.getObjectData and parsed
                // with fastjson only to read errCode and msg.
                String ret = UrlUtil.getObjectData(response);
                // These are reset before the errCode check, so an error reply also clears the
                // loading state and the refresh indicator.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                pullListView.onRefreshComplete();
                com.alibaba.fastjson.JSONObject returnObj = com.alibaba.fastjson.JSON.parseObject(ret);
                if (returnObj.getIntValue("errCode") != 0) {
                    // Undoes the pull-up increment. The guard keeps page at 1 or above, so an
                    // error on the first page leaves it at 1.
                    if (page > 1) page--;
                    Toast.makeText(activity, returnObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (returnObj.getIntValue("errCode") == 0) {
                    if (page == 1) {
                        // A page-1 reply replaces the earlier rows, and later pages append to
                        // them. The clear happens before the parsed rows are added.
                        questions.clear();
                    }
                    Gson gson = new Gson();
                    // The whole reply is parsed a second time with Gson into the typed bean that
                    // holds the list and the recommendations.
                    MyQuestion_Bean myInquiryListBean = gson.fromJson(response.toString(), MyQuestion_Bean.class);
                    if (myInquiryListBean != null && myInquiryListBean.getData() != null) {
                        if (myInquiryListBean.getData() != null) {

                            MyQuestion_Bean.DataBeanX data = myInquiryListBean.getData();

                            if (data.getList() != null && data.getList().getData() != null) {
                                // An empty page leaves the list and the adapter untouched, so
                                // pulling up past the last page adds nothing.
                                if (data.getList().getData().size() > 0) {
                                    List<MyQuestion_Bean.DataBeanX.ListBean.DataBean> dataBeens = data.getList().getData();

                                    questions.addAll(dataBeens);

                                    questionAdapter.notifyDataSetChanged();
                                }
                            }


                            // No questions: show the recommended doctors instead of the list
                            if (questions.size() == 0) {
                                // The check uses the accumulated list, not just this page: once
                                // earlier pages have filled questions, an empty later page keeps
                                // the list visible.
                                List<MyQuestion_Bean.DataBeanX.RecommendBean> recommendVoList = data.getRecommend();
                                pullListView.setVisibility(View.GONE);
                                recommendLayout.setVisibility(View.VISIBLE);
                                recommends = recommendVoList;
                                // A fresh adapter is set on each such reply so that it reads the
                                // newly assigned recommends list.
                                recommendListView.setAdapter(new RecommendAdapter());
                            } else {
                                pullListView.setVisibility(View.VISIBLE);
                                recommendLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds each row of questions through a holder stored in the row's tag, so recycled rows skip
     * inflation and view lookup.
     */
    class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (questions != null) {
                return questions.size();
            }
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
            QuestionViewHolder holder;
            if (convertView == null) {
                holder = new QuestionViewHolder();
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.my_diag_item_layout, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
                holder.statusText = (TextView) convertView.findViewById(R.id.status_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (QuestionViewHolder) convertView.getTag();
            }
            final MyQuestion_Bean.DataBeanX.ListBean.DataBean question = questions.get(position);
            holder.nameText.setText(UrlUtil.unicodeToString(question.getDescription()));
            holder.timeText.setText(question.getCreated_at());
            // An answerer_id of 0 shows the row as unsolved; any other id shows it as solved.
            if (question.getAnswerer_id() == 0) {
                holder.statusText.setText("未解决");
            } else {
                holder.statusText.setText("已解决");
            }
            // The listener is set again on every bind, so a recycled row opens the question it
            // currently shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpertAnswerDetailActivity.laungh(MyQuestionActivity.this.activity, question.getId(), 1);
                }
            });
            return convertView;
        }

        class QuestionViewHolder {
            TextView nameText;
            TextView timeText;
            TextView statusText;
            View itemLayout;
        }
    }

    /**
     * Builds the doctor rows for recommends with the same tag-held holder reuse as
     * QuestionAdapter.
     */
    class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (recommends != null) {
                return recommends.size();
            }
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
            RecommendViewHolder holder;
            if (convertView == null) {
                holder = new RecommendViewHolder();
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.mydiag_recom_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.doctorName = (TextView) convertView.findViewById(R.id.doctor_tv);
                holder.departmentName = (TextView) convertView.findViewById(R.id.department_tv);
                holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.orderCountText = (TextView) convertView.findViewById(R.id.order_count_tv);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                convertView.setTag(holder);
            } else {
                holder = (RecommendViewHolder) convertView.getTag();
            }
            final MyQuestion_Bean.DataBeanX.RecommendBean recommendVo = recommends.get(position);
            // The avatar URL is the image base URL followed by the manager's avatar path.
            // default_pic is passed for all three fallback images.
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + recommendVo.getManager().getAvatar(),
                    holder.avatar, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.doctorName.setText(recommendVo.getManager().getName());
            holder.hospitalName.setText(recommendVo.getHospital().getHospital());
            // Joins the first department's name and the title with a slash, for example
            // "Name/Title". This reads index 0, so each recommendation needs at least one
            // department.
            holder.departmentName.setText(recommendVo.getDepartments().get(0).getName() + "/" + recommendVo.getTitle());
            // Prefixes the order count with a fixed label, so a count of 5 shows the label
            // followed by 5.
            holder.orderCountText.setText("订单数: " + recommendVo.getOrder_count());
            holder.ratingBar.setRating(recommendVo.getStar());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the doctor by doctor_id, not by the manager whose name and avatar fill
                    // the row.
                    ExpertActivity.laungh(activity, recommendVo.getDoctor_id());
                }
            });
            return convertView;
        }

        class RecommendViewHolder {
            CircleImageView avatar;
            TextView doctorName;
            TextView hospitalName;
            TextView departmentName;
            TextView orderCountText;
            RatingBar ratingBar;
            View itemLayout;
        }
    }

    /**
     * The back icon closes the screen. The "more" text opens RegistrationActivity with the given
     * label as its argument.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.more_comm_tv:
                RegistrationActivity.laungh(activity, "找医生");
                break;
        }
    }
}
