/*
 * Lists the logged-in user's recharge or withdrawal records page by page in a pull-to-refresh
 * list; tapping a row opens its detail screen. onCreate reads the type flag (1 for recharge,
 * anything else for withdrawal), sets up the title, adapter and empty-state manager in initView,
 * requests the first page and then registers the refresh and retry listeners. Pull-down resets
 * page to 1 and pull-up advances it before calling loadRecords, which fetches that page and either
 * replaces or extends the shared records list that RecordAdapter renders. The page field is state
 * shared by the listeners and the response handler.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.RechargeRecordInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 充值/提现记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    private UserInfo user;
    private EmptyViewManager emptyViewManager;
    @BindView(R.id.listPTR)
    PullToRefreshListView listPTR;
    private RecordAdapter adapter;
    /*
     * 1/充值，其他/提现
     * */
    private int type;
    /**
     * Page number for the next request, starting at 1; the listeners change it before a load, and
     * the success handler steps it back after a server error.
     */
    private int page = 1;
    /**
     * Holds every loaded page in order and is cleared only when a page-1 response succeeds; the
     * adapter reads this list directly.
     */
    List<RechargeRecordInfo> records = new ArrayList<>();


    class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // getCount takes its size from records, so calling notifyDataSetChanged after editing
            // records is enough to refresh the rows.
            return records != null ? records.size() : 0;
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

            View itemView = null;
            ViewHolder holder = null;
            // The first time, a row is inflated and its child views are cached in a ViewHolder
            // tag; recycled rows reuse that holder instead of searching the views again.
            if (convertView == null) {
                holder = new ViewHolder();
                itemView = getLayoutInflater().inflate(R.layout.recharge_record_item_layout, null);
                holder.itemLayout = itemView.findViewById(R.id.item_ll);
                holder.nameTv = (TextView) itemView.findViewById(R.id.name_tv);
                holder.amountTv = (TextView) itemView.findViewById(R.id.amount_tv);
                holder.timeTv = (TextView) itemView.findViewById(R.id.time_tv);
                holder.statusTv = (TextView) itemView.findViewById(R.id.status_tv);
                itemView.setTag(holder);

            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }


            final RechargeRecordInfo info = records.get(position);
            holder.nameTv.setText(info.getPayment_type_name());
            // The sign comes from the screen's type, not from the record: an amount of 20 shows as
            // +20 on the recharge list.
            if (type == 1) {
                holder.amountTv.setText("+" + info.getAmount());
            } else {
                holder.amountTv.setText("-" + info.getAmount());
            }
            holder.timeTv.setText(info.getCreated_at());
            holder.statusTv.setText(info.getStatus_name());
            // The listener is set on every bind so that a recycled row opens the record it
            // currently shows, and the screen's type is passed on to the detail screen.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RechargeReDetailActivity.launch(activity, info.getId(), type);
                }
            });

            return itemView;
        }

        class ViewHolder {
            View itemLayout;
            TextView nameTv;
            TextView amountTv;
            TextView timeTv;
            TextView statusTv;
        }
    }

    private void bindview() {

        // 下拉刷新状态监听
        listPTR.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                listPTR.setRefreshing();
                // Pull-down restarts at page 1, so a successful response clears records before
                // adding the fresh page.
                page = 1;
                loadRecords(false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                listPTR.setRefreshing();
                // Pull-up asks for the next page, and the response adds to records rather than
                // replacing them.
                page = page + 1;
                loadRecords(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {

                // Retry reloads the current page and shows the loading state again.
                loadRecords(true);

            }
        });

    }

    /**
     * showLoading only decides whether the loading state is shown. page is read, and only a server
     * error steps it back.
     */
    private void loadRecords(boolean showLoading) {
        if (showLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams requestParams = new RequestParams();
        String apiUrl = "";
        // Only the endpoint depends on type; the list request always sends member_id, token and
        // page.
        if (type == 1) {
            apiUrl = ApiUrls.rechargeListUrl;
        } else {
            apiUrl = ApiUrls.withdrawListUrl;
        }
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        requestParams.put("page", page);

        String url = apiUrl + requestParams;
        ManGoHttpClient.get(apiUrl, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);

                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The refresh indicator is stopped before the response is examined, so it also
                // stops when the server reports an error.
                listPTR.onRefreshComplete();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));

                if (object.getIntValue("errCode") != 0) {
                    // Undoes the pull-up increment so the next pull-up asks for the same page
                    // again; page 1 is never decreased.
                    if (page > 1) page--;
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode") == 0) {
                    if (page == 1) {
                        records.clear();
                    }
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(object.getString("data"));

                    // Warns when the requested page is past last_page, for example page 4 when
                    // last_page is 3. A last_page of 0, which is also what getIntValue returns
                    // when the key is missing, suppresses the warning. Whatever rows that page
                    // contains are still added.
                    if (page > data.getIntValue("last_page") && data.getIntValue("last_page") != 0) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    // The rows sit under data.data; the null check skips adding anything when no
                    // list is parsed.
                    List<RechargeRecordInfo> recordInfos = JSON.parseArray(data.getString("data"), RechargeRecordInfo.class);
                    if (recordInfos != null)
                        records.addAll(recordInfos);

                    // The no-data state is judged on the whole accumulated list, so it appears
                    // only when no loaded page has produced a row.
                    if (records.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(activity);
        user = MyApplication.getInstance().readLoginUser();

        // Unlike the detail screen, a missing type extra defaults here to 1, which gives a
        // recharge list.
        type = getIntent().getIntExtra("type", 1);
        initView();

        // The first load shows the loading state; loads started by a refresh pass false and rely
        // on the pull-to-refresh indicator instead.
        loadRecords(true);
        bindview();

    }

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    private void initView() {
        if (type == 1)
            action_bar_text.setText("充值记录");
        else
            action_bar_text.setText("提现记录");

        adapter = new RecordAdapter();
        listPTR.setAdapter(adapter);
        //设置上下拉
        listPTR.setMode(PullToRefreshBase.Mode.BOTH);

        // The manager is attached to the list view, and bindview later registers its retry
        // callback, so initView must run before bindview.
        emptyViewManager = new EmptyViewManager(activity, listPTR);
    }
}
