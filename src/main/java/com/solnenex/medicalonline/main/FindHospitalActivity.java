/*
 * Lists hospitals for one category in a pull-to-refresh list, narrowed by three linked drop-down
 * filters (city, region and department) that index into the three-level tree in cityGroups.
 * onCreate reads the launch extras, builds the views and starts the first hospital request. It
 * loads the filter tree from the network at once and, after a 100 ms handler delay, from the text
 * cached through SpUtils. Each filter pick stores its indices, resets page to 1 and calls
 * requestHospitals, which turns the current indices into query parameters. Pulling down reloads
 * page 1, pulling up appends the next page until lastPage is reached, and tapping a row opens that
 * hospital's home page.
 */
package com.solnenex.medicalonline.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.DepartmentInfo;
import com.solnenex.medicalonline.bean.FindHosAllHos;
import com.solnenex.medicalonline.bean.FindHosInfo;
import com.solnenex.medicalonline.bean.HospitalInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.HospitalHomePageActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The selection indices, hospitalId, page and cityGroups are shared between the click listeners,
 * requestHospitals and the four adapters, so changing one of them changes what the next request
 * sends and what the drop-downs show.
 */
public class FindHospitalActivity extends BaseActivity implements View.OnClickListener{
    private ListView regionListView;
    private ListView departmentListView;
    private ListView cityListView;
    private PullToRefreshListView refreshListView;
    /**
     * Sent as local_id on every hospital request; comes from the "cityId" extra and is 0 when the
     * extra is absent.
     */
    private int cityId;
    /**
     * Sent with both requests and is part of the cache key in parseCategories; type 4 also
     * relabels the first region, and types 4 and 8 change the region label after a city pick.
     */
    private int type;
    private double latitude;
    private double longitude;
    private int categoryId;
    /**
     * Set only by initViews from categoryId and passed to HospitalHomePageActivity when a row is
     * tapped.
     */
    private int pageType;
    /**
     * Shown by the three filter item clicks and cancelled in requestHospitals' callbacks; it is
     * null until the first pick, hence the null checks there.
     */
    private Dialog loadingDialog;
    private EmptyViewManager emptyViewManager;
    private HospitalAdapter hospitalAdapter;
    private RegionAdapter regionAdapter;
    private DepartmentAdapter departmentAdapter;
    private CityAdapter cityAdapter;
    /**
     * Backing rows for hospitalAdapter: a successful page-1 response replaces them and later pages
     * are appended.
     */
    private List<HospitalInfo> infos = new ArrayList<>();
    private TextView hospitalTv;
    private TextView departmentTv;
    private TextView cityTv;
    /**
     * Panel holding the three filter lists; showDropdown shows it, and any pick or finish_btn
     * hides it.
     */
    private View dropLayout;
    /**
     * One-based page number of the latest request; pull-up raises it before requesting and a
     * failure lowers it again.
     */
    private int page = 1;
    /**
     * The last page number from the latest successful response; 0 while it is unknown.
     */
    private int lastPage = 0;
    /**
     * Tree of filters: each city's children are regions and each region's children are
     * departments; requestHospitals sends nothing for a level whose selected index is 0.
     */
    private List<FindHosInfo> cityGroups = new ArrayList<>();
    /**
     * Builds the query from the current filter state and page, then on success replaces or extends
     * infos depending on whether page is 1.
     */
    private void requestHospitals(boolean showDialog,boolean listRefresh){
        // showDialog only switches the empty view to its loading style; the loadingDialog field is
        // shown by the filter clicks instead.
        if (showDialog) {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.HOSPITAL_LIST;
        requestParams.put("local_id",cityId);
        // Index 0 at a level adds no parameter for it. For example, city 2, region 0 and
        // department 0 sends city_id alone. Deeper indices are read through the selected city and
        // region, so all three must be valid positions in cityGroups.
        if (selectedCityIndex!=0){
            requestParams.put("city_id",cityGroups.get(selectedCityIndex).getId());
        }
        if (selectedRegionIndex!=0){
           requestParams.put("t",cityGroups.get(selectedCityIndex).getChildren().get(selectedRegionIndex).getId());
        }
        if (selectedDepartmentIndex!=0){
            requestParams.put("d",cityGroups.get(selectedCityIndex).getChildren().get(selectedRegionIndex).getChildren().get(selectedDepartmentIndex).getId());
        }
        // hospitalId holds the picked region's id, so hospital_id goes out only while a region
        // pick is the latest filter change.
        if (hospitalId!=0){
            requestParams.put("hospital_id",hospitalId);
        }
        // These five values are sent on every request, whatever the filters.
        requestParams.put("type",type);
        requestParams.put("category_id",categoryId);
        requestParams.put("lat",latitude);
        requestParams.put("lng",longitude);
        requestParams.put("page",page);
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                refreshListView.onRefreshComplete();
                // Undoes the pull-up increment so the next pull-up asks for the same page again: a
                // failed page 3 leaves page at 2, and the next pull-up requests 3.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                refreshListView.onRefreshComplete();
                if (page > 1) {
                    page--;
                }
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // Set before the payload is checked, so a server error still leaves the normal
                // style; it is changed to NODATA below only if the list ends up empty.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                refreshListView.onRefreshComplete();
                // The payload holds errCode and msg, and its data field is a JSON string with
                // last_page and an inner data array of hospitals.
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                // A nonzero errCode shows the server's msg and leaves infos, lastPage and page
                // untouched.
                if (jsonObject.getIntValue("errCode") != 0){
                    Toast.makeText(activity,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0){
                    List<HospitalInfo> hospitalInfos;
                    // Clearing only after a successful page-1 response keeps the old rows on
                    // screen until their replacement arrives.
                    if (page == 1){
                        infos.clear();
                    }

                    com.alibaba.fastjson.JSONObject pageData = JSON.parseObject(jsonObject.getString("data"));
                    // getIntValue yields 0 when last_page is missing, which leaves the pull-up
                    // limit check open.
                    lastPage = pageData.getIntValue("last_page");
                    hospitalInfos = JSON.parseArray(pageData.getString("data"),HospitalInfo.class);
                    // parseArray can return null for a missing array; then nothing is added.
                    if (hospitalInfos != null) {
                        infos.addAll(hospitalInfos);
                    }
                    // NODATA depends on the whole list, so an empty later page keeps the earlier
                    // rows visible.
                    if (infos.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    hospitalAdapter.notifyDataSetChanged();
                }
            }

        });
    }
    /**
     * Positions picked in the city, region and department lists; 0 means the first entry, and that
     * level is left out of the query.
     */
    private int selectedCityIndex = 0;
    private int selectedRegionIndex = 0;
    /**
     * Id of the picked region, sent as hospital_id; department and city picks reset it to 0.
     */
    private int hospitalId = 0;
    private int selectedDepartmentIndex = 0;

