/*
 * Shows a paged, pull-to-refresh list of projects for one hospital and category. Rows are loaded
 * 20 per page through MedicalApiRequests.projectList and parsed with Gson into ProjectList_Bean.
 * initView creates the empty-state manager, the adapter and the footer, and initData and loadData
 * then use them: initData shows the loading state and fetches page 1, and loadData connects
 * refresh, load-more, row clicks and retry to loadProjects. Each response goes to one of three
 * callbacks, which reset the spinner and footer, then replace or append dataList and choose the
 * empty-view style. page, keyword and categoryId are shared by every request, and refreshDate
 * changes the keyword and category from outside.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.ProjectList_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.ProjectDetail_Activity;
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

public class ProjectList_fragment extends ErshuBaseFragment {
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    /**
     * Raw CommonAdapter over dataList; after every change to dataList it is given the list again
     * through setData, because dataList can be replaced by a new list object.
     */
    private CommonAdapter adapter;
    String categoryId = "";
    /**
     * Search keyword sent with refresh, load-more and retry; only refreshDate sets it, and
     * initData sends an empty keyword whatever its value.
     */
    String keyword = "";
    /**
     * 1-based index of the last page requested; onLoadMore raises it before the request, and
     * dataSucceedFlag0 lowers it again after a load-more.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Rows on screen; convert and the click listener index it by adapter position, so it must stay
     * the list last passed to adapter.setData.
     */
    List<ProjectList_Bean.DataBeanX.DataBean> dataList = new ArrayList<>();
    String hospitalId;
    private int orderType;
    String hospitalType;

    private EmptyViewManager emptyManager;

    /**
     * Used when the system recreates the fragment; the fields that the other constructor sets then
     * come only from the state that onCreate restores.
     */
    public ProjectList_fragment() {

    }
    /**
     * Keeps its values in fields rather than in arguments, which is why lint's ValidFragment check
     * is suppressed; onSaveInstanceState carries them across recreation.
     */
    @SuppressLint("ValidFragment")
    public ProjectList_fragment(String hospitalId, String categoryId,int orderType,String hospitalType) {
        this.hospitalId = hospitalId;
        this.categoryId = categoryId;
        this.orderType = orderType;
        this.hospitalType  = hospitalType;
    }

    /**
     * Numbers are sent as strings, for example page 2 and pageSize 20 as "2" and "20". isLoadMore
     * is final so the anonymous callback can read it, and it decides whether a successful page is
     * appended to dataList or replaces it.
     */
    private void loadProjects(Context ctx, String id, String token, String hospital_id, String keywords, String category_id, String page, String pageSize, final boolean isLoadMore) {
        MedicalApiRequests.projectList(ctx, id, token, hospital_id, keywords, category_id, page, pageSize, new DataCallback() {
            @Override
            public void dataError(String msg) {
                // Only the spinner, the footer and the empty style change, so dataList, page and
                // the rows on screen are left as they were.
                resetRefreshState();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                resetRefreshState();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                if (!isLoadMore) {
                    dataList.clear();
                }
                ProjectList_Bean bean = new Gson().fromJson(data, ProjectList_Bean.class);
                // A null or empty page skips this block. On load-more the old rows
                // stay; on refresh dataList was already cleared above.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<ProjectList_Bean.DataBeanX.DataBean> list = bean.getData().getData();
                    if (isLoadMore) {
                        dataList.addAll(list);
                    } else {
                        // On refresh the parsed list itself becomes dataList instead of being
                        // copied into the cleared list, so setData below must hand the new
                        // reference to the adapter.
                        dataList = list;
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Reached after a refresh with no rows, or after a load-more when nothing was
                // shown; the adapter is refreshed first so the old rows are gone before NODATA is
                // shown.
                if (dataList.size() == 0) {
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                    emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                resetRefreshState();
                // A load-more (past the last page) steps the page back and keeps the rows already
                // shown; a refresh, or no rows at all, shows NODATA.
                if (isLoadMore) {
                    // Example: page 1 is shown and load-more asks for page 2; this sets page back
                    // to 1, so the next load-more asks for 2 again.
                    ProjectList_fragment.this.page--;
                }
                if (isLoadMore && dataList.size() > 0)
                    emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner and hides the load-more footer. The null checks let a
     * callback that arrives before initView, or after the recycler field is cleared, finish
     * without touching a missing view.
     */
    private void resetRefreshState() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (footer != null) {
            footer.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initData() {
        // Shows the loading style before the first request; page is reset so page 1 is fetched
        // even when onCreate restored a higher page.
        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        page = 1;
        loadProjects(context, loginUser.getId() + "", loginUser.getToken(), hospitalId, "", categoryId, page + "", pageSize + "", false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadProjects(context, loginUser.getId() + "", loginUser.getToken(), hospitalId, keyword, categoryId, page + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer stays in LOADING until resetRefreshState hides it in whichever
                // callback answers.
                footer.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;
                loadProjects(context, loginUser.getId() + "", loginUser.getToken(), hospitalId, keyword, categoryId, page + "", pageSize + "", true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly; Integer.valueOf throws NumberFormatException
                // when hospitalId is null or not a decimal integer.
                ProjectList_Bean.DataBeanX.DataBean bean = dataList.get(position);
                ProjectDetail_Activity.laungh(context, bean.getId(),Integer.valueOf(hospitalId),orderType,hospitalType);
            }
        });

        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry reloads the current page, appending it when page is past 1, so after a
                // failed load-more the earlier rows stay.
                loadProjects(context, loginUser.getId() + "", loginUser.getToken(), hospitalId, keyword, categoryId, page + "", pageSize + "", page > 1);
            }
        });
    }

    LoadMoreFooterView footer;

    @Override
    protected void initView() {
        // Must be built before initData, loadData or any callback runs, because all of them set
        // its style; it wraps rootView and the recycler.
        emptyManager = new EmptyViewManager(rootView, recycler);

        adapter = new CommonAdapter<ProjectList_Bean.DataBeanX.DataBean>(context, R.layout.suit_item_layout, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                ProjectList_Bean.DataBeanX.DataBean bean = dataList.get(position);
                //图片
                String url = ApiUrls.BASE_URL + bean.getImg();
                // getImg is appended to ApiUrls.BASE_URL to form the full image address.
                MyApplication.getInstance().getImagerLoader().displayImage(url, (ImageView) holder.getView(R.id.iv_image), MyApplication.getInstance().getOptions());
                holder.setText(R.id.tv_name, bean.getName());
                // tv_price gets the labelled special price and tv_special_price gets the regular
                // price, which is struck through by the paint flags set next.
                holder.setText(R.id.tv_price, "亲亲价: ￥" + bean.getSpecial_price());
                holder.setText(R.id.tv_special_price, "￥" + bean.getPrice());
                ((TextView) holder.getView(R.id.tv_special_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is kept for onLoadMore and resetRefreshState, which switch its status.
        footer = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads back the values that onSaveInstanceState wrote, so a fragment rebuilt through
            // the no-arg constructor keeps its hospital, category, type and order type.
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            hospitalId = savedInstanceState.getString("hospital_id");
            categoryId = savedInstanceState.getString("category_id");
            hospitalType = savedInstanceState.getString("hospital_type");
            orderType = savedInstanceState.getInt("order_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("hospital_id", hospitalId);
        outState.putString("category_id", categoryId);
        outState.putString("hospital_type", hospitalType);
        outState.putInt("order_type", orderType);
    }

    /**
     * Keeps category_id and searchStr for later loads, so a refresh or load-more afterwards
     * sends the same keyword. Paging restarts at page 1.
     */
    public void refreshDate(String searchStr, String category_id) {
        categoryId = category_id;
        keyword = searchStr;
        page = 1;
        // The loading style stays over the old rows until the response clears or replaces them.
        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadProjects(context, loginUser.getId() + "", loginUser.getToken(), hospitalId, searchStr, category_id, page + "", pageSize + "", false);
    }
}
