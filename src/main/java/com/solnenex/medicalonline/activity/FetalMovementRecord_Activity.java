/*
 * Shows the logged-in user's fetal movement records as a paged list with pull-to-refresh and
 * load-more, and deletes a record after a confirm dialog. initView builds the adapter and
 * empty-view manager, which initData then wires to refresh, load-more, item-click and retry
 * listeners, so initView must run first. Every fetch goes through loadData, which replaces or
 * appends to the shared list and moves the empty-view state. page and pageSize are shared by all
 * listeners and are kept across recreation through the instance-state bundle, and a successful
 * delete reloads from page 1.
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
import com.solnenex.medicalonline.bean.FetalMovementRecordList_Bean;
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

public class FetalMovementRecord_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    LoadMoreFooterView loadMoreFooter;
    /**
     * One-based page number. Load-more raises it before requesting, and a failed or empty
     * load-more lowers it again. Refresh, retry and delete reset it to 1.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Backing rows for the adapter. A non-load-more response replaces this reference, so each
     * change is handed to the adapter again through setData.
     */
    List<FetalMovementRecordList_Bean.DataBeanX.DataBean> list = new ArrayList<>();
    private CommonAdapter adapter;
    private EmptyViewManager emptyViewManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fetal_movement_record_;
    }

    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Requests the current page, which may have been restored in onCreate, as a replacing load
        // rather than an append.
        loadData(context, loginUser.getId() + "", loginUser.getToken(), page + "", pageSize + "", false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes loadData replace the rows instead of
                // appending to them.
                page = 1;
                loadData(context, loginUser.getId() + "", loginUser.getToken(), page + "", "" + pageSize, false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // The page is raised before the call so the request asks for the next page.
                // loadData's error and flag0 paths step it back, so a later load-more retries the
                // same page.
                page++;
                loadData(context, loginUser.getId() + "", loginUser.getToken(), page + "", "" + pageSize, true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the activity's list directly, which matches the rows shown
                // because every update passes this list to the adapter.
                FetalMovementRecordList_Bean.DataBeanX.DataBean dataBean = list.get(position);
                DeleteDialog deleteDialog = new DeleteDialog(context);
                deleteDialog.showDialog("删除该记录", new DeleteDialog.ConfirmListener() {
                    @Override
                    public void confrim() {
                        deleteDialog.hideDialog();
                        // Uses the id of the bean captured at click time, so the delete targets
                        // the clicked record even if the list changes before the user confirms.
                        deleteRecord(context, loginUser.getId() + "", loginUser.getToken(), dataBean.getId() + "");
                    }
                });
            }
        });


        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                page = 1;
                loadData(context, loginUser.getId() + "", loginUser.getToken(), page + "", pageSize + "", false);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("胎动记录");
        emptyViewManager = new EmptyViewManager(this,recycler);
        adapter = new CommonAdapter<FetalMovementRecordList_Bean.DataBeanX.DataBean>(context, R.layout.item_fetal_movement_record, list) {

            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Rows are grouped by started_date. Only the first row of each date shows the date
                // header, and only the last row of each date shows the separator view. For dates
                // A, A, B, headers show on rows 0 and 2, and separators show on rows 1 and 2.
                FetalMovementRecordList_Bean.DataBeanX.DataBean recordBean = list.get(position);

                TextView tvCreateTime = (TextView) holder.getView(R.id.tv_createTime);
                // Views are recycled, so the header is made visible again before the comparison
                // decides whether to hide it. Row 0 always keeps its header.
                tvCreateTime.setVisibility(View.VISIBLE);
                if (position != 0) {
                    // 与上面的比较
                    FetalMovementRecordList_Bean.DataBeanX.DataBean upBean = list.get(position - 1);
                    if (recordBean.getStarted_date().equals(upBean.getStarted_date())) {
                        tvCreateTime.setVisibility(View.GONE);
                    } else {
                        tvCreateTime.setVisibility(View.VISIBLE);
                    }
                }

                View view = holder.getView(R.id.view);
                //与下面的比较
                if (list.size() > position + 1) {
                    FetalMovementRecordList_Bean.DataBeanX.DataBean downBean = list.get(position + 1);
                    if (recordBean.getStarted_date().equals(downBean.getStarted_date())) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.tv_createTime, recordBean.getStarted_date());
                // The minutes part is left out when it is zero. For example, 2 minutes 5 seconds
                // gives "计时2分钟5秒", and 0 minutes 30 seconds gives "计时30秒".
                holder.setText(R.id.tv_timeCount, "计时" + (recordBean.getDiff_date().getMinutes() > 0 ? "" + recordBean.getDiff_date().getMinutes() + "分钟" : "") + recordBean.getDiff_date().getSeconds() + "秒");
                holder.setText(R.id.tv_duration, recordBean.getStarted_time() + " - " + recordBean.getEnded_time());
                holder.setText(R.id.tv_fetalMovementCount, recordBean.getEffective_nums() + "");
                holder.setText(R.id.tv_clickCount, recordBean.getClick_nums() + "");
            }
        };


        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is read after load-more is enabled. stopRefreshing null-checks this field and
        // the recycler.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the paging state so that the first loadContent requests the page that was
        // showing before recreation.
        if (null != savedInstanceState) {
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

    /**
     * Paging values arrive as strings. The page parameter shadows the field, so the callbacks
     * reach the field through FetalMovementRecord_Activity.this.
     */
    private void loadData(Context context, String userID, String token, String page, String pageSize, boolean isLoadMore) {
        MedicalApiRequests.fetalMovementList(context, userID, token, page, pageSize, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                stopRefreshing();
                // The normal state is set first. The NODATA check below overrides it when no rows
                // remain.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                FetalMovementRecordList_Bean fetalMovementRecordList_bean = new Gson().fromJson(result, FetalMovementRecordList_Bean.class);
                if (fetalMovementRecordList_bean != null) {
                    if (fetalMovementRecordList_bean.getData() != null) {
                        // A null or empty data list adds nothing on load-more. On a replacing
                        // load, it clears the list in the else-if branch.
                        if (fetalMovementRecordList_bean.getData().getData() != null && fetalMovementRecordList_bean.getData().getData().size() > 0) {
                            List<FetalMovementRecordList_Bean.DataBeanX.DataBean> recordList = fetalMovementRecordList_bean.getData().getData();
                            if (isLoadMore) {
                                list.addAll(recordList);
                            } else {
                                list = recordList;
                                // onCreate restores a saved page after a recreated screen's first
                                // load, so the counter follows the page now shown.
                                FetalMovementRecord_Activity.this.page = Integer.parseInt(page);
                            }
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        } else if (!isLoadMore) {
                            list = new ArrayList<>();
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Checked after merging. A load-more that returns no rows keeps the earlier rows,
                // so NODATA is shown only when nothing is loaded at all.
                if(list.size()==0){
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataError(String errms) {
                stopRefreshing();
                if (isLoadMore) {
                    // Stepping back keeps page equal to the last page that actually loaded.
                    FetalMovementRecord_Activity.this.page--;
                }
                // Any failure switches the empty view to its retry style, including a failed
                // load-more.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceedFlag0(String errms) {
                stopRefreshing();
                // A load-more (past the last page) steps the page back and keeps the rows already
                // loaded; NODATA shows only for a first-page load or no rows.
                if (isLoadMore) {
                    FetalMovementRecord_Activity.this.page--;
                }
                if (!isLoadMore || list.size() == 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    /**
     * Ends both the pull-to-refresh spinner and the load-more footer. Every loadData outcome calls
     * this, whichever gesture started the request.
     */
    private void stopRefreshing() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    private void deleteRecord(Context context, String userId, String token, String id) {
        // A blocking loading dialog covers the request and is dismissed in each of the three
        // callbacks.
        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.deleteFetalMovement(context, userId, token, id, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //刷新数据
                page = 1;
                // Reloading from page 1 as a replacing load drops the deleted row and any later
                // pages that were appended.
                loadData(context, loginUser.getId() + "", loginUser.getToken(), page + "", pageSize + "", false);
            }

            @Override
            public void dataError(String errms) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A failed delete leaves the list as it is and only shows the message from the
                // callback.
                ToastUtil.showBottomToast(errms);
            }

            @Override
            public void dataSucceedFlag0(String errms) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A flag-0 reply is handled the same way as an error: the list stays unchanged and
                // the message is shown.
                ToastUtil.showBottomToast(errms);
            }
        });
    }

}
