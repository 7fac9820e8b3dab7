/*
 * Shows the logged-in user's paged list of orders fetched from ApiUrls.WATSON_ORDER_LIST, with
 * pull-down to reload and pull-up to load more. loadData sends the member id, token and page. Its
 * callbacks set the empty-view style and stop the refresh indicator. On success they replace or
 * extend watsonList and then notify WatsonListAdapter. The page and pageLoaded fields are shared
 * between the pull listeners and those callbacks. onCreate reads the user and runs initViews
 * before loadData and bindview, which use userInfo, the adapter and emptyViewManager.
 */
package com.solnenex.medicalonline.my;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.ai.WatsonPayActivity;
import com.solnenex.medicalonline.ai.WatsonPicActivity;
import com.solnenex.medicalonline.ai.WatsonWebActivity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyWatsonInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyWatsonActivity extends BaseActivity {
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.listviewPTR)
    PullToRefreshListView listviewPTR;
    private WatsonListAdapter adapter;
    /**
     * Backing list for the adapter. It is cleared only when a page-1 response succeeds; other
     * successful pages are appended to it.
     */
    List<MyWatsonInfo> watsonList = new ArrayList<>();
    /**
     * 1-based page sent to the server. On success it also decides whether the list is cleared
     * first (page 1) or appended to.
     */
    private int page = 1;
    /**
     * True after a successful page load. Any failure or nonzero errCode sets it false, so the next
     * pull-up resends the same page instead of skipping it. Example: page 2 fails, so the next
     * pull-up sends page 2 again rather than 3.
     */
    private boolean pageLoaded = true;
    private UserInfo userInfo;
    private EmptyViewManager emptyViewManager;

    /**
     * Hooks up the pull and retry listeners. It runs after initViews because emptyViewManager is
     * created there and would be null earlier.
     */
    private void bindview() {
        listviewPTR.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listviewPTR.setRefreshing();
                // With page at 1, the success callback clears the list before adding rows, so the
                // reload replaces the old content.
                page = 1;
                loadData(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listviewPTR.setRefreshing();
                // Pull-up moves to the next page once the last load succeeded, and its rows are
                // appended to the list.
                if (pageLoaded) {
                    page = page + 1;
                }
                loadData(false);

            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry reloads the current page with the loading style shown and leaves page
                // unchanged.
                loadData(true);
            }
        });


    }

    /**
     * Requests the current page asynchronously. showLoading only decides whether the loading style
     * appears first. The result arrives in one of the handler callbacks below, and each of them
     * ends the refresh animation.
     */
    private void loadData(boolean showLoading) {
        if (showLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams params = new RequestParams();

        String URL = ApiUrls.WATSON_ORDER_LIST;

        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("page", page);
        
        ManGoHttpClient.get(URL, params, new JsonHttpResponseHandler() {
            // Both failure overloads do the same work; the handler calls one or the other
            // depending on whether the error body parsed as JSON. Each shows the retry view and
            // marks the page as not loaded.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listviewPTR.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                pageLoaded = false;
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listviewPTR.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                pageLoaded = false;
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The normal style is set first and is switched to the no-data style later only
                // when the merged list ends up empty.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listviewPTR.onRefreshComplete();

                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));

                // For a nonzero errCode the server's msg is shown and the list is left untouched.
                if (object.getIntValue("errCode") != 0) {
                    pageLoaded = false;
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    pageLoaded = true;
                    if (page == 1) {
                        watsonList.clear();
                    }

                    // The payload nests paging info: data holds last_page and its own data array
                    // of rows. Example: page 3 with last_page 2 shows the no-more-data toast, and
                    // whatever the array holds is still appended.
                    com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(object.getString("data"));
                    if (page > dataObject.getIntValue("last_page")) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    List<MyWatsonInfo> list = JSON.parseArray(dataObject.getString("data"), MyWatsonInfo.class);
                    // A null parse result is skipped, so addAll is never given null.
                    if (list != null)
                        watsonList.addAll(list);

                    if (watsonList.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Mode.BOTH enables both pull-down and pull-up. EmptyViewManager is attached to the list view
     * here, before any load sets its style.
     */
    private void initViews() {
        action_bar_text.setText("沃森医生");

        adapter = new WatsonListAdapter();
        listviewPTR.setAdapter(adapter);
        listviewPTR.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listviewPTR);
    }

    @OnClick(R.id.backIV)
    public void finishActivity() {
        finish();
    }

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyWatsonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_watson);
        ButterKnife.bind(activity);

        // The saved login user supplies the member id and token for every request, so it is read
        // before the first load.
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        loadData(true);
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including right after onCreate. It reloads from page 1
        // without the loading style.
        page = 1;
        loadData(false);

    }

    /**
     * Renders one row per watsonList entry, with click handling set on each row's icons.
     */
    class WatsonListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return watsonList != null ? watsonList.size() : 0;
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
            ViewHolder holder;
            // New rows inflate the layout and cache their child views in a ViewHolder stored as
            // the tag. Recycled rows reuse that holder instead of looking the views up again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.mywatson_item_layout, null);
                holder.patientText = (TextView) convertView.findViewById(R.id.patient_tv);
                holder.statusText = (TextView) convertView.findViewById(R.id.state_tv);
                holder.diseaseText = (TextView) convertView.findViewById(R.id.disease_tv);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
                holder.orderIcon = (ImageView) convertView.findViewById(R.id.order_iv);
                holder.diseaseIcon = (ImageView) convertView.findViewById(R.id.disease_iv);
                holder.gotoPicIcon = (ImageView) convertView.findViewById(R.id.goto_pic_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MyWatsonInfo info = watsonList.get(position);
            holder.patientText.setText("患者: " + info.getPatient().getName());
            holder.diseaseText.setText("病种: " + info.getDisease().getShow_name());
            holder.timeText.setText(info.getCreated_at());
            // A nonzero order_id means an order exists, so its status is mapped through
            // StatusLabels. When it is zero the unpaid label is shown and getOrder is not called.
            holder.statusText.setText(info.getOrder_id() != 0 ? StatusLabels.getStatusStr(info.getOrder().getStatus()) : "未付款");
            // A refund replaces the order status label for refund states 1 to 3. Any other refund
            // status keeps the label set above.
            if (info.getOrder_id() != 0 && info.getOrder().getRefund() != null) { //退款
                switch (info.getOrder().getRefund().getStatus()) {
                    case 1://退款申请中
                        holder.statusText.setText("退款中");
                        break;
                    case 2://退款通过
                        holder.statusText.setText("已退款");
                        break;
                    case 3://退款被拒绝
                        holder.statusText.setText("退款已拒绝");
                        break;
                }
            }
            // Listeners are reset on every bind, so a recycled row acts on the item currently
            // captured in info. With an order, the icon opens its detail by order id. Without one,
            // it opens payment with the record id, disease price and name.
            holder.orderIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getOrder_id() != 0) {
                        MyWatsonDetailActivity.laungh(activity, info.getOrder().getId());
                    } else {
                        WatsonPayActivity.launch(activity, info.getId(), info.getDisease().getPrice(), info.getDisease().getShow_name());
                    }
                }
            });
            holder.diseaseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the record's url and passes order_id along.
                    WatsonWebActivity.laungh(activity, info.getUrl(), info.getOrder_id());
                }
            });

            holder.gotoPicIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WatsonPicActivity.laungh(activity, info.getId());
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView patientText;
            TextView statusText;
            TextView diseaseText;
            TextView timeText;
            ImageView orderIcon;
            ImageView diseaseIcon;
            ImageView gotoPicIcon;
        }
    }
}
