/*
 * Shows the logged-in user's transfer records in a pull-to-refresh list that pages in both
 * directions: pulling down reloads page 1 and pulling up asks for the next page. onCreate reads
 * the login user and builds the adapter and empty-state manager in initViews. It then makes the
 * first request with the loading overlay and attaches the pull and retry listeners in bindview.
 * loadRecords sends member id, token and page; its handler appends each page's rows to records,
 * clearing them first for page 1. The inner adapter renders records, showing card, time, amount
 * and a signed platform and hospital pair chosen by record type.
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
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.TransferRecordInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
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

public class TransferRecordActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.listPTR)
    PullToRefreshListView listPTR;
    private TransferRecordAdapter adapter;
    private UserInfo userInfo;


    /**
     * Page number used by the next request. It is shared by pull-down, pull-up and retry, and
     * moved back by one when the server answers with a non-zero errCode past page 1.
     */
    private int page = 1;
    List<TransferRecordInfo> records = new ArrayList<>();
    private EmptyViewManager emptyViewManager;

    private void bindview() {
        listPTR.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps the indicator visible until a response handler calls onRefreshComplete.
                listPTR.setRefreshing();
                page = 1;
                loadRecords(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listPTR.setRefreshing();
                // Pull-up advances the page before loading; because page is no longer 1, the new
                // rows are appended.
                page++;
                loadRecords(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry reloads the current page with the loading overlay shown.
                loadRecords(true);
            }
        });
    }

    /**
     * When showLoading is true the loading overlay is shown. Pull gestures pass false so the
     * current rows stay visible while loading.
     */
    private void loadRecords(boolean showLoading) {
        if (showLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.TRANSFER_RECORD_LIST;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("page", page);
        String requestUrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            // Both failure overloads end the refresh, switch to the retry style and show a toast.
            // JsonHttpResponseHandler picks this String form when the error body is not a JSON
            // object, and the JSONObject form below otherwise.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listPTR.onRefreshComplete();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listPTR.onRefreshComplete();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The indicator is stopped and the normal state set before the body is checked, so
                // even an error answer ends the spinner.
                listPTR.onRefreshComplete();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                // The body is extracted by UrlUtil.getObjectData and parsed with fastjson. errCode
                // 0 means success; any other value shows the server's msg.
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    // Rolling back only past page 1 keeps page at least 1; for example a rejected
                    // page 3 leaves page 2.
                    if (page > 1) page--;
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode") == 0) {
                    // Page 1 clears records so a pull-down replaces the list; later pages append.
                    if (page == 1) {
                        records.clear();
                    }
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(object.getString("data"));

                    // A page beyond last_page shows the no-more-data toast, for example last_page
                    // 3 and page 4; a last_page of 0 skips this check. Any rows are still appended
                    // below.
                    if (page > jsonObject.getIntValue("last_page") && jsonObject.getIntValue("last_page") != 0) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<TransferRecordInfo> transferRecordInfos = JSON.parseArray(jsonObject.getString("data"), TransferRecordInfo.class);
                    // A missing data array leaves records unchanged.
                    if (transferRecordInfos != null) {
                        records.addAll(transferRecordInfos);
                    }
                    // No-data is chosen from the whole list, so an empty later page keeps earlier
                    // rows on screen.
                    if (records.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void initViews() {
        action_bar_text.setText("转账记录");
        adapter = new TransferRecordAdapter();
        listPTR.setAdapter(adapter);
        // BOTH enables both the pull-down and pull-up gestures.
        listPTR.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listPTR);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(activity);
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        // loadRecords reads userInfo and emptyViewManager, so it has to follow readLoginUser and
        // initViews.
        loadRecords(true);
        bindview();
    }

    class TransferRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes straight from records, so the notifyDataSetChanged call after each
            // change is what redraws the rows.
            if (records != null) {
                return records.size();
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
            TransferRecordViewHolder holder = null;
            // Each row is inflated once and its text views are cached in a holder stored as the
            // tag; recycled views reuse that holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.transfer_record_item_layout, null);
                holder = new TransferRecordViewHolder();
                holder.platformTv = (TextView) convertView.findViewById(R.id.qinqin_tv);
                holder.hospitalTv = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.amountTv = (TextView) convertView.findViewById(R.id.amount_tv);
                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.cardTv = (TextView) convertView.findViewById(R.id.card_tv);
                convertView.setTag(holder);
            } else {
                holder = (TransferRecordViewHolder) convertView.getTag();
            }
            TransferRecordInfo transferRecordInfo = records.get(position);
            // The card line shows the visit number, or fallback text when the record, member visit
            // or number is missing. An alias, when present, is appended after two spaces.
            holder.cardTv.setText(transferRecordInfo != null && transferRecordInfo.getMember_visit() != null && transferRecordInfo.getMember_visit().getVisit_no() != null ? "卡号:" + transferRecordInfo.getMember_visit().getVisit_no() : "卡号:没有会员卡!");
            if (transferRecordInfo != null && transferRecordInfo.getMember_visit() != null && transferRecordInfo.getMember_visit().getAlias() != null) {
                holder.cardTv.setText(holder.cardTv.getText() + "  " + transferRecordInfo.getMember_visit().getAlias());
            }
            holder.timeTv.setText(transferRecordInfo.getCreated_at());
            holder.amountTv.setText(transferRecordInfo.getAmount());
            // Type 1 puts a minus before the platform label and a plus before the hospital name;
            // every other type swaps the signs.
            if (transferRecordInfo.getType() == 1) {
                holder.platformTv.setText("-示例健康服务");
                holder.hospitalTv.setText("+" + transferRecordInfo.getHospital().getHospital());
            } else {
                holder.platformTv.setText("+示例健康服务");
                holder.hospitalTv.setText("-" + transferRecordInfo.getHospital().getHospital());
            }
            return convertView;
        }

        class TransferRecordViewHolder {
            TextView platformTv;
            TextView hospitalTv;//机构名称
            TextView amountTv;//金额
            TextView timeTv;//时间
            TextView cardTv;//卡号
        }
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TransferRecordActivity.class);
        context.startActivity(intent);
    }
}
