/*
 * Shows the logged-in user's suit orders as a paged, pull-to-refresh list, and swaps in
 * recommended suits when there are no orders. initData, onResume and the refresh, load-more and
 * retry listeners set up in loadData all call loadSuits. Its callbacks update orderItems, the
 * adapter, the footer and the empty-view state. pageNo is shared by every path: fresh loads set it
 * to 1, and load-more raises it and appends. pageNo, pageSize and hospitalType survive recreation
 * through the saved-state bundle.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.MySuitList_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.SuitDetailActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.my.MySuitOrderDetailActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.calenderView.BaseViewHolder;
import com.solnenex.view.calenderView.CommonAdapter;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class MySuitList_fragment extends ErshuBaseFragment {

    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Load-more footer taken from recycler in initView; it stays null until then, which is why
     * stopRefreshing checks it.
     */
    LoadMoreFooterView footerView;
    @BindView(R.id.recommendLv)
    ListView4ScrollView recommendLv;
    @BindView(R.id.recommend_ll)
    LinearLayout recommendLl;
    private CommonAdapter adapter;
    private EmptyViewManager emptyManager;

    int pageNo = 1;
    int pageSize = 20;
    /**
     * Rows shown by the adapter. A fresh load replaces this reference with the parsed list, so the
     * adapter must be handed it again via setData.
     */
    List<MySuitList_Bean.DataBeanX.ListBean.DataBean> orderItems = new ArrayList<>();
    List<MySuitList_Bean.DataBeanX.SuitBean> recommendSuits = new ArrayList<>();

    /**
     * Sent with every list request and passed on when a recommended suit is opened; it comes from
     * the one-argument constructor or from the saved bundle.
     */
    String hospitalType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_project;
    }

    public MySuitList_fragment() {
    }

    /**
     * hospitalType lives only in a field, so onSaveInstanceState writes it out and onCreate
     * restores it when the fragment is rebuilt through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public MySuitList_fragment( String hospitalType) {
        this.hospitalType = hospitalType;
    }

    @Override
    protected void initView() {
        emptyManager = new EmptyViewManager(rootView, recycler);
        adapter = new CommonAdapter<MySuitList_Bean.DataBeanX.ListBean.DataBean>(context, R.layout.my_order_item_layout, orderItems) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // position indexes orderItems directly, so the adapter's data and this field must
                // be the same list; setData in loadSuits keeps them aligned.
                MySuitList_Bean.DataBeanX.ListBean.DataBean item = orderItems.get(position);

                holder.setText(R.id.suit_name_tv, item.getOrder_combo().getCombo_name() + "\n" + item.getHospital().getHospital());
                holder.setText(R.id.time_tv, item.getCreated_at());
                // Status 3 with is_commented 0 shows 待评价, and any other case shows status_name. A
                // refund_status of 1, 2 or 3 then overwrites it. Example: status 3, is_commented
                // 0, refund_status 2 ends as 已退款.
                holder.setText(R.id.status_tv, item.getStatus() == 3 && item.getIs_commented() == 0 ? "待评价" : item.getStatus_name());
                switch (item.getRefund_status()) {
                    case 1:
                        holder.setText(R.id.status_tv, "退款中");
                        break;
                    case 2:
                        holder.setText(R.id.status_tv, "已退款");
                        break;
                    case 3:
                        holder.setText(R.id.status_tv, "退款已拒绝");
                        break;
                }
            }


        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is cast to LoadMoreFooterView so its status can be set to LOADING on
        // load-more and GONE when a request ends.
        footerView = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        pageNo = 1;
        loadSuits(context, "" + loginUser.getId(), loginUser.getToken(), hospitalType, "" + pageNo, "" + pageSize, false);

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // On first creation the bundle is null and the field defaults stand. After recreation the
        // keys written by onSaveInstanceState bring back the page, page size and hospitalType.
        if (bundle != null) {
            pageNo = bundle.getInt("page");
            pageSize = bundle.getInt("pageSize");
            hospitalType = bundle.getString("hospital_type");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces the rows, so pages added by load-more are
        // dropped.
        pageNo = 1;
        loadSuits(context, "" + loginUser.getId(), loginUser.getToken(), hospitalType, "" + pageNo, "" + pageSize, false);

    }
    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadSuits(context, "" + loginUser.getId(), loginUser.getToken(), hospitalType, "" + pageNo, "" + pageSize, false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request completes and lowered again if it fails.
                // The retry listener below reloads from the first page.
                footerView.setStatus(LoadMoreFooterView.Status.LOADING);
                pageNo += 1;
                loadSuits(context, "" + loginUser.getId(), loginUser.getToken(), hospitalType, "" + pageNo, "" + pageSize, true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                MySuitList_Bean.DataBeanX.ListBean.DataBean item = orderItems.get(position);
                MySuitOrderDetailActivity.laungh(context, item.getOrder_combo().getOrder_id(),1);
            }
        });
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                pageNo = 1;
                loadSuits(context, "" + loginUser.getId(), loginUser.getToken(), hospitalType, "" + pageNo, "" + pageSize, false);
            }
        });


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", pageNo);
        outState.putInt("pageSize", pageSize);
        outState.putString("hospital_type", hospitalType);

    }

    /**
     * Requests one page and applies it in the callbacks. isAdd decides whether rows are appended
     * or replace the list, and whether pageNo is stepped back when nothing usable comes back.
     */
    private void loadSuits(Context context, String userId, String token, String hospitalType, String page, String pageSize, boolean isAdd) {
        MedicalApiRequests.mySuitList(context, userId, token, hospitalType, page, pageSize,
                new DataCallback() {
                    @Override
                    public void dataError(String message) {
                        // Example: with pageNo raised to 3 and the request failing, it returns to
                        // 2, so the next load-more asks for page 3 again.
                        if (isAdd) pageNo -= 1;
                        stopRefreshing();
                        // The retry state lets the user reload from page 1 through the listener
                        // set in loadData.
                        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                    }

                    @Override
                    public void dataSucceed(String message) {
                        stopRefreshing();
                        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                        // The parsed response is checked level by level, since any of bean, data
                        // or list may be null.
                        MySuitList_Bean bean = new Gson().fromJson(message, MySuitList_Bean.class);
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            if (bean.getData().getList().getData() != null && bean.getData().getList().getData().size() > 0) {

                                List<MySuitList_Bean.DataBeanX.ListBean.DataBean> beans = bean.getData().getList().getData();
                                if (isAdd) {
                                    orderItems.addAll(beans);
                                } else {
                                    // On a fresh load the parsed list becomes orderItems itself,
                                    // and later load-more pages are appended to that same list.
                                    orderItems = beans;
                                }
                                adapter.setData(orderItems);
                                adapter.notifyDataSetChanged();

                            }
                        }

                        // With no orders, show recommended suits instead of the list when there are any
                        if (orderItems.size() == 0) {
                            // Recommendations are swapped in only when there are no orders. A
                            // fresh SuitAdapter is set each time so recommendLv picks up the new
                            // recommendSuits.
                            if (bean != null && bean.getData() != null && bean.getData().getRecommend() != null && bean.getData().getRecommend().size() > 0) {
                                recycler.setVisibility(View.GONE);
                                recommendLl.setVisibility(View.VISIBLE);
                                recommendSuits = bean.getData().getRecommend();
                                recommendLv.setAdapter(new SuitAdapter());
                            } else {
                                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                            }
                        } else {
                            recycler.setVisibility(View.VISIBLE);
                            recommendLl.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void dataSucceedFlag0(String message) {
                        // A flag-0 response is treated as an empty result, not an error, so no
                        // retry is offered. A load-more (past the last page) steps the page back
                        // and keeps the rows already shown; NODATA shows only without them.
                        if (isAdd) pageNo -= 1;
                        stopRefreshing();
                        // Example: a load-more to page 3 that gets flag 0 with 40 rows already
                        // shown sets pageNo back to 2 and keeps the rows, without switching to
                        // NODATA.
                        if (!isAdd || orderItems.size() == 0)
                            emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                });
    }

    /**
     * Ends both the refresh spinner and the load-more footer, and each callback of loadSuits calls
     * it. The null checks cover views that are not bound at that moment.
     */
    private void stopRefreshing() {
        if (recycler != null) recycler.setRefreshing(false);
        if (footerView != null) footerView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    class SuitAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (recommendSuits != null) return recommendSuits.size();
            else return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Its child views are
            // looked up once and cached in a ViewHolder stored as the view's tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.recomment_suit_item_layout, null);
                holder.image = view.findViewById(com.lsp.R.id.image);
                holder.nameText = view.findViewById(R.id.name_tv);
                holder.priceText = view.findViewById(R.id.price_tv);
                holder.hospitalText = view.findViewById(R.id.hospital_tv);
                holder.specialPriceText = view.findViewById(R.id.specical_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MySuitList_Bean.DataBeanX.SuitBean suitBean = recommendSuits.get(position);

            // The image address is the shared image base URL followed by the suit's img path, with
            // default_pic as the fallback drawable.
            ImageUtil.initImage(context, ApiUrls.IMAGE_BASE_URL + suitBean.getImg(), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nameText.setText(suitBean.getName());
            holder.hospitalText.setText(suitBean.getHospital().getHospital());
            holder.priceText.setText("原价: ￥" + suitBean.getPrice());
            holder.specialPriceText.setText("￥" + suitBean.getSpecial_price());
            // setFlags replaces the paint's flags, giving the original price a strike-through plus
            // anti-aliasing. It runs on each bind so reused views keep the style.
            holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A new listener is set on each bind so a reused row opens the suit at its current
            // position, not the one it was first built for.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuitDetailActivity.laungh(context, suitBean.getId(), suitBean.getHospital_id(), 17, hospitalType);
                }
            });
            return view;
        }

        class ViewHolder {
            ImageView image;
            TextView nameText;
            TextView priceText;
            TextView hospitalText;
            TextView specialPriceText;
            View itemLayout;

            ViewHolder() {
            }
        }
    }
}
