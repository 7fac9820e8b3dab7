/*
 * Shows a paged list of advance-payment records for one admission, whose id comes from the
 * launching intent's admission_id extra. initView builds the adapter and empty-view manager that
 * initData and loadContent dereference, so it must run before them. loadContent, pull-to-refresh,
 * load-more and the retry action all call loadAdvanceList. That method requests one page and, in
 * its callback, ends the refresh and load-more indicators, replaces or extends dataList, and sets
 * the empty-view state. pageNo is shared state: refresh resets it to 1, and load-more increments
 * it before the request.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.AdvanceList_Bean;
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

public class AdvanceRecord_Activity extends ErshuBaseActivity{
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    private EmptyViewManager emptyViewManager;
    /**
     * pageNo counts from 1, and each request asks for pageSize rows of that page.
     */
    int pageNo = 1;
    int pageSize = 20;
    String admissionId;//住院Id
    private CommonAdapter adapter;
    /**
     * These are the rows shown by the adapter. convert reads this field directly, so it must stay
     * the same list the adapter was last given.
     */
    List<AdvanceList_Bean.DataBeanX.DataBean> dataList = new ArrayList<>();
    LoadMoreFooterView loadMoreFooter;


    private void
    loadAdvanceList(Context context, String userId, String userToken, String admissionId, String pageNo, String pageSize,final boolean loadMore) {
        MedicalApiRequests.advanceList(context, userId, userToken, admissionId, pageNo, pageSize, new DataCallback() {
            @Override
            public void
            dataError(String reason) {
                finishRefreshAndLoad();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void
            dataSucceed(String jsonData) {
                finishRefreshAndLoad();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                AdvanceList_Bean advanceList_bean = new Gson().fromJson(jsonData, AdvanceList_Bean.class);
                if (advanceList_bean != null && advanceList_bean.getData() != null && advanceList_bean.getData().getData() != null && advanceList_bean.getData().getData().size() > 0) {
                    List<AdvanceList_Bean.DataBeanX.DataBean> data = advanceList_bean.getData().getData();
                    // A refresh replaces the field with a new list, so setData is needed to hand
                    // the adapter that same list. For example, after paging to 40 rows, a refresh
                    // returning 20 rows leaves both dataList and the adapter at 20.
                    if (loadMore)
                        dataList.addAll(data);
                    else
                        dataList = data;
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
                // An empty or missing page leaves dataList untouched, so NODATA overrides the
                // NORMAL set above only when no earlier page has rows either.
                if (dataList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void
            dataSucceedFlag0(String reason) {
                finishRefreshAndLoad();
                // A load-more (past the last page) steps pageNo back and keeps the rows already
                // loaded; NODATA shows only for a first-page load or no rows.
                if (loadMore)
                    AdvanceRecord_Activity.this.pageNo--;
                if (loadMore && dataList.size() > 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    /**
     * Every callback branch calls this. The view binding's unbind nulls recycler, so a response
     * that arrives after unbind skips it.
     */
    private void
    finishRefreshAndLoad() {
        if (recycler != null)
            recycler.setRefreshing(false);
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    protected int
    getLayoutId() {
        return R.layout.activity_advance_record_;
    }

    @Override
    protected void
    loadContent() {
        // The first load asks for page pageNo with loadMore false, so it replaces dataList.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadAdvanceList(context, loginUser.getId() + "", loginUser.getToken(), admissionId, pageNo + "", pageSize + "", false);
    }

    @Override
    protected void
    initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void
            onRefresh() {
                // Resets paging before the request, so a refresh always asks for page 1 and
                // replaces the list.
                pageNo = 1;
                loadAdvanceList(context, loginUser.getId() + "", loginUser.getToken(), admissionId, pageNo + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void
            onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // Increments before the request. For example, from page 2 this asks for page 3,
                // and a dataSucceedFlag0 reply steps pageNo back to 2.
                pageNo++;
                loadAdvanceList(context, loginUser.getId() + "", loginUser.getToken(), admissionId, pageNo + "", pageSize + "", true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void
            onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void
            doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retry reloads the current pageNo. After a failed load-more it is appended to
                // the pages already shown.
                loadAdvanceList(context, loginUser.getId() + "", loginUser.getToken(), admissionId, pageNo + "", pageSize + "", pageNo > 1);
            }
        });
    }

    @Override
    protected void
    initView() {
        // If the admission_id extra is absent, admissionId stays null for every request.
        admissionId = getIntent().getStringExtra("admission_id");
        actionBarText.setText("预交款记录");
        // EmptyViewManager wraps recycler and must exist before any callback or loadContent calls
        // setType.
        emptyViewManager = new EmptyViewManager(this, recycler);

        adapter = new CommonAdapter<AdvanceList_Bean.DataBeanX.DataBean>(context, R.layout.item_advance_list, dataList) {
            @Override
            public void
            convert(BaseViewHolder holder, int position) {
                // A missing order_advance, admission, hospital or payed_at shows as empty text
                // instead of throwing.
                final AdvanceList_Bean.DataBeanX.DataBean bean = dataList.get(position);
                holder.setText(R.id.tv_order, bean.getOrder_no());
                holder.setText(R.id.tv_amount,bean.getOrder_amount());
                holder.setText(R.id.tv_admission_no, bean.getOrder_advance()!=null&&bean.getOrder_advance().getAdmission()!=null ?bean.getOrder_advance().getAdmission().getAdmission_no():"");
                holder.setText(R.id.tv_patient, bean.getOrder_advance()!=null&&bean.getOrder_advance().getAdmission()!=null ?bean.getOrder_advance().getAdmission().getName():"");
                holder.setText(R.id.tv_hospital, bean.getHospital()!=null ?bean.getHospital().getHospital():"");
                holder.setText(R.id.tv_time, bean.getPayed_at()!=null ?bean.getPayed_at():"");
                holder.setText(R.id.tv_status, bean.getStatus_name());
                // A refund_status of 1 replaces the status name just set with the refund name.
                if(bean.getRefund_status()==1){
                    holder.setText(R.id.tv_status, bean.getRefund_name());
                }
            }
        };
        // Load-more is enabled, so onLoadMore fetches the following pages.
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Kept so the load-more listener and finishRefreshAndLoad can switch the footer between
        // LOADING and GONE.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }
}
