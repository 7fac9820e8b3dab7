/*
 * Shows two paged lists for one item id and one year: payments, drawn as negative base and gift
 * amounts, and recharges, drawn as positive amounts with a pay method. initView reads the id,
 * amount and title extras, builds the year picker, inserts an empty-state view into each list
 * container and ties each HRecyclerView to a CommonAdapter over its record list. initData then
 * attaches the picker, refresh, load-more and retry listeners, and loadContent starts the first
 * request for each list. Each list keeps its own page index, record list, footer and
 * EmptyViewManager; the two tabs only switch which container is visible. The picker and both empty
 * managers are created in initView, so initData and loadContent need it to have run first.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.BillDetailIn_Bean;
import com.solnenex.medicalonline.bean.BillDetailOut_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.calenderView.BaseViewHolder;
import com.solnenex.view.calenderView.CommonAdapter;
import com.solnenex.view.pickview.TimePickerView;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillDetail_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    @BindView(R.id.recycler2)
    HRecyclerView recycler2;
    @BindView(R.id.tv_detail_out)
    TextView tvDetailOut;
    @BindView(R.id.tv_detail_in)
    TextView tvDetailIn;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_recycler)
    LinearLayout llRecycler;
    @BindView(R.id.ll_recycler2)
    LinearLayout llRecycler2;
    @BindView(R.id.view_title_statusHeight)
    View viewTitleStatusHeight;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Each adapter's convert reads rows from the outRecords or inRecords field at bind time, so
     * whichever list object that field holds is the source of the rows.
     */
    private CommonAdapter outAdapter, inAdapter;
    LoadMoreFooterView outFooter, inFooter;
    String itemId, titleText;
    String amountText;
    private EmptyViewManager outEmptyManager, inEmptyManager;
    /**
     * Page indexes start at 1. A refresh or a year change sets them back to 1, a load-more adds 1,
     * and a load-more answered through dataSucceedFlag0 takes the 1 away again. Indexes and sizes
     * are sent to the server as strings.
     */
    int outPageIndex = 1, outPageSize = 20;
    List<BillDetailOut_Bean.DataBean> outRecords = new ArrayList<>();
    int inPageIndex = 1, inPageSize = 20;
    List<BillDetailIn_Bean.DataBean> inRecords = new ArrayList<>();
    TimePickerView timePicker;
    /**
     * Four-digit year that starts at the current year. Every request sends it, and the picker
     * listener overwrites it.
     */
    String selectedYear = DateUtil.getCurrentDate("yyyy");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick listeners through
        // BillDetail_Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadContent() {
        // Both empty views show the loading state before their first request. Each callback later
        // moves it to normal, no-data or retry.
        outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadPaymentList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                , outPageIndex + "", outPageSize + "", false);

        inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadRechargeList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                , outPageIndex + "", outPageSize + "", false);
    }

    @Override
    protected void initData() {
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen year is kept and both lists are reloaded from page 1 for it.
                selectedYear = DateUtil.getStringByFormat(date, "yyyy");
                tvYear.setText(selectedYear + "年");
                outPageIndex = 1;
                // Clearing and notifying before the request empties the visible rows at once, so
                // the previous year's records are not shown while the new year loads. If nothing
                // arrives, size() == 0 later selects the no-data view.
                outRecords.clear();
                outAdapter.notifyDataSetChanged();
                outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadPaymentList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , outPageIndex + "", outPageSize + "", false);
                inPageIndex = 1;
                inRecords.clear();
                inAdapter.notifyDataSetChanged();
                inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadRechargeList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , inPageIndex + "", inPageSize + "", false);
            }
        });
        // Pull-to-refresh goes back to page 1 with isLoadMore false, so a reply with rows replaces
        // outRecords instead of appending to it. resetOutList stops the spinner in every callback.
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                outPageIndex = 1;
                loadPaymentList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , outPageIndex + "", outPageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                outFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // The index moves on before the request. From page 1 this asks for page 2; if that
                // reply comes through dataSucceedFlag0, the index drops back to 1, so the next
                // scroll asks for page 2 again.
                outPageIndex = outPageIndex + 1;
                loadPaymentList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , outPageIndex + "", outPageSize + "", true);
            }
        });
        outEmptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retries the page in outPageIndex. After a failed load-more that index has
                // already moved on, so that page is appended to the rows already loaded.
                outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadPaymentList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , outPageIndex + "", outPageSize + "", outPageIndex > 1);
            }
        });

        // The recharge list mirrors the payment listeners, using inPageIndex, inRecords, inFooter
        // and inEmptyManager in their place.
        recycler2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                inPageIndex = 1;
                loadRechargeList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , inPageIndex + "", inPageSize + "", false);
            }
        });
        recycler2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                inFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                inPageIndex = inPageIndex + 1;
                loadRechargeList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , inPageIndex + "", inPageSize + "", true);
            }
        });
        inEmptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // As with the payment retry, isLoadMore is true whenever inPageIndex is past 1, so
                // a retried later page is appended.
                loadRechargeList(context, loginUser.getId() + "", loginUser.getToken(), itemId, selectedYear
                        , inPageIndex + "", inPageSize + "", inPageIndex > 1);
            }
        });
    }

    @Override
    protected void initView() {
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#000000"));
        StatusUtil.setSystemStatus(this, true, false);
        adjustStatusHeight();
        // The id extra becomes the queryId of every request made later.
        itemId = getIntent().getStringExtra("id");
        amountText = getIntent().getStringExtra("amount");
        titleText = getIntent().getStringExtra("title");
        actionBarText.setText(titleText);
        tvAmount.setText(amountText);
        tvYear.setText(DateUtil.getCurrentDate("yyyy") + "年");
        // A year-only picker that starts at the current year, does not wrap around past its ends
        // and can be closed without choosing.
        timePicker = new TimePickerView(BillDetail_Activity.this, TimePickerView.Type.YEAR);
        timePicker.setTime(DateUtil.getDateByFormat(DateUtil.getCurrentDate("yyyy"), "yyyy"));
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        // The empty layout is inserted at child index 1, so the container must already have at
        // least one child or addView throws. The EmptyViewManager is given the recycler together
        // with this view.
        View view = View.inflate(context, R.layout.emptylayout, null);
        llRecycler.addView(view, 1);
        outEmptyManager = new EmptyViewManager(view, recycler);

        outAdapter = new CommonAdapter<BillDetailOut_Bean.DataBean>(context, R.layout.item_billdetail_out, outRecords) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                BillDetailOut_Bean.DataBean bean = outRecords.get(position);
                // Payment amounts are shown with a leading minus sign, so a base of 12.5 becomes
                // "-12.5 元". The time row joins the payment time and the operator with four
                // spaces.
                holder.setText(R.id.tv_amount, "-" + bean.getBase_amount() + " 元");//基本金额
                holder.setText(R.id.tv_amount2, "-" + bean.getGift_amount() + " 元");//赠送金额
                holder.setText(R.id.tv_time, bean.getPayment_time() + "    " + bean.getOperater());
            }
        };

        // Load-more is enabled here, so the load-more listeners set in initData() run when the
        // list reaches its end.
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is kept so the load-more listener can show loading and resetOutList can hide
        // it.
        outFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(outAdapter);

        View view2 = View.inflate(context, R.layout.emptylayout, null);
        llRecycler2.addView(view2, 1);
        inEmptyManager = new EmptyViewManager(view2, recycler2);

        inAdapter = new CommonAdapter<BillDetailIn_Bean.DataBean>(context, R.layout.item_billdetail_in, inRecords) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                BillDetailIn_Bean.DataBean bean = inRecords.get(position);
                holder.setText(R.id.tv_key1,bean.getPay_method());
                // Recharge amounts get a leading plus sign, so 100 becomes "+100 元".
                holder.setText(R.id.tv_amount, "+" + bean.getAmount() + " 元");
                holder.setText(R.id.tv_time, bean.getCharging_time() + "    " + bean.getOperater());
            }
        };
        recycler2.setLoadMoreEnabled(true);
        recycler2.setRefreshEnabled(true);
        recycler2.setItemAnimator(new SlideInDownAnimator());
        recycler2.setLayoutManager(new LinearLayoutManager(context));
        inFooter = (LoadMoreFooterView) recycler2.getLoadMoreFooterView();
        recycler2.setAdapter(inAdapter);
    }

    /**
     * 调整状态栏的高度
     */
    private void adjustStatusHeight() {
        // Below KITKAT nothing is resized. From KITKAT on, the spacer view takes the status bar
        // height, and the header and background each grow by it, so a 48px header with a 24px
        // status bar becomes 72px. Calling this twice would add the height twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTitleStatusHeight.getLayoutParams();
            params.height = StatusUtil.getStatusBarHeight(context);
            viewTitleStatusHeight.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rlHead.getLayoutParams();
            params2.height = params2.height + StatusUtil.getStatusBarHeight(context);
            rlHead.setLayoutParams(params2);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) llBg.getLayoutParams();
            params3.height = params3.height + StatusUtil.getStatusBarHeight(context);
            llBg.setLayoutParams(params3);
        }
    }

    /**
     * Runs first in every payment callback, so the spinner stops and the footer hides after
     * success, failure or a flag-0 reply. The null checks cover callbacks that arrive after unbind
     * has cleared the views.
     */
    private void resetOutList() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (outFooter != null) {
            outFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    private void resetInList() {
        if (recycler2 != null) {
            recycler2.setRefreshing(false);
        }
        if (inFooter != null) {
            inFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @OnClick(R.id.ll_selectTime)
    public void onViewClicked() {
    }

    /**
     * The tab clicks only swap the text colours and which container is visible. They start no
     * request, because both lists are loaded in loadContent.
     */
    @OnClick({R.id.ll_selectTime, R.id.tv_detail_out, R.id.tv_detail_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selectTime:
                timePicker.show();
                break;
            case R.id.tv_detail_out:
                tvDetailOut.setTextColor(Color.parseColor("#FB6D6B"));
                tvDetailIn.setTextColor(Color.parseColor("#656565"));
                llRecycler.setVisibility(View.VISIBLE);
                llRecycler2.setVisibility(View.GONE);
                break;
            case R.id.tv_detail_in:
                tvDetailOut.setTextColor(Color.parseColor("#656565"));
                tvDetailIn.setTextColor(Color.parseColor("#FB6D6B"));
                llRecycler.setVisibility(View.GONE);
                llRecycler2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each callback first resets the spinner and footer, then sets the empty state. On success
     * with rows, a load-more appends to outRecords, while any other call replaces the field with
     * the parsed list, and the adapter is given the result. A reply without rows leaves outRecords
     * as it was, and no-data shows only if the list is then empty.
     */
    private void loadPaymentList(Context context, String userId, String token
            , String queryId, String year, String pageIndex, String pageSize, boolean isLoadMore) {
        MedicalApiRequests.visitPaymentList(context, userId, token, queryId, year, pageIndex, pageSize, new DataCallback() {

            @Override
            public void dataSucceed(String json) {
                resetOutList();
                outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                // A null bean, or one whose data is null or empty, leaves outRecords and the
                // adapter untouched.
                BillDetailOut_Bean bean = new Gson().fromJson(json, BillDetailOut_Bean.class);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        List<BillDetailOut_Bean.DataBean> records = bean.getData();
                        if (isLoadMore) {
                            outRecords.addAll(records);
                        } else {
                            outRecords = records;
                        }
                        outAdapter.setData(outRecords);
                        outAdapter.notifyDataSetChanged();
                    }
                }
                if (outRecords.size() == 0) {
                    outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataError(String error) {
                resetOutList();
                // A failure shows the retry view, and its listener resends the page held in
                // outPageIndex.
                outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            // On a load-more (past the last page) this reply steps the index back and keeps the
            // earlier pages held in outRecords shown; otherwise, or with none, it shows no-data.
            @Override
            public void dataSucceedFlag0(String msg) {
                resetOutList();
                if (isLoadMore)
                    outPageIndex--;
                if (isLoadMore && outRecords.size() > 0)
                    outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    outEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    /**
     * Follows the same flow as loadPaymentList for recharges, updating inRecords, inAdapter and
     * inEmptyManager.
     */
    private void loadRechargeList(Context context, String userId, String token
            , String queryId, String year, String pageIndex, String pageSize, boolean isLoadMore) {
        MedicalApiRequests.visitRechargeList(context, userId, token, queryId, year, pageIndex, pageSize, new DataCallback() {

            @Override
            public void dataSucceed(String json) {
                resetInList();
                inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                BillDetailIn_Bean bean = new Gson().fromJson(json, BillDetailIn_Bean.class);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        List<BillDetailIn_Bean.DataBean> records = bean.getData();
                        if (isLoadMore) {
                            inRecords.addAll(records);
                        } else {
                            inRecords = records;
                        }
                        inAdapter.setData(inRecords);
                        inAdapter.notifyDataSetChanged();
                    }
                }
                if (inRecords.size() == 0) {
                    inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataError(String error) {
                resetInList();
                inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                resetInList();
                if (isLoadMore)
                    inPageIndex--;
                if (isLoadMore && inRecords.size() > 0)
                    inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    inEmptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }
}
