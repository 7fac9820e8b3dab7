/*
 * Shows a medication record screen: six header text views, a title, and a list with
 * pull-to-refresh and load-more. initView sets the title and fills dataList with thirty empty
 * strings. The adapter lays these out with item_medication_record_detail, and its convert leaves
 * each row as inflated. initData attaches refresh and load-more listeners that change only the
 * page counter and the footer status, plus an item click that does nothing. loadContent makes no
 * request. onCreate binds the views through ButterKnife.
 */
package com.solnenex.medicalonline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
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
 * 用药记录详情
 */

public class MedicationRecordDetail_Activity extends ErshuBaseActivity {
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_report_no)
    TextView tvReportNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    private CommonAdapter adapter;
    /**
     * Taken from the recycler in initView and set to LOADING by the load-more listener.
     */
    LoadMoreFooterView loadMoreFooter;
    /**
     * 当前页
     */
    int page = 1;
    /**
     * The number of entries here sets how many rows the list shows.
     */
    List<String> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medication_record_detail_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sets the counter back to 1 and does nothing else here.
                page = 1;
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The load-more listener marks the footer LOADING and advances the counter.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;

            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("用药记录");
        // Thirty empty strings give the list thirty rows, each showing its layout without any
        // data.
        for (int i = 0; i < 30; i++) {
            dataList.add("");
        }
        adapter = new CommonAdapter<String>(context, R.layout.item_medication_record_detail, dataList) {

            @Override
            public void convert(BaseViewHolder holder, int position) {

            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is fetched only after load-more is enabled on the recycler.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through MedicationRecordDetail_Activity_ViewBinding once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }


}
