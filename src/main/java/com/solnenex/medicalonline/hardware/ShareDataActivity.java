/*
 * Loads the data that is shared with the current fat user and shows it as a list of named groups,
 * each holding its own nested list of members. onCreate builds the list and its EmptyViewManager,
 * starts the request, then registers a retry callback that repeats the request. The request sends
 * the user_id of the fat user that MyApplication has saved. A successful reply replaces
 * shareDataList, drops groups with no children, switches to the no-data view if nothing is left,
 * and refreshes the outer adapter. Tapping a member row opens that member's sphygmomanometer data
 * or fat scale data, depending on the child's hardware value.
 */
package com.solnenex.medicalonline.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.ShareDataChildInfo;
import com.solnenex.medicalonline.bean.ShareDataInfo;
import com.solnenex.medicalonline.fatScale.DataActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.sphygmomanometer.SphyDataActivity;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 共享数据
 */
public class ShareDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty so getCount returns 0 before the first reply. A successful load replaces the
     * whole list, and getCount treats a null list as zero rows.
     */
    private List<ShareDataInfo> shareDataList = new ArrayList<>();

    private ListView listView;

    private ShareDataAdapter adapter;

    private EmptyViewManager emptyViewManager;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

            @Override
            public void doRetry() {
                loadShareData();
            }
        });

    }

    /**
     * Sets the loading view first. Failure callbacks switch it to the retry view, and success
     * switches it to the normal view, or to the no-data view when nothing is left.
     */
    private void loadShareData() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.SHARE_DATA_URL;
        // Depends on a fat user having already been saved. readFatUserInfo's result is used
        // directly, without a null check.
        params.put("user_id", MyApplication.getInstance().readFatUserInfo().getUser_id());
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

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
                // The normal view is set before errCode is checked. A non-zero errCode therefore
                // leaves the normal, empty list visible, with only the server's message shown as a
                // toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = dataObject.getIntValue("errCode");
                if (errCode == 0) {

                } else {

                    Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dataObject.getIntValue("errCode") == 0) {
                    shareDataList = com.alibaba.fastjson.JSON.parseArray(dataObject.getString("data"), ShareDataInfo.class);
                    //处理异常返回
                    for(int i=0;shareDataList!=null&&i<shareDataList.size();i++){
                        if(shareDataList.get(i).getData()==null||shareDataList.get(i).getData().size()==0){
                            shareDataList.remove(i);
                            i--;
                        }
                    }
                    if(shareDataList==null||shareDataList.size()==0){
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    // Called even when the list is empty, so rows from an earlier load disappear.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("共享数据");
        listView = (ListView) findViewById(R.id.listview);
        // The adapter reads shareDataList directly, so replacing that field followed by
        // notifyDataSetChanged is enough to refresh the rows.
        listView.setAdapter(adapter = new ShareDataAdapter());
        // Needs listView to exist already. bindview uses emptyViewManager, so onCreate calls
        // initViews before bindview.
        emptyViewManager=new EmptyViewManager(activity, listView);
    }

    public static void laungh(Context context) {
        Intent intent = new Intent(context, ShareDataActivity.class);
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
        setContentView(R.layout.activity_share_data);
        initViews();
        loadShareData();
        bindview();
    }

    /**
     * Outer list with one row per group. Rows are built from shareDataList by position; getItem
     * and getItemId are not used for that.
     */
    class ShareDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (shareDataList != null) {
                return shareDataList.size();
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
            // Reuses a recycled row through its tagged holder, so findViewById runs only when a
            // row is first inflated.
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.share_data_item_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);

                holder.listView = (ListView4ScrollView) convertView.findViewById(R.id.listview);

                convertView.setTag(holder);

            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            ShareDataInfo data = shareDataList.get(position);
            holder.nameView.setText(data.getName());
            // A fresh child adapter is set on each bind, because a recycled row's nested list must
            // show the current group's children and not the previous group's.
            ShareDataChildAdapter adapter = new ShareDataChildAdapter(data.getData());
            holder.listView.setAdapter(adapter);
            return convertView;
        }

        class GroupViewHolder {
            TextView nameView;

            ListView4ScrollView listView;
        }
    }

    /**
     * Inner list with one row per ShareDataChildInfo of a group. Its avatar and name come from the
     * child's member object.
     */
    class ShareDataChildAdapter extends BaseAdapter {

        List<ShareDataChildInfo> items;

        public ShareDataChildAdapter(List<ShareDataChildInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows. Groups with empty or null children are already removed
            // before the outer list refreshes.
            if (items != null) {
                return items.size();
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
            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.share_member_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            // Declared final so the click listener below can capture the child for this position.
            final ShareDataChildInfo childInfo = items.get(position);
            // getMember's result is used directly for the avatar and nickname, with no null check.
            FatUserInfo member = childInfo.getMember();
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + member.getAvatar(), holder.avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nameView.setText(member.getNickname());
            // The listener is set again on every bind, so a recycled row opens the child it is
            // currently showing.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                // hardware 1: sphygmomanometer, 2: fat scale
                @Override
                public void onClick(View v) {
                    // Each launcher receives the child's member_id. Any hardware value other than
                    // 1 or 2 makes the tap do nothing.
                    if (childInfo.getHardware() == 1) {
                        SphyDataActivity.authLaungh(activity, childInfo.getMember_id());
                    } else if (childInfo.getHardware() == 2) {
                        DataActivity.authLaungh(activity, childInfo.getMember_id());
                    }
                }
            });

            return convertView;
        }

        class ChildViewHolder {

            TextView nameView;

            CircleImageView avatarView;

            View itemLayout;

        }

    }

}
