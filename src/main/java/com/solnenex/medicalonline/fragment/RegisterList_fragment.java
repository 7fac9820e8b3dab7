/*
 * Shows the signed-in user's register orders as a paged list with pull-to-refresh, load-more,
 * tap-through to an order detail screen, and a pay button on unpaid rows. initView builds the
 * empty-state manager, the adapter over dataList and the recycler setup. loadData and initData
 * both use those objects, so they rely on initView having run first. Every fetch goes through
 * loadRegisterList. Its callbacks stop the refresh and footer indicators, merge or replace
 * dataList, and choose the empty-state style. currentPage and pageSize are carried across saved
 * instance state.
 */
package com.solnenex.medicalonline.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.RegisterOrderDetail_Activity;
import com.solnenex.medicalonline.activity.RegisterPay_Activity;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.RegisterList_Bean;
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

public class RegisterList_fragment extends ErshuBaseFragment {

    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Read from the recycler in initView. The load-more listener sets it to LOADING and
     * resetLoadingState hides it again.
     */
    LoadMoreFooterView footer;

    /**
     * One-based page number sent to the server. Refresh and retry reset it to 1 and each load-more
     * increments it, so after two successful load-mores the request asks for page "3".
     */
    int currentPage = 1;
    int pageSize = 20;

    /**
     * Rows shown by the adapter. A non-empty first-page response replaces this reference and a
     * load-more appends to it, so the adapter is handed the list again after each change.
     */
    List<RegisterList_Bean.DataBeanX.DataBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    private EmptyViewManager emptyViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_list;
    }

    @Override
    protected void initData() {
        // The loading style stays up until a callback switches it to normal, retry or no-data.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        currentPage = 1;
        // Numbers are sent as strings, e.g. page 1 and size 20 become "1" and "20".
        loadRegisterList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadRegisterList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footer.setStatus(LoadMoreFooterView.Status.LOADING);
                // The page is advanced before the request is sent. dataSucceedFlag0 steps it back
                // for a load-more, so the next load-more asks for the same page again.
                currentPage++;
                loadRegisterList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly, so it only matches the row tapped while the
                // adapter holds this same list, which dataSucceed keeps in step through setData.
                RegisterList_Bean.DataBeanX.DataBean bean = dataList.get(position);
                startNewActicty(new Intent(context, RegisterOrderDetail_Activity.class).putExtra("order_id", "" + bean.getId()));
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry restarts at page 1 and passes loadMore false, so its result replaces the
                // list.
                currentPage = 1;
                loadRegisterList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
            }
        });
    }

    @Override
    protected void initView() {
        // Wraps rootView and the recycler, and is created before the adapter because loadData and
        // initData both call it.
        emptyViewManager = new EmptyViewManager(rootView, recycler);
        adapter = new CommonAdapter<RegisterList_Bean.DataBeanX.DataBean>(context, R.layout.item_register_list, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                RegisterList_Bean.DataBeanX.DataBean item = dataList.get(position);
                // Uses the member_visit name and outpatient number when member_visit is present,
                // otherwise the register's, e.g. "A | 17".
                holder.setText(R.id.tv_visitCar, "" + (item.getMember_visit() != null ? item.getMember_visit().getName() + " | " + item.getMember_visit().getOutpatient_no() : item.getRegister().getName() + " | " + item.getRegister().getOutpatient_no()));
                holder.setText(R.id.tv_hospital, item.getHospital().getHospital());
                holder.setText(R.id.tv_department, item.getRegister().getDepartment().getName());
                holder.setText(R.id.tv_doctor, item.getManager().getName());
                holder.setText(R.id.tv_category, item.getRegister().getRegister_name());
                holder.setText(R.id.tv_price, "￥ " + item.getOrder_amount());
                TextView tv_payComplete = holder.getView(R.id.tv_payComplete);
                TextView tv_pay  =  holder.getView(R.id.tv_pay);
                // Status 2 shows the paid time and the paid marker and hides the pay button. Any
                // other status shows "--" and the pay button. Both branches set both views because
                // a recycled holder keeps the visibility of the row it showed before.
                if (item.getStatus() == 2) {
                    holder.setText(R.id.tv_time, item.getPayed_at());
                    tv_payComplete.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_time, "--");
                    tv_payComplete.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.VISIBLE);
                }
                // Set on every bind, so a recycled holder opens payment for the row it now shows,
                // with that row's id as order_id.
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNewActicty(new Intent(context, RegisterPay_Activity.class).putExtra("order_id", "" + item.getId()));
                    }
                });
            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        footer = (LoadMoreFooterView) recycler.getLoadMoreFooterView();

        recycler.setAdapter(adapter);
    }

    /**
     * 加载预约记录
     **/
    private void loadRegisterList(Context context, String user_id, String token, String page, String page_size, boolean loadMore) {
        // Each callback first calls resetLoadingState, so the refresh spinner and footer stop
        // however the request ends.
        MedicalApiRequests.registerPayList(context, user_id, token, page, page_size, new DataCallback() {
            @Override
            public void dataError(String error) {
                resetLoadingState();
                // The retry view's listener, set in loadData, reloads page 1.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String res) {
                resetLoadingState();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                // Rows are used only when data.data is present and non-empty. An empty page leaves
                // dataList and the adapter untouched.
                RegisterList_Bean bean = new Gson().fromJson(res, RegisterList_Bean.class);
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<RegisterList_Bean.DataBeanX.DataBean> newList = bean.getData().getData();
                    if (loadMore) {
                        dataList.addAll(newList);
                    } else {
                        // Replacing the reference drops earlier pages, and setData then points the
                        // adapter at the new list.
                        dataList = newList;
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Runs after the merge. A first page with zero rows and no rows held turns the
                // NORMAL style set above into NODATA.
                if (dataList == null | dataList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String res) {
                // Shows the no-data view unless a load-more finds rows already held. A load-more
                // steps the page back.
                resetLoadingState();
                if (loadMore) {
                    currentPage--;
                }
                if (!loadMore || dataList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }
        });
    }

    /**
     * The null checks let a callback that arrives before initView, or after unbind cleared
     * recycler, pass without touching the views.
     */
    private void resetLoadingState() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (footer != null) {
            footer.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what onSaveInstanceState wrote under "page" and "pageSize". Without saved
        // state the field defaults 1 and 20 stay.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putInt("page", currentPage);
        outState.putInt("pageSize", pageSize);
    }
}
