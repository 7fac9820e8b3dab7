/*
 * Shows a titled list of notification types, and tapping any row opens
 * MessageNodificationList_Activity. initView sets the title, fills items with ten empty strings
 * and attaches an adapter whose convert binds nothing, so each row shows the item layout as
 * inflated. Load-more is turned off and pull to refresh is on. The fragment binds its views itself
 * in onCreateView and releases them in onDestroyView. page and pageSize are saved and restored
 * with the instance state, and onResume sets page back to 1 each time.
 */
package com.solnenex.medicalonline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnenex.medicalonline.activity.MessageNodificationList_Activity;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.adapter.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 消息通知
 * </pre>
 */
public class MessageNotificationType_fragment extends ErshuBaseFragment {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * views.
     */
    Unbinder unbinder;
    private CommonAdapter adapter; // 消息类型适配器
    LoadMoreFooterView loadMoreFooter;
    int page = 1; // 当前页数
    /**
     * Saved and restored together with page.
     */
    int pageSize = 20; // 每页条数
    List<String> items = new ArrayList<>();
    private EmptyViewManager emptyViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notification_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The position is not read, so every row opens the same activity.
                startNewActicty(new Intent(context, MessageNodificationList_Activity.class));    // 跳转消息列表
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {

            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("消息通知");
        emptyViewManager = new EmptyViewManager(rootView, recycler); // 设置缺省页显示

        // Ten placeholder entries give the list ten rows.
        for (int index = 0; index < 10; index++) {
            items.add("");
        }
        adapter = new CommonAdapter<String>(context, R.layout.item_message_notification_type, items) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                
            }
        };
        // With load-more off, the footer fetched below is not shown for loading.
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            // Bundle.getInt returns 0 when the key is absent.
            pageSize = savedInstanceState.getInt("pageSize");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds actionBarText and recycler to the root that the base class returned.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. Calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground starts paging from 1 again.
        page = 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
    }
}
