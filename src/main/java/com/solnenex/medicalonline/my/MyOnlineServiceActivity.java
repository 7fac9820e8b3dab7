/*
 * Lists the logged-in user's customer-service contacts in a paged pull-to-refresh list and marks
 * each one online or offline. onCreate reads the login user, builds the views, starts the first
 * load with the loading style and then wires the refresh and retry listeners. Every load goes
 * through loadServices, which shares the page counter and the services list with the adapter.
 * Tapping a row opens the hospital's message board when the contact is offline, or a
 * customer-service chat when it is online.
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

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyOnlineServiceInfo;
import com.solnenex.medicalonline.bean.UserInfo;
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

public class MyOnlineServiceActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    private ServiceAdapter adapter;
    private UserInfo userInfo;
    private EmptyViewManager emptyViewManager;
    /**
     * One-based page sent with each request. Pull-down resets it, pull-up raises it, and a nonzero
     * errCode lowers it by one when it is above 1.
     */
    private int page = 1;
    /**
     * Holds all rows loaded so far: a successful page-1 response clears it, later pages are
     * appended, and ServiceAdapter reads it directly.
     */
    List<MyOnlineServiceInfo> services = new ArrayList<>();

    /**
     * Runs after the first load has started, so pull gestures and retry work only once it has run.
     * It needs listView and emptyViewManager from initViews.
     */
    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                listView.setRefreshing();
                page = 1;
                loadServices(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                listView.setRefreshing();
                page++;
                loadServices(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Passing true shows the loading style while the retry request runs.
                loadServices(true);
            }
        });
    }

    /**
     * Fetches the current page with the logged-in user's id and token and merges it into services.
     * This screen loads only from onCreate, the pull gestures and retry, so returning to it does
     * not reload.
     */
    private void loadServices(boolean isInit) {

        if (isInit) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();

        String api = ApiUrls.onlineServiceUrl;

        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("page", page);

        ManGoHttpClient.get(api, params, new JsonHttpResponseHandler() {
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
                // NORMAL is set first and is replaced by NODATA below when the merged list is
                // empty, so an empty result ends in the no-data view rather than a blank list.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(UrlUtil.getObjectData(response));

                if (resultJson.getIntValue("errCode") != 0) {

                    // For example, a failed page-2 request sets page back to 1, so the next
                    // pull-up asks for page 2 again.
                    if (page > 1) page--;
                    Toast.makeText(activity, resultJson.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (resultJson.getIntValue("errCode") == 0) {

                    // Page 1 replaces the list, so reloading does not repeat rows.
                    if (page == 1) {
                        services.clear();
                    }

                    com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(resultJson.getString("data"));

                    // Rows sit at data.data in the unwrapped payload; no last-page check is made
                    // here.
                    List<MyOnlineServiceInfo> list = JSON.parseArray(dataJson.getString("data"), MyOnlineServiceInfo.class);

                    if (list != null) {
                        services.addAll(list);
                    }

                    if (services.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    // Notifies in every success path, so clears and appends show even when the
                    // list ends up empty.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {

        ((TextView) findViewById(R.id.action_bar_text)).setText("我的客服");
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        adapter = new ServiceAdapter();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Binding the manager to listView lets its loading, retry, no-data and normal styles cover
        // the list area.
        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyOnlineServiceActivity.class);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_service);

        userInfo = MyApplication.getInstance().readLoginUser();

        initViews();
        // Passing true shows the loading style for the first request. userInfo must already be
        // set, because the request sends its id and token.
        loadServices(true);
        bindview();
    }

    /**
     * getItem and getItemId return placeholders; rows are bound straight from services by
     * position.
     */
    class ServiceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return services != null ? services.size() : 0;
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

            ServiceHolder holder = null;

            // Inflates once per new row and caches the child views in a tagged holder; recycled
            // rows only rebind.
            if (convertView == null) {

                holder = new ServiceHolder();

                convertView = getLayoutInflater().inflate(R.layout.my_onlineservice_item_layout, null);

                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.head_iv);
                holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.hospitalView = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
                holder.onlineView = (TextView) convertView.findViewById(R.id.online_tv);
                convertView.setTag(holder);
            } else {
                holder = (ServiceHolder) convertView.getTag();
            }

            final MyOnlineServiceInfo service = services.get(position);

            holder.nicknameView.setText(service.getNickname());
            holder.hospitalView.setText(service.getHospital());
            holder.timeView.setText(service.getLast_time());
            // The avatar value is passed as given, with no base URL prefix.
            ImageUtil.initImage(activity, service.getAvatar(), holder.avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            // is_online is compared as a string: "0" is shown as offline in gray, and any other
            // value is shown as online in blue.
            if (service.getIs_online().equals("0")) {
                holder.onlineView.setText("离线");
                holder.onlineView.setTextColor(getResources().getColor(R.color.word_gray));

            } else {

                holder.onlineView.setText("在线");
                holder.onlineView.setTextColor(getResources().getColor(R.color.blue_title));
            }

            // Offline service opens the message board, online service starts a chat
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (service.getIs_online().equals("0")) {

                        // The hospital id is turned into a string extra named hospital_id for the
                        // message board.
                        startActivity(new Intent(activity, MessageBoard_Activity.class).putExtra("hospital_id", "" + service.getHospital_id()));
                    } else {

                        // The online chat gets the hospital id as a string and the service's
                        // crm_username; the empty string and "4" are passed through as they stand.
                        CustomerServiceUtils.getInstance(activity).startChatActivity2("" + service.getHospital_id(), "", "4", service.getCrm_username());
                    }
                }
            });

            return convertView;
        }

        class ServiceHolder {
            View itemLayout;
            ImageView avatarView;
            TextView nicknameView;
            TextView hospitalView;
            TextView timeView;
            TextView onlineView;
        }
    }
}
