/*
 * Shows a paged list of nannies that can be filtered by city, by hospital within that city, and by
 * sort order, all loaded from the server. onCreate sets up the views, starts the filter-conditions
 * request and the first list request, and then attaches listeners. Each dropdown selection or
 * pull-down refresh sets pageNo back to 1 before reloading, and pull-up moves to the next page.
 * The three adapters read the activity's fields directly (cities, sortTypes, nannies and the
 * selected indices), so they see new data once notified. Position 0 in each dropdown is never sent
 * as a filter parameter.
 */
package com.solnenex.medicalonline.nanny;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.BabyNannyInfo;
import com.solnenex.medicalonline.bean.BabyNanyScreencondition_Bean;
import com.solnenex.medicalonline.bean.FindConditionInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ArithmeticUtils;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 育儿月嫂列表
 */
public class BabyNannyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Label for the selected city; the city list's item click updates it.
     */
    private TextView cityTv;
    /**
     * Position in cities of the selected city; 0 sends no city_id. It also decides which city's
     * hospitals HospitalAdapter lists.
     */
    private int cityIndex = 0;
    /**
     * Empty until loadConditions succeeds with a non-empty city list, which then replaces the
     * whole list.
     */
    List<BabyNanyScreencondition_Bean.DataBean.CityBean> cities = new ArrayList<>();
    private ListView cityListView;
    private CityAdapter cityAdapter;

    private TextView hospitalTv;
    /**
     * Position in the selected city's hospital list, not in a global list; 0 sends no hospital_id.
     */
    private int hospitalIndex = 0;
    private ListView hospitalListView;
    private HospitalAdapter hospitalAdapter;

    private TextView sortTv;
    /**
     * Position in sortTypes; 0 sends no order_type.
     */
    private int sortIndex = 0;
    private ListView sortListView;
    private SortAdapter sortAdapter;
    /**
     * Replaced wholesale by loadConditions; SortAdapter reads this field on every call, so no
     * adapter holds a copy.
     */
    private List<FindConditionInfo> sortTypes = new ArrayList<>();

    private NannyAdapter nannyAdapter;

    /**
     * Container for the three dropdown lists; it is hidden after any selection and by the finish
     * button.
     */
    private View dropLayout;
    /**
     * One-based page number sent as "page"; pull-up increments it, filter changes and pull-down
     * reset it to 1, and a server error undoes an increment.
     */
    private int pageNo = 1;
    private PullToRefreshListView listView;
    /**
     * Rows from all loaded pages; page 1 replaces the contents and later pages append.
     */
    private List<BabyNannyInfo> nannies = new ArrayList<>();
    private EmptyViewManager emptyViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_nanny);
        // Views must exist before the requests start, because both response handlers touch
        // listView and emptyViewManager.
        initViews();
        loadConditions();
        // true puts the list into the loading state before the first page arrives.
        loadNannies(true);
        bindview();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("育儿月嫂");
        listView = (PullToRefreshListView) findViewById(R.id.listPTR);
        nannyAdapter = new NannyAdapter();
        listView.setAdapter(nannyAdapter);
        // BOTH turns on pull-down (reload page 1) and pull-up (next page), handled in bindview.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Swaps the list between loading, retry, no-data and normal display during loadNannies.
        emptyViewManager = new EmptyViewManager(activity, listView);
        cityListView = (ListView) findViewById(R.id.cityListview);
        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);

        hospitalListView = (ListView) findViewById(R.id.hospitalListview);
        hospitalAdapter = new HospitalAdapter();
        hospitalListView.setAdapter(hospitalAdapter);

        sortListView = (ListView) findViewById(R.id.sortListview);
        sortAdapter = new SortAdapter();
        sortListView.setAdapter(sortAdapter);

        dropLayout = findViewById(R.id.drop_ll);

        cityTv = (TextView) findViewById(R.id.city_tv);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);
        sortTv = (TextView) findViewById(R.id.sort_tv);
    }

    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.hospital_ll).setOnClickListener(this);
        findViewById(R.id.city_ll).setOnClickListener(this);
        findViewById(R.id.sort_ll).setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);


        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                cityIndex = position;
                // The hospital index belongs to the old city's list, so it resets to "all" (0);
                // otherwise it could point past the end of the new city's hospitals.
                hospitalIndex =0;
                hospitalTv.setText("全部机构");
                // Reads the name after cityIndex is set, so the label matches the selection.
                cityTv.setText(cities.get(cityIndex).getName());
                pageNo = 1;
                dropLayout.setVisibility(View.GONE);
                loadNannies(false);

            }
        });
        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                hospitalIndex = position;
                // The hospital comes from the currently selected city's list, the same list
                // HospitalAdapter shows.
                hospitalTv.setText(cities.get(cityIndex).getHospitals().get(hospitalIndex).getName());
                // Any filter change starts over at page 1, so the success handler clears the old
                // rows.
                pageNo = 1;
                dropLayout.setVisibility(View.GONE);
                loadNannies(false);

            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                sortIndex = position;
                sortTv.setText(sortTypes.get(position).getName());
                pageNo = 1;
                dropLayout.setVisibility(View.GONE);
                loadNannies(false);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps the refresh indicator on until a response handler calls onRefreshComplete.
                listView.setRefreshing();
                pageNo = 1;
                loadNannies(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // For example, going from page 2 to 3 requests page=3 and appends; if the server
                // returns an error code, the handler sets pageNo back to 2.
                pageNo++;
                loadNannies(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry from the empty view keeps the current filters and page and shows the
                // loading state again.
                loadNannies(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.city_ll:
                // The indices 0, 1 and 2 match the cases in showDropdown.
                showDropdown(0);
                break;
            case R.id.hospital_ll:
                showDropdown(1);
                break;
            case R.id.sort_ll:
                showDropdown(2);
                break;
            case R.id.finish_btn:
                dropLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides all three lists and then shows the requested one, so only one dropdown is visible at a
     * time. notifyDataSetChanged picks up conditions that loaded after the adapter was attached.
     */
    private void showDropdown(int index) {
        dropLayout.setVisibility(View.VISIBLE);
        hospitalListView.setVisibility(View.GONE);
        cityListView.setVisibility(View.GONE);
        sortListView.setVisibility(View.GONE);
        switch (index) {
            case 0:
                cityListView.setVisibility(View.VISIBLE);
                cityAdapter.notifyDataSetChanged();
                break;
            case 1:
                hospitalListView.setVisibility(View.VISIBLE);
                hospitalAdapter.notifyDataSetChanged();
                break;
            case 2:
                sortListView.setVisibility(View.VISIBLE);
                sortAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 加载筛选条件
     */
    private void loadConditions() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.NANNY_CONDITION_URL + params;
        ManGoHttpClient.get(ApiUrls.NANNY_CONDITION_URL, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The refresh indicator also stops here, although this request never turns it on.
                listView.onRefreshComplete();
                String test = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject json = JSON
                        .parseObject(UrlUtil.getObjectData(response));
                // With a nonzero errCode the server message is shown and cities and sortTypes keep
                // their earlier values.
                if (json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (json.getIntValue("errCode") == 0) {
                    Gson gson = new Gson();
                    // Gson parses the whole response a second time into a typed bean. cities
                    // changes only if the city list is present and non-empty, so an empty result
                    // keeps the previous list.
                    BabyNanyScreencondition_Bean bean = gson.fromJson(response.toString(), BabyNanyScreencondition_Bean.class);
                    if (bean != null && bean.getData() != null && bean.getData().getCity() != null && bean.getData().getCity().size() > 0) {
                        List<BabyNanyScreencondition_Bean.DataBean.CityBean> city = bean.getData().getCity();
                        cities = city;
                    }
                    com.alibaba.fastjson.JSONObject jsonObject = JSON
                            .parseObject(json.getString("data"));

                    // sortType is read from the data object with fastjson; SortAdapter.getCount
                    // treats a null result as an empty list.
                    sortTypes = JSON.parseArray(
                            jsonObject.getString("sortType"),
                            FindConditionInfo.class);
                }
            }

        });
    }

    /**
     * 加载月嫂
     */
    private void loadNannies(boolean isShowProgress) {
        // Only the first load and the retry button pass true; filter changes and pulls rely on the
        // pull-to-refresh indicator instead.
        if (isShowProgress) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.NANNY_LIST_URL;
        // The stored local city id and its coordinates are sent on every request, whatever filters
        // are set.
        params.put("local_id",MyApplication.getInstance().readCityInfo().getId());
        // Filters are added only for nonzero positions; for example, cityIndex 2 sends city_id =
        // cities.get(2).getId().
        if (cityIndex != 0) {
            params.put("city_id", cities.get(cityIndex).getId());
        }
        if (hospitalIndex != 0) {
            // The hospital id is looked up in the selected city's list, which is why a city change
            // resets hospitalIndex.
            params.put("hospital_id", cities.get(cityIndex).getHospitals().get(hospitalIndex).getId());
        }
        if (sortIndex != 0) {
            params.put("order_type", sortTypes.get(sortIndex).getId());
        }
        params.put("lat", MyApplication.getInstance().readCityInfo().getLatitude());
        params.put("lng", MyApplication.getInstance().readCityInfo().getLongitude());
        params.put("page", pageNo);

        String urls = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // Both failure overloads show the retry view and stop the pull indicator, so a
                // failed pull does not leave it spinning.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is set before the error code is checked, so the error branch
                // leaves the list visible.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                String test = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject json = JSON
                        .parseObject(UrlUtil.getObjectData(response));
                if (json.getIntValue("errCode") != 0) {
                    // Rolls back a failed pull-up, e.g. a failed page 3 returns pageNo to 2 so the
                    // next pull-up asks for page 3 again; page 1 never goes below 1.
                    if (pageNo > 1) pageNo--;
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (json.getIntValue("errCode") == 0) {
                    // A first-page load replaces the list instead of appending to stale results
                    // from earlier filters.
                    if (pageNo == 1) {
                        nannies.clear();
                    }
                    com.alibaba.fastjson.JSONObject jsonObject = JSON
                            .parseObject(json.getString("data"));
                    // The response data object holds last_page and a nested data array of rows.
                    // Going past last_page shows a notice, but the nested array is still parsed
                    // and appended below.
                    if (pageNo > jsonObject.getIntValue("last_page")) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<BabyNannyInfo> pageNannies = JSON.parseArray(jsonObject.getString("data"), BabyNannyInfo.class);
                    if (pageNannies != null) {
                        nannies.addAll(pageNannies);
                        // No-data is shown only when the whole list is empty after appending, not
                        // when a later page adds nothing.
                        if (nannies.size() == 0) {
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }
                    }
                    nannyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads nannies directly; getItem and getItemId are not used for lookup, and clicks are
     * handled per row in getView.
     */
    class NannyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (nannies != null) {
                return nannies.size();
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
        public View getView(final int index, View convertView, ViewGroup parent) {
            NannyViewHolder viewHolder = null;
            View view = null;
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                viewHolder = new NannyViewHolder();
                view = getLayoutInflater().inflate(
                        R.layout.baby_nanny_item_layout, null);
                viewHolder.image = (ImageView) view.findViewById(com.lsp.R.id.image);
                viewHolder.serviceType = (ImageView) view.findViewById(R.id.service_type_iv);
                viewHolder.item = view.findViewById(R.id.item_ll);
                viewHolder.name = (TextView) view.findViewById(R.id.name_tv);
                viewHolder.hospital = (TextView) view.findViewById(R.id.hospital_tv);
                viewHolder.age = (TextView) view.findViewById(R.id.age_tv);
                viewHolder.workingYear = (TextView) view.findViewById(R.id.working_year_tv);
                viewHolder.city = (TextView) view.findViewById(R.id.city_tv);
                viewHolder.oriPrice = (TextView) view.findViewById(R.id.ori_price_tv);
                viewHolder.price = (TextView) view.findViewById(R.id.price_tv);
                viewHolder.credentials = (TextView) view.findViewById(R.id.credentials_tv);
                viewHolder.star = (TextView) view.findViewById(R.id.star_tv);
                viewHolder.rating = (RatingBar) view.findViewById(R.id.ratingBar);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (NannyViewHolder) view.getTag();
            }
            final BabyNannyInfo info = nannies.get(index);
            // service_type 1 gets the day-and-night icon; any other value gets the day icon.
            if(info.getService_type() == 1){
                viewHolder.serviceType.setImageResource(R.drawable.nanny_daynight);
            }else{
                viewHolder.serviceType.setImageResource(R.drawable.nanny_day);}
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL
                            + info.getManager().getAvatar(), viewHolder.image,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            viewHolder.hospital.setText(info.getHospital().getHospital());
            viewHolder.name.setText(info.getManager().getName());
            viewHolder.age.setText(info.getAge() + "岁");
            viewHolder.workingYear.setText(info.getWorking_life() + "年");
            viewHolder.city.setText(info.getNative_place());
            viewHolder.oriPrice.setText("市场价" + info.getOri_price());
            viewHolder.price.setText("亲亲价" + info.getPrice());
            // The credentials text is cleared first because a recycled row still holds the
            // previous nanny's text. The loop then joins the entries with "|", e.g. ["A","B","C"]
            // becomes "A|B|C".
            viewHolder.credentials.setText("");
            for (int i = 0; i < info.getCredentials().size(); i++) {
                String c = info.getCredentials().get(i);
                if (i == info.getCredentials().size() - 1) {
                    viewHolder.credentials.setText(viewHolder.credentials.getText().toString() + c);
                } else {
                    viewHolder.credentials.setText(viewHolder.credentials.getText().toString() + c + "|");
                }
            }
            // Strikes through the market price shown next to the discounted price.
            viewHolder.oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.rating.setRating(info.getStar());
            // The star value becomes a count of half stars at scale 0 and then goes back to points
            // at one decimal, so the score text falls on half-point steps; e.g. 4.5 gives 9 half
            // stars and "4.5分".
            double star = ArithmeticUtils.div(info.getStar(), 0.5, 0);//除以半颗星数目
            viewHolder.star.setText(ArithmeticUtils.mul(star, 0.5, 1) + "分");//乘以半颗星数目

            viewHolder.item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is reset on every bind, so a recycled row opens the nanny now
                    // shown in it.
                    BabyNannyHomeActivity.laungh(activity, info.getId());
                }
            });

            return view;
        }

        class NannyViewHolder {
            ImageView image,serviceType;
            TextView name;
            TextView age, workingYear, city, oriPrice, price, credentials, star, hospital;
            RatingBar rating;
            View item;
        }
    }

    /**
     * Fills the city dropdown from cities using the shared single-text item layout.
     */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
        public View getView(int index, View convertView, ViewGroup parent) {
            CityViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new CityViewHolder();
                view = getLayoutInflater().inflate(R.layout.drop_item_layout,
                        null);
                viewHolder.text = (TextView) view.findViewById(com.hyphenate.easeui.R.id.textView);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (CityViewHolder) view.getTag();
            }
            viewHolder.text.setText(cities.get(index).getName());
            return view;
        }

        class CityViewHolder {
            TextView text;
        }
    }

    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Lists the hospitals of the city at cityIndex; it returns 0 until conditions load or
            // when that city has no hospital list.
            if (cities.size() != 0 && cities.get(cityIndex).getHospitals() != null) {
                return cities.get(cityIndex).getHospitals().size();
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
        public View getView(int index, View convertView, ViewGroup parent) {
            HospitalViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new HospitalViewHolder();
                view = getLayoutInflater().inflate(R.layout.drop_item_layout,
                        null);
                viewHolder.text = (TextView) view.findViewById(com.hyphenate.easeui.R.id.textView);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (HospitalViewHolder) view.getTag();
            }
            // Uses the same cityIndex as getCount, so the rows match the selected city.
            viewHolder.text.setText(cities.get(cityIndex).getHospitals().get(index).getName());
            return view;
        }

        class HospitalViewHolder {
            TextView text;
        }
    }

    class SortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (sortTypes != null) {
                return sortTypes.size();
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
        public View getView(int index, View convertView, ViewGroup parent) {
            SortViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new SortViewHolder();
                view = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                viewHolder.text = (TextView) view.findViewById(com.hyphenate.easeui.R.id.textView);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (SortViewHolder) view.getTag();
            }
            viewHolder.text.setText(sortTypes.get(index).getName());
            return view;
        }

        class SortViewHolder {
            TextView text;
        }
    }

    /**
     * Opens this screen from any Context; no extras are needed because filters start at "all" and
     * page 1.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, BabyNannyActivity.class);
        context.startActivity(intent);
    }

}
