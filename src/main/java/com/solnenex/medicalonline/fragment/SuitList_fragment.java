/*
 * Shows a paged, pull-to-refresh list of suits for one hospital and category, fetched with
 * MedicalApiRequests.suitList and parsed by Gson into ProjectList_Bean. initView builds the
 * empty-state manager, adapter and recycler; initData loads page 1; loadData wires refresh,
 * load-more, item click and retry. All of these go through loadSuitList with the shared page,
 * keyword and categoryId fields. The callbacks in loadSuitList update items, the adapter and the
 * empty view. Hospital, category, order type, hospital type and paging are kept in the
 * saved-instance Bundle across recreation.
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
import com.solnenex.medicalonline.hospital.SuitDetailActivity;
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

public class SuitList_fragment extends ErshuBaseFragment {

    /**
     * Filled by SuitList_fragment_ViewBinding from R.id.recycler and set back to null when the
     * binding is unbound.
     */
    @BindView(R.id.recycler)
    HRecyclerView recycler;


    private CommonAdapter adapter;

    /**
     * Taken from the recycler in initView; load-more sets it to LOADING and stopLoading hides it.
     */
    LoadMoreFooterView loadMoreFooter;
    private EmptyViewManager emptyView;

    /**
     * Sent as the category filter on every request; refreshDate replaces it.
     */
    String categoryId = "";
    /**
     * initData always sends an empty keyword, while refresh, load-more and retry send this field.
     */
    String keyword = "";
    //    页数
    int page = 1;
    //    每页多少条
    int pageSize = 20;

    /**
     * Rows shown on screen; convert and the click listener read them by position, so every change
     * is followed by adapter.setData(items).
     */
    List<ProjectList_Bean.DataBeanX.DataBean> items = new ArrayList<>();
    String hospitalId;
    private int orderType;
    String hospitalType;


    public SuitList_fragment() {
    }
    /**
     * The system re-creates fragments through the no-argument constructor, so these four values
     * are also saved in onSaveInstanceState and read back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public SuitList_fragment(String hospitalId , String categoryId,int orderType,String hospitalType) {
        this.hospitalId = hospitalId;
        this.categoryId = categoryId;
        this.orderType = orderType;
        this.hospitalType =hospitalType;
    }

    /**
     * Called first in every callback so the pull spinner and footer stop whatever the outcome; the
     * binding's unbind nulls recycler, hence the null checks.
     */
    private void stopLoading() {
        if (recycler != null)
            recycler.setRefreshing(false);
        if (null != loadMoreFooter)
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    }

    /**
     * page and pageSize are sent as decimal strings; loadMore decides whether a successful page is
     * appended or replaces the list, and whether a flag-0 reply steps page back.
     */
    private void loadSuitList(Context context, String loginUserId, String token,
                              String hospitalId, String keywords, String category, String page, String pageSize, final boolean loadMore) {
        MedicalApiRequests.suitList(context, loginUserId, token,hospitalId, keywords, category, page, pageSize, new DataCallback() {
            @Override
            public void dataError(String error) {
                // page is not rolled back, so after a failed load-more it still names the failed
                // page and doRetry, seeing page > 1, fetches it again in append mode.
                stopLoading();
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                stopLoading();
                // Clearing before parsing means a refresh that returns no rows ends empty: 0 rows,
                // items.size() is 0, so the branch below shows NODATA.
                if (!loadMore)
                    items.clear();
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                ProjectList_Bean projectList_bean = new Gson().fromJson(data, ProjectList_Bean.class);
                // Each level is checked because Gson leaves absent JSON fields null and returns
                // null for empty input.
                if (projectList_bean != null && projectList_bean.getData() != null && projectList_bean.getData().getData() != null && projectList_bean.getData().getData().size() > 0) {
                    List<ProjectList_Bean.DataBeanX.DataBean> result = projectList_bean.getData().getData();

                    if (loadMore) {
                        items.addAll(result);

                    } else {
                        // items becomes the response list itself; setData below points the adapter
                        // at that same list so positions stay in step.
                        items = result;
                    }
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();
                }
                // After an empty load-more page the earlier rows stay and this is skipped; only a
                // list left empty shows NODATA.
                if (items.size() == 0) {
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }

            }

            @Override
            public void dataSucceedFlag0(String msg) {
                // items is left unchanged here. A load-more (past the last page) steps the page
                // back and keeps the rows already loaded; otherwise the empty view shows no-data.
                stopLoading();
                if (loadMore)
                    SuitList_fragment.this.page--;
                if (loadMore && items.size() > 0)
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initData() {
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        page = 1;
        // Starts from page 1 with an empty keyword and loadMore false, so the response replaces
        // items.
        loadSuitList(context, "" + loginUser.getId(), loginUser.getToken(),
                hospitalId, "", categoryId, "" + page, "" + pageSize, false);
    }

    @Override
    protected void loadData() {
//        下拉刷新
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadSuitList(context, "" + loginUser.getId(), loginUser.getToken(),
                        hospitalId, keyword, categoryId, "" + page, "" + pageSize, false);
            }
        });
//        上拉加载更多
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // page rises before the request; for example, going from page 3 to 4, a flag-0
                // reply steps it back to 3, while an error keeps 4 for retry.
                page++;
                loadSuitList(context, "" + loginUser.getId(), loginUser.getToken(),
                        hospitalId, keyword, categoryId, "" + page, "" + pageSize, true);
            }
        });
