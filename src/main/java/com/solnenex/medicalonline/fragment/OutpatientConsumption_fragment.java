/*
 * Shows a paged, pull-to-refresh list of outpatient billing records for one hospital and record
 * type. From each row the user can open the record's detail, apply for an invoice, or open an
 * issued invoice for download. initView builds the empty-state manager, the adapter and the
 * recycler, and initData and loadData then use them, so it must run before both. Every fetch goes
 * through loadConsumption, whose callbacks share page, dataList and the empty-state view. Refresh,
 * retry, reLoad and a successful invoice application reset page to 1 and replace the list, while
 * load-more advances page and appends.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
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
import com.solnenex.medicalonline.activity.InvoiceDownload_Activity;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.OutpatientConsumption_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.my.ConsumeDetailActivity;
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

public class OutpatientConsumption_fragment extends ErshuBaseFragment {
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Taken from the recycler in initView. Its status is set to LOADING when a load-more starts
     * and to GONE when any reply arrives.
     */
    LoadMoreFooterView loadMoreFooter;
    /**
     * One-based page number, sent to the server as text. pageSize is only saved and restored here
     * and is not passed to any request.
     */
    int page = 1;
    int pageSize = 20;
    private EmptyViewManager emptyViewManager;

    /**
     * Backs the adapter. loadConsumption may replace this reference with the reply's list, and it
     * then hands the new list to adapter.setData so lookups by position read the same rows the
     * adapter shows.
     */
    List<OutpatientConsumption_Bean.DataBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    String hospitalId, type;

    public OutpatientConsumption_fragment() {
    }

    /**
     * Passes in the hospital and type. When Android recreates a fragment it uses the empty
     * constructor, so onCreate restores both values from the saved state.
     */
    @SuppressLint("ValidFragment")
    public OutpatientConsumption_fragment(String hospitalId, String type) {
        this.hospitalId = hospitalId;
        this.type = type;
    }

    /**
     * isLoading shows the loading placeholder before the request. isLoadMore true appends the page
     * (load more), and false replaces the list.
     */
    private void loadConsumption(Context context, String userId, String token, String type, String hospital_id, String page, boolean isLoading, boolean isLoadMore) {
        if (isLoading)
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Each callback first calls hideRefreshState, so both the pull-to-refresh spinner and the
        // load-more footer stop whatever the outcome.
        MedicalApiRequests.consumeHospital(context, userId, token, type, hospital_id, page, new DataCallback() {
            @Override
            public void dataError(String msg) {
                hideRefreshState();
                ToastUtil.showBottomToast(msg);
                // On error the list is left as it was and the retry view is shown; its retry
                // action reloads page 1.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String json) {
                hideRefreshState();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                OutpatientConsumption_Bean bean = gson.fromJson(json, OutpatientConsumption_Bean.class);
                // Only a non-empty data list changes the rows. For example, a load-more of page 3
                // with 20 rows grows a 40-row list to 60, while a refresh replaces the list with
                // the 20 new rows.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    List<OutpatientConsumption_Bean.DataBean> data = bean.getData();
                    if (isLoadMore) {
                        dataList.addAll(data);
                    } else
                        dataList = data;
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty reply clears the list only on a full load. On a load-more, the rows
                    // already shown are kept.
                    if (!isLoadMore)
                        dataList.clear();
                }
                // Checked after both branches, so a full load with no rows ends on the no-data
                // view even though NORMAL was set above.
                if (dataList.size() == 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }

            // A flag-0 reply leaves dataList untouched. A load-more (past the last page) steps the
            // page back and keeps the rows shown; otherwise, or with no rows, it shows no data.
            @Override
            public void dataSucceedFlag0(String msg) {
                hideRefreshState();
                // Example: page 1 is shown and load-more sent page 2. Stepping back to 1 means the
                // next load-more asks for page 2 again.
                if (isLoadMore)
                    OutpatientConsumption_fragment.this.page--;
                if (!isLoadMore || dataList.size() == 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    private void applyInvoice(Context context, String userId, String token, String bill_id, String hisHospitalId, String user_id) {
        // The loading dialog is shown before the request and dismissed in each of the three
        // callbacks.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.invoiceApply(context, userId, token, bill_id, hisHospitalId, user_id, new DataCallback() {
            @Override
            public void dataError(String msg) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String json) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                ToastUtil.showBottomToast("已申请");
              // After a successful application the list is fetched again from page 1 and replaced,
              // so the rows are redrawn from fresh data. The hospital passed in is the fragment's
              // hospitalId, so the same hospital is reloaded.
              page = 1;
              loadConsumption(context, loginUser.getId() + "", loginUser.getToken(), type, hisHospitalId, page + "", false, false);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    private void hideRefreshState() {
        // unbind sets recycler to null, so a reply that arrives after that skips these calls.
        if (recycler != null)
            recycler.setRefreshing(false);
        if (loadMoreFooter != null)
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_outpatient_consumption_list;
    }

    @Override
    protected void initData() {
        // The loading style is also set inside loadConsumption, because isLoading is true here.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        page = 1;
        loadConsumption(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", true, false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Passes isLoading false, so the empty-state view is not switched to loading while
                // the refresh spinner shows.
                loadConsumption(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", false, false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, and a flag-0 reply undoes this. Starting
                // from page 1, this asks for page 2 and appends its rows.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;
                loadConsumption(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", false, true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList, the list most recently handed to the adapter.
                OutpatientConsumption_Bean.DataBean dataBean = dataList.get(position);
                ConsumeDetailActivity.laungh(context, dataBean.getBill_id(), hospitalId, dataBean.getUser_id() + "", dataBean.getBill_no());

            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retry starts over at page 1 and replaces the list.
                page = 1;
                loadConsumption(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", true, false);
            }
        });

    }

    @Override
    protected void initView() {
        // Created here, before initData and loadData use it, and wraps rootView together with the
        // recycler.
        emptyViewManager = new EmptyViewManager(rootView, recycler);
        adapter = new CommonAdapter<OutpatientConsumption_Bean.DataBean>(context, R.layout.item_outpatient_consumption_list, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                OutpatientConsumption_Bean.DataBean item = dataList.get(position);
                holder.setText(R.id.tv_order, item.getBill_no());
                holder.setText(R.id.tv_time, item.getBill_time());
                // Each part that is present is added with a trailing " | ", and created_at is
                // added without one. For example, name A, no outpatient number, alias B and no
                // created_at give "A | B | ".
                String memberVisit = "", name = "", no = "", alias = "", created_at = "";
                if (item.getMember_visit() != null) {
                    if (item.getMember_visit().getName() != null) {
                        name = item.getMember_visit().getName() + " | ";
                    }
                    if (item.getMember_visit().getOutpatient_no() != null) {
                        no = item.getMember_visit().getOutpatient_no() + " | ";
                    }
                    if (item.getMember_visit().getAlias() != null) {
                        alias = item.getMember_visit().getAlias() + " | ";
                    }
                    if (item.getMember_visit().getCreated_at() != null) {
                        created_at = item.getMember_visit().getCreated_at();
                    }
                    memberVisit = name + no + alias + created_at;
                }
                holder.setText(R.id.tv_patient, memberVisit);
                holder.setText(R.id.tv_type, item.getType_name());
                holder.setText(R.id.tv_status, item.getStatus_name());
                // Both amounts are shown as the values returned, each prefixed with the yuan sign.
                holder.setText(R.id.tv_price, "￥" + item.getSource_amount());
                holder.setText(R.id.tv_couponPrice, "￥" + item.getSettle_amount());
                TextView detailView = holder.getView(R.id.tv_detail);
                // A new listener is set on every bind, so a recycled row's detail button opens the
                // item currently bound to it.
                detailView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ConsumeDetailActivity.laungh(context, item.getBill_id(), hospitalId, item.getUser_id() + "", item.getBill_no());
                    }
                });
                // The first check that matches wins. A red record with status 2 beats any blue
                // status, followed by blue statuses 2, 1 and 3 in that order, and then is_apply 1;
                // a row matching none of these hides the label. For example, red status 2 together
                // with blue status 2 shows 已红冲.
                TextView invoiceView = holder.getView(R.id.tv_invoice);
                // 已红冲
                if (item.getRed() != null && item.getRed().getStatus() == 2) {
                    invoiceView.setText("已红冲");
                    invoiceView.setVisibility(View.VISIBLE);
                    // 已开发票
                } else if (item.getBlue() != null && item.getBlue().getStatus() == 2) {
                    invoiceView.setText("已开发票");
                    invoiceView.setVisibility(View.VISIBLE);
                    // 发票申请中

                } else if (item.getBlue() != null && item.getBlue().getStatus() == 1) {
                    invoiceView.setText("发票申请中");
                    invoiceView.setVisibility(View.VISIBLE);
                    // 发票申请失败

                } else if (item.getBlue() != null && item.getBlue().getStatus() == 3) {
                    invoiceView.setText("发票申请失败");
                    invoiceView.setVisibility(View.VISIBLE);
                    // 申请发票

                } else if (item.getIs_apply() == 1) {
                    invoiceView.setText("申请发票");
                    invoiceView.setVisibility(View.VISIBLE);

                } else {
                    invoiceView.setVisibility(View.GONE);
                }
                // The click action is chosen from the label text set above, so the strings here
                // must match those labels exactly. The 发票申请中 and 发票申请失败 labels do nothing when
                // clicked.
                invoiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String state = invoiceView.getText().toString().trim();
                        if (state.equals("申请发票")) {
                            // Only the 申请发票 label sends a request, and it passes the fragment's
                            // hospitalId as the bill's hospital.
                            applyInvoice(context, loginUser.getId() + "", loginUser.getToken(), item.getBill_id() + "", hospitalId, item.getUser_id() + "");

                        } else if (state.equals("已红冲")) {
                            // The file name starts with a slash and joins the type name and bill
                            // number; for example, type X and bill 123 give /发票_X_123.pdf. This
                            // branch uses the red record's links, and the branch below uses the
                            // blue record's.
                            startNewActicty(
                                    new Intent(context, InvoiceDownload_Activity.class)
                                            .putExtra("jpg_url", item.getRed().getJpg_url())
                                            .putExtra("pdf_url", item.getRed().getPdf_url())
                                            .putExtra("fileName", "/发票_" + item.getType_name() + "_" + item.getBill_no() + ".pdf"));
                        } else if (state.equals("已开发票")) {
                            startNewActicty(
                                    new Intent(context, InvoiceDownload_Activity.class)
                                            .putExtra("jpg_url", item.getBlue().getJpg_url())
                                            .putExtra("pdf_url", item.getBlue().getPdf_url())
                                            .putExtra("fileName", "/发票_" + item.getType_name() + "_" + item.getBill_no() + ".pdf"));
                        }

                    }
                });
            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Fetched once the recycler is set up and kept for hideRefreshState and the load-more
        // listener.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored only on recreation. On a first creation, the constructor values and
        // page 1 are kept.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            hospitalId = savedInstanceState.getString("hospital_id");
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated fragment, built through the empty constructor, still knows its
        // hospital and type.
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("hospital_id", hospitalId);
        outState.putString("type", type);
    }


    /**
     * Switches to another hospital and reloads from page 1, replacing the list.
     */
    public void reLoad(String hospital_id) {
        hospitalId = hospital_id;
        page = 1;
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Uses the stored type with the new hospital. Later refresh, retry and load-more calls
        // also use the new hospital, since they all read hospitalId.
        loadConsumption(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", true, false);

    }


}
