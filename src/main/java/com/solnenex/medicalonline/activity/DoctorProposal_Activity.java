/*
 * Lists the logged-in user's doctor proposal entries page by page, with pull-to-refresh, load-more
 * and retry. initView builds the empty-state manager and the row adapter over the shared proposals
 * list. initData wires the refresh, load-more, click and retry listeners, and loadContent shows
 * loading and requests the current page. All requests go through loadProposals, whose callback
 * clears the spinner and footer, replaces or appends rows, keeps the page counter in step and
 * picks the empty-state style.
 */
package com.solnenex.medicalonline.activity;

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
import com.solnenex.medicalonline.bean.DoctorProposalList_Bean;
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

public class DoctorProposal_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    private CommonAdapter adapter;
    LoadMoreFooterView loadMoreFooter;
    private EmptyViewManager emptyView;
    /**
     * page is 1-based. Refresh sets it to 1 and load-more advances it first. A replace load sets
     * it to the requested page, and a flag-0 append steps it back.
     */
    int page = 1;
    int pageSize = 20;
    List<DoctorProposalList_Bean.DataBeanX.DataBean> proposals = new ArrayList<>();

    /**
     * isAddData chooses append or replace. The String parameter page shadows the field, so the
     * callback reaches the field through DoctorProposal_Activity.this.page.
     */
    private void loadProposals(Context context, String userId, String token, String page, String limit, final boolean isAddData) {
        MedicalApiRequests.doctorProposalList(context, userId,token, page,limit, new DataCallback() {
            @Override
            public void dataSucceed(String json) {
                resetRefreshState();
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                DoctorProposalList_Bean bean = gson.fromJson(json, DoctorProposalList_Bean.class);
                // The rows sit two levels down under data. Any null or empty level skips the list
                // update and leaves the current rows shown.
                if(bean!=null && bean.getData()!=null && bean.getData().getData()!=null && bean.getData().getData().size() > 0 ){
                    List<DoctorProposalList_Bean.DataBeanX.DataBean> dataBeenList =  bean.getData().getData();
                    if(isAddData){
                        proposals.addAll(dataBeenList);
                    }else{
                        // This replaces the field reference. setData keeps the adapter on the same
                        // list that convert indexes. The page counter follows the page now shown,
                        // as onCreate restores a saved page after a recreated screen's first load.
                        proposals = dataBeenList;
                        // parseInt cannot fail on these calls, because every caller builds page
                        // from an int with page+"".
                        DoctorProposal_Activity.this.page = Integer.parseInt(page);
                    }
                    adapter.setData(proposals);
                    adapter.notifyDataSetChanged();
                }
                // No-data is chosen only when the list holds no rows after this reply. It
                // overrides the normal state set above.
                if(proposals.size()==0)emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }

            @Override
            public void dataError(String msg) {
                resetRefreshState();
                // A failure only switches to the retry state. The rows already listed stay in
                // proposals, and page keeps its current value.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                resetRefreshState();
                // A flag-0 reply on a load-more (past the last page) steps the page back and keeps
                // the rows already listed; otherwise, or with no rows, it shows no-data.
                if (isAddData)
                    DoctorProposal_Activity.this.page--;
                // Example: pages 1 and 2 are listed and page 3 returns flag 0. page goes back to 2
                // and the list stays in the normal state.
                if (isAddData && proposals.size() > 0)
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }
    /**
     * The null checks cover replies that arrive after the binding's unbind has nulled recycler, or
     * before initView has set loadMoreFooter.
     */
    private void resetRefreshState() {
        if (recycler != null) recycler.setRefreshing(false);
        if (loadMoreFooter != null) loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_proposal_;
    }

    @Override
    protected void loadContent() {
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Requests whatever page holds, with replace semantics. A reply with rows then sets page
        // to that requested number.
        loadProposals(context,loginUser.getId()+"",loginUser.getToken(),page+"", pageSize+"",false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1. Only a reply with rows replaces the list.
                page = 1;
                loadProposals(context,loginUser.getId()+"",loginUser.getToken(),page+"", pageSize+"",false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // The page is incremented before the request and stays advanced if it fails. A
                // retry then reloads that page and appends it.
                page++;
                loadProposals(context,loginUser.getId()+"",loginUser.getToken(),page+"", pageSize+"",true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });

        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retry requests the current page and appends when page is above 1. Example:
                // load-more to page 3 fails and page stays 3, so retry fetches page 3 and appends
                // it. On page 1 the retry replaces the list.
                loadProposals(context,loginUser.getId()+"",loginUser.getToken(),page+"", pageSize+"",page > 1);
            }
        });
    }


    @Override
    protected void initView() {
        actionBarText.setText("医生建议");
        emptyView = new EmptyViewManager(this, recycler);
        // Each row reads its entry from the proposals field by position, so the adapter must be
        // kept on that same list, which the setData call in the reply handler does.
        adapter = new CommonAdapter<DoctorProposalList_Bean.DataBeanX.DataBean>(context, R.layout.item_doctor_proposal, proposals) {
            @Override
            public void convert(BaseViewHolder holder, int pos) {
                DoctorProposalList_Bean.DataBeanX.DataBean dataBean = proposals.get(pos);
                // The doctor line is filled only when both doctor and department exist. Otherwise
                // it is cleared.
                if(dataBean.getDoctor()!=null && dataBean.getDoctor().getDepartment()!=null) {
                    holder.setText(R.id.tv_doctor, dataBean.getDoctor().getDoctor() + "-" + dataBean.getDoctor().getDepartment().getName());
                } else {
                    holder.setText(R.id.tv_doctor, "");
                }
                // Created time and content are set as given, with no null check, unlike the doctor
                // line above.
                holder.setText(R.id.tv_time,dataBean.getCreated_at());
                holder.setText(R.id.tv_proposal,dataBean.getContent());
            }
        };
        // Both load-more and pull-to-refresh are enabled for this list.
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is kept so that onLoadMore can show its loading status and every reply can
        // hide it.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only page and pageSize are saved, not the list. This runs after loadContent has asked
        // for page 1, and a reply with rows sets page back to 1. A missing key reads as 0.
        if (savedInstanceState != null) {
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
