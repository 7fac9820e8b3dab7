/*
 * Times a contraction live and saves it, and lists the user's saved records requested with type
 * "1". Tapping the count label starts a one-second Handler tick that shows elapsed time, and
 * computes the interval since the first listed record. The end label stops the tick through isEnd
 * and sends the start time, shown duration and interval to addRecord, whose success reloads page
 * 1. loadList works as on the history screen, replacing records on a reload and appending on a
 * load-more. Paging and timer state are saved across recreation, and onResume reloads page 1
 * whenever the screen comes back.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.ContractionHistoryRecordList_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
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

public class ContractionRecord_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    @BindView(R.id.tv_timeCount)
    TextView tvTimeCount;
    @BindView(R.id.tv_TimeInterval)
    TextView tvTimeInterval;
    private EmptyViewManager emptyViewManager;
    private CommonAdapter adapter;
    /**
     * Last page requested; reset to 1 by refresh, onResume and a successful add, and incremented
     * by load-more.
     */
    int page = 1;
    int pageSize = 20;
    LoadMoreFooterView loadMoreFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contraction_record_;
    }

    @Override
    protected void loadContent() {

        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Same replacing load as a refresh, but with type "1".
        loadList(context, "" + loginUser.getId(), loginUser.getToken(), "1", "" + page, "" + pageSize, false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "1", "" + page, "" + pageSize, false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);

                page++;
                // The page is advanced before the request; a flag-0 reply on this append steps it
                // back.
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "1", "" + page, "" + pageSize, true);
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
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // page > 1 makes a retry after a failed load-more append rather than replace.
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "1", "" + page, "" + pageSize, page > 1);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("宫缩记录");
        emptyViewManager = new EmptyViewManager(this, recycler);
        adapter = new CommonAdapter<ContractionHistoryRecordList_Bean.DataBeanX.DataBean>(context, R.layout.item_contraction_record, records) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                ContractionHistoryRecordList_Bean.DataBeanX.DataBean bean = records.get(position);
                TextView tvTime = (TextView) holder.getView(R.id.tv_createTime);
                // Every row hides its date here; the text is still set below but never shown.
                tvTime.setVisibility(View.GONE);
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
        loadMoreFooter = ((LoadMoreFooterView) recycler.getLoadMoreFooterView());
        recycler.setAdapter(adapter);
    }

    /**
     * Wall-clock milliseconds at which the running contraction began; its time of day becomes the
     * saved start.
     */
    long startTime;
    List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> records = new ArrayList<>();
    /**
     * Seconds elapsed in the running contraction, reset to 0 on each start and advanced by each
     * tick.
     */
    int timeCount = 0;
    /**
     * True while no contraction is running. It starts true, so nothing ticks until the count label
     * is tapped.
     */
    boolean isEnd = true;
    /**
     * Minutes-and-seconds text of the gap since the previous contraction, or "00:00" when there is
     * none within an hour.
     */
    String intervalTime = "00:00";

    private void loadList(Context context, String memberid, String token, String type, String page, String pageSize, boolean isMore) {
        MedicalApiRequests.contractionList(context, memberid, token, type, page, pageSize, new DataCallback() {
            @Override
            public void dataError(String err) {
                stopRefreshing();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                stopRefreshing();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                ContractionHistoryRecordList_Bean bean = new Gson().fromJson(data, ContractionHistoryRecordList_Bean.class);
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> pageRecords = bean.getData().getData();
                    if (isMore) {
                        records.addAll(pageRecords);
                    } else {
                        // The reply list replaces records; setData below hands it to the adapter.
                        records = pageRecords;
                    }
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                } else if (!isMore) {
                    records.clear();
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                }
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
                    ContractionRecord_Activity.this.page--;
                // For example, a load-more with rows already shown keeps the normal view after a
                // flag-0 reply, while a reload shows no-data.
                if (isMore && records.size() > 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }


    /**
     * Saves one finished contraction behind a loading dialog. Success reloads page 1 so the new
     * record appears in the replaced list; error and flag-0 replies only show a toast.
     */
    private void addRecord(Context context, String memberid, String token, String start, String duration, String interval) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.addContraction(context, memberid, token, start, duration, interval, new DataCallback() {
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
                page = 1;
                loadList(context, "" + loginUser.getId(), loginUser.getToken(), "1", "" + page, "" + pageSize, false);

            }

            @Override
            public void dataSucceedFlag0(String data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(data);
            }
        });
    }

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
        ButterKnife.bind(this);
        //非首次进入
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            // Timer fields are restored alongside paging so the start time, count and interval
            // survive recreation.
            startTime = savedInstanceState.getLong("startTime");
            timeCount = savedInstanceState.getInt("timeCount");
            isEnd = savedInstanceState.getBoolean("isEnd");
            intervalTime = savedInstanceState.getString("intervalTime");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example back from the history screen where
        // records may have been deleted, and replaces the list with page 1.
        page = 1;
        loadList(context, "" + loginUser.getId(), loginUser.getToken(), "1", "" + page, "" + pageSize, false);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued tick so handleMessage does not run against this screen's views after it
        // is destroyed.
        timer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putLong("startTime", startTime);
        outState.putInt("timeCount", timeCount);
        outState.putBoolean("isEnd", isEnd);
        outState.putString("intervalTime", intervalTime);
    }


    @OnClick({R.id.tv_timeCount, R.id.tv_end, R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                // The label reads "开始" only when no contraction is running, so ending is ignored
                // then.
                if (tvTimeCount.getText().toString().equals("开始")) {
                    return;
                }
                // Setting isEnd makes the next tick neither reschedule nor update the label, which
                // stops the timer.
                isEnd = true;


                String start_date = DateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd");
                // The start is sent as today's date plus startTime's time of day, and the duration
                // is the label's current minutes-and-seconds text.
                addRecord(context, "" + loginUser.getId(), loginUser.getToken(), start_date + " " + DateUtil.getStringByFormat(startTime, "HH:mm:ss"), tvTimeCount.getText().toString(), intervalTime);


                tvTimeCount.setText("开始");
                break;
            case R.id.tv_timeCount:
                // Only an idle label starts timing; a tap while timing does nothing.
                if (tvTimeCount.getText().toString().equals("开始")) {
                    startTime = System.currentTimeMillis();
                    isEnd = false;
                    timeCount = 0;
                    // interval since the latest contraction, only if it began within the last hour
                    if (records.size() > 0) {
                        // The row at index 0 of the current list is treated as the latest
                        // contraction.
                        ContractionHistoryRecordList_Bean.DataBeanX.DataBean lastRecord = records.get(0);

                        long lastStartMillis = DateUtil.convert2long(lastRecord.getStart(), "yyyy-MM-dd HH:mm:ss");
                        // For example, a record that started 20 minutes ago gives 1,200,000 ms,
                        // which is within 3,600,000, so the gap is shown. One that started 90
                        // minutes ago falls back to "00:00".
                        if (System.currentTimeMillis() - lastStartMillis <= 60 * 60 * 1000) {
                            intervalTime = DateUtil.getStringByFormat(System.currentTimeMillis() - DateUtil.convert2long(lastRecord.getStart(), "yyyy-MM-dd HH:mm:ss"), "mm:ss");
                        } else {
                            intervalTime = "00:00";
                        }
                    } else {
                        intervalTime = "00:00";
                    }
                    tvTimeInterval.setText("间隔：" + intervalTime);

                    tvTimeCount.setText("00:00");
                    Message msg = new Message();
                    msg.what = 1;
                    // The first tick arrives one second later; what = 1 is the amount each tick
                    // adds to timeCount.
                    timer.sendMessageDelayed(msg, 1000);
                }
                break;
            case R.id.tv_history:
                // Opens the history screen; its deletions are picked up by onResume's reload on
                // return.
                startNewActicty(new Intent(context, ContractionHistoryRecord_Activity.class));
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread's looper and may touch views.
     */
    Handler timer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ticks once a second until the contraction is ended
            if (!isEnd) {
                Message nextTick = new Message();
                nextTick.what = 1;
                // The next tick is queued before the label updates, keeping a one-second cadence
                // while isEnd is false.
                timer.sendMessageDelayed(nextTick, 1000);
                timeCount = timeCount + msg.what;
                // For example, timeCount 75 becomes 75000 ms, shown as 01:15 when formatted as
                // minutes and seconds.
                tvTimeCount.setText(DateUtil.getStringByFormat(timeCount * 1000, "mm:ss"));
            }

        }
    };
}
