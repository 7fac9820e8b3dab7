/*
 * Shows a two-column staggered grid of recipes for one category. Recipes are loaded 20 per page
 * through MedicalApiRequests.reciprList and parsed with Gson into RecipesList_Bean. initView
 * builds the empty-state manager, the adapter and the footer that initData and loadData rely on.
 * initData shows the loading state and fetches page 1, and loadData connects refresh, load-more,
 * item clicks and retry to loadRecipes. Each callback resets the spinner and footer, then replaces
 * or appends dataList and sets the empty-view style, while page and retryLoadMore let the retry
 * handler ask for a failed page again.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.ReciprsDetail_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.RecipesList_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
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

public class Recipes_fragment extends ErshuBaseFragment {
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    private CommonAdapter adapter;
    int page = 1;
    /**
     * Set by dataError to whether the failed request was a load-more. Example: load-more for page
     * 3 fails, dataError sets this to true and page back to 2, and retry raises page to 3 again
     * and appends it.
     */
    private boolean retryLoadMore;
    int pageSize = 20;
    /**
     * Rows on screen; convert and the click listener index it by adapter position, so it must stay
     * the list last passed to adapter.setData.
     */
    List<RecipesList_Bean.DataBeanX.DataBean> dataList = new ArrayList<>();
    String categoryId;
    private EmptyViewManager emptyManager;

    /**
     * Used when the system recreates the fragment; categoryId then comes only from the state that
     * onCreate restores.
     */
    public Recipes_fragment() {

    }

    /**
     * Keeps the category in a field rather than in arguments, which is why lint's ValidFragment
     * check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public Recipes_fragment(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * page and pageSize are sent as strings. isLoadMore decides whether a successful page is
     * appended to dataList or replaces it, and dataError records it for retry.
     */
    private void loadRecipes(Context ctx, String id, String token,  String category_id, String page, String pageSize, final boolean isLoadMore) {
        MedicalApiRequests.reciprList(ctx, id, token,  category_id, page, pageSize, new DataCallback() {
            @Override
            public void dataError(String msg) {
                resetRefreshState();
                retryLoadMore = isLoadMore;
                if (isLoadMore) {
                    // Undoing the increment from onLoadMore keeps page at the last page that
                    // loaded.
                    Recipes_fragment.this.page--;
                }
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                resetRefreshState();
                if (!isLoadMore) {
                    dataList.clear();
                }
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                RecipesList_Bean bean = new Gson().fromJson(data, RecipesList_Bean.class);
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<RecipesList_Bean.DataBeanX.DataBean> list = bean.getData().getData();
                    if (isLoadMore) {
                        dataList.addAll(list);
                    } else {
                        // On refresh the parsed list itself becomes dataList, so the adapter is
                        // given the new reference next.
                        dataList = list;
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Reached when a refresh returns no rows, or when a load-more returns none while
                // nothing was shown yet.
                if(dataList.size()==0){
                    emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                resetRefreshState();
                // A load-more (past the last page) steps the page back and keeps the rows already
                // shown; a refresh, or no rows at all, shows NODATA.
                if (isLoadMore) {
                    Recipes_fragment.this.page--;
                }
                if (isLoadMore && dataList.size() > 0)
                    emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                else
                    emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }

    /**
     * Stops the spinner and hides the footer; the null checks let a late callback finish after the
     * recycler field is cleared.
     */
    private void resetRefreshState() {
        if (recycler !=null) {
            recycler.setRefreshing(false);
        }
        if (footer !=null ) {
            footer.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recipes;
    }

    @Override
    protected void initData() {
        // page is reset so page 1 is fetched even when onCreate restored a higher page.
        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        page = 1;
        loadRecipes(context, loginUser.getId() + "", loginUser.getToken(),  categoryId, page + "", pageSize + "", false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRecipes(context, loginUser.getId() + "", loginUser.getToken(),  categoryId, page + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footer.setStatus(LoadMoreFooterView.Status.LOADING);
                // page is incremented before the request, and dataError rolls it back, so the
                // next load-more or a retry asks for that same page.
                page++;
                loadRecipes(context, loginUser.getId() + "", loginUser.getToken(), categoryId ,page + "", pageSize + "", true);
            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen receives the recipe name as the "title" extra and its
                // share_url as the "url" extra.
                RecipesList_Bean.DataBeanX.DataBean bean = dataList.get(position);
                startNewActicty(new Intent(context, ReciprsDetail_Activity.class)
                        .putExtra("title",bean.getName())
                        .putExtra("url",bean.getShare_url()));
            }
        });

        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // After a failed load-more, retry appends the next page; otherwise it reloads
                // the current page with isLoadMore false.
                if (retryLoadMore) {
                    page++;
                }
                loadRecipes(context, loginUser.getId() + "", loginUser.getToken(),  categoryId, page + "", pageSize + "", retryLoadMore);
            }
        });
    }

    LoadMoreFooterView footer;
    @Override
    protected void initView() {
        // Created before the adapter and listeners because every load and callback sets its style.
        emptyManager = new EmptyViewManager(rootView, recycler);

        adapter = new CommonAdapter<RecipesList_Bean.DataBeanX.DataBean>(context, R.layout.item_recipes_list, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                RecipesList_Bean.DataBeanX.DataBean bean = dataList.get(position);
                //图片
                String url = ApiUrls.BASE_URL + bean.getImage();
                MyApplication.getInstance().getImagerLoader().displayImage(url, (ImageView) holder.getView(R.id.iv_img), MyApplication.getInstance().getOptions());
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_desc, bean.getReason());
            }
        };

        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        // Two columns laid out vertically; GAP_HANDLING_NONE stops the layout manager from moving
        // items to close gaps left by items of uneven height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        footer = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState !=null){
            // Reads back what onSaveInstanceState wrote, so a fragment rebuilt through the no-arg
            // constructor keeps its category and paging.
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            categoryId = savedInstanceState.getString("category_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page",page);
        outState.putInt("pageSize",pageSize);
        outState.putString("category_id",categoryId);
    }
}
