/*
 * Shows the doctors the logged-in user follows as a paged pull-to-refresh list, filtered by the
 * saved city when there is one. onCreate reads the user, initViews restores the city and builds
 * the list, loadDoctorList fetches page 1, and bindview then attaches the back, more and refresh
 * handlers. pageNo and doctorList are shared across the refresh listeners, the network callback
 * and DoctorAdapter. Each success response is read twice: once through fastjson for errCode and
 * msg, and once whole through Gson into MyFolluwDoctor_Bean for the doctor rows.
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
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.MyFolluwDoctor_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.hospital.RegistrationActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyDoctorActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private EmptyViewManager emptyViewManager;
    private UserInfo user;
    private DoctorAdapter adapter;
    //推荐医生区域
    private View recommendView;
    private ListView4ScrollView recommendListView;

    /**
     * Restored in initViews from the stored "cityInfoJson" string. When it is null, the request
     * omits city_id.
     */
    CityInfo cityInfo;//当前选中城市
    /**
     * Read directly by DoctorAdapter. It is cleared when page 1 arrives and appended to with each
     * non-empty page.
     */
    private List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean> doctorList = new ArrayList<>();
    //页码
    private int pageNo = 1;

    /**
     * Must run after initViews, since it uses listView and emptyViewManager.
     */
    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.more_comm_tv).setOnClickListener(this);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Resetting to 1 makes the success handler clear the list before adding rows.
                pageNo = 1;
                loadDoctorList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // The page is advanced before the request. On a non-zero errCode it is left
                // advanced, so the next pull-up asks for the page after it.
                pageNo++;
                loadDoctorList(false);
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry reloads the current pageNo with the loading placeholder.
                loadDoctorList(true);
            }
        });

    }


    /**
     * 加载关注的医生
     */
    private void loadDoctorList(boolean isLoading) {

        // Only the first load and retry show the loading placeholder. Pull gestures rely on the
        // list's own spinner.
        if (isLoading){
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.MY_FOLLOW_URL;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("page", pageNo);
        params.put("type", "2");
        // The city filter is sent only when a city was stored.
        if(cityInfo!=null){
            params.put("city_id",cityInfo.getId());
        }
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            // Both failure overloads show the retry placeholder, stop the spinner and show a
            // toast. They differ only in whether the error body arrived as a string or as JSON.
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
                // Normal is set first. It may be changed to no-data below.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();

                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server's msg and leaves the list unchanged.
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    // Clearing and notifying right away removes stale rows even when page 1 turns
                    // out to have no doctors.
                    if (pageNo == 1) {
                        doctorList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // Gson parses the raw response string, not the UrlUtil output. The rows sit at
                    // data.list.data.
                    MyFolluwDoctor_Bean myFolluwDoctor_bean = new Gson().fromJson(response.toString(), MyFolluwDoctor_Bean.class);
                    if (myFolluwDoctor_bean != null && myFolluwDoctor_bean.getData() != null) {
                        MyFolluwDoctor_Bean.DataBeanX dataBeanX = myFolluwDoctor_bean.getData();
                        // Only a non-empty page is appended, so an empty later page leaves the
                        // existing rows as they are.
                        if (dataBeanX.getList() != null && dataBeanX.getList().getData() != null && dataBeanX.getList().getData().size() > 0) {

                            List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean> pageDoctors = dataBeanX.getList().getData();
                            doctorList.addAll(pageDoctors);
                            //刷新adapter界面
                            adapter.notifyDataSetChanged();
                        }

                        // An empty merged list shows the no-data placeholder. The recommendation
                        // area is hidden in both branches.
                        if(doctorList.size() == 0){
                            recommendView.setVisibility(View.GONE);
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            recommendView.setVisibility(View.GONE);
                        }
                    }
                }
            }

        });
    }

    /**
     * Reads doctorList directly, so each change to it must be followed by notifyDataSetChanged.
     */
    class DoctorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(doctorList!=null){
                return doctorList.size();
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
            DoctorViewHolder holder;

            // A new row inflates its layout and caches the child views in a holder tag. A recycled
            // row reuses that holder.
            if (convertView == null) {
                holder = new DoctorViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.mydoctor_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.avatarImage = (CircleImageView)convertView.findViewById(R.id.userIconImg);
                holder.nameText = (TextView)convertView.findViewById(R.id.name_tv);
                holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
                holder.hospitalText = (TextView) convertView.findViewById(R.id.hospital_tv);
                convertView.setTag(holder);
            } else {
                holder = (DoctorViewHolder) convertView.getTag();
            }

            final MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean doctor = doctorList.get(position);
            // Each row shows only the first managered entry and its first department. Both lists
            // must be non-empty, or get(0) throws.
            final MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean managered = doctor.getManagered().get(0);
            // The avatar URL is IMAGE_BASE_URL joined directly to the avatar path, with
            // default_pic passed for all three fallback images.
            ImageUtil.initImage(activity,
                    ApiUrls.IMAGE_BASE_URL+managered.getManager().getAvatar(),
                    holder.avatarImage, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nameText.setText(managered.getManager().getName());
            holder.hospitalText.setText(managered.getHospital().getHospital());
            List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.DepartmentsBean> departmentsBeanList = managered.getDepartments();
            MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.DepartmentsBean departmentsBean = departmentsBeanList.get(0);
            // Joins department and title with a slash, so "Cardiology" and "Chief" display as
            // "Cardiology/Chief".
            holder.titleText.setText(departmentsBean.getName() + "/" + managered.getTitle());

            // Opens ExpertActivity with the id of this row's managered entry. The listener is
            // replaced on every bind, so a recycled row never opens the doctor it showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpertActivity.laungh(activity, managered.getId());
                }
            });

            return convertView;
        }
        class DoctorViewHolder {
            View itemLayout;
            CircleImageView avatarImage;
            TextView nameText;
            TextView titleText;
            TextView hospitalText;
        }

    }
    /**
     * Starts this screen from any Context with no extras.
     */
    public static void laungh(Context context){
        Intent intent = new Intent(context,MyDoctorActivity.class);
        context.startActivity(intent);
    }
    /**
     * Must run before loadDoctorList and bindview. It also restores cityInfo before the first
     * request reads it.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("我的医生");

        // If no city string is stored, cityInfo ends up null and the request omits city_id.
        cityInfo = JSON.parseObject(SpUtils.getString(activity, "cityInfoJson"), CityInfo.class);

        listView = (PullToRefreshListView) findViewById(R.id.doctorPTR);
        adapter = new DoctorAdapter();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        recommendView = findViewById(R.id.recommend_ll);
        recommendListView = (ListView4ScrollView) findViewById(R.id.recommendLv);

        // The manager draws its loading, retry and no-data states over listView.
        emptyViewManager = new EmptyViewManager(activity, listView);

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The more link opens RegistrationActivity with "找医生" as its
        // title.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.more_comm_tv:
                RegistrationActivity.laungh(activity,"找医生");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor);
        user = MyApplication.getInstance().readLoginUser();

        initViews();

        // Runs before bindview, but after initViews, which creates the objects the load uses.
        loadDoctorList(true);
        bindview();
    }

}
