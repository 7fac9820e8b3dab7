/*
 * Shows a pull-to-refresh list, enabled at both ends, whose adapter reports no rows, with an
 * EmptyViewManager around it. initView finds the list, sets the adapter and the mode. loadData
 * wires pull-down, pull-up and retry to loadRecords, adjusting page first. doctor, createdAt and
 * page are kept in the saved-instance Bundle so they outlive recreation through the no-argument
 * constructor.
 */
package com.solnenex.medicalonline.fragment.medicaldoc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

public class MedicalDoc_fragment2 extends ErshuBaseFragment {

    private EmptyAdapter adapter;
    private PullToRefreshListView listView;
    private EmptyViewManager emptyView;//空界面控件
    private int page = 1;//起始页
    String doctor;
    String createdAt;

    public MedicalDoc_fragment2() {
    }

    /**
     * Re-creation uses the no-argument constructor, so doctor and createdAt are also saved and
     * restored through the Bundle.
     */
    @SuppressLint("ValidFragment")
    public MedicalDoc_fragment2(String doctor, String created_at) {
        this.doctor = doctor;
        this.createdAt = created_at;
    }

    /**
     * 暂无加载逻辑
     */
    private void loadRecords(boolean onCreate) {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_medicaldoc2;
    }

    @Override
    protected void initData() {
        loadRecords(true);

    }

    @Override
    protected void loadData() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down restarts paging at 1; pull-up below advances page by one before the
                // same call.
                listView.setRefreshing();
                page = 1;
                loadRecords(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page++;
                loadRecords(false);

            }
        });

        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry passes true, as initData does, while both pull handlers pass false.
                loadRecords(true);

            }
        });
    }

    @Override
    protected void initView() {
        // listView must be found before EmptyViewManager wraps it and before loadData registers
        // listeners on it.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listPTR);
        emptyView = new EmptyViewManager(rootView, listView);

        adapter = new EmptyAdapter();
        listView.setAdapter(adapter);
//        设置滑动
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 用药详情--空适配器
     */
    class EmptyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With a count of zero the list never asks getView for a row, so returning convertView
            // unchanged never has to supply one.
            return 0;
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

            return convertView;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only on re-creation; restores the values the parameterized constructor would
        // have set.
        if (savedInstanceState != null) {
//          1,恢复数据
            page = savedInstanceState.getInt("page");
            doctor = savedInstanceState.getString("doctor");
            createdAt = savedInstanceState.getString("created_at");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
//      2,添加数据
        outState.putInt("page", page);
        outState.putString("doctor", doctor);
        outState.putString("created_at", createdAt);
    }
}
