/*
 * Shows the doctors for the category passed in the intent, filtered by the stored coordinates and
 * cached city, and opens a doctor's expert page on tap. initView reads the location values and
 * builds the empty-state manager and the row adapter over the shared doctors list. initData wires
 * refresh, load-more, item click and retry, and loadContent shows the loading state and requests
 * the current page. Every request goes through loadDoctors, whose callback clears the spinner and
 * footer, then replaces or extends doctors and picks the empty-state style. Category, location and
 * paging fields are saved to and restored from the instance state.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.DoctorList_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.calenderView.BaseViewHolder;
import com.solnenex.view.calenderView.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class DoctorList_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Built in initView over the doctors list. Its convert and the click listener both read the
     * doctors field by position, so the adapter must be given the same list whenever that field is
     * replaced.
     */
    private CommonAdapter adapter;
    LoadMoreFooterView loadMoreFooter;
    private EmptyViewManager emptyView;
    /**
     * page is 1-based. Refresh and retry reset it to 1, and load-more advances it before the
     * request. A failed append rolls it back, but never below 1.
     */
    int page = 1;
    int pageSize = 20;
    List<DoctorList_Bean.DataBean> doctors = new ArrayList<>();
    String categoryId;
    CityInfo cityInfo;
    /**
     * Coordinates and city id are sent as strings. initView replaces these defaults with stored
     * values, using "0.0" for blank coordinates and "0" for the city when no cached city is
     * parsed.
     */
    String latitude = "0";
    String longitude = "0";
    String cityId = "0";

    /**
     * isAddData chooses between append (load-more) and replace (first load, refresh, retry). page
     * and limit arrive already turned into strings by the callers.
     */
    private void loadDoctors(Context context, String userId, String token, String category_id, String latitude, String longitude, String cityid, String page, String limit, final boolean isAddData) {
        MedicalApiRequests.moreDoctor(context, userId, token, category_id, latitude, longitude, cityid, page, limit, new DataCallback() {
            @Override
            public void dataSucceed(String json) {
                // Each of the three reply paths clears the spinner and footer first, so any reply
                // ends the pending refresh or load-more animation.
                resetRefreshState();
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                DoctorList_Bean bean = gson.fromJson(json, DoctorList_Bean.class);
                // A reply with no rows leaves doctors untouched, so an empty refresh keeps the old
                // rows on screen in the normal state.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    List<DoctorList_Bean.DataBean> dataBeenList = bean.getData();
                    if (isAddData) {
                        doctors.addAll(dataBeenList);
                    } else {
                        // Replacing the reference is why setData follows. Without it the adapter's
                        // row count and the doctors field read by convert would be different
                        // lists.
                        doctors = dataBeenList;
                    }
                    adapter.setData(doctors);
                    adapter.notifyDataSetChanged();
                }
                // No-data is chosen only when no rows are held at all. It overrides the normal
                // state set above.
                if (doctors.size() == 0)
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }

            @Override
            public void dataError(String msg) {
                resetRefreshState();
                // Example: load-more moved page from 2 to 3 and failed, so page goes back to 2. A
                // failing first-page load leaves page at 1.
                if (isAddData && DoctorList_Activity.this.page > 1) {
                    DoctorList_Activity.this.page--;
                }
                // The retry state's listener reloads from page 1 with replace semantics.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                resetRefreshState();
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    /**
     * The null checks cover replies that arrive after the binding's unbind has nulled recycler, or
     * before initView has set loadMoreFooter.
     */
    private void resetRefreshState() {
        if (recycler != null) recycler.setRefreshing(false);
        if (loadMoreFooter != null) loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_list_;
    }

    @Override
    protected void loadContent() {
        // Uses the page field as it stands, which onCreate may have restored, and replaces the
        // list.
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadDoctors(context, loginUser.getId() + "", loginUser.getToken(), categoryId, latitude, longitude, cityId, page + "", pageSize + "", false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadDoctors(context, loginUser.getId() + "", loginUser.getToken(), categoryId, latitude, longitude, cityId, page + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // The page is advanced before the request and is rolled back if the request
                // fails. A retry then starts again from page 1 without appending.
                page++;
                loadDoctors(context, loginUser.getId() + "", loginUser.getToken(), categoryId, latitude, longitude, cityId, page + "", pageSize + "", true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the doctors field directly, so it must be the list the adapter
                // shows.
                DoctorList_Bean.DataBean dataBean = doctors.get(position);
                ExpertActivity.laungh(context, dataBean.getDoctor_id());
            }
        });

        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                page = 1;
                loadDoctors(context, loginUser.getId() + "", loginUser.getToken(), categoryId, latitude, longitude, cityId, page + "", pageSize + "", false);
            }
        });
    }


    @Override
    protected void initView() {
        // 缓存的城市信息
        cityInfo = JSON.parseObject(SpUtils.getString(context, "cityInfoJson"), CityInfo.class);
        // Stored coordinates are strings that may be absent or empty. The checks below turn either
        // case into "0.0".
        latitude = SpUtils.getString(context, "latitude");
        longitude = SpUtils.getString(context, "longitude");
        cityId = "0";
        if (cityInfo != null) cityId = cityInfo.getId() + "";

        if (latitude == null || latitude.equals("")) latitude = "0.0";
        if (longitude == null || longitude.equals("")) longitude = "0.0";
        categoryId = getIntent().getStringExtra("category_id");
        actionBarText.setText("医生推荐");
        emptyView = new EmptyViewManager(this, recycler);
        adapter = new CommonAdapter<DoctorList_Bean.DataBean>(context, R.layout.item_doctor_list, doctors) {
            @Override
            public void convert(BaseViewHolder holder, int pos) {
                String position = "position:" + pos;
                DoctorList_Bean.DataBean dataBean = doctors.get(pos);

                ImageView logo = holder.getView(R.id.userIconImg);
                // RoundedBitmapDisplayer(90) rounds the avatar corners with a 90-pixel radius. The
                // URL is the image base URL followed by the avatar path.
                MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + dataBean.getDoctor().getAvatar(), logo, MyApplication.getInstance().getOptions(new RoundedBitmapDisplayer(90)));
                holder.setText(R.id.doctor_tv,dataBean.getDoctor().getDoctor());
                holder.setText(R.id.hospital_tv,dataBean.getHospital().getHospital());
                // The department line joins the department name and the doctor's title with a
                // slash.
                holder.setText(R.id.department_tv,dataBean.getDepartment().getName() + "/" + dataBean.getDoctor().getTitle());
                holder.setText(R.id.order_count_tv,"订单数: "+ dataBean.getOrder_count());
                RatingBar ratingBar =  holder.getView(R.id.ratingBar);
                ratingBar.setRating(dataBean.getStar());
            }
        };
        // Only pull-to-refresh is enabled. Load-more stays off for this list.
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is kept so that onLoadMore can show its loading status and every reply can
        // hide it.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore runs after super.onCreate returns, so the saved values replace anything set
        // during that call. getInt yields 0 and getString null for a missing key.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            categoryId = savedInstanceState.getString("category_id");
            latitude = savedInstanceState.getString("lat");
            longitude = savedInstanceState.getString("lng");
            cityId = savedInstanceState.getString("cityid");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate. lat, lng and cityid are saved as the
        // same strings the requests send.
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("category_id", categoryId);
        outState.putString("lat", latitude);
        outState.putString("lng", longitude);
        outState.putString("cityid", cityId);
    }
}
