/*
 * Shows the logged-in user's complaints as a paged pull-to-refresh list and opens a detail screen
 * for the tapped row. loadComplains requests the page held in pageNumber. On success it either
 * replaces complainList (page 1) or appends to it, then tells the adapter to redraw.
 * EmptyViewManager switches between loading, retry, no-data and normal states around the list.
 * Pull-down and onResume reset pageNumber to 1 and pull-up increments it, while a separate button
 * opens a customer-service chat.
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
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ComplainInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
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

public class MyComplainRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate; its id and token go with every page request.
     */
    private UserInfo loginUser;
    private PullToRefreshListView listView ;
    private EmptyViewManager emptyViewManager;
    private ComplainRecordAdapter adapter ;
    /**
     * 1-based page that loadComplains requests next; only the refresh handlers and onResume change
     * it, each just before a load.
     */
    private int pageNumber = 1 ;
    /**
     * Rows shared with ComplainRecordAdapter; cleared when page 1 arrives and appended to for
     * later pages.
     */
    List<ComplainInfo> complainList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complain_record);
        loginUser = MyApplication.getInstance().readLoginUser();
        // initViews must run first, because loadComplains and bindview use the listView, adapter
        // and emptyViewManager it creates.
        initViews();
        loadComplains(true);
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page whenever the screen returns, e.g. from the detail page after
        // an evaluation.
        pageNumber = 1;
        loadComplains(false);
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.complain_tv).setOnClickListener(this);
        // initViews set Mode.BOTH, so both gestures fire: pull-down reloads from page 1, and
        // pull-up asks for the next page and appends it.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull indicator stays on until a load callback calls onRefreshComplete.
                listView.setRefreshing();
                pageNumber = 1;
                loadComplains(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                pageNumber++;
                loadComplains(false);
            }
        });

        // Retry from the empty view reloads whatever page pageNumber holds, showing the loading
        // state first.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

            @Override
            public void doRetry() {
                loadComplains(true);
            }
        });
    }

    /**
     * isAlert true switches the empty view to its loading state first; pulls and onResume pass
     * false and keep the current display while the request runs.
     */
    private void loadComplains(boolean isAlert){
        if (isAlert){
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.COMPLAIN_RECORD_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("page", pageNumber);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure shows the retry state and ends any running pull animation;
                // complainList is left as it was.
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
                // The normal state is set before parsing, so a server error (errCode not 0) keeps
                // the current rows and only shows the msg toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode") == 0) {
                    // Page 1 replaces the list and later pages append to it: page 1 with 10 items
                    // followed by page 2 with 5 gives 15 rows.
                    if (pageNumber == 1) {
                        complainList.clear();
                    }
                    // The items sit two levels down, under data.data, as in
                    // {"errCode":0,"data":{"data":[...]}}; a null array adds nothing.
                    String outData = object.getString("data");
                    com.alibaba.fastjson.JSONObject inObject = JSON.parseObject(outData);
                    String inArrayStr = inObject.getString("data");
                    List<ComplainInfo> arrayList = JSON.parseArray(inArrayStr, ComplainInfo.class);
                    if (arrayList!=null){
                        complainList.addAll(arrayList);
                    }
                    // Only an empty combined list shows the no-data state; an empty later page
                    // keeps the rows already loaded.
                    if (complainList.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Creates the views the other methods share, including the EmptyViewManager tied to listView.
     */
    private void initViews(){
        ((TextView) findViewById(R.id.action_bar_text)).setText("投诉管理");
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        adapter = new ComplainRecordAdapter();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listView);
    }
    public static void laungh(Context context){
        Intent intent = new Intent(context,MyComplainRecordActivity.class);
        context.startActivity(intent);

    }
   /**
    * Renders complainList rows; tapping a row opens MyComplainDetailActivity with that row's
    * ComplainInfo.
    */
   class ComplainRecordAdapter extends BaseAdapter {
       @Override
       public int getCount() {
           if (complainList != null) {
               return complainList.size();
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
           RecordViewHolder recordViewHolder;
           if (convertView == null) {
               recordViewHolder = new RecordViewHolder();
               convertView = getLayoutInflater().inflate(R.layout.my_complain_record_item_layout, null);
               recordViewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
               recordViewHolder.numberTv = (TextView) convertView.findViewById(R.id.no_tv);
               recordViewHolder.stateTv = (TextView) convertView.findViewById(R.id.solve_state_tv);
               recordViewHolder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
               recordViewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
               recordViewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
               convertView.setTag(recordViewHolder);
           } else {
               recordViewHolder = (RecordViewHolder) convertView.getTag();
           }

           final ComplainInfo info = complainList.get(position);
           recordViewHolder.numberTv.setText("编号: "+info.getComplaintNo());
           // The state shows as the StatusLabels label, the same mapping the detail screen uses.
           recordViewHolder.stateTv.setText(StatusLabels.getSolveStateStr(info.getCl_state()));
           recordViewHolder.contentTv.setText(info.getComplaintContent());
           recordViewHolder.nameTv.setText("受理人:"+info.getKefuName());
           recordViewHolder.timeTv.setText(info.getCreated_at());
           recordViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   MyComplainDetailActivity.launch(activity,info);
               }
           });
           return convertView;
       }

       class RecordViewHolder {
           View itemLayout;
           TextView numberTv;
           TextView timeTv;
           TextView stateTv;
           TextView contentTv;
           TextView nameTv;
       }
   }

    @Override
    public void onClick(View v) {

        // The back image closes the screen; complain_tv opens a chat through CustomerServiceUtils
        // with fixed arguments.
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.complain_tv:
                CustomerServiceUtils.getInstance(activity).startChatActivity("0","1","3");
                break;
        }
    }
}