    /**
     * Fetches the filter tree. When showDialog is true a LoadingDialog is kept local to this call,
     * so it never touches the loadingDialog field that requestHospitals cancels.
     */
    private void requestCategories(boolean showDialog){
        final Dialog progressDialog = showDialog ? LoadingDialog.showDialog(activity) : null;
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.HOSPITAL_CONDITIONS;
        // The same type and categoryId pair forms the cache key that parseCategories writes.
        requestParams.put("type",type);
        requestParams.put("category_id",categoryId);
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
                // Also ends a pull animation that may be running at the same moment.
                refreshListView.onRefreshComplete();
                // The response is turned back into text so fresh and cached data take the same
                // path through parseCategories, which stores that text.
                parseCategories(response.toString());
            }

        });
    }


    /**
     * Must run before the requests and bindview, which use refreshListView, emptyViewManager and
     * the adapters created here.
     */
    private void initViews(){
        TextView title = ((TextView)findViewById(R.id.action_bar_text));
        refreshListView = (PullToRefreshListView)findViewById(R.id.listPTR);
        hospitalAdapter = new HospitalAdapter();
        refreshListView.setAdapter(hospitalAdapter);
        // BOTH enables pull-down and pull-up, which reach the OnRefreshListener2 set in bindview.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // requestHospitals switches this manager between the loading, normal, retry and no-data
        // styles.
        emptyViewManager = new EmptyViewManager(activity, refreshListView);

        regionListView = (ListView) findViewById(R.id.hospitalListview);
        regionAdapter = new RegionAdapter();
        regionListView.setAdapter(regionAdapter);

        departmentListView = (ListView) findViewById(R.id.departmentListview);
        departmentAdapter = new DepartmentAdapter();
        departmentListView.setAdapter(departmentAdapter);

        // The "sort" ids hold the city filter: sortListview, sort_ll and sort_tv.
        cityListView = (ListView) findViewById(R.id.sortListview);
        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);

        dropLayout = findViewById(R.id.drop_ll);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);
        departmentTv = (TextView) findViewById(R.id.department_tv);
        cityTv = (TextView) findViewById(R.id.sort_tv);
        View departmentLayout = findViewById(R.id.department_ll);
        // categoryId picks the title, pageType and which filters show. For example, 73 gives
        // pageType 15, relabels the region filter and hides the department filter; any unlisted
        // category gets pageType 1.
        switch (categoryId){
            case 99:{
                title.setText("海外就医");
                pageType = 7;
                hospitalTv.setText("全部机构");
                departmentLayout.setVisibility(View.GONE);
                break;
            }
            case 3:{
                title.setText("中医问诊");
                pageType = 13;
                break;
            }
            case 73:{
                title.setText("健康体检");
                pageType = 15;
                hospitalTv.setText("全部机构");
                departmentLayout.setVisibility(View.GONE);
                break;
            }
            case 98:{
                title.setText("医美整形");
                pageType = 12;
                break;
            }
            case 95:{
                title.setText("产后康复");
                departmentLayout.setVisibility(View.GONE);
                pageType = 9;
                break;
            }
            default:{
                title.setText("找医院");
                pageType = 1;
            }
        }
    }

    /**
     * Receives either a fresh response or the cached text; both have the errCode, msg and data
     * layout.
     */
    private void parseCategories(final String data) {
        com.alibaba.fastjson.JSONObject info = JSON.parseObject(data);
        if (info.getIntValue("errCode") != 0){
            Toast.makeText(activity,info.getString("msg"),Toast.LENGTH_SHORT).show();
            return;
        }
        if (info.getIntValue("errCode") == 0){
            // The key joins the values as text: type 4 with categoryId 73 gives "condition473".
            // Only responses with errCode 0 are cached.
            SpUtils.setString(activity,"condition"+type+categoryId,data);
            List<FindHosInfo> findHosInfos;
            findHosInfos = JSON.parseArray(info.getString("data"),FindHosInfo.class);
            if (findHosInfos == null) {
                findHosInfos = new ArrayList<>();
            }
            // The adapters are not notified here; the new tree reaches a list when showDropdown
            // opens it.
            cityGroups = findHosInfos;
            // This step requires the first city to have at least one region in its children list.
            if (type == 4) {
                findHosInfos.get(0).getChildren().get(0).setName("全部机构");
            }
        }
    }

    /**
     * Extra keys here must match the ones onCreate reads; any extra left unset falls back to 0
     * there.
     */
    public static void laungh(Context context,int type, int categoryId, int cityId, double lat, double lon) {
        Intent intent = new Intent(context, FindHospitalActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("type", type);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lon);
        intent.putExtra("category_id", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // hospital_ll opens the region list (0), department_ll the department list (1), and
        // sort_ll the city list (2).
        switch (view.getId()){
            case R.id.backIV:{
                this.finish();
                break;
            }
            case R.id.hospital_ll:{
                showDropdown(0);
                break;
            }
            case R.id.department_ll:{
                showDropdown(1);
                break;
            }
            case R.id.sort_ll:{
                showDropdown(2);
                break;
            }
            // Closes the panel without changing any filter or sending a request.
            case R.id.finish_btn:{
                dropLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
    // Loads the cached filter conditions, falling back to a network request when none are stored
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cache read runs off the main thread and the result is handed back with
            // runOnUiThread, because requestCategories and parseCategories update views and
            // cityGroups.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String data = SpUtils.getString(activity,"condition"+ type+categoryId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With nothing cached it requests again with a dialog; onCreate has
                            // already started one request without a dialog, so whichever response
                            // is parsed last sets cityGroups.
                            if (data == null || data.equals("")){
                                requestCategories(true);
                            }else {
                                parseCategories(data);
                            }
                        }
                    });
                }
            }).start();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hospital);
        Intent intent = getIntent();
        // Missing extras default to 0, so type and categoryId 0 give the default "找医院" set-up from
        // initViews.
        cityId = intent.getIntExtra("cityId",0);
        type = intent.getIntExtra("type",0);
        longitude = intent.getDoubleExtra("longitude",0.00);
        latitude = intent.getDoubleExtra("latitude",0.00);
        categoryId = intent.getIntExtra("category_id",0);
        initViews();

        Message msg = new Message();
        // The handler was created with the activity on the main thread, so its message is handled
        // there about 100 ms later.
        handler.sendMessageDelayed(msg, 100);
        requestCategories(false);
        requestHospitals(true,true);
        bindview();
    }
    /**
     * Wires the header clicks to onClick and attaches the item, refresh and retry listeners.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.hospital_ll).setOnClickListener(this);
        findViewById(R.id.department_ll).setOnClickListener(this);
        findViewById(R.id.sort_ll).setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);
        regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
               // Positions here are indices into the selected city's children, matching what
               // RegionAdapter shows.
               hospitalTv.setText(cityGroups.get(selectedCityIndex).getChildren().get(position).getName());
               selectedRegionIndex = position;
               // Departments belong to a region, so a new region resets the department pick and
               // its label.
               selectedDepartmentIndex = 0;
               hospitalId = cityGroups.get(selectedCityIndex).getChildren().get(position).getId();
               departmentTv.setText("全部科室");
               dropLayout.setVisibility(View.GONE);
               // This dialog is cancelled by whichever requestHospitals callback runs next.
               loadingDialog = LoadingDialog.showDialog(activity);
               page =1;
               requestHospitals(false,false);
           }
       });
       departmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
               selectedDepartmentIndex = position;
               // Clearing hospitalId leaves the region filtered only through t, with the
               // department sent as d.
               hospitalId = 0;
               departmentTv.setText(cityGroups.get(selectedCityIndex).getChildren().get(selectedRegionIndex).getChildren().get(position).getName());
               dropLayout.setVisibility(View.GONE);
               loadingDialog = LoadingDialog.showDialog(activity);
               page =1;
               requestHospitals(false,false);
           }
       });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A new city invalidates the region and department positions, so both fall back to
                // 0 and hospitalId is cleared.
                selectedCityIndex = position;
                cityTv.setText(cityGroups.get(position).getName());
                selectedRegionIndex = 0;
                hospitalId = 0;
                // Types 4 and 8 use the "全部机构" label; every other type uses "全部医院".
                hospitalTv.setText(type == 4||type ==8 ?"全部机构" : "全部医院");
                selectedDepartmentIndex = 0;
                departmentTv.setText("全部科室");
                dropLayout.setVisibility(View.GONE);
                loadingDialog = LoadingDialog.showDialog(activity);
                page =1;
                requestHospitals(false,false);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListView.setRefreshing();
                page = 1;
                requestHospitals(false,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListView.setRefreshing();
                // For example, with lastPage 3 and page 3 no request is sent and only the pull
                // animation is ended. While lastPage is 0, page keeps increasing.
                if (lastPage > 0 && page >= lastPage) {
                    refreshListView.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    });
                    return;
                }
                // Raised before the request; a failure lowers it again.
                page++;
                requestHospitals(false,true);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                page = 1;
                requestHospitals(true,true);
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the pull-to-refresh header
                int index = position -1;
                // Rows are offset by one because of the header, so row position maps to infos[position - 1].
                HospitalInfo hospitalInfo = infos.get(index);
                // Passes the row's id and name, plus the pageType set in initViews and the launch
                // type.
                HospitalHomePageActivity.laungh(activity,hospitalInfo.getId(),hospitalInfo.getHospital(),pageType,type);
            }
        });
    }
    /**
     * The parameter type hides the field of the same name here: it means 0 for region, 1 for
     * department and 2 for city, and any other value shows the panel with every list hidden.
     */
    private void showDropdown(int type) {
        dropLayout.setVisibility(View.VISIBLE);
        regionListView.setVisibility(View.GONE);
        departmentListView.setVisibility(View.GONE);
        cityListView.setVisibility(View.GONE);
        switch (type) {
            case 0:
                regionListView.setVisibility(View.VISIBLE);
                // Notifying on open is how a newly parsed tree or changed indices reach the list.
                regionAdapter.notifyDataSetChanged();
                break;
            case 1:
                departmentListView.setVisibility(View.VISIBLE);
                departmentAdapter.notifyDataSetChanged();
                break;
            case 2:
                cityListView.setVisibility(View.VISIBLE);
                cityAdapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Shows the regions of the selected city; the click listeners use positions directly, so
     * getItem and getItemId are not relied on.
     */
    class RegionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Guards the empty tree before parseCategories has run and a city with no children
            // list; selectedCityIndex must still be in range.
            if (cityGroups.size() != 0 && cityGroups.get(selectedCityIndex).getChildren()!=null) {
                return cityGroups.get(selectedCityIndex).getChildren().size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (view == null){
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.drop_item_layout,null);
                viewHolder.textView = (TextView) view.findViewById(R.id.textView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Reads the name through the current city, so a city pick changes these rows once the
            // list is notified.
            viewHolder.textView.setText(cityGroups.get(selectedCityIndex).getChildren().get(position).getName());
            return view;
        }
        class ViewHolder{
            TextView textView;
        }
    }

    /**
     * Shows the departments of the selected region inside the selected city, using the same
     * position-only scheme as RegionAdapter.
     */
    class DepartmentAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // This requires the selected city's children list to contain selectedRegionIndex;
            // the city and region levels' children are null-checked.
            if (cityGroups.size() != 0 && cityGroups.get(selectedCityIndex).getChildren()!=null && cityGroups.get(selectedCityIndex).getChildren().get(selectedRegionIndex).getChildren()!=null) {
                return cityGroups.get(selectedCityIndex).getChildren().get(selectedRegionIndex).getChildren().size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (view == null){
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.drop_item_layout,null);
                viewHolder.textView = (TextView) view.findViewById(R.id.textView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Relies on getCount's checks, since rows are only built for positions below the
            // count.
            viewHolder.textView.setText(cityGroups.get(selectedCityIndex).getChildren().get(selectedRegionIndex).getChildren().get(position).getName());
            return view;
        }
        class ViewHolder{
            TextView textView;
        }
    }
    /**
     * Shows the top level of cityGroups, whose positions become selectedCityIndex.
     */
    class CityAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // parseCategories assigns an empty list when the payload has no data array.
            if (cityGroups != null) {
                return cityGroups.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (view == null){
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.drop_item_layout,null);
                viewHolder.textView = (TextView) view.findViewById(R.id.textView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Rows show the city names directly from cityGroups.
            viewHolder.textView.setText(cityGroups.get(position).getName());
            return view;
        }
        class ViewHolder{
            TextView textView;
        }
    }
    /**
     * Shows infos; positions here start at 0 without the pull-to-refresh header, unlike the item
     * click positions.
     */
    class HospitalAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            if (infos != null) {
                return infos.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (view == null){
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.hosp_show_item_layout,null);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
                viewHolder.hospitalNameTv = (TextView) view.findViewById(R.id.hospital_tv);
                viewHolder.abstractTv = (TextView) view.findViewById(R.id.abstract_tv);
                viewHolder.distanceTv = (TextView) view.findViewById(R.id.distance_tv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            HospitalInfo hospitalInfo = infos.get(position);
            // The stored image path is appended to IMAGE_HOST, and default_pic is passed for all
            // three drawable slots of initImage.
            ImageUtil.initImage(activity,ApiUrls.IMAGE_HOST +hospitalInfo.getImage(),viewHolder.imageView,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
            viewHolder.hospitalNameTv.setText(hospitalInfo.getHospital());
            // The description and distance are shown with text prefixes and without further
            // formatting.
            viewHolder.abstractTv.setText("简介: "+hospitalInfo.getDescription());
            viewHolder.distanceTv.setText("距离: "+hospitalInfo.getDistance());
            return view;
        }
        /**
         * Holds the four row views so recycled rows skip the findViewById lookups.
         */
        class ViewHolder{
            ImageView imageView;
            TextView hospitalNameTv;
            TextView abstractTv;
            TextView distanceTv;
        }
    }
}
