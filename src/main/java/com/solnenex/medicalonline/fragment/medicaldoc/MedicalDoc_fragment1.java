/*
 * Shows one patient's medication record lines from MedicalApiRequests.medicalDetail, parsed by
 * Gson into MedicationRecordList_Bean, in a pull-to-refresh recycler. initView creates the
 * empty-state manager and adapter and turns load-more off. initData loads the current page.
 * loadData wires refresh, load-more, a click listener with no action, and retry, all calling
 * loadMedicalDetail with the filters set at construction. The response callbacks fill items,
 * refresh the adapter and switch the empty view, while filters and paging are kept in the
 * saved-instance Bundle across recreation.
 */
package com.solnenex.medicalonline.fragment.medicaldoc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.MedicationRecordList_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.adapter.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class MedicalDoc_fragment1 extends ErshuBaseFragment {

    @BindView(R.id.recycler)
    HRecyclerView recycler;


    private CommonAdapter adapter;

    LoadMoreFooterView loadMoreFooter;
    private EmptyViewManager emptyView;

    //    页数
    int page = 1;
    //    每页多少条
    int pageSize = 20;

    /**
     * Rows the adapter binds by position; after a replace, setData(items) points the adapter at
     * the new list.
     */
    List<MedicationRecordList_Bean.DataBean> items = new ArrayList<>();
    /**
     * userId, medicalType, doctor and createdAt are the request filters, set by the constructor or
     * restored from the Bundle and not changed elsewhere.
     */
    String userId;
    String medicalType;
    String doctor;
    String createdAt;

    public MedicalDoc_fragment1() {
    }

    /**
     * Re-creation uses the no-argument constructor, so these filters are saved and restored
     * through the Bundle.
     */
    @SuppressLint("ValidFragment")
    public MedicalDoc_fragment1(String user_id, String medical_type, String doctor, String created_at) {

        this.userId = user_id;
        this.medicalType = medical_type;
        this.doctor = doctor;
        this.createdAt = created_at;
    }

    /**
     * The binding's unbind nulls recycler, so a late response must check before touching it.
     */
    private void stopLoading() {
        if (recycler != null)
            recycler.setRefreshing(false);
        if (null != loadMoreFooter)
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    }

    private void loadMedicalDetail(Context context, String loginUserId, String token, String user_id, String medical_type, String doctor, String created_at, String page, String pageSize, final boolean loadMore) {


        // Each callback begins with stopLoading so the spinners end on every outcome.
        MedicalApiRequests.medicalDetail(context, loginUserId, token, user_id, medical_type, doctor, created_at, page, pageSize, new DataCallback() {
            @Override
            public void dataError(String error) {
                stopLoading();
                // page keeps its value, so doRetry asks for the same page again.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                stopLoading();
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                // Gson returns null for empty input and leaves absent fields null, hence the
                // checks below.
                MedicationRecordList_Bean medicationRecordList_bean = new Gson().fromJson(data, MedicationRecordList_Bean.class);
                // Only a non-empty response changes items; an empty one leaves the current rows as
                // they are.
                if (medicationRecordList_bean != null && medicationRecordList_bean.getData() != null && medicationRecordList_bean.getData().size() > 0) {
                    List<MedicationRecordList_Bean.DataBean> result = medicationRecordList_bean.getData();

                    if (loadMore) {
                        items.addAll(result);

                    } else {
                        items = result;
                    }
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();

                }
                // NODATA shows only when no rows remain, for example a first load whose response
                // is empty.
                if (items.size() == 0) {
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }

            }

            @Override
            public void dataSucceedFlag0(String msg) {
                stopLoading();
                // Any flag-0 reply shows NODATA, whatever rows items already holds.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medicaldoc1;
    }

    @Override
    protected void initData() {

        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Uses the current page, which is 1 unless a restored Bundle set another value.
        loadMedicalDetail(context, "" + loginUser.getId(), loginUser.getToken(), userId, medicalType, doctor, createdAt, "" + page, "" + pageSize, false);
    }

    @Override
    protected void loadData() {

//        下拉刷新
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMedicalDetail(context, "" + loginUser.getId(), loginUser.getToken(), userId, medicalType, doctor, createdAt, "" + page, "" + pageSize, false);
            }
        });
//        上拉加载更多
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is switched off on the recycler in initView; when this runs, page
                // rises before the request and the response is appended.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;
                loadMedicalDetail(context, "" + loginUser.getId(), loginUser.getToken(), userId, medicalType, doctor, createdAt, "" + page, "" + pageSize, true);
            }
        });
//        条目点击暂不处理
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            /**
             * item click event
             *
             * @param view     any view in the item
             * @param holder   viewHolder
             * @param position clicked position
             */
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
//        重试时重新加载
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Unlike refresh, retry shows the loading state and asks for the current page in
                // replace mode, so that page's rows take the place of the list.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadMedicalDetail(context, "" + loginUser.getId(), loginUser.getToken(), userId, medicalType, doctor, createdAt, "" + page, "" + pageSize, false);
            }
        });
    }

    @Override
    protected void initView() {
        // Must run before initData and loadData, which use emptyView and adapter.
        emptyView = new EmptyViewManager(rootView, recycler);

        adapter = new CommonAdapter<MedicationRecordList_Bean.DataBean>(context, R.layout.item_medication_record_detail, items) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                MedicationRecordList_Bean.DataBean dataBean = items.get(position);
                holder.setText(R.id.tv_proposal, dataBean.getAdvice());
                // tv_method joins use_method and dosage_per_time; the other fields are shown as
                // returned.
                holder.setText(R.id.tv_method, dataBean.getUse_method() + ",每次" + dataBean.getDosage_per_time());
                holder.setText(R.id.tv_amount, dataBean.getNumber_per_time());
                holder.setText(R.id.tv_totalAmount, dataBean.getSum_of_number());

            }
        };
        // Only pull-to-refresh is on, though a load-more listener is still registered in loadData.
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only on re-creation; restores the filters the parameterized constructor would
        // have set.
        if (savedInstanceState != null) {
//          1,恢复数据
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            userId = savedInstanceState.getString("user_id");
            medicalType = savedInstanceState.getString("medical_type");
            doctor = savedInstanceState.getString("doctor");
            createdAt = savedInstanceState.getString("created_at");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
//      2,添加数据
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("user_id", userId);
        outState.putString("medical_type", medicalType);
        outState.putString("doctor", doctor);
        outState.putString("created_at", createdAt);
    }
}
