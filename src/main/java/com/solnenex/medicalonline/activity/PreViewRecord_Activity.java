/*
 * Shows a paged list of the logged-in user's records from MedicalApiRequests.previewRecordList in
 * a pull-to-refresh, load-more list, and colours out-of-range temperature and blood-pressure
 * values red. loadRecords is the single fetch path. Refresh, retry, onResume and loadContent call
 * it for page 1 as a replace, while load-more bumps pageNum and appends. Its callbacks clear the
 * spinner and footer, hand the records list to the adapter, and switch the EmptyViewManager
 * between NORMAL, NODATA and RETRY. initView must run before loadContent and initData, because it
 * creates the EmptyViewManager, the adapter and the footer that they use.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.PreViewRecord_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.adapter.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class PreViewRecord_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    String memberId;
    private EmptyViewManager emptyViewManager;
    private CommonAdapter adapter;
    /**
     * Page being requested, counted from 1. Refresh, retry and onResume reset it to 1, load-more
     * advances it, and it steps back when that load fails or returns the no-data flag.
     */
    int pageNum = 1;
    int pageSize = 20;

    /**
     * Rows the adapter shows. A fresh load replaces this reference with the parsed list and a
     * load-more appends to it. convert reads it by position, so it must stay the same list passed
     * to adapter.setData.
     */
    List<PreViewRecord_Bean.DataBeanX.DataBean> records = new ArrayList<>();
    /**
     * Taken from the recycler in initView and null before then, which stopRefreshing guards
     * against.
     */
    LoadMoreFooterView loadMoreFooter;

    /**
     * isLoadMore selects append (true) or replace (false). page and pageSize are sent as strings,
     * e.g. "2" and "20".
     */
    private void loadRecords(final Context context, String member_id, String token, String page, String pageSize, boolean isLoadMore) {
        // All three callbacks call stopRefreshing first, so the pull spinner and the footer clear
        // on every outcome.
        MedicalApiRequests.previewRecordList(context, member_id, token, page, pageSize, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                stopRefreshing();
                // NORMAL is set up front; only a fresh load that ends with no rows reaches the
                // NODATA line at the end.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                PreViewRecord_Bean bean = new Gson().fromJson(data, PreViewRecord_Bean.class);
                // A null bean, null nested data or an empty list all count as an empty page.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<PreViewRecord_Bean.DataBeanX.DataBean> pageRecords = bean.getData().getData();
                    if (isLoadMore) {
                        records.addAll(pageRecords);
                    } else {
                        // A replace assigns the parsed list itself, so later appends go into that
                        // same list.
                        records = pageRecords;
                    }
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                    // Rows are present here, so the method returns and keeps the NORMAL state.
                    if (records.size() != 0) {
                        return;
                    }
                } else {
                    // An empty load-more page keeps the rows already shown and the NORMAL state,
                    // and pageNum stays as onLoadMore advanced it.
                    if (isLoadMore) {
                        return;

                    } else {
                        // An empty fresh load clears the list so old rows disappear before NODATA
                        // shows.
                        records.clear();
                        adapter.setData(records);
                        adapter.notifyDataSetChanged();
                    }
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }

            @Override
            public void dataSucceedFlag0(String info) {
                stopRefreshing();
                // A load-more (past the last page) steps the page back and keeps the rows already
                // shown; NODATA shows only for a fresh load or no rows.
                if (isLoadMore) {
                    pageNum--;
                }
                if (!isLoadMore || records.size() == 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }

            @Override
            public void dataError(String info) {
                stopRefreshing();
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again.
                if (isLoadMore) {
                    pageNum--;
                }
                // RETRY shows even when a load-more fails; its retry listener reloads from page 1.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });


    }

    /**
     * Ends both loading indicators. The null checks cover a reply that arrives after the binding's
     * unbind has nulled recycler, or before initView has set the footer.
     */
    private void stopRefreshing() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_view_record_;
    }

    @Override
    protected void loadContent() {
        // Shows the loading state, then fetches page 1 as a replace with the logged-in user's id
        // and token.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadRecords(context, loginUser.getId() + "", loginUser.getToken(), pageNum + "", pageSize + "", false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and replaces the list.
                pageNum = 1;
                loadRecords(context, loginUser.getId() + "", loginUser.getToken(), pageNum + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer shows loading until a callback's stopRefreshing hides it.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // The page is incremented before the request; an error or a no-data flag reply
                // steps it back.
                pageNum++;
                loadRecords(context, loginUser.getId() + "", loginUser.getToken(), pageNum + "", pageSize + "", true);

            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retries from page 1 as a replace (isLoadMore false), not an append.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                pageNum = 1;
                loadRecords(context, loginUser.getId() + "", loginUser.getToken(), pageNum + "", pageSize + "", false);

            }
        });

    }

    @Override
    protected void initView() {
        actionBarText.setText("预检记录");
        memberId = getIntent().getStringExtra("member_id");

        // The empty-state manager wraps the recycler and must exist before any loadRecords call.
        emptyViewManager = new EmptyViewManager(this, recycler);

        // Rows are bound from the records field by position, not from a list captured here, so
        // they follow the reassignment a fresh load makes.
        adapter = new CommonAdapter<PreViewRecord_Bean.DataBeanX.DataBean>(context, R.layout.item_preview_record, records) {
            @Override
            public void convert(BaseViewHolder holder, int position) {

                PreViewRecord_Bean.DataBeanX.DataBean dataBean = records.get(position);
                holder.setText(R.id.tv_time, dataBean.getPreflight_date());
                holder.setText(R.id.tv_hospital, dataBean.getHospital().getHospital());
                TextView tv_temperature = holder.getView(R.id.tv_temperature);
                // A null or empty temperature leaves the cell blank; otherwise the text is parsed
                // as a double.
                if (dataBean.getTemperature() != null && !dataBean.getTemperature().equals("")) {
                    double temperature = Double.valueOf(dataBean.getTemperature());
                    // Outside 36.1 to 37 the number turns red. For "38.5" the text "38.5 ℃" has
                    // length 6, so the span 0..4 covers the digits and leaves the last two
                    // characters, the space and ℃, uncoloured.
                    if (temperature < 36.1 || temperature > 37) {
                        SpannableString ss = new SpannableString(dataBean.getTemperature() + " ℃");
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, ss.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_temperature.setText(ss);
                    } else {
                        holder.setText(R.id.tv_temperature, dataBean.getTemperature() + " ℃");
                    }
                } else {
                    holder.setText(R.id.tv_temperature, "");
                }

                holder.setText(R.id.tv_pulse, dataBean.getPulse() + " bpm");
                holder.setText(R.id.tv_breathing, dataBean.getBreathing() + " cpm");
                // Setting the text here clears any red spans left on a recycled row. The prefix
                // "(收缩/舒张)" is 7 characters, so the systolic number starts at index 7.
                holder.setText(R.id.tv_bloodPressure, "(收缩/舒张)" + dataBean.getSystolic_pressure() + "/" + dataBean.getDiastolic_pressure() + " mmHg");
                TextView tv_bloodPressure = holder.getView(R.id.tv_bloodPressure);
                // A systolic value outside 90 to 139 turns red. For 150/95 the text is
                // "(收缩/舒张)150/95 mmHg" and the span is 7..10.
                if (dataBean.getSystolic_pressure() < 90 || dataBean.getSystolic_pressure() > 139) {
                    SpannableString ss = new SpannableString(tv_bloodPressure.getText());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 7, 7 + String.valueOf(dataBean.getSystolic_pressure()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_bloodPressure.setText(ss);
                }

                // A diastolic value outside 60 to 89 turns red, starting after the systolic digits
                // and the slash; for 150/95 the span is 11..13. The SpannableString is built from
                // the view's current text, which keeps the systolic span if one was set.
                if (dataBean.getDiastolic_pressure() < 60 || dataBean.getDiastolic_pressure() > 89) {
                    SpannableString ss = new SpannableString(tv_bloodPressure.getText());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 7 + String.valueOf(dataBean.getSystolic_pressure()).length() + 1, 7 + String.valueOf(dataBean.getSystolic_pressure()).length() + 1 + String.valueOf(dataBean.getDiastolic_pressure()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_bloodPressure.setText(ss);
                }


                holder.setText(R.id.tv_weight, dataBean.getWeight() + " kg");
                holder.setText(R.id.tv_pregnancy_weight, dataBean.getPregnancy_weight() + " kg");
                holder.setText(R.id.tv_height, dataBean.getHeight() + " cm");
                holder.setText(R.id.tv_BMI, dataBean.getBmi() + " kg/㎡");
                holder.setText(R.id.tv_vision, "(左/右)" + dataBean.getLeft_vision() + "/" + dataBean.getRight_vision());
                // A null expected-days value shows as empty text.
                holder.setText(R.id.tv_expected_days, dataBean.getExpected_days() != null ? dataBean.getExpected_days() : "");
                holder.setText(R.id.tv_LMP, dataBean.getLmp());

                TextView tv_edit = holder.getView(R.id.tv_edit);
                // The edit control is hidden on every row of this list.
                tv_edit.setVisibility(View.GONE);
            }
        };
        // Refresh and load-more are both enabled; their listeners are attached in initData.
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The cast requires the recycler's load-more footer to be a LoadMoreFooterView.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes, the list reloads from page 1 as a replace, dropping any
        // pages loaded by scrolling.
        pageNum = 1;
        loadRecords(context, loginUser.getId() + "", loginUser.getToken(), pageNum + "", pageSize + "", false);
    }
}
