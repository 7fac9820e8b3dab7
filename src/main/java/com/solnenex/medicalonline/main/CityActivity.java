/*
 * Lets the user pick a city from a server list and hands the choice back to the caller. onCreate
 * reads the incoming locationName, builds the list and the empty-view manager, requests cities
 * filtered by that name, then wires the listeners. The empty view moves from loading to retry on
 * failure, or to normal on any HTTP success, and its retry button reruns the same request. Picking
 * a row puts the chosen CityInfo into a result intent and finishes the screen.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 控件
     */
    private ListView listView;

    /**
     * 空界面管理器
     */
    private EmptyViewManager emptyViewManager;

    /**
     * 城市列表
     */
    private List<CityInfo> cities = new ArrayList<>();

    /**
     * 适配器
     */
    private CityAdapter adapter;

    /**
     * 城市名字
     */
    private String locationName;

    /**
     * 为控件绑定监听器
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        //"重试"接口方法实现
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry repeats the full request, which also switches the empty view back to
                // loading.
                loadCities();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The item goes out as a Serializable extra under "city".
                intent.putExtra("city", cities.get(position));
                // Result code 0 is set together with the intent that holds the chosen city, and
                // finish() then returns to the caller.
                CityActivity.this.setResult(0,intent);
                finish();
            }
        });
    }

    /**
     * 获取城市列表
     */
    private void loadCities() {
        // Loading is shown first, so a retry displays progress until a callback replaces it.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.CITY_LIST_URL;
        // locationName comes from the launching intent and is null when the caller sent no such
        // extra.
        params.put("city", locationName);
        String requestUrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads switch to the retry view, so the user can send the
                // request again.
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
                // The normal state is set before errCode is checked, so a server-side error still
                // hides the loading view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String content = UrlUtil.getObjectData(response);
                Toast toast;
                com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server's msg, and the list keeps its old contents.
                if (dataObject.getIntValue("errCode") != 0) {
                    toast = Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (dataObject.getIntValue("errCode") == 0) {
                    //成功
                    cities = JSON.parseArray(dataObject.getString("data"), CityInfo.class);
                    // The parsed data array has just replaced cities. The adapter reads that field
                    // on every call, so it redraws the new rows.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("切换城市");
        listView = (ListView) findViewById(R.id.listview);
        adapter = new CityAdapter();
        listView.setAdapter(adapter);
        // The manager wraps listView and must exist before bindview registers its retry listener.
        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    /**
     * 启动CityActivity
     */
    public static void laungh(Context context) {
        // Starts without a locationName extra, so locationName is null on screens opened this way.
        Intent intent = new Intent(context, CityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                // Leaving through back sets no result, so the caller gets no city extra.
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // Read before loadCities, which sends it as the city parameter.
        locationName = getIntent().getStringExtra("locationName");
        initViews();
        loadCities();
        bindview();
    }

    /**
     * 城市适配器
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if (cities != null) {
                return cities.size();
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
            CityViewHolder holder;
            // A new row inflates the layout once and caches its TextView in the tag; a recycled
            // row reuses that holder.
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.city_item_layout, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            //设置数据
            CityInfo city = cities.get(position);
            holder.nameText.setText(city.getName());
            return convertView;
        }

        class CityViewHolder {
            TextView nameText;
        }
    }
}
