/*
 * Lists paged comments for the goods id given at launch, fetched from the comment list API into a
 * pull-to-refresh list. A single page counter drives loading: pull-down resets it to 1 and the
 * results replace the list, while pull-up increments it and the results are appended.
 * EmptyViewManager switches between loading, retry, no-data and normal states, and its retry
 * reloads the current page. onCreate calls initViews before loadComments because loadComments
 * immediately uses the empty-view manager, and the response handler uses the list view and
 * adapter.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CommentOrderInfo;
import com.solnenex.medicalonline.config.ApiConfig;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 更多评论
 */

public class MoreCommentActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    private CommentAdapter adapter;

    /**
     * Accumulates every page received and backs the adapter. It is cleared only when a successful
     * page-1 response arrives.
     */
    private List<CommentOrderInfo> comments = new ArrayList<>();
    /**
     * A 1-based page number, sent with each request.
     */
    private int page = 1;
    private EmptyViewManager emptyViewManager;
    private int goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);

        // Defaults to 0 when launched without the extra.
        goodsId = getIntent().getIntExtra("goods_id", 0);

        initViews();
        loadComments(true);
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Restarts paging so the next successful response replaces the list.
                page = 1;
                loadComments(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Advances to the next page before requesting it; its rows are appended on
                // success.
                page++;
                loadComments(false);
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Reloads whatever page the counter currently holds, showing the loading state.
                loadComments(true);
            }
        });
    }

    private void loadComments(boolean isShow) {
        if (isShow) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        String url = ApiConfig.COMMENT_LIST_URL;
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId);
        params.put("page", page);
        String requestUrl = url + params;
        // Sends goods_id and page as query parameters. The handler methods below update views,
        // since they reference the list and toasts directly.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                //对获取的数据进行解析
                UrlUtil.getObjectData(response);
                // The response is unwrapped by UrlUtil.getObjectData and then parsed. A non-zero
                // errCode toasts the server's msg and leaves the list untouched, though the state
                // was already set to normal.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    //如果是第一页, 则清空列表
                    if (page == 1) {
                        comments.clear();
                    }

                    com.alibaba.fastjson.JSONObject pageData = JSON.parseObject(jsonObject.getString("data"));


                    // For example, with last_page 3 and page 4 the toast appears, and any rows
                    // returned are still appended. A last_page of 0 suppresses the toast.
                    if (page > pageData.getIntValue("last_page") && pageData.getIntValue("last_page") != 0) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    // The guard covers a missing data array, for which parseArray yields null.
                    List<CommentOrderInfo> pageComments = JSON.parseArray(pageData.getString("data"), CommentOrderInfo.class);
                    if (pageComments != null) {
                        comments.addAll(pageComments);
                    }

                    // The no-data state depends on the total list, not this page, and overrides
                    // the normal state set above.
                    if (comments.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.action_bar_text);
        textView.setText("评论");
        listView = (PullToRefreshListView) findViewById(R.id.listPTR);
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        // BOTH enables the pull-down and pull-up gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments != null ? comments.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getView reads comments by position directly, so it does not rely on getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for a new row; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.comment_item_layout, null);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.nickname = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.content = (TextView) convertView.findViewById(R.id.content_tv);
                holder.time = (TextView) convertView.findViewById(R.id.time_tv);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CommentOrderInfo commentOrderInfo = comments.get(position);
            // The avatar URL is IMAGE_URL joined to the comment's avatar path, and the same
            // default_pic drawable is passed for all three drawable arguments.
            ImageUtil.initImage(activity, ApiConfig.IMAGE_URL + commentOrderInfo.getAvatar(), holder.avatar, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nickname.setText(commentOrderInfo.getNickname());
            holder.content.setText(commentOrderInfo.getContent());
            holder.time.setText(commentOrderInfo.getCreated_at());
            holder.ratingBar.setRating(commentOrderInfo.getStar());


            return convertView;
        }

        class ViewHolder {
            CircleImageView avatar;
            TextView nickname;
            TextView content;
            TextView time;
            RatingBar ratingBar;
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that registers this listener.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    /**
     * Starts this screen with the goods_id extra, which onCreate reads back.
     */
    public static void laungh(Context context, int goodsId) {
        Intent intent = new Intent(context, MoreCommentActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);

    }
}