//        条目点击打开套餐详情
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            /**
             * item click event
             *
             * @param view     any view in the item
             * @param holder   viewHolder
             * @param position clicked position
             */
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes items directly, which matches the adapter because setData
                // always receives items.
                ProjectList_Bean.DataBeanX.DataBean dataBean = items.get(position);
                // hospitalId must hold a decimal integer string here, since Integer.valueOf throws
                // NumberFormatException otherwise.
                SuitDetailActivity.laungh(context, dataBean.getId(),Integer.valueOf(hospitalId),orderType,hospitalType);
            }
        });
//        重试时重新加载
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Reloads the current page, appending it when page is past 1.
                loadSuitList(context, "" + loginUser.getId(), loginUser.getToken(),
                        hospitalId, keyword, categoryId, "" + page, "" + pageSize, page > 1);
            }
        });

    }

    @Override
    protected void initView() {
        // Must run before initData and loadData, which both use emptyView and adapter.
        emptyView = new EmptyViewManager(rootView, recycler);

        adapter = new CommonAdapter<ProjectList_Bean.DataBeanX.DataBean>(context, R.layout.suit_item_layout, items) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                ProjectList_Bean.DataBeanX.DataBean dataBean = items.get(position);
                // The image URL is ApiUrls.imageBaseUrl followed by the row's img value.
                MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.imageBaseUrl + dataBean.getImg(), (ImageView) holder.getView(R.id.iv_image), MyApplication.getInstance().getOptions());
                holder.setText(R.id.tv_name, dataBean.getName());
                holder.setText(R.id.tv_price, "亲亲价: ￥" + dataBean.getSpecial_price());
                // This view shows getPrice and is struck through below, while tv_price carries
                // getSpecial_price.
                holder.setText(R.id.tv_special_price, "￥" + dataBean.getPrice());

                TextView tvOldPrice = (TextView) holder.getView(R.id.tv_special_price);
                // setFlags replaces the paint flags instead of adding to them, and runs on every
                // bind because holders are reused.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only on re-creation, when the parameterized constructor has not run, so these
        // values restore its fields.
        if (savedInstanceState != null) {
//          1,恢复数据
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            orderType = savedInstanceState.getInt("order_type");
            hospitalId = savedInstanceState.getString("hospital_id");
            categoryId =savedInstanceState.getString("category_id");
            hospitalType =savedInstanceState.getString("hospital_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
//      2,添加数据
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize );
        outState.putString("hospital_id", hospitalId );
        outState.putString("category_id", categoryId);
        outState.putString("hospital_type", hospitalType);
        outState.putInt("order_type", orderType);
    }

    /**
     * 刷新列表
     */
    public void refreshDate(String keyword, String categoryId) {
        // Stored so later refresh, load-more and retry use the new category and keyword.
        this.categoryId = categoryId;
        this.keyword = keyword;
        // Back to page 1 with loadMore false so the new filter replaces the list instead of
        // appending.
        page = 1;
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadSuitList(context, "" + loginUser.getId(), loginUser.getToken(),
                hospitalId, keyword, categoryId, "" + page, "" + pageSize, false);
    }
}
