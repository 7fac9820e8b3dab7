/*
 * Shows the logged-in user's consultations as a paged pull-to-refresh list. onCreate reads the
 * user, builds the list and adapter, starts the first load with a loading placeholder, and then
 * attaches the listeners. pageNo and diagList are shared by the refresh listeners, the network
 * callback and the adapter. Pull-down resets to page 1, pull-up advances the page before
 * requesting, and the success handler clears the list for page 1 and appends rows for later pages.
 * EmptyViewManager switches the area over the list between loading, retry, no-data and normal
 * states.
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

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyDiagInfo;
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

public class MyDiagActivity extends BaseActivity  implements View.OnClickListener{
    private PullToRefreshListView listView;
    private DiagAdapter adapter;
    private UserInfo user;
    private EmptyViewManager emptyViewManager;
    //页码
    private int pageNo = 1;

    /**
     * Read directly by DiagAdapter. It is replaced when page 1 arrives and appended to for every
     * later page.
     */
    List<MyDiagInfo> diagList = new ArrayList<>();
    /**
     * Must run after initViews, since it uses listView and emptyViewManager, which initViews
     * creates.
     */
    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Resetting to 1 makes the success handler clear the old rows instead of appending
                // to them.
                pageNo = 1;
                loadDiagList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // The page is advanced before the request. If the server returns a non-zero
                // errCode, onSuccess steps it back, so 3 becomes 4 and then 3 again, and the next
                // pull-up asks for page 4 again.
                pageNo++;
                loadDiagList(false);
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry reloads whatever pageNo currently holds and shows the loading placeholder
                // while it does.
                loadDiagList(true);
            }
        });

    }


    /**
     * 加载我的问诊
     */
    private void loadDiagList(boolean isLoading) {

        // Only the first load and retry pass true. Pull gestures pass false because the list
        // already shows its own refresh indicator.
        if (isLoading){
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.MY_DIAG_URL;
        // user comes from readLoginUser in onCreate and must be non-null here.
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("page", pageNo);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            // Both failure overloads act the same way: show the retry placeholder, stop the
            // refresh spinner and show a toast. One overload handles a string error body and the
            // other a JSON error body.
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
                // Normal is set first and may be replaced by no-data further down once the rows
                // are merged.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();

                UrlUtil.getObjectData(response);
                // The string that UrlUtil.getObjectData returns for the response is parsed with
                // fastjson, and errCode and msg are read from it.
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    if (pageNo > 1) pageNo--;
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    // Page 1 replaces the list instead of adding to it.
                    if (pageNo == 1) {
                        diagList.clear();
                    }
                    // The payload is expected to hold a data object with last_page and a nested
                    // data array of rows.
                    com.alibaba.fastjson.JSONObject validListObject = JSON.parseObject(object.getString("data"));
                    int lastPageNum = validListObject.getIntValue("last_page");
                    // Past the last page, for example last_page 3 with pageNo 4, the user gets a
                    // toast but parsing continues. An empty array then adds nothing.
                    if(pageNo>lastPageNum){
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    List<MyDiagInfo> list =JSON.parseArray(validListObject.getString("data"), MyDiagInfo.class);
                    // parseArray gives null when the nested data is missing, and this guard skips
                    // the append in that case.
                    if (list != null) {
                        diagList.addAll(list);
                    }


                    // No-data is shown only when the merged list is empty, so an empty later page
                    // keeps the rows already shown.
                    if(diagList.size() == 0){
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    //刷新adapter界面
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * Must run before loadDiagList and bindview. Mode BOTH enables both pull-down refresh and
     * pull-up paging.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("我的问诊");

        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        adapter = new DiagAdapter();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // The manager draws its loading, retry and no-data states over listView.
        emptyViewManager = new EmptyViewManager(activity, listView);

    }
    /**
     * Starts this screen from any Context. No extras are needed because the user is read in
     * onCreate.
     */
    public static void laungh(Context context){
        Intent intent = new Intent(context,MyDiagActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.backIV){
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_diag);
        user = MyApplication.getInstance().readLoginUser();

        initViews();

        // initViews must come first because the load uses emptyViewManager, listView and adapter.
        loadDiagList(true);
        bindview();
    }

    /**
     * Reads diagList directly, so callers must call notifyDataSetChanged after every change to
     * that list.
     */
    class DiagAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(diagList!=null){
                return diagList.size();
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
            DiagViewHolder holder;

            // A new row inflates the layout and caches its child views in a holder stored as the
            // tag. A recycled row reuses that holder.
            if (convertView == null) {
                holder = new DiagViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.mydiag_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.contentText = (TextView)convertView.findViewById(R.id.content_tv);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
                holder.stateText = (TextView) convertView.findViewById(R.id.state_tv);
                convertView.setTag(holder);
            } else {
                holder = (DiagViewHolder) convertView.getTag();
            }

            final MyDiagInfo info = diagList.get(position);

            holder.contentText.setText(info.getDescription());
            holder.timeText.setText(info.getCreated_at());

            holder.stateText.setText(info.getStatus_name());

            // Status 1 gets purple and every other status gets gray. Both branches set a color
            // because a recycled row would otherwise keep its previous color.
            if (info.getStatus()==1){
                holder.stateText.setTextColor(getResources().getColor(R.color.purple));
            }else{
                holder.stateText.setTextColor(getResources().getColor(R.color.word_gray));
            }

           // The listener is set again on every bind. Every row opens the same customer-service
           // chat with fixed arguments, whatever its position.
           holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerServiceUtils.getInstance(activity).startChatActivity("0","1","2");
                }
            });

            return convertView;
        }
        class DiagViewHolder {
            View itemLayout;
            TextView contentText;
            TextView timeText;
            TextView stateText;
        }

    }
}
