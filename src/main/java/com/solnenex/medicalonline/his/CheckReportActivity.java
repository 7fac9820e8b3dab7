/*
 * Shows a paged, pull-to-refresh list of reports for one chosen visit card, and opens a report's
 * detail screen when a row is tapped. loadContent first fetches the user's cards through
 * loadPatients. A card picked in showPatientDialog sets patientId, resets pageIndex to 1 and calls
 * loadReports, which fills the shared reports list that ReportAdapter reads. Pull-down, retry and
 * card choice request page 1 and replace the list, while pull-up advances pageIndex and appends.
 * The right action-bar text reopens the card dialog, reusing the cached patients list when it has
 * entries.
 */
package com.solnenex.medicalonline.his;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.CheckReportInfoList;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.dialog.VisitChoiceDialog;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CheckReportActivity extends ErshuBaseActivity {
    private PullToRefreshListView listView;
    private EmptyViewManager emptyManager;
    /**
     * One-based page number sent to the server. Pull-up increments it before requesting, and a
     * failed load-more decrements it back so no page is skipped.
     */
    private int pageIndex = 1;
    private ReportAdapter adapter;
    /**
     * Backing list for ReportAdapter. loadReports may replace the reference, so the adapter reads
     * this field on every call instead of holding its own copy.
     */
    List<CheckReportInfoList.DataBeanX.DataBean> reports = new ArrayList<>();
    /**
     * Card id used for report requests and passed as visit_id to the detail screen. It stays "0"
     * until a card is confirmed, so a pull made before then requests with "0".
     */
    String patientId = "0";
    /**
     * Cards from the last successful loadPatients, null until then. The filter button fetches
     * again only while this is null or empty.
     */
    List<PatientInfo> patients;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;

    /**
     * Passes no extras; the screen picks a card itself after it opens.
     */
    public static void laungh(Context context) {
        context.startActivity(new Intent(context, CheckReportActivity.class));
    }

    /**
     * The pageIndex parameter is the string sent to the API, while the callbacks adjust the
     * pageIndex field. isLoadMore decides between append and replace, and whether a failure rolls
     * the page back. Every callback ends the refresh animation first.
     */
    private void loadReports(Context context, String userId, String token, String patientId, String pageIndex, boolean isLoadMore) {
        MedicalApiRequests.checkList(context, userId, token, patientId, pageIndex, new DataCallback() {
            @Override
            public void dataError(String error) {
                listView.onRefreshComplete();
                if (isLoadMore) {
                    // Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
                    // same page again. Example: page 2 loaded, pull-up sets 3, the failure
                    // restores 2.
                    CheckReportActivity.this.pageIndex--;
                }
                ToastUtil.showBottomToast(error);
                // The retry style lets doRetry start again from page 1.
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String result) {
                listView.onRefreshComplete();
                // Set to normal first; the check below switches to no-data when the list ends up
                // empty.
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                CheckReportInfoList checkReportInfoList = new Gson().fromJson(result, CheckReportInfoList.class);

                // Walks both data levels of the Gson result; any null or an empty page skips the
                // merge.
                if (checkReportInfoList != null && checkReportInfoList.getData() != null && checkReportInfoList.getData().getData() != null && checkReportInfoList.getData().getData().size() > 0) {
                    List<CheckReportInfoList.DataBeanX.DataBean> data = checkReportInfoList.getData().getData();
                    if (isLoadMore) {
                        reports.addAll(data);
                    } else {
                        // A fresh load adopts Gson's list as the backing list, and later appends
                        // go into that list.
                        reports = data;
                    }
                    adapter.notifyDataSetChanged();
                } else if (!isLoadMore) {
                    // a fresh load without results must not keep the previous list
                    reports.clear();
                }
                // Only an empty total shows the no-data view, so an empty load-more page keeps the
                // existing rows visible.
                if (reports.size() == 0) {
                    emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
                // Also notifies for the cleared list or the list left unchanged.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void dataSucceedFlag0(String error) {
                listView.onRefreshComplete();
                if (isLoadMore) {
                    CheckReportActivity.this.pageIndex--;
                }
                ToastUtil.showBottomToast(error);
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }


    /**
     * The type argument goes to the card list request as its type, not as a report page. The
     * loading dialog is cancelled in all three callbacks. A report load starts only after a card
     * is confirmed, not here.
     */
    private void loadPatients(Context context, String userId, String token, String type, String hospitalId, String latitude, String longitude) {
        // Held in a local so each callback can cancel it; the null checks cover showDialog
        // returning null.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.getVisitCarList(context, userId, token, type, hospitalId, latitude, longitude, new DataCallback() {
            @Override
            public void dataError(String error) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(error);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // The card array sits under the "data" key and is parsed with fastjson, unlike the
                // Gson parsing of reports.
                JSONObject jsonObject = JSON.parseObject(result);
                // Cached in the field so the filter button can reopen the dialog without another
                // request.
                patients = JSON.parseArray(jsonObject.getString("data"), PatientInfo.class);
                if (patients != null && patients.size() > 0) {
                    showPatientDialog(patients);
                } else {
                    ToastUtil.showBottomToast("暂无就诊卡");
                }
            }

            @Override
            public void dataSucceedFlag0(String message) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(message);
            }
        });
    }

    /**
     * Both buttons hide the dialog; only confirm loads reports.
     */
    private void showPatientDialog(List<PatientInfo> data) {
        VisitChoiceDialog visitChoiceDialog = new VisitChoiceDialog(context, data);
        visitChoiceDialog.showDialog(new VisitChoiceDialog.VisitDetailListener() {
            @Override
            public void cancel() {
                visitChoiceDialog.hideDialog();
            }

            @Override
            public void confirm(int position) {
                visitChoiceDialog.hideDialog();
                // position indexes the same list the dialog was built from.
                PatientInfo user = data.get(position);
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Switching cards resets to page 1 and loads with isLoadMore false, so the
                // previous card's reports are replaced rather than appended.
                patientId = user.getId() + "";
                pageIndex = 1;
                loadReports(context, loginUser.getId() + "", loginUser.getToken(), patientId, pageIndex + "", false);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_report;
    }

    @Override
    protected void loadContent() {
        String longitude = SpUtils.getString(context, "longitude");
        String latitude = SpUtils.getString(context, "latitude");
        // Requests card type "1" with a null hospital id, using the coordinates stored in SpUtils.
        // Reports are not requested until a card is chosen.
        loadPatients(context, loginUser.getId() + "", loginUser.getToken(), "1", null, latitude, longitude);
    }

    @Override
    protected void initData() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                pageIndex = 1;
                loadReports(context, loginUser.getId() + "", loginUser.getToken(), patientId, pageIndex + "", false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Advances before the request; loadReports decrements it again if the request
                // fails.
                pageIndex++;
                loadReports(context, loginUser.getId() + "", loginUser.getToken(), patientId, pageIndex + "", true);
            }
        });
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retry starts over at page 1 as a fresh load, replacing the list instead
                // of appending to it.
                pageIndex = 1;
                loadReports(context, loginUser.getId() + "", loginUser.getToken(), patientId, pageIndex + "", false);
            }
        });
    }

    @Override
    protected void initView() {
        TextView title = (TextView) findViewById(R.id.action_bar_text);
        title.setText("检验报告");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("筛选");
        listView = (PullToRefreshListView) findViewById(R.id.listPTR);
        // Wraps the list so the callbacks can switch between the loading, retry, no-data and
        // normal states.
        emptyManager = new EmptyViewManager(this, listView);
        adapter = new ReportAdapter();
        listView.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up load-more, which the listener in initData
        // handles.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @OnClick({R.id.backIV, R.id.action_bar_rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.action_bar_rightText:
                // Reuses the cached cards when present; otherwise fetches them, and a successful
                // fetch opens the dialog.
                if (patients != null && patients.size() > 0) {
                    showPatientDialog(patients);
                } else {
                    String longitude = SpUtils.getString(context, "longitude");
                    String latitude = SpUtils.getString(context, "latitude");
                    loadPatients(context, loginUser.getId() + "", loginUser.getToken(), "1", null, latitude, longitude);
                }
                break;
        }
    }

    /**
     * Reads the enclosing reports field directly, so notifyDataSetChanged is enough after
     * loadReports replaces or extends the list.
     */
    class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (reports != null) {
                return reports.size();
            }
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
            ReportViewHolder holder;
            View view = convertView;
            // Child views are looked up once per inflated row and cached in the tag for recycled
            // rows.
            if (view == null) {
                holder = new ReportViewHolder();
                view = getLayoutInflater().inflate(R.layout.check_report_item_layout, null);
                holder.nameView = (TextView) view.findViewById(R.id.report_name_tv);
                holder.noView = (TextView) view.findViewById(R.id.report_no_tv);
                holder.timeView = (TextView) view.findViewById(R.id.time_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            } else {
                holder = (ReportViewHolder) view.getTag();
            }
            final CheckReportInfoList.DataBeanX.DataBean item = reports.get(position);
            holder.nameView.setText(item.getItem_name());
            holder.noView.setText(item.getCheckout_no());
            holder.timeView.setText(item.getCheck_time());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // patientId is read when the row is tapped, not when it was bound, so a card
                    // switched in between is the one passed.
                    CheckReportDetailActivity.laungh(context, patientId, item.getCheckout_id() + "");
                }
            });
            return view;
        }


        class ReportViewHolder {
            TextView nameView, noView, timeView;
            View itemLayout;
        }
    }


}
