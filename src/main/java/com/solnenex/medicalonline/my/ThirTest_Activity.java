/*
 * Shows a paged, pull-to-refresh list of the logged-in user's third-party test reports, and
 * tapping a row opens that report's content URL in a web screen. initView builds the adapter, the
 * empty-state manager and the footer; initData wires up refresh, load-more, row click and retry;
 * loadContent makes the first request. Every request goes through loadReports, which sends pageNo
 * and pageSize as strings. Its callback either replaces or appends to reports and sets the
 * empty-state style. pageNo is shared by all paths: load-more advances it before asking, and a
 * failed or empty load-more moves it back.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.BaseWebActivity;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.ThirTest_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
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

public class ThirTest_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    LoadMoreFooterView footerView;
    /**
     * Page number sent with the next request. It starts at 1, refresh resets it to 1, load-more
     * raises it, and it is lowered again when that page brings nothing.
     */
    int pageNo = 1;
    int pageSize = 20;
    private CommonAdapter adapter;
    /**
     * Backing rows for both convert and the click handler. A refresh that returns rows swaps in
     * the response list itself rather than copying into this one, and setData hands the new list
     * to the adapter.
     */
    List<ThirTest_Bean.DataBeanX.DataBean> reports = new ArrayList<>();
    private EmptyViewManager emptyViewManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_thir_test_;
    }

    @Override
    protected void loadContent() {
        // Shows the loading state before the first request. emptyViewManager is created in
        // initView, so that method must already have run.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadReports(context, loginUser.getId() + "", loginUser.getToken(), pageNo + "", pageSize + "", false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 and passes isLoadMore false, so a returned page
                // replaces the rows instead of appending.
                pageNo = 1;
                loadReports(context, loginUser.getId() + "", loginUser.getToken(), pageNo + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request, and loadReports moves it back if the page
                // fails or is empty; for example 3 becomes 4 and then returns to 3.
                footerView.setStatus(LoadMoreFooterView.Status.LOADING);
                pageNo += 1;
                loadReports(context, loginUser.getId() + "", loginUser.getToken(), pageNo + "", pageSize + "", true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from reports, which is always the list last handed to the adapter, so
                // position matches the row shown.
                ThirTest_Bean.DataBeanX.DataBean dataBean = reports.get(position);
                startActivity(new Intent(context, BaseWebActivity.class).putExtra("title", "报告").putExtra("url", dataBean.getContent()));
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry asks again for the current pageNo, appending it when pageNo is past 1.
                loadReports(context, loginUser.getId() + "", loginUser.getToken(), pageNo + "", pageSize + "", pageNo > 1);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("第三方检验报告");
        emptyViewManager = new EmptyViewManager(this, recycler);
        adapter = new CommonAdapter<ThirTest_Bean.DataBeanX.DataBean>(context, R.layout.item_thirtest_list, reports) {

            @Override
            public void convert(BaseViewHolder holder, int position) {
                ThirTest_Bean.DataBeanX.DataBean dataBean = reports.get(position);
                // The header is the hospital name, followed by three spaces and the member name
                // only when a member with a non-empty name exists; for example hospital A and
                // member B give "A   B", while a missing name gives just "A".
                holder.setText(R.id.tv_hospitalName, dataBean.getMember() != null && dataBean.getMember().getName() != null &&
                                !dataBean.getMember().getName().equals("") ?
                                dataBean.getHospital().getHospital() + "   " + dataBean.getMember().getName() : dataBean.getHospital().getHospital());
                holder.setText(R.id.tv_reportName, "报告名称:" + dataBean.getName());
                holder.setText(R.id.tv_reportNo, "登记号:" + dataBean.getCheck_no());
                holder.setText(R.id.tv_time, "报告时间:" + dataBean.getReported_at());
                holder.setText(R.id.tv_inspection, "检验机构:" + dataBean.getInspection());
            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer comes from the recycler itself, so it is only available after this line; both
        // load-more and stopRefreshing use it.
        footerView = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    /**
     * Ends both indicators, the pull-to-refresh spinner and the load-more footer; the null checks
     * cover views that are not set.
     */
    private void stopRefreshing() {

        if (recycler != null)
            recycler.setRefreshing(false);
        if (footerView != null) footerView.setStatus(LoadMoreFooterView.Status.GONE);
    }


    /**
     * Fetches one page and uses isLoadMore to decide two things: whether a result appends to
     * reports or replaces it, and whether a failure rolls pageNo back or shows the no-data state.
     */
    private void loadReports(Context context, String member_id, String token, String page, String size, boolean isLoadMore) {
        MedicalApiRequests.thirdTest(context, member_id, token, page, size, new DataCallback(){

            @Override
            public void dataError(String error) {
                // A failed load-more undoes the earlier increment, so the next attempt asks for
                // the same page; a failed first page or refresh shows the no-data state instead.
                if (isLoadMore) {
                    pageNo -= 1;
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
                stopRefreshing();
            }

            @Override
            public void dataSucceed(String data) {
                // The normal state is set first and only switched to no-data below if nothing is
                // left to show.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                stopRefreshing();
                ThirTest_Bean thirTest_bean = new Gson().fromJson(data,ThirTest_Bean.class);
                // Each level of the parsed body is checked, so a missing data object or an empty
                // list counts as no new rows.
                if (thirTest_bean != null && thirTest_bean.getData() != null && thirTest_bean.getData().getData() != null && thirTest_bean.getData().getData().size()>0) {
                    List<ThirTest_Bean.DataBeanX.DataBean> pageReports = thirTest_bean.getData().getData();
                    if (isLoadMore) {
                        reports.addAll(pageReports);
                    } else {
                        reports = pageReports;
                    }
                    adapter.setData(reports);
                    adapter.notifyDataSetChanged();
                } else if (isLoadMore) {
                    pageNo -= 1;
                }

                // Checked after the merge, so no-data appears only when the whole list is empty,
                // not merely this page.
                if (reports.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                // Handled like an error: load-more rolls pageNo back, any other request shows
                // no-data.
                if (isLoadMore) {
                    pageNo -= 1;
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
                stopRefreshing();
            }
        });
    }
}
