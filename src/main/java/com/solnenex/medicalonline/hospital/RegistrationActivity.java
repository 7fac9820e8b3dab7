/*
 * Shows a paged, filterable list of experts. onCreate reads the launch extras into filter fields
 * and builds the expert list and four dropdown lists. loadFilters then fetches cities, departments
 * and services and, on success, calls loadExperts(true) for the first page. The filter fields
 * hospitalId, departmentId, cityId and serviceId, together with page, are the shared state every
 * expert request reads, and -1 leaves a filter out of the request. Each dropdown pick or pull
 * gesture updates that state, resets or advances page, and calls loadExperts, whose response
 * either replaces the list on page 1 or appends to it.
 */
package com.solnenex.medicalonline.hospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.DepartmentInfo;
import com.solnenex.medicalonline.bean.ExpertInfo;
import com.solnenex.medicalonline.bean.FindConditionInfo;
import com.solnenex.medicalonline.bean.SeekDoctor_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.ExpertDiagActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 预约挂号
 */
public class RegistrationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ------------------基本变量----------------------------
     */
    private Dialog loadingDialog;
    private String title;//标题
    private CityInfo cityInfo;//城市信息
    /**
     * Backing list of ExpertAdapter; it is cleared when a page-1 response arrives and appended to
     * for later pages, so it holds every page loaded for the current query.
     */
    private List<ExpertInfo> experts = new ArrayList<ExpertInfo>();//专家信息
    /**
     * One-based page sent with each expert request; filter picks and pull-down reset it to 1,
     * pull-up increments it, and a server error on a page above 1 steps it back.
     */
    private int page = 1;//专家信息页码
    private DepartmentInfo departmentInfo;//科室信息
    /**
     * Only the value 2 changes behavior here: it hides the service filter, adds type to expert
     * requests and sends expert taps to ExpertDiagActivity.
     */
    private int type = -1;//预约问诊的，其他的都==-1
    /**
     * ------------------筛选的变量----------------------------
     */
    private int hospitalId = 0;
    /**
     * The -1 sentinel omits department_id, but onCreate overwrites this with the department_id
     * extra, which defaults to 0, so department_id is sent from the first request on.
     */
    private int departmentId = -1;
    /**
     * Index into cities whose hospitals the hospital dropdown shows; only a city pick changes it,
     * so it stays on the first city until then.
     */
    private int cityPosition = 0;
    /**
     * Starts at 0 rather than the -1 sentinel, so city_id=0 is sent until a city is picked.
     */
    private int cityId = 0;
    /**
     * The -1 sentinel omits service_id; it is set by a service pick, or by loadFilters when the
     * launch serviceId matches a loaded service.
     */
    private int serviceId = -1;

    /**
     * ------------------筛选的获取信息----------------------------
     */
    List<SeekDoctor_Bean.DataBean.CityBean> cities = new ArrayList<>();
    /**
     * Replaced wholesale by each successful filter load; the adapter's null check covers a
     * response without a depart list.
     */
    private List<FindConditionInfo> departments = new ArrayList<>();
    private List<FindConditionInfo> services = new ArrayList<>();
    /**
     * Service id passed by launghDiagService, or -1 when absent; used only to preselect the
     * matching service once the service list arrives.
     */
    private int initialServiceId = -1;
    /**
     * Sent as is_register with each expert request and forwarded to ExpertActivity; the value 1
     * hides the header row and divider in onCreate.
     */
    private int isRegister = 0;
    /**
     * Bound by ButterKnife.bind in onCreate, so these views are usable only after that call.
     */
    @BindView(R.id.head_ll)
    LinearLayout headLl;
    @BindView(R.id.line_tv)
    TextView lineTv;
    /**
     * ------------------组控件----------------------------
     */
    private PullToRefreshListView pullListView;
    private ExpertAdapter expertAdapter;
    private ListView hospitalListView;
    private HospitalAdapter hospitalAdapter;
    private ListView departmentListView;
    private DepartmentAdapter departmentAdapter;
    private ListView sortListView;
    private CityAdapter cityAdapter;
    private ListView serviceListView;
    private ServiceAdapter serviceAdapter;
    private TextView hospitalTv;
    private TextView departmentTv;
    private TextView sortTv;
    private TextView serviceTv;
    /**
     * Container of the four dropdown lists; showDropdown shows it, and any item pick or the finish
     * button hides it.
     */
    private View dropLayout;
    /**
     * Switches the list between loading, retry, normal and no-data states; its retry hook reruns
     * loadFilters.
     */
    private EmptyViewManager emptyViewManager;

    /**
     * 初始化控件
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText(title);
        //listview
        pullListView = (PullToRefreshListView) findViewById(R.id.listPTR);
        expertAdapter = new ExpertAdapter();
        pullListView.setAdapter(expertAdapter);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page; the handlers are set in bindview.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Created here so it exists before loadFilters can report a failure through it and before
        // bindview attaches the retry listener.
        emptyViewManager = new EmptyViewManager(activity, pullListView);
        //医院
        hospitalListView = (ListView) findViewById(R.id.hospitalListview);
        hospitalAdapter = new HospitalAdapter();
        hospitalListView.setAdapter(hospitalAdapter);
        //科室
        departmentListView = (ListView) findViewById(R.id.departmentListview);
        departmentAdapter = new DepartmentAdapter();
        departmentListView.setAdapter(departmentAdapter);
        //地区
        sortListView = (ListView) findViewById(R.id.sortListview);
        cityAdapter = new CityAdapter();
        sortListView.setAdapter(cityAdapter);
        //服务
        serviceListView = (ListView) findViewById(R.id.serviceListview);
        serviceAdapter = new ServiceAdapter();
        serviceListView.setAdapter(serviceAdapter);

        dropLayout = findViewById(R.id.drop_ll);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);
        departmentTv = (TextView) findViewById(R.id.department_tv);
        sortTv = (TextView) findViewById(R.id.sort_tv);
        serviceTv = (TextView) findViewById(R.id.service_tv);
        // Type 2 removes the service filter entry, so no service pick is offered.
        if (type == 2) {
            findViewById(R.id.service_ll).setVisibility(View.GONE);
        }
    }

    /**
     * 显示下拉框
     *
     * @param position 点击的位置
     */
    private void showDropdown(int position) {
        // All four lists are hidden first so that only the chosen one shows; positions 0 to 3 map
        // to city, hospital, department and service, matching the onClick cases.
        dropLayout.setVisibility(View.VISIBLE);
        hospitalListView.setVisibility(View.GONE);
        departmentListView.setVisibility(View.GONE);
        sortListView.setVisibility(View.GONE);
        serviceListView.setVisibility(View.GONE);

        BaseAdapter adapter = null;
        switch (position) {
            case 0:
                sortListView.setVisibility(View.VISIBLE);
                adapter = cityAdapter;
                break;
            case 1:
                hospitalListView.setVisibility(View.VISIBLE);
                adapter = hospitalAdapter;
                break;
            case 2:
                departmentListView.setVisibility(View.VISIBLE);
                adapter = departmentAdapter;
                break;
            case 3:
                serviceListView.setVisibility(View.VISIBLE);
                adapter = serviceAdapter;
                break;
            // An unknown position returns with the container shown but every list hidden.
            default:
                return;
        }

        // Refreshes the chosen list so it reflects lists replaced since it last showed, such as a
        // new city's hospitals.
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定事件
     */
    private void bindview() {
        // Must run after initViews, because it attaches listeners to the lists, pull view and
        // empty-view manager that initViews creates.
        findViewById(R.id.backIV).setOnClickListener(this);
        //筛选
        findViewById(R.id.hospital_ll).setOnClickListener(this);
        findViewById(R.id.department_ll).setOnClickListener(this);
        findViewById(R.id.sort_ll).setOnClickListener(this);
        findViewById(R.id.service_ll).setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);

        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hospitals are looked up in the currently selected city, the same list
                // HospitalAdapter shows, so position matches the tapped row; the id is converted
                // to an int for the request.
                hospitalId = Integer.valueOf(cities.get(cityPosition).getHospitals().get(position).getId());
                hospitalTv.setText(cities.get(cityPosition).getHospitals().get(position).getName());
                dropLayout.setVisibility(View.GONE);
                // Every pick shows a dialog that each loadExperts callback cancels, and resets
                // page to 1 so the response replaces the list.
                loadingDialog = LoadingDialog.showDialog(activity);
                page = 1;
                loadExperts(false);
            }
        });

        departmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Department rows index departments directly, because the adapters return no item
                // objects.
                departmentId = departments.get(position).getId();
                departmentTv.setText(departments.get(position).getName());
                dropLayout.setVisibility(View.GONE);
                loadingDialog = LoadingDialog.showDialog(activity);
                page = 1;
                loadExperts(false);
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityId = Integer.valueOf(cities.get(position).getId());
                // Storing the position makes the hospital dropdown list this city's hospitals the
                // next time it opens.
                cityPosition = position;
                sortTv.setText(cities.get(position).getName());
                // Hospitals belong to one city, so a city change clears the hospital filter back
                // to 0 and its label back to the all-hospitals text.
                hospitalId = 0;
                hospitalTv.setText("全部医院");
                dropLayout.setVisibility(View.GONE);
                loadingDialog = LoadingDialog.showDialog(activity);
                page = 1;
                loadExperts(false);
            }
        });

        serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Service rows index services directly, the same list ServiceAdapter shows.
                serviceId = services.get(position).getId();
                serviceTv.setText(services.get(position).getName());
                dropLayout.setVisibility(View.GONE);
                loadingDialog = LoadingDialog.showDialog(activity);
                page = 1;
                loadExperts(false);
            }
        });

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, which makes loadExperts clear the list before it
                // adds the results.
                pullListView.setRefreshing();
                page = 1;
                loadExperts(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullListView.setRefreshing();
                // Pull-up asks for the next page and the response is appended; for example, page 2
                // becomes 3 and page 3's experts follow the existing rows.
                page++;
                loadExperts(false);
            }
        });
        //重试时重新加载筛选信息
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry restarts from the filter request, because expert loading is chained off a
                // successful filter load.
                loadFilters();
            }
        });
    }

    /**
     * 加载筛选信息
     */
    private void loadFilters() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.filterUrl;
        // Only the stored latitude and longitude are sent; filters chosen so far do not affect
        // this request.
        params.put("lat", cityInfo.getLatitude());
        params.put("lng", cityInfo.getLongitude());
        String requestUrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure switches the empty view to retry so that doRetry can rerun this method;
                // no expert request is made.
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
                // Ends any pull-refresh spinner that is still showing when the filters return.
                pullListView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                // errCode and msg are read with fastjson from the string that
                // UrlUtil.getObjectData extracts from the response.
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server message and stops here, so no expert list is
                // loaded.
                if (json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (json.getIntValue("errCode") == 0) {
                    // Gson reads the cities from the whole response; when the new list is missing
                    // or empty, the cities from an earlier load are kept.
                    SeekDoctor_Bean bean = new Gson().fromJson(response.toString(), SeekDoctor_Bean.class);
                    if (bean != null && bean.getData() != null && bean.getData().getCity() != null && bean.getData().getCity().size() > 0) {
                        cities = bean.getData().getCity();
                    }
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(json.getString("data"));

                    // Departments and services are replaced without that check; the adapters read
                    // these fields directly, so the dropdowns show the new lists when next opened.
                    departments = JSON.parseArray(data.getString("depart"), FindConditionInfo.class);
                    services = JSON.parseArray(data.getString("service"), FindConditionInfo.class);

                    // Preselects the service passed at launch; if no id matches, serviceId and the
                    // label keep their previous values.
                    if (initialServiceId != -1) {
                        for (int i = 0; i < services.size(); i++) {
                            if (initialServiceId == services.get(i).getId()) {
                                serviceId = services.get(i).getId();
                                serviceTv.setText(services.get(i).getName());
                            }
                        }
                    }

                    // Preselects the department passed by launghDiag in the same way, by matching
                    // ids.
                    if (departmentInfo != null) {
                        for (int i = 0; i < departments.size(); i++) {
                            if (departmentInfo.getId() == departments.get(i).getId()) {
                                departmentId = departments.get(i).getId();
                                departmentTv.setText(departments.get(i).getName());
                            }
                        }
                    }

                    // The first expert page loads only after the filters are applied, and isFirst
                    // shows the loading state.
                    loadExperts(true);
                }
            }
        });
    }

    /**
     * 加载专家数据
     */
    private void loadExperts(boolean isFirst) {
        // Only the initial load shows the loading empty state; picks rely on the dialog and pulls
        // on the refresh spinner.
        if (isFirst) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.expertListUrl;
        // local_id comes from readCityInfo at request time, while lat and lng below use the
        // cityInfo read in onCreate.
        params.put("local_id", MyApplication.getInstance().readCityInfo().getId());
        params.put("is_register", isRegister);
        // Each filter is sent only when it is not the -1 sentinel; for example, with departmentId
        // -1 and serviceId 5, service_id=5 is sent and department_id is not.
        if (cityId != -1){
            params.put("city_id", cityId);
        }
        if (hospitalId != -1) {
            params.put("hospital_id", hospitalId);
        }
        if (departmentId != -1) {
            params.put("department_id", departmentId);
        }
        if (serviceId != -1) {
            params.put("service_id", serviceId);
        }
        // type is added only for type 2, so other launches leave it out.
        if (type == 2) {
            params.put("type", type);
        }
        params.put("lat", cityInfo.getLatitude());
        params.put("lng", cityInfo.getLongitude());
        params.put("page", page);
        String requestUrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The dialog exists only if a pick opened it; cancelling it here and in the other
                // callbacks closes it whichever way the request ends.
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // A failure leaves page unchanged and shows retry, whose handler reloads the
                // filters before any experts.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // Normal is set before parsing so that the no-data branch below can override it.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                pullListView.onRefreshComplete();
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                if (json.getIntValue("errCode") != 0) {
                    // Undoes the pull-up increment on a server error so the next pull-up asks for
                    // the same page; for example, page 3 fails, page goes back to 2, and the next
                    // pull-up requests 3 again.
                    if (page > 1) page--;
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (json.getIntValue("errCode") == 0) {
                    // Page 1 means a fresh query from the initial load, a pick or a pull-down, so
                    // earlier results are dropped before new ones are added; later pages append.
                    if (page == 1) {
                        experts.clear();
                    }
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(json.getString("data"));
                    int currentPage = page;
                    int lastPage = data.getIntValue("last_page");
                    // Experts sit in the data field nested inside data; a null list adds nothing.
                    List<ExpertInfo> pageExperts = JSON.parseArray(data.getString("data"), ExpertInfo.class);
                    if (pageExperts != null) {
                        experts.addAll(pageExperts);
                    }
                    // No-data shows only when the accumulated list is empty, so an empty later
                    // page keeps the earlier rows visible.
                    if (experts.size() == 0){
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    expertAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 启动
     */

    public static void laungh(Context context, String title) {
        // Starts the screen with only a title, so every filter keeps its default and type stays
        // -1.
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void launghDiag(Context context, String title, DepartmentInfo info) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("title", title);
        // The DepartmentInfo travels as a Serializable extra and is read back in onCreate to
        // preselect its department after the filters load.
        intent.putExtra("departmentInfo", info);
        context.startActivity(intent);
    }

    public static void launghDiagService(Context context, String title, int serviceId) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("title", title);
        // Read back as initialServiceId; it takes effect only if the loaded service list contains
        // that id.
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }

    public static void launghExpertDiag(Context context, String title, int type) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("title", title);
        // Only type 2 changes behavior in this class; any other value is stored without effect.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launghRegister(Context context, String title, int isRegister, int departmentId) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("title", title);
        // is_register set to 1 hides the header, and department_id becomes the initial department
        // filter directly, without being matched against the loaded list.
        intent.putExtra("is_register", isRegister);
        intent.putExtra("department_id", departmentId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Filter headers map to showDropdown indices: sort opens cities (0), hospital 1,
        // department 2 and service 3; the finish button only closes the dropdown and does not
        // reload.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.hospital_ll:
                showDropdown(1);
                break;
            case R.id.department_ll:
                showDropdown(2);
                break;
            case R.id.sort_ll:
                showDropdown(0);
                break;
            case R.id.service_ll:
                showDropdown(3);
                break;
            case R.id.finish_btn:
                dropLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Binding must come before headLl and lineTv are used below.
        ButterKnife.bind(this);
        // cityInfo must be set before loadFilters, which reads its latitude and longitude.
        cityInfo = MyApplication.getInstance().readCityInfo();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        departmentInfo = (DepartmentInfo) intent.getSerializableExtra("departmentInfo");
        initialServiceId = intent.getIntExtra("serviceId", -1);
        isRegister = intent.getIntExtra("is_register", 0);
        departmentId = intent.getIntExtra("department_id", 0);
        type = intent.getIntExtra("type", -1);
        if (isRegister == 1) {
            headLl.setVisibility(View.GONE);
            lineTv.setVisibility(View.GONE);
        }
        // initViews must come first, because loadFilters' callbacks and bindview use the views and
        // the empty-view manager it creates.
        initViews();
        loadFilters();
        bindview();
    }

    /**
     * --------------------------------------------适配器---------------------------------------
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Shows the hospitals of the selected city, or none before cities load or when that
            // city has no hospital list.
            if (cities.size() != 0 && cities.get(cityPosition).getHospitals() != null) {
                return cities.get(cityPosition).getHospitals().size();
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
            HospitalHolder holder;
            // Recycles rows: a new row is inflated once and its label is cached in the tag, and
            // reused rows read the holder back.
            if (convertView == null) {
                holder = new HospitalHolder();
                convertView = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                // The label is looked up with an id from com.hyphenate.easeui.R inside
                // drop_item_layout.
                holder.label = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (HospitalHolder) convertView.getTag();
            }

            // Reads the same city and position that the hospital click handler uses.
            holder.label.setText(cities.get(cityPosition).getHospitals().get(position).getName());
            return convertView;
        }

        class HospitalHolder {
            TextView label;
        }
    }

    ;

    class DepartmentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check covers a filter response without a depart list.
            if (departments != null) {
                return departments.size();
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
            DepartmentHolder holder;
            if (convertView == null) {
                holder = new DepartmentHolder();
                convertView = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                holder.label = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (DepartmentHolder) convertView.getTag();
            }

            holder.label.setText(departments.get(position).getName());
            return convertView;
        }

        class DepartmentHolder {
            TextView label;
        }
    }

    ;

    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (cities != null) {
                return cities.size();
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
            CityHolder holder;
            if (convertView == null) {
                holder = new CityHolder();
                convertView = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                holder.label = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (CityHolder) convertView.getTag();
            }

            holder.label.setText(cities.get(position).getName());
            return convertView;
        }

        class CityHolder {
            TextView label;
        }
    }

    ;

    class ServiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check covers a filter response without a service list.
            if (services != null) {
                return services.size();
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
            ServiceHolder holder;
            if (convertView == null) {
                holder = new ServiceHolder();
                convertView = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                holder.label = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ServiceHolder) convertView.getTag();
            }

            holder.label.setText(services.get(position).getName());
            return convertView;
        }

        class ServiceHolder {
            TextView label;
        }
    }

    ;

    class ExpertAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (experts != null) {
                return experts.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ExpertHolder holder;
            if (convertView == null) {
                holder = new ExpertHolder();
                // Inflates the expert row once per recycled view and caches all of its child views
                // in the holder.
                convertView = getLayoutInflater().inflate(R.layout.registation_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.avatarImg = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
                holder.hospitalTv = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.onlineTv = (TextView) convertView.findViewById(R.id.online_tv);
                holder.subscribeIv = (ImageView) convertView.findViewById(R.id.is_subcribe_iv);
                holder.specialIv = (ImageView) convertView.findViewById(R.id.special_iv);
                holder.skillTv = (TextView) convertView.findViewById(R.id.skill_tv);
                holder.concernNumTv = (TextView) convertView.findViewById(R.id.concern_num_tv);
                holder.orderCountTv = (TextView) convertView.findViewById(R.id.order_count_tv);
                holder.goodEvaluateTv = (TextView) convertView.findViewById(R.id.good_evaluate_tv);
                convertView.setTag(holder);
            } else {
                holder = (ExpertHolder) convertView.getTag();
            }

            // Content and both click listeners are rebound on every call, because a recycled row
            // may still hold another expert's data and listeners.
            final ExpertInfo expert = experts.get(position);
            // The avatar path is appended to the image base URL, and the same default drawable is
            // passed for all three fallback slots.
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + expert.getManager().getAvatar(), holder.avatarImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nameTv.setText(expert.getManager().getName());
            String department = "";
            // Each department name gets a leading space; for example, departments A and B with
            // title T produce " A B T".
            for (ExpertInfo.DepartmentsBean depart: expert.getDepartments()){
                department += (" " + depart.getName());
            }
            holder.titleTv.setText(department + " " + expert.getTitle());
            holder.hospitalTv.setText(expert.getHospital().getHospital());
            holder.concernNumTv.setText(expert.getFollower_count() + "人");
            holder.orderCountTv.setText(expert.getOrder_count() + "单");
            holder.goodEvaluateTv.setText(expert.getPraise_rate());
            // is_online 0 picks the offline background, and any other value picks the online one.
            if (expert.getIs_online() == 0) {
                holder.onlineTv.setBackground(getResources().getDrawable(R.drawable.doctor_outline_img));
            } else {
                holder.onlineTv.setBackground(getResources().getDrawable(R.drawable.doctor_online_img));
            }
            // INVISIBLE keeps the badge's space in the layout when the expert is not special.
            if (expert.getIs_special() == 0) {
                holder.specialIv.setVisibility(View.INVISIBLE);
            } else {
                holder.specialIv.setVisibility(View.VISIBLE);
            }
            String skills = "";
            // Skills are joined with 、 and then the first character is dropped, which removes the
            // leading separator: [a, b] gives 、a、b and then a、b; with no skills the text is just
            // the prefix.
            if (expert.getSkill() != null && expert.getSkill().size() != 0) {
                for (int i = 0; i < expert.getSkill().size(); i++) {
                    skills = skills + "、" + expert.getSkill().get(i);
                }
                skills = skills.substring(1);
            }
            holder.skillTv.setText("擅长: " + skills);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 2) {//有type表示 项目详情跳转是从 预约问诊
                        ExpertDiagActivity.laungh(activity, expert.getId());
                    } else {
                        // Other launches open ExpertActivity and pass isRegister through.
                        ExpertActivity.laungh(activity, expert.getId(), isRegister);
                    }
                }
            });
            holder.subscribeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a logged-in user, the subscribe icon opens login instead of the
                    // booking screen.
                    if (MyApplication.getInstance().readLoginUser() == null) {
                        LoginActivity.laungh(activity);
                    } else {
                        CatchRegisteActivity.laungh(activity, expert.getId());
                    }
                }
            });
            return convertView;
        }

        class ExpertHolder {
            View itemLayout;
            CircleImageView avatarImg;
            TextView nameTv;
            TextView titleTv;
            TextView hospitalTv;
            TextView onlineTv;
            ImageView subscribeIv;//是否提前预约
            ImageView specialIv;//是否特价
            TextView skillTv;
            TextView concernNumTv; // 关注人数
            TextView orderCountTv;
            TextView goodEvaluateTv;
        }
    }
    ;
}
