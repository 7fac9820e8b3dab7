/*
 * Shows a paged list of hospitals of type 4 that can be pulled in both directions. A single page
 * field is shared by the refresh listeners and the response handler: pulling down resets it to 1
 * and pulling up increments it, then loadHospitals requests that page. On success the list is
 * cleared when page is 1, and the new rows are then appended. Retry from the empty view reloads
 * the current page and shows the loading view. Tapping a row opens ForeignHomePageActivity for
 * that hospital.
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
import com.solnenex.medicalonline.bean.HospitalInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 海外坐诊医院
 */
public class ForeignHosActivity extends BaseActivity implements View.OnClickListener {
    private EmptyViewManager emptyViewManager;
    private PullToRefreshListView listView;
    private HospitalAdapter hospitalAdapter;
    /**
     * This counter is 1-based, and the response handler reads it when the reply arrives, not when
     * the request was made.
     */
    private int page = 1;
    /**
     * Collects rows across pages; it is cleared only when a page-1 response succeeds.
     */
    private List<HospitalInfo> hospitalList = new ArrayList<>();

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        // Both pull directions reuse loadHospitals with the loading view hidden, so the list stays
        // visible under the pull indicator.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page = 1;
                loadHospitals(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // For example, after two pull-ups page is 3; a later pull-down sets it back to 1,
                // so the next successful response clears the list before adding rows.
                page++;
                loadHospitals(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Reloads whatever page is current and shows the loading view again.
                loadHospitals(true);
            }
        });
    }

    /**
     * 加载坐诊医院
     *
     * @param isShow 是否显示加载中视图
     */
    private void loadHospitals(boolean isShow) {
        // isShow is true only for the first load and for retry.
        if (isShow) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String wholeUrl = ApiUrls.HOSPITAL_LIST_URL;
        // Sends a fixed type of 4 together with the current page.
        params.put("type", 4);
        params.put("page", page);
        wholeUrl = wholeUrl + params;
        ManGoHttpClient.get(ApiUrls.HOSPITAL_LIST_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads show the retry view and stop the pull animation, so the
                // indicator does not spin forever.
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
                // The refresh animation stops before errCode is checked, so it also stops when the
                // server returns an error.
                listView.onRefreshComplete();
                String dataString = UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(
                            activity,
                            jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    // At this point page is compared with 1 before any new rows are added, so a
                    // pull-down replaces the list instead of appending to it.
                    if (page == 1) {
                        hospitalList.clear();
                    }

                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    int currentPage = page;
                    int lastPage = data.getIntValue("last_page");
                    // The rows sit in a second "data" key inside the outer data. A null result is
                    // skipped, so the append does nothing.
                    List<HospitalInfo> list = JSON.parseArray(data.getString("data"), HospitalInfo.class);
                    if (list != null) {
                        hospitalList.addAll(list);
                    }

                    // NODATA is chosen only when the merged list is empty; for example, a page-1
                    // reply with no rows clears the list and shows the no-data view.
                    if (hospitalList.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    hospitalAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Mode.BOTH turns on both pull-down and pull-up. The empty view manager wraps the list itself.
     */
    private void initViews() {
        TextView action_bar_text = (TextView) findViewById(R.id.action_bar_text);
        action_bar_text.setText("海外就医");

        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        hospitalAdapter = new HospitalAdapter();
        listView.setAdapter(hospitalAdapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    public static void laungh(Context context) {
        Intent intent = new Intent(context, ForeignHosActivity.class);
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
     * initViews must come before loadHospitals, because the request callbacks use listView and
     * emptyViewManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_hos);

        initViews();
        loadHospitals(true);
        bindview();

    }

    /**
     * Reads hospitalList directly; getItem and getItemId return fixed values.
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (hospitalList != null) {
                return hospitalList.size();
            } else {
                return 0;
            }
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
            HospitalViewHolder holder = null;
            if (convertView == null) {
                holder = new HospitalViewHolder();
                // Each row is inflated once; its holder is then cached in the tag and reused when
                // the view is recycled.
                convertView = getLayoutInflater().inflate(R.layout.foreign_hos_item_layout, null);

                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);

                convertView.setTag(holder);
            } else {
                holder = (HospitalViewHolder) convertView.getTag();
            }

            final HospitalInfo hospitalInfo = hospitalList.get(position);

            ImageUtil.initImage(activity,
                    ApiUrls.IMAGE_URL + hospitalInfo.getImage(),
                    holder.image,
                    R.drawable.default_pic,
                    R.drawable.default_pic,
                    R.drawable.default_pic);

            holder.titleTv.setText(hospitalInfo.getHospital());
            // The listener is set again on every bind, so a recycled row opens its current
            // hospital, passing that hospital's id and name.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForeignHomePageActivity.laungh(activity, hospitalInfo.getId(),hospitalInfo.getHospital());
                }
            });

            return convertView;
        }

        class HospitalViewHolder {
            ImageView image;
            TextView titleTv;
            View itemLayout;
        }
    }


}
