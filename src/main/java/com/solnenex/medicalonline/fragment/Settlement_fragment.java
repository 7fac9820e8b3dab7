/*
 * Shows the signed-in user's settlement orders as a paged list with pull-to-refresh, load-more and
 * tap-through to a detail screen, with cancel and pay buttons on rows of status 1. initView builds
 * the empty-state manager, the adapter and the recycler setup. loadData attaches listeners that
 * call loadSettlementList, whose callbacks stop the loading indicators, merge or replace dataList
 * and choose the empty-state style. onResume reloads page 1 each time the fragment resumes, and
 * cancelOrder does the same after a successful cancel. currentPage and pageSize are carried across
 * saved instance state.
 */
package com.solnenex.medicalonline.fragment;

import android.app.Dialog;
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
import com.solnenex.medicalonline.activity.SettlementDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementPay_Activity;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.SettlementList_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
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

public class Settlement_fragment extends ErshuBaseFragment {
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Read from the recycler in initView. The load-more listener shows it and resetLoadingState
     * hides it.
     */
    LoadMoreFooterView footer;

    /**
     * One-based page number. Refresh, retry, resume and a successful cancel reset it to 1, and
     * load-more increments it.
     */
    int currentPage = 1;
    int pageSize = 20;

    /**
     * Rows shown by the adapter. A non-empty first-page response replaces the reference and a
     * load-more appends to it.
     */
    List<SettlementList_Bean.DataBeanX.DataBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    private EmptyViewManager emptyViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settlement;
    }

    @Override
    protected void initData() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // currentPage is not reset here, so the request uses the page onCreate restored, or the
        // default 1.
        loadSettlementList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadSettlementList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footer.setStatus(LoadMoreFooterView.Status.LOADING);
                // The page is advanced before the request, and stepped back if the request
                // fails.
                currentPage++;
                loadSettlementList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList, which setData keeps the same list the adapter shows.
                SettlementList_Bean.DataBeanX.DataBean bean = dataList.get(position);
                startNewActicty(new Intent(context, SettlementDetail_Activity.class).putExtra("order_id", "" + bean.getId()));
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry starts again from page 1 and passes loadMore false, replacing the list.
                currentPage = 1;
                loadSettlementList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
            }
        });
    }

    @Override
    protected void initView() {
        // Created before the adapter, because loadData and initData both call it.
        emptyViewManager = new EmptyViewManager(rootView, recycler);
        adapter = new CommonAdapter<SettlementList_Bean.DataBeanX.DataBean>(context, R.layout.item_settlement, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                SettlementList_Bean.DataBeanX.DataBean item = dataList.get(position);
                // A null or empty alias gives "A | 17". Otherwise the result is "A | alias  17",
                // with two spaces before the outpatient number.
                String alias = item.getMember_visit().getAlias();
                holder.setText(R.id.tv_visitCar, item.getMember_visit().getName() + (alias != null && !alias.equals("") ? " | " + item.getMember_visit().getAlias() + "  " : " | ") + item.getMember_visit().getOutpatient_no());
                holder.setText(R.id.tv_order, item.getOrder_no());
                holder.setText(R.id.tv_hospital, item.getHospital().getHospital());
                holder.setText(R.id.tv_doctor, item.getManager().getName());
                holder.setText(R.id.tv_price, "￥ " + item.getOrder_amount());
                // Status 2 or 3 shows the paid time. Any other status shows "--".
                holder.setText(R.id.tv_time, (item.getStatus() == 2 || item.getStatus() == 3) ? item.getPayed_at() : "--");

                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                TextView tv_pay = holder.getView(R.id.tv_pay);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                // Only status 1 shows cancel and pay. Visibility is set on every bind because
                // recycled holders keep the previous row's state.
                tv_cancel.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
                tv_pay.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);

                // Both listeners are rebound on every bind, so they act on the row the holder now
                // shows.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(context, "" + loginUser.getId(), loginUser.getToken(), "" + item.getId());
                    }
                });
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNewActicty(new Intent(context, SettlementPay_Activity.class).putExtra("order_id", "" + item.getId()));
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
     * 加载在线缴费
     **/
    private void loadSettlementList(Context context, String user_id, String token, String page, String page_size, boolean loadMore) {
        // Each callback first calls resetLoadingState, so the spinner and footer stop however the
        // request ends.
        MedicalApiRequests.settlementList(context, user_id, token, page, page_size, new DataCallback() {
            @Override
            public void dataError(String error) {
                resetLoadingState();
                // For example, a load-more of page 3 that fails returns currentPage to 2, so the
                // next load-more asks for 3 again. The guard keeps the page at 1 or above.
                if (loadMore && currentPage > 1) {
                    currentPage--;
                }
                // The retry view is shown even when earlier rows are held. Its listener reloads
                // page 1.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String res) {
                resetLoadingState();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                SettlementList_Bean bean = new Gson().fromJson(res, SettlementList_Bean.class);
                // Rows are used only when data.data is present and non-empty. An empty page leaves
                // dataList and the adapter untouched.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<SettlementList_Bean.DataBeanX.DataBean> newList = bean.getData().getData();
                    if (loadMore) {
                        dataList.addAll(newList);
                    } else {
                        // Replacing the reference drops earlier pages. setData then points the
                        // adapter at the new list.
                        dataList = newList;
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Runs after the merge. A first page with no rows and none held turns NORMAL into
                // NODATA.
                if (dataList == null | dataList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String res) {
                // Shows the no-data view unless a load-more finds rows already held. A load-more
                // steps the page back.
                resetLoadingState();
                if (loadMore && currentPage > 1) {
                    currentPage--;
                }
                if (!loadMore || dataList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }
        });
    }

    /**
     * The null checks let callbacks that arrive before initView, or after unbind cleared recycler,
     * skip the views.
     */
    private void resetLoadingState() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (footer != null) {
            footer.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * 取消订单
     **/
    private void cancelOrder(Context context, String user_id, String token, String order_id) {
        // Each of the three callbacks dismisses this dialog before showing its toast.
        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.orderCancel(context, user_id, token, order_id, new DataCallback() {
            @Override
            public void dataError(String error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(error);
            }

            @Override
            public void dataSucceed(String res) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast("操作成功");
                // After a successful cancel, page 1 is fetched with loadMore false, so the list is
                // replaced and the cancelled row shows its new status.
                currentPage = 1;
                loadSettlementList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
            }

            @Override
            public void dataSucceedFlag0(String res) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The response text itself is shown as the message.
                ToastUtil.showBottomToast(res);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what onSaveInstanceState wrote. Without saved state the defaults 1 and 20
        // stay.
        if(savedInstanceState!=null){
            currentPage = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and replaces the list, so rows appended by earlier load-mores are
        // dropped and paging restarts from 1.
        currentPage = 1;
        loadSettlementList(context, "" + loginUser.getId(), loginUser.getToken(), "" + currentPage, "" + pageSize, false);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putInt("page", currentPage);
        outState.putInt("pageSize", pageSize);
    }
}
