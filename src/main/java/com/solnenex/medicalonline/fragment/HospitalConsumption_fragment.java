/*
 * Shows the logged-in user's hospital consumption bills as a paged list, filtered by the type and
 * hospitalId passed to the constructor or to reLoad. Every load goes through loadConsumptions: the
 * first show, pull to refresh, load-more, retry after an error and a hospital switch. It sends one
 * page request and updates consumeList, the adapter and the empty-view state from one of three
 * callback outcomes. The page field is shared by all these paths: refresh, retry and reLoad reset
 * it to 1, and load-more raises it before the request and lowers it again on an error or flag-0
 * outcome. initView creates the adapter, empty-view manager and footer that initData and loadData
 * use, so it has to run before them.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.OutpatientConsumption_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.my.ConsumeDetailActivity;
import com.solnenex.medicalonline.network.DataCallback;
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

/**
 * <pre>
 *     desc   : 消费列表
 * </pre>
 */
public class HospitalConsumption_fragment extends ErshuBaseFragment {

    /**
     * Filled in by HospitalConsumption_fragment_ViewBinding from R.id.recycler in the fragment's
     * root view.
     */
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    private CommonAdapter adapter; // 消费列表适配器
    LoadMoreFooterView loadMoreFooter; // 底部加载更多
    /**
     * Page number sent as a string with each request. It starts at 1 and is saved in
     * onSaveInstanceState.
     */
    int page = 1; // 当前页数
    /**
     * Rows the adapter displays. A fresh successful load replaces the whole list, and a load-more
     * appends to it.
     */
    private List<OutpatientConsumption_Bean.DataBean> consumeList = new ArrayList<>(); // 消费记录
    private EmptyViewManager emptyViewManager;
    /**
     * Left null when the fragment is built with the empty constructor. Both values are passed
     * unchanged into every request.
     */
    String hospitalId;
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hospital_consumption;
    }

    /**
     * Empty constructor the system uses to recreate the fragment; hospitalId and type stay null
     * on that path.
     */
    public HospitalConsumption_fragment() {
    }

    @SuppressLint("ValidFragment")
    public HospitalConsumption_fragment(String hospitalId, String type) {
        this.hospitalId = hospitalId;
        this.type = type;
    }

    @Override
    protected void initData() {
        // Initial load: shows the loading page and asks for page 1 as a fresh list.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        page = 1;
        loadConsumptions(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", true, false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() { // 刷新重新加载数据
                page = 1;
                // Passes showLoading false because the pull-to-refresh indicator already shows
                // progress. Passes isLoadMore false so the result replaces the list.
                loadConsumptions(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", false, false);
            }
        });

        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING); // 底部加载更多开始逻辑
                // The page is raised before the request. The error and flag-0 callbacks lower it
                // again, so the next attempt asks for the same page. For example, at page 2 the
                // request sends "3", and if it fails page goes back to 2.
                page++;
                loadConsumptions(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", false, true);
            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes consumeList, the same list the adapter shows.
                OutpatientConsumption_Bean.DataBean dataBean = consumeList.get(position); // 获取当前消费体；
                ConsumeDetailActivity.laungh(context,dataBean.getBill_id(),hospitalId,dataBean.getUser_id()+"",dataBean.getBill_no());   // 跳转至消费详情页面
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retries from the first page and treats the result as a fresh list.
                page = 1;
                loadConsumptions(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", true, false);
            }
        });
    }

    @Override
    protected void initView() {
        // Wraps rootView and recycler so it can switch between the loading, retry, no-data and
        // normal states.
        emptyViewManager = new EmptyViewManager(rootView, recycler);
        adapter = new CommonAdapter<OutpatientConsumption_Bean.DataBean>(context, R.layout.hospital_consume_item_layout, consumeList) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                final OutpatientConsumption_Bean.DataBean dataBean = consumeList.get(position);
                holder.setText(R.id.tv_price, "￥" + dataBean.getSettle_amount());
                holder.setText(R.id.tv_order, dataBean.getBill_no());
                holder.setText(R.id.tv_time, dataBean.getBill_time());
                // Builds the patient line from member_visit. Each non-null name, outpatient_no and
                // alias is followed by " | ", and created_at comes last with no separator. For
                // example, name "A", no outpatient_no, alias "B" and created_at "T" give "A | B |
                // T". A null member_visit leaves the text empty.
                String patient = "";
                String outpatient_no = "";
                String alias = "";
                String createdAt = "";
                if (dataBean.getMember_visit() != null) {
                    if (dataBean.getMember_visit().getName() != null) {
                        patient = dataBean.getMember_visit().getName() + " | ";
                    }
                    if (dataBean.getMember_visit().getOutpatient_no() != null) {
                        outpatient_no = dataBean.getMember_visit().getOutpatient_no() + " | ";
                    }
                    if (dataBean.getMember_visit().getAlias() != null) {
                        alias = dataBean.getMember_visit().getAlias() + " | ";
                    }
                    if (dataBean.getMember_visit().getCreated_at() != null) {
                        createdAt = dataBean.getMember_visit().getCreated_at();
                    }
                }
                holder.setText(R.id.tv_patient, patient + outpatient_no + alias + createdAt);
            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Kept so that load-more can show LOADING and stopRefreshing can hide the footer.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page saved in onSaveInstanceState.
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }

    /**
     * Switches hospital and reloads from the first page as a fresh list; type is kept.
     */
    public void reLoad(String hospitalId) {
        this.hospitalId = hospitalId;
        page = 1;
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Uses the new hospitalId, with the type from construction, and shows the loading page for
        // a fresh first-page load.
        loadConsumptions(context, loginUser.getId() + "", loginUser.getToken(), type, hospitalId, page + "", true, false);
    }

    /**
     * 分页请求住院消费记录
     */
    private void loadConsumptions(Context context, String user_id, String token, String type, String hospitalId, String page, boolean showLoading, final boolean isLoadMore) {
        // Only the initial load, retry and reLoad ask for the full loading page. Refresh and
        // load-more rely on their own indicators.
        if (showLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        MedicalApiRequests.consumeHospital(context, user_id, token, type, hospitalId, page, new DataCallback() {
            @Override
            public void dataError(String msg) {
                // Each outcome first ends the refresh spinner and hides the footer, so the
                // indicators stop however the request ends.
                stopRefreshing();
                if (isLoadMore) {
                    // Undoes the raise made in onLoadMore.
                    HospitalConsumption_fragment.this.page--;
                }
                ToastUtil.showBottomToast(msg);
                // The retry page's doRetry then reloads from page 1.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String msg) {
                stopRefreshing();
                // Shows the list first. The check at the end may switch to no-data instead.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                OutpatientConsumption_Bean consumption_bean = gson.fromJson(msg, OutpatientConsumption_Bean.class); // 解析数据
                List<OutpatientConsumption_Bean.DataBean> data;
                // Only a non-empty page changes the rows. A fresh load replaces consumeList with a
                // new list object, so adapter.setData is needed to point the adapter at it.
                if (consumption_bean != null && consumption_bean.getData() != null && consumption_bean.getData().size() > 0) {
                    data = consumption_bean.getData();
                    if (isLoadMore) {
                        consumeList.addAll(data);
                    } else {
                        consumeList = data;
                    }
                    adapter.setData(consumeList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty fresh load empties the list. An empty load-more keeps the rows and
                    // leaves page raised.
                    if (!isLoadMore) {
                        consumeList.clear();
                    }
                }
                // Reached when a fresh load returned nothing, or when the list was already empty.
                if (consumeList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                // This outcome leaves consumeList untouched. A load-more (past the last page) steps
                // the page back and keeps the rows shown; otherwise, or with none, no-data shows.
                stopRefreshing();
                if (isLoadMore) {
                    HospitalConsumption_fragment.this.page--;
                }
                if (!isLoadMore || consumeList.size() == 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    /**
     * The null checks let this run even when the recycler or footer has not been set.
     */
    private void stopRefreshing() {
        if(recycler!=null) {
            recycler.setRefreshing(false);
        }
        if(loadMoreFooter!=null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }
}
