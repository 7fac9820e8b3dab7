/*
 * Shows a paged list of experience entries with pull-to-refresh in both directions, and each row
 * opens ExperienceDetailActivity. The refresh listeners and the response handler share page,
 * pageFailed and the experiences list. Pull-down resets page to 1, and pull-up moves it forward
 * unless the last request failed. A successful response for page 1 replaces the list, and a
 * response for any other page adds to it. The adapter reads experiences directly by position and
 * is told to refresh after each successful load.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.BabyExperiencesInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ExperienceListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Items from every page loaded so far; it is cleared only when a page-1 response succeeds.
     */
    private List<BabyExperiencesInfo> experiences = new ArrayList<BabyExperiencesInfo>();
    /**
     * The 1-based page number sent as the "page" parameter; both pull listeners and the success
     * handler read it.
     */
    private  int page = 1;
    /**
     * Set by either failure overload and reset on success, so after a failure pull-up asks for the
     * same page again.
     */
    private boolean pageFailed = false;
    private ExperienceAdapter adapter;
    private PullToRefreshListView listView;
    private EmptyViewManager emptyViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reciipes_list);
        initViews();
        // Only the first load and retries show the full-screen loading state; pull refreshes pass
        // false because the list shows its own refresh indicator.
        loadExperiences(true);
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // With page reset to 1, the success handler clears the old items before adding the
                // new ones.
                page = 1;
                loadExperiences(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // page is advanced before the request unless the last request failed, in which case
                // the same page is asked for again. Once past last_page, the next pull-up asks for
                // the page after that.
                if (!pageFailed) {
                    page++;
                }
                loadExperiences(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry keeps the current page and shows the loading state again.
                loadExperiences(true);
            }
        });
    }


    private void loadExperiences(boolean needLoading) {
        if (needLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        String url = ApiUrls.EXPERIENCE_LIST_URL;
        RequestParams params = new RequestParams();
        params.put("page", page);
        String urlStr = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure paths mark the page as failed, end the pull indicator and switch to
                // the retry view.
                pageFailed = true;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                pageFailed = true;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Cleared first so that the next pull-up moves on to the next page.
                pageFailed = false;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                String str = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    // For example, after a pull-down page is 1 and the old rows are replaced;
                    // after a pull-up to page 3, page 3's rows are added after pages 1 and 2.
                    if (page == 1) {
                        experiences.clear();
                    }
                    com.alibaba.fastjson.JSONObject pageData = JSON.parseObject(object.getString("data"));
                    // For example, with last_page 3 a request for page 4 shows the toast, but
                    // whatever data comes back is still parsed and added below.
                    if (page > pageData.getIntValue("last_page")) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<BabyExperiencesInfo> pageExperiences = JSON.parseArray(pageData.getString("data"), BabyExperiencesInfo.class);
                    // parseArray can give null when the inner data is missing; in that case the
                    // list is left as it is.
                    if (pageExperiences != null)
                        experiences.addAll(pageExperiences);
                    // The no-data state is shown only when no page has added anything; it replaces
                    // the normal state set above.
                    if (experiences.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {

        ((TextView) findViewById(R.id.action_bar_text)).setText("育儿心经");
        listView = (PullToRefreshListView) findViewById(R.id.listViewPTR);
        adapter = new ExperienceAdapter();
        listView.setAdapter(adapter);
        // BOTH turns on pull-down for refresh and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    public static void laungh(Context context) {
        Intent intent = new Intent(context, ExperienceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }


    /**
     * Rows are built straight from experiences by position. getItem and getItemId return null and
     * 0, so rows cannot be looked up through them.
     */
    class ExperienceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (experiences != null)
                return experiences.size();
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
            ViewHolder holder = null;
            View view = null;
            // A new row inflates the layout and caches its views in a ViewHolder tag; a recycled
            // row reuses that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.eat_regulation_item_layout, null);
                // The image view's id comes from the com.lsp R class, not from the app's own R.
                holder.image = (ImageView) view.findViewById(com.lsp.R.id.image);
                holder.titleView = (TextView) view.findViewById(R.id.title_tv);
                holder.viewedTimesView = (TextView) view.findViewById(R.id.viewed_times_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            final BabyExperiencesInfo info = experiences.get(position);
            // The image URL is IMAGE_BASE_URL followed by the item's image path, and the same
            // default drawable is given for all three drawable arguments.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + info.getImage(), holder.image, R.drawable.default_pic,
                    R.drawable.default_pic,
                    R.drawable.default_pic);
            holder.titleView.setText(info.getTitle());
            holder.viewedTimesView.setText("阅读量:" + info.getViewed_times());
            // A new listener is set on every bind, so a recycled row opens the item it now shows
            // and not the one it was first built for.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's image path is passed on as the share image for the detail screen.
                    ExperienceDetailActivity.laungh(activity, info.getTitle(), info.getId(), info.getImage());
                }
            });
            return view;
        }


        class ViewHolder {
            ImageView image;
            TextView titleView;
            TextView viewedTimesView;

            View itemLayout;

        }
    }
}
