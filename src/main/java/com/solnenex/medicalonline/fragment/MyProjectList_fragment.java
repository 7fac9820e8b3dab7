/*
 * Lists the user's project orders for one hospital type, paged through
 * MedicalApiRequests.myProjectList. When the user has no orders, it shows the recommended suits
 * returned in the same response instead. hospitalType comes from the constructor and, together
 * with page and pageSize, survives recreation through onSaveInstanceState and onCreate. initView
 * builds the order adapter; loadData attaches the refresh, load-more, item-click and retry
 * handlers; initData and onResume request pages. Every request goes through loadProjects, whose
 * callbacks update orders, page and the empty-view state. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.MyProjectList_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.ProjectDetail_Activity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.my.MyProjectOrderDetailActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.StatusLabels;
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

public class MyProjectList_fragment extends ErshuBaseFragment {


    @BindView(R.id.recommendLv)
    ListView4ScrollView recommendLv;
    @BindView(R.id.recommend_ll)
    LinearLayout recommendLl;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Set in onCreateView and released in onDestroyView, which leaves the bound view fields null.
     */
    Unbinder unbinder;
    private CommonAdapter adapter;
    LoadMoreFooterView loadMoreFooter;
    private EmptyViewManager emptyViewManager;
    int page=1;
    int pageSize=20;
    /**
     * Backing list for the order adapter; a first-page response replaces it by reference.
     */
    List<MyProjectList_Bean.DataBeanX.ListBean.DataBean> orders=new ArrayList<>();
    /**
     * Filled only when a response carries no orders; RecommendAdapter reads it.
     */
    List<MyProjectList_Bean.DataBeanX.SuitBean> recommendSuits = new ArrayList<>();
    /**
     * Sent with each request and passed on to the project detail screen; it stays null when the
     * no-argument constructor is used and no saved state exists.
     */
    String hospitalType;
    /**
     * The system recreates the fragment through this constructor; hospitalType is then restored in
     * onCreate.
     */
    public MyProjectList_fragment(){

    }

    /**
     * Stores hospital_type in a field rather than in fragment arguments, so recreation depends on
     * the saved-state bundle.
     */
    @SuppressLint("ValidFragment")
    public MyProjectList_fragment(String hospital_type) {
        this.hospitalType=hospital_type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the values written by onSaveInstanceState; on the first creation the bundle is
        // null and the field defaults stay.
        if (null != savedInstanceState)
        {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            hospitalType = savedInstanceState.getString("hospital_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding to the view returned by super sets the @BindView fields; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page and replaces the list.
        page=1;
        loadProjects(context,loginUser.getId()+"",loginUser.getToken(),hospitalType,page+"",pageSize+"",false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_project;
    }

    @Override
    protected void initData() {

        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadProjects(context,loginUser.getId()+"",loginUser.getToken(),hospitalType,page+"",pageSize+"",false);
    }

    @Override
    protected void loadData() {

        recycler.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 1 together with isloadmore false replaces all shown orders.
                page=1;
                loadProjects(context,loginUser.getId()+"",loginUser.getToken(),hospitalType,page+"",pageSize+"",false);
            }
        });

        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // Incremented before the request; a flag-0 reply while orders are shown steps it
                // back.
                page++;
               loadProjects(context,loginUser.getId()+"",loginUser.getToken(),hospitalType,page+"",pageSize+"",true);

            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            // The adapter position indexes orders directly; the detail screen receives the order
            // id of this item's order goods.
            MyProjectList_Bean.DataBeanX.ListBean.DataBean dataBean = orders.get(position);
            MyProjectOrderDetailActivity.laungh(context,dataBean.getOrder_goods().getOrder_id(),1);


            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {

               // A page above 1 is treated as a load-more, so a retry after a failed load-more
               // appends rows instead of replacing them.
               loadProjects(context,loginUser.getId()+"",loginUser.getToken(),hospitalType,page+"",pageSize+"",page>1);
            }
        });
    }
    @Override
    protected void initView() {
        emptyViewManager = new EmptyViewManager(rootView, recycler);

        adapter = new CommonAdapter<MyProjectList_Bean.DataBeanX.ListBean.DataBean>(context,R.layout.my_order_item_layout,orders) {
            @Override
            public void convert(BaseViewHolder holder, int position) {

            // Reads the fragment's orders field, so it sees the list assigned most recently.
            MyProjectList_Bean.DataBeanX.ListBean.DataBean dataBean = orders.get(position);
                // Two lines: the goods name, then the hospital name.
                holder.setText(R.id.suit_name_tv, dataBean.getOrder_goods().getGoods()+"\n"+dataBean.getHospital().getHospital());
                holder.setText(R.id.time_tv, dataBean.getCreated_at());
                // Status 3 with is_commented 0 gets its own label; every other case uses
                // StatusLabels.getStatusStr for the status code.
                holder.setText(R.id.status_tv, (dataBean.getStatus()==3&&dataBean.getIs_commented()==0)?"待评价":StatusLabels.getStatusStr(dataBean.getStatus() ));
                // a refund status overrides the order status label
                switch (dataBean.getRefund_status() ){
                    // Refund statuses other than 1 to 3 match no case and leave the label set
                    // above.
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
        // Cached so that onLoadMore and stopRefreshing can change the footer status.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }


    /**
     * Fetches one page of orders for hospital_type; isloadmore decides whether the rows are
     * appended or replace the list.
     */
    private void loadProjects(Context context, String member_id, String token, String hospital_type, String page, String pageSize, final boolean isloadmore) {
        MedicalApiRequests.myProjectList(context, member_id, token, hospital_type,page,pageSize, new DataCallback() {
            @Override
            public void dataError(String errmsg) {
                stopRefreshing();
                // Any failure, first page or load-more, switches to the retry state.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                stopRefreshing();
                // A load-more (past the last page) steps the page back and keeps the orders
                // already shown; otherwise NODATA.
                if (isloadmore && orders.size() > 0) {
                    MyProjectList_fragment.this.page--;
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceed(String json) {
                stopRefreshing();
                // Set to normal first; the checks below may switch it to no-data or to the
                // recommendation layout.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                MyProjectList_Bean bean = new Gson().fromJson(json, MyProjectList_Bean.class);
                // Only a non-empty page changes orders; otherwise the earlier orders remain.
                if (bean != null && bean.getData() != null&&bean.getData().getList()!=null&&bean.getData().getList().getData() != null && bean.getData().getList().getData().size() > 0) {
                    List<MyProjectList_Bean.DataBeanX.ListBean.DataBean> beans=bean.getData().getList().getData();
                    if (isloadmore){
                        orders.addAll(beans);
                    }else {
                        orders=beans;
                    }

                    // Needed because orders may now be a different list object.
                    adapter.setData(orders);
                    adapter.notifyDataSetChanged();
                }
                // Once onDestroyView has unbound the views, recycler is null; stopping here keeps
                // the code from touching recommendLl and recommendLv as well.
                if (recycler == null) {
                    return;
                }
                if (orders.size()==0){
                    // no orders: show recommended suits if any
                    if (bean!=null&&bean.getData()!=null&&bean.getData().getRecommend()!=null&&bean.getData().getRecommend().size()>0){
                        // Hides the order list and shows the recommendation layout in its place.
                        recycler.setVisibility(View.GONE);
                        recommendLl.setVisibility(View.VISIBLE);
                        recommendSuits=bean.getData().getRecommend();
                        // A new adapter is set on each load, so the list reflects the suits just
                        // assigned.
                        recommendLv.setAdapter(new RecommendAdapter());
                    }else {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                }else {
                    // Orders are present, so any earlier switch to the recommendation layout is
                    // reversed.
                    recycler.setVisibility(View.VISIBLE);
                   recommendLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Supplies recommendSuits to recommendLv, one row per suit; tapping a row opens that suit's
     * project detail.
     */
    class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return recommendSuits!=null?recommendSuits.size():0;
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
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Inflates and looks up the child views only when no recycled view is supplied;
            // otherwise it reuses the holder stored in the view's tag.
            if (convertView==null){
                viewHolder=new ViewHolder();
                convertView= View.inflate(context, R.layout.recomment_suit_item_layout,null);
                // This id comes from com.lsp.R, not from the app's own R.
                viewHolder.image = convertView.findViewById(com.lsp.R.id.image);
                viewHolder.name = convertView.findViewById(R.id.name_tv);
                viewHolder.price = convertView.findViewById(R.id.price_tv);
                viewHolder.hospital = convertView.findViewById(R.id.hospital_tv);
                viewHolder.specialPrice = convertView.findViewById(R.id.specical_tv);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final MyProjectList_Bean.DataBeanX.SuitBean suit = recommendSuits.get(position);
            // The image URL is ApiUrls.imageBaseUrl followed by the suit's image path, and
            // default_pic fills all three placeholder slots.
            ImageUtil.initImage(context, ApiUrls.imageBaseUrl+suit.getImg(), viewHolder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            viewHolder.name.setText(suit.getName());
            viewHolder.hospital.setText(suit.getHospital().getHospital());
            viewHolder.price.setText("原价: ￥"+suit.getPrice());
            viewHolder.specialPrice.setText("￥"+suit.getSpecial_price());
            // setFlags replaces every paint flag, so anti-aliasing is passed in along with the
            // strike-through.
            viewHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the suit id, its hospital id, 1 and this fragment's hospitalType.
                    ProjectDetail_Activity.laungh(context,suit.getId(),suit.getHospital_id(),1,hospitalType);

                }
            });

            return convertView;
        }

        /**
         * 与控件绑定(加快listview加载速度的)
         */
        class ViewHolder {
            ImageView image;
            TextView name;
            TextView price;
            TextView hospital;//医院名称
            TextView specialPrice;
            View itemLayout;
        }
    }

    /**
     * Null checks let this run after the views have been unbound or before the footer has been
     * cached.
     */
    private void stopRefreshing() {
        if (recycler!=null)
            recycler.setRefreshing(false);
        if (loadMoreFooter!=null)
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("hospital_type", hospitalType);
    }
}
