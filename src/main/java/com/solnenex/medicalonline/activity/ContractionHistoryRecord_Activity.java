/*
 * Shows a paged, pull-to-refresh list of the logged-in user's contraction records, requested with
 * type "0", and deletes a tapped record after the user confirms. initView builds the adapter over
 * the records field and sets up the recycler. initData attaches refresh, load-more, item-click and
 * retry listeners to the recycler, adapter and empty-view manager that initView creates, so it
 * must run after initView. loadList is the only path that fills records: a reload replaces them
 * and a load-more appends. All listeners share the page field, which is saved and restored with
 * pageSize across recreation.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.ContractionHistoryRecordList_Bean;
import com.solnenex.medicalonline.dialog.DeleteDialog;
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

public class ContractionHistoryRecord_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Switches the recycler's area between loading, normal, no-data and retry states; created in
     * initView before any load starts.
     */
    private EmptyViewManager emptyViewManager;
    private CommonAdapter adapter;
    /**
     * 1-based number of the last page requested. Refresh, delete success and reloads set it to 1,
     * and load-more increments it before its request.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Taken from the recycler in initView. It may be null, which is why stopRefreshing checks it.
     */
    LoadMoreFooterView loadMoreFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contraction_history_record_;
    }

    @Override
    protected void loadContent() {

        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Requests the current page as a replacing load: page 1 on first entry, or the restored
        // page after recreation.
        loadList(context, "" + loginUser.getId(), loginUser.getToken(), "0", "" + page, "" + pageSize, false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 with isMore false makes the reply replace the whole list.
                page = 1;
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "0", "" + page, "" + pageSize, false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);

                // Incremented before the request, so after page 2 is shown this asks for "3". A
                // flag-0 reply steps the counter back to 2.
                page++;
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "0", "" + page, "" + pageSize, true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The record is read from records by adapter position when the item is clicked,
                // and its id is captured for the confirm callback.
                ContractionHistoryRecordList_Bean.DataBeanX.DataBean record = records.get(position);
                //定义dialog
                final DeleteDialog deleteDialog = new DeleteDialog(context);

                deleteDialog.showDialog("删除该记录", new DeleteDialog.ConfirmListener() {
                    @Override
                    public void confrim() {
                        deleteDialog.hideDialog();
                        // Only the confirm button reaches the server; a successful delete reloads
                        // the list.
                        deleteRecord(context, "" + loginUser.getId(), loginUser.getToken(), "" + record.getId());
                    }
                });
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retry asks for the current page again, appending it after a failed load-more.
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "0", "" + page, "" + pageSize, page > 1);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("宫缩记录");
        emptyViewManager = new EmptyViewManager(this, recycler);
        // The adapter starts with the initial records list. Because loadList may later swap in
        // another list object, it always passes the current one back through setData.
        adapter = new CommonAdapter<ContractionHistoryRecordList_Bean.DataBeanX.DataBean>(context, R.layout.item_contraction_record, records) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                ContractionHistoryRecordList_Bean.DataBeanX.DataBean bean = records.get(position);
                TextView tvTime = (TextView) holder.getView(R.id.tv_createTime);
                // Holders are recycled, so visibility is reset first; otherwise a row could keep a
                // date hidden for a previous row.
                tvTime.setVisibility(View.VISIBLE);
                // only the first record of each day shows its date
                if (position != 0) {
                    ContractionHistoryRecordList_Bean.DataBeanX.DataBean lastBean = records.get(position - 1);
                    // Dates are compared as strings with the row just above. For example, two
                    // adjacent rows with the same start date show the date only on the upper one.
                    // Only adjacent rows are grouped this way.
                    if (bean.getStart_date().equals(lastBean.getStart_date())) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setVisibility(View.VISIBLE);
                    }
                }

                holder.setText(R.id.tv_createTime, bean.getStart_date());
                holder.setText(R.id.tv_startTime, bean.getStart_time());
                holder.setText(R.id.tv_Duration, bean.getDuration());
                holder.setText(R.id.tv_intervalTime, bean.getInterval());
            }
        };
        //enable load more
        recycler.setLoadMoreEnabled(true);
        //enable pull to refresh
        recycler.setRefreshEnabled(true);
        //set item Animator
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Must be fetched here, before load-more can fire, because onLoadMore uses it without a
        // null check.
        loadMoreFooter = ((LoadMoreFooterView) recycler.getLoadMoreFooterView());
        recycler.setAdapter(adapter);
    }
    /**
     * A field initializer, so the list exists when initView builds the adapter, even though it is
     * declared below initView.
     */
    List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> records = new ArrayList<>();

    /**
     * When isMore is true the results are appended to records; otherwise they replace it.
     */
    private void loadList(Context context, String memberid, String token, String type, String page, String pageSize, boolean isMore) {
        // All numeric arguments are sent as strings built from ints.
        MedicalApiRequests.contractionList(context, memberid, token, type, page, pageSize, new DataCallback() {
            @Override
            public void dataError(String err) {
                // On error, records and page stay as they were and the retry view is shown.
                // doRetry then repeats the same page.
                stopRefreshing();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                stopRefreshing();
                // Normal is set first and is replaced by no-data below if records end up empty.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                ContractionHistoryRecordList_Bean bean = new Gson().fromJson(data, ContractionHistoryRecordList_Bean.class);
                // A missing or empty result list leaves records unchanged for a load-more and
                // empties them for a reload.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> pageRecords = bean.getData().getData();
                    if (isMore) {
                        records.addAll(pageRecords);
                    } else {
                        // This replaces the list object itself, so the adapter must be given the
                        // new list with setData. The page counter follows the page now shown, as
                        // onCreate restores a saved page after a recreated screen's first load.
                        records = pageRecords;
                        // page is the string built from this screen's int, so parseInt gets a
                        // plain number.
                        ContractionHistoryRecord_Activity.this.page = Integer.parseInt(page);
                    }
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                } else if (!isMore) {
                    records.clear();
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                }
                // For example, a reload with no rows clears records, so the no-data view is shown.
                // A load-more with no rows keeps the earlier rows, so that view is not shown.
                if (records.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);

                }


            }

            @Override
            public void dataSucceedFlag0(String data) {
                stopRefreshing();
                // A load-more (past the last page) steps the page back and keeps the rows already
                // loaded; NODATA shows only for a first-page load or no rows.
                if (isMore)
                    ContractionHistoryRecord_Activity.this.page--;
                // For example, a load-more for page 3 that gets flag-0 with 40 rows already shown
                // sets page back to 2 and keeps the normal view.
                if (isMore && records.size() > 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }


    private void deleteRecord(Context context, String memberid, String token, String id) {
        // The loading dialog covers the delete request, and each of the three outcomes dismisses
        // it.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.deleteContraction(context, memberid, token, id, new DataCallback() {
            @Override
            public void dataError(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(err);
            }

            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A successful delete reloads from page 1, which replaces the shown list.
                page = 1;
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "0", "" + page, "" + pageSize, false);

            }

            @Override
            public void dataSucceedFlag0(String data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // On a flag-0 reply, the reply text itself is shown as the message and the list is
                // not reloaded.
                ToastUtil.showBottomToast(data);
            }
        });
    }

    /**
     * Called first in every list callback, so both the pull-to-refresh spinner and the load-more
     * footer stop whatever the outcome.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //非首次进入
        if (savedInstanceState != null) {
            // getInt returns 0 for a missing key. Both keys are always written by
            // onSaveInstanceState.
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
    }
}
