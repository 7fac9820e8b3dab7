/*
 * Fetches the logged-in user's services once when the screen opens and shows each one with its
 * image, name and order count. Tapping a row opens MyServiceOrderActivity for that MyServiceInfo.
 * onCreate reads the saved login, builds the list and EmptyViewManager, calls loadServices and
 * then attaches listeners. loadServices swaps in a new services list, and ServiceAdapter and the
 * item-click listener both read that field when they run, so they pick up the new list.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyServiceInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Description:我的服务
 *
 */
public class MyServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Login record read in onCreate. Its id and token are sent with the service-list request.
     */
    private UserInfo userInfo;

    private EmptyViewManager emptyViewManager;
    private ListView serviceListView;
    private ServiceAdapter serviceAdapter;
    /**
     * Reassigned, not filled, by loadServices. The adapter and click listener read the field at
     * call time, so they see the replacement list.
     */
    private List<MyServiceInfo> services = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);

        userInfo = MyApplication.getInstance().readLoginUser();

        initViews();

        // initViews must already have run, since loadServices sets the loading state on
        // emptyViewManager.
        loadServices();

        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);

        serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used directly as an index into services and passes that entry to
                // the order screen.
                MyServiceOrderActivity.laungh(activity, services.get(i));
            }
        });
    }

    private void initViews() {
        TextView action_bar_text = (TextView) findViewById(R.id.action_bar_text);
        action_bar_text.setText("我的服务");

        serviceListView = (ListView) findViewById(R.id.serviceLV);
        serviceAdapter = new ServiceAdapter();
        serviceListView.setAdapter(serviceAdapter);

        emptyViewManager = new EmptyViewManager(activity, serviceListView);
    }

    /**
     * 获取服务列表
     */
    private void loadServices() {
        // There is no paging; the whole list comes back in one reply under data.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        RequestParams params = new RequestParams();
        String url = ApiUrls.MY_SERVICE_LIST;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is set before errCode is checked, so an error reply hides the
                // loading state and only shows msg as a toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String strData = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if(jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(jsonObject.getIntValue("errCode") == 0) {
                    // fastjson parses the data array into MyServiceInfo objects. If it yields
                    // null, getCount falls back to 0.
                    services = JSON.parseArray(jsonObject.getString("data"), MyServiceInfo.class);
                    if(services != null && services.size() == 0)
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    // Needed because the adapter keeps no copy; it re-reads services when
                    // notified.
                    serviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads show the retry state and the same toast.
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
        });
    }

    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyServiceActivity.class);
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
     * Renders services as rows. Its count follows whatever list the services field currently
     * holds.
     */
    class ServiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (services != null)
                return services.size();
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row keeps its ServiceViewHolder in the view tag, so the three
            // findViewById lookups run only on first inflation.
            ServiceViewHolder holder;

            if (view == null) {
                holder = new ServiceViewHolder();
                view = getLayoutInflater().inflate(R.layout.my_service_item_layout, null);
                holder.image = (ImageView) view.findViewById(R.id.imageView);
                holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
                holder.countTv = (TextView) view.findViewById(R.id.count_tv);
                view.setTag(holder);
            } else {
                holder = (ServiceViewHolder) view.getTag();
            }

            MyServiceInfo myServiceInfo = services.get(i);
            // The image path is prefixed with IMAGE_URL_PREFIX, and default_pic fills all three
            // placeholder slots.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_URL_PREFIX + myServiceInfo.getImage(), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);


            holder.nameTv.setText(myServiceInfo.getName());
            // The order count gets a unit suffix; a count of 3 is shown as "3单".
            holder.countTv.setText(myServiceInfo.getOrder_service_count() + "单");

            return view;
        }

        class ServiceViewHolder {
            ImageView image;
            TextView nameTv;
            TextView countTv;
        }
    }
}
