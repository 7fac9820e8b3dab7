/*
 * Shows one user's uploaded reports in a pull-to-refresh, load-more list backed by the shared
 * presentations list, which the adapter reads directly. Refresh, retry and onResume all reset
 * pageNum to 1 and reload, while load-more raises pageNum first and asks for the next page with
 * isLoadMore set. Every reply passes through the callback in loadPresentations, which stops both
 * spinners and then picks rows, the no-data view or the retry view through EmptyViewManager.
 * initData attaches its listeners to the recycler, adapter and footer that initView creates, so it
 * depends on initView having run.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.adapter.CommonAdapter;
import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the reports the logged-in user uploaded. The right action opens
 * AddIPresentation_Activity, a row opens IuploadPresentationDetail_Activity with the report's "id";
 * the list reloads from page 1 on every return, so added and deleted reports show at once.
 */
public class IUploadPresentationList_Activity extends ErshuBaseActivity {
    TextView actionBarText;
    TextView actionBarRightText;
    HRecyclerView recycler;
    private EmptyViewManager emptyViewManager;
    private CommonAdapter<Presentation> adapter;
    private LoadMoreFooterView loadMoreFooter;
    /**
     * Shared with the adapter: rows are cleared and added here and then notifyDataSetChanged is
     * called, so the adapter never needs a new list.
     */
    List<Presentation> presentations = new ArrayList<>();
    /**
     * 1-based page index sent to the server, and reset to 1 before every full reload.
     */
    int pageNum = 1;
    /**
     * Rows requested per page, sent as a string alongside pageNum.
     */
    int pageSize = 20;

    /** The list reply: data.data holds one page of reports. */
    static class ListBean {
        Page data;

        static class Page {
            List<Presentation> data;
        }
    }

    /**
     * One report row; Gson fills the fields by their own names, so reported_at has to match the
     * reply's key exactly.
     */
    static class Presentation {
        int id;
        String name;
        String hospital;
        String reported_at;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iupload_presentation_list_;
    }

    @Override
    protected void initView() {
        actionBarText = (TextView) findViewById(R.id.action_bar_text);
        actionBarRightText = (TextView) findViewById(R.id.action_bar_rightText);
        recycler = (HRecyclerView) findViewById(R.id.recycler);
        actionBarText.setText("本人上传报告");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("上传");
        emptyViewManager = new EmptyViewManager(this, recycler);
        adapter = new CommonAdapter<Presentation>(context, R.layout.item_iupload_presentation, presentations) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Reads from the same list the adapter was built with, so position always indexes
                // the rows currently held.
                Presentation presentation = presentations.get(position);
                holder.setText(R.id.tv_reportName, presentation.name);
                holder.setText(R.id.tv_hospitalName, presentation.hospital);
                holder.setText(R.id.tv_time, "报告时间:" + presentation.reported_at);
            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Kept so stopRefreshing can hide it; the cast assumes the recycler's footer is a
        // LoadMoreFooterView.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadPresentations(context, false);
            }
        });
        recycler.setOnLoadMoreListener(new com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer stays in its loading state until stopRefreshing hides it, and each of
                // the three callbacks calls stopRefreshing.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                pageNum++;
                loadPresentations(context, true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id goes out as a String extra, so id 42 becomes "42".
                startNewActicty(new Intent(context, IuploadPresentationDetail_Activity.class)
                        .putExtra("id", presentations.get(position).id + ""));
            }
        });
        actionBarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewActicty(new Intent(context, AddIPresentation_Activity.class));
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                pageNum = 1;
                loadPresentations(context, false);
            }
        });
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen is first shown, so the first page loads from here,
        // which is why loadContent can stay empty.
        pageNum = 1;
        loadPresentations(context, false);
    }

    /** Page 1 replaces the rows, later pages append; an empty later page keeps what is shown. */
    private void loadPresentations(Context context, final boolean isLoadMore) {
        // Only full reloads show the loading state; a load-more keeps the current rows visible
        // beneath the footer.
        if (!isLoadMore) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        // Every parameter travels as a string, and the user id and token come from the base
        // class's loginUser.
        MedicalApiRequests.iUploadPresentationList(context, loginUser.getId() + "", loginUser.getToken(),
                pageNum + "", pageSize + "", new DataCallback() {
                    @Override
                    public void dataSucceed(String result) {
                        stopRefreshing();
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                        ListBean bean = new Gson().fromJson(result, ListBean.class);
                        // A missing level anywhere in data.data gives an empty page rather than
                        // null, so the branches below never see a null list.
                        List<Presentation> page = bean != null && bean.data != null && bean.data.data != null
                                ? bean.data.data : new ArrayList<Presentation>();
                        if (isLoadMore) {
                            presentations.addAll(page);
                        } else {
                            presentations.clear();
                            presentations.addAll(page);
                        }
                        adapter.notifyDataSetChanged();
                        // Checked after the merge, so page 1 with zero rows empties the list and
                        // shows the no-data view, while an empty page 3 leaves earlier rows alone.
                        if (presentations.isEmpty()) {
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }
                    }

                    @Override
                    public void dataSucceedFlag0(String result) {
                        stopRefreshing();
                        // Flag 0 leaves the rows untouched; the no-data view covers them on a full
                        // reload, and on a load-more it appears only when nothing is shown yet.
                        if (!isLoadMore || presentations.isEmpty()) {
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }
                    }

                    @Override
                    public void dataError(String result) {
                        stopRefreshing();
                        // Any error shows the retry view whatever isLoadMore is, and its doRetry
                        // reloads from page 1.
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                    }
                });
    }

    private void stopRefreshing() {
        recycler.setRefreshing(false);
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }
}
