/*
 * Shows the logged-in user's check reports as a paged list that can be pulled down to reload and
 * pulled up for more, filtered by the doctor and createdAt values. initView builds the list, the
 * empty-state view and the adapter, and both loadData methods rely on those views already
 * existing. initData starts at page 1 with a loading state, and loadData() wires the pull and
 * retry listeners. Each successful response is merged into the shared reports list, which the
 * adapter reads directly. The page number and both filters are kept across recreation through the
 * saved-state bundle.
 */
package com.solnenex.medicalonline.fragment.medicaldoc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.CheckReportInfoList;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MedicalDoc_fragment3 extends ErshuBaseFragment {
    private PullToRefreshListView listView;
    private EmptyViewManager emptyView;
    private DocReportAdapter reportAdapter;
    private int page = 1;
    /**
     * Filter values sent with every checkList request; they stay null when the no-argument
     * constructor is used and no saved state restores them.
     */
    String doctor, createdAt;
    /**
     * Holds every page loaded so far. The network callback appends to it, it is cleared only when
     * page 1 succeeds, and the adapter sizes its rows from it.
     */
    List<CheckReportInfoList.DataBeanX.DataBean> reports = new ArrayList<>();

    public MedicalDoc_fragment3() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so values passed here come
     * back after recreation only through onSaveInstanceState and onCreate.
     */
    @SuppressLint("ValidFragment")
    public MedicalDoc_fragment3(String doctor, String createdAt) {
        this.doctor = doctor;
        this.createdAt = createdAt;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medicaldoc3;
    }

    @Override
    protected void initData() {
        // Resetting to page 1 makes the first successful response clear any earlier rows before
        // new ones are added.
        page = 1;
        loadData(true);
    }

    @Override
    protected void loadData() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // A pull-down restarts paging, so the page-1 success path replaces the list
                // instead of appending to it.
                page = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // The counter is advanced before the request. If the server then reports an error,
                // the success callback steps it back.
                page++;
                loadData(false);
            }
        });
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retries with the current page and shows the loading state again. The page is not
                // reset here.
                loadData(true);
            }
        });
    }

    /**
     * When isFirst is true, a full-screen loading state is shown. Pull refreshes pass false and
     * rely on the pull indicator instead.
     */
    private void loadData(boolean isFirst) {
        if (isFirst)
            emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        MedicalApiRequests.checkList(context, "" + loginUser.getId(), loginUser.getToken(), "" + page, doctor, createdAt, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                listView.onRefreshComplete();
                // The normal state is set first so that a later no-data check can override it.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                JSONObject object = JSON.parseObject(data);
                // Any non-zero errCode takes this branch. Stepping the page back makes the next
                // pull-up request the same page again. For example, a failed page 3 leaves page at
                // 2, and the next pull-up asks for 3 again.
                if (object.getIntValue("errCode") == 110 || object.getIntValue("errCode") != 0) {
                    if (page > 1) page--;
                    Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    // Clearing only on a successful page-1 response means a failed reload keeps
                    // the rows already shown.
                    if (page == 1) reports.clear();
                    JSONObject json = JSON.parseObject(object.getString("data"));
                    // Shows a no-more-data toast once the requested page passes last_page, for
                    // example page 4 when last_page is 3. A last_page of 0 never triggers it. The
                    // page counter is left where it is.
                    if (page > json.getIntValue("last_page") && json.getIntValue("last_page") != 0) {
                        Toast.makeText(context, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    // The same raw response is parsed a second time with Gson into the typed bean,
                    // so its nested data list can be appended to the shared list.
                    CheckReportInfoList reportList = new Gson().fromJson(data, CheckReportInfoList.class);
                    if (null != reportList && reportList.getData() != null && null != reportList.getData().getData() && reportList.getData().getData().size() > 0) {
                        List<CheckReportInfoList.DataBeanX.DataBean> pageReports = reportList.getData().getData();
                        if (null != pageReports)
                            reports.addAll(pageReports);
                    }
                    // Checks the combined list rather than this page alone, so an empty later page
                    // still leaves earlier rows on screen.
                    if (reports.size() == 0)
                        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    reportAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                // Ends the pull animation, shows the message and offers retry. The page counter is
                // not stepped back here, unlike the errCode branch.
                listView.onRefreshComplete();
                ToastUtil.showBottomToast(msg);
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataError(String msg) {
                listView.onRefreshComplete();
                ToastUtil.showBottomToast(msg);
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

        });
    }


    @Override
    protected void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listPTR);
        emptyView = new EmptyViewManager(rootView, listView);
        reportAdapter = new DocReportAdapter();
        listView.setAdapter(reportAdapter);
        // BOTH enables pull-down and pull-up, which is what makes both callbacks in loadData()
        // reachable.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // Reads back the keys written in onSaveInstanceState; "created_at" must match on both
            // sides.
            page = savedInstanceState.getInt("page");
            doctor = savedInstanceState.getString("doctor");
            createdAt = savedInstanceState.getString("created_at");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存当前页码
        outState.putInt("page", page);
        outState.putString("doctor", doctor);
        outState.putString("created_at", createdAt);
    }

    /**
     * Row count comes from the shared reports list; getItem and getItemId return placeholders, so
     * rows are identified by position only.
     */
    class DocReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (reports != null)
                return reports.size();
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
            DocReportViewHolder viewHolder;
            // A row view is inflated only when none is recycled; its child lookups are cached in a
            // holder stored as the view's tag, and recycled views get the holder back from that
            // tag.
            if (convertView == null) {
                viewHolder = new DocReportViewHolder();
                convertView = View.inflate(context, R.layout.check_report_item_layout, null);
                viewHolder.nameText = convertView.findViewById(R.id.name_tv);
                viewHolder.hospitalText = convertView.findViewById(R.id.hospital_tv);
                viewHolder.reportNameText = convertView.findViewById(R.id.report_name_tv);
                viewHolder.reportNoText = convertView.findViewById(R.id.report_no_tv);
                viewHolder.timeText = convertView.findViewById(R.id.time_tv);
                viewHolder.aliasText = convertView.findViewById(R.id.tv_alias);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DocReportViewHolder) convertView.getTag();
            }
            return convertView;
        }

        class DocReportViewHolder {
            TextView nameText;
            TextView hospitalText;
            TextView reportNameText;
            TextView reportNoText;
            TextView timeText;
            TextView aliasText;
            View itemLayout;
        }
    }
}
