/*
 * Lists test reports for one patient chosen by the user, a page at a time. onCreate fetches the
 * patient list. When that list has entries, a choice dialog opens; confirming a patient sets
 * visitId, resets pageNum to 1 and loads the first page. Pull-down reloads page 1 and replaces the
 * rows, pull-up asks for the next page and appends it, and the empty view's retry repeats the
 * current page. The reports list, visitId and pageNum are shared by the network callbacks, the
 * adapter and the row click handler, which opens TestReportDetailActivity for that visit and
 * report.
 */
package com.solnenex.medicalonline.his;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.TestReportInfo_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.dialog.VisitChoiceDialog;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 检验报告
 */
public class TestReportActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before initViews reads this field.
     */
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    private PullToRefreshListView refreshListView;
    /**
     * Number of the last page requested, starting at 1. A failed request does not roll it back, so
     * a retry asks for that same page again.
     */
    private int pageNum = 1;
    private UserInfo userInfo;
    private EmptyViewManager emptyViewManager;
    private ReportAdapter reportAdapter;
    /**
     * Patient list from the last successful fetch, null until then; the filter button reuses it
     * instead of asking the server again.
     */
    List<PatientInfo> patients;
    /**
     * Rows read by the adapter. loadReports may swap this reference for a new list, which works
     * because the adapter reads the field each time instead of holding its own list.
     */
    List<TestReportInfo_Bean.DataBeanX.DataBean> reports = new ArrayList<>();
    /**
     * Visit id sent with every report request. It stays "0" until a patient is confirmed, so a
     * pull before then asks for visit id 0.
     */
    String visitId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report);
        ButterKnife.bind(this);
        // The logged-in user supplies the id and token used by every request on this screen.
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();
        String longitude = SpUtils.getString(activity, "longitude");
        String latitude = SpUtils.getString(activity, "latitude");
        // Reports are not requested here. The patient list comes first, and reports load only once
        // a patient is confirmed in the dialog.
        loadPatientList(activity, "" + userInfo.getId(), userInfo.getToken(), "1", null, latitude, longitude);
    }

    private void bindview() {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListView.setRefreshing();
                pageNum = 1;
                loadReports(activity, "" + userInfo.getId(), userInfo.getToken(), visitId, "" + pageNum, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListView.setRefreshing();
                // Incremented before the request, so pages go 1, 2, 3. After a patient is
                // confirmed pageNum is 1, and the first pull-up asks for "2".
                pageNum++;
                loadReports(activity, "" + userInfo.getId(), userInfo.getToken(), visitId, "" + pageNum, true);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retry asks for the current pageNum again. It replaces the list for page 1 and
                // appends for any later page.
                loadReports(activity, "" + userInfo.getId(), userInfo.getToken(), visitId, "" + pageNum, pageNum > 1);
            }
        });
    }

    /**
     * Fetches one page of reports for the given visit. add true appends the page to reports and
     * false replaces them. Every callback ends the pull-to-refresh animation first. An error or a
     * flag-0 reply shows its text as a toast and switches the empty view to its retry state.
     */
    private void loadReports(Context context, String userId, String token, String visitId, String pageNum, boolean add) {
        MedicalApiRequests.testList(context, userId, token, visitId, pageNum, new DataCallback() {
            @Override
            public void dataError(String error) {
                refreshListView.onRefreshComplete();
                ToastUtil.showBottomToast(error);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String jsonString) {
                refreshListView.onRefreshComplete();
                // Set to normal before the reply is parsed, so only an empty list, checked below,
                // turns on the no-data state.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                TestReportInfo_Bean testReportInfo_bean = gson.fromJson(jsonString, TestReportInfo_Bean.class);
                // A non-empty page changes reports. An empty or missing page clears the rows on a
                // replacing load and leaves them in place on an append.
                if (testReportInfo_bean != null && testReportInfo_bean.getData() != null && testReportInfo_bean.getData().getData() != null && testReportInfo_bean.getData().getData().size() > 0) {
                    List<TestReportInfo_Bean.DataBeanX.DataBean> data = testReportInfo_bean.getData().getData();
                    if (add) {
                        reports.addAll(data);
                    } else {
                        reports = data;
                    }
                    reportAdapter.notifyDataSetChanged();
                } else if (!add) {
                    reports.clear();
                    reportAdapter.notifyDataSetChanged();
                }
                // Checked after both branches, so an append that brings nothing keeps the rows and
                // the normal view as long as earlier rows exist.
                if (reports.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String jsonString) {
                ToastUtil.showBottomToast(jsonString);
                refreshListView.onRefreshComplete();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, TestReportActivity.class));
    }

    /**
     * Shows a loading dialog and fetches the user's visit cards, then parses the reply's "data"
     * array into patients. A non-empty result opens the choice dialog; otherwise a toast appears
     * and no report request is made. Every callback cancels the loading dialog first.
     */
    private void loadPatientList(Context context, String userId, String token, String type, String hospitalId, String latitude, String longitude) {
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.getVisitCarList(context, userId, token, type, hospitalId, latitude, longitude, new DataCallback() {
            @Override
            public void dataError(String error) {
                if (dialog != null) {
                    dialog.cancel();
                }
                ToastUtil.showBottomToast(error);
            }

            @Override
            public void dataSucceed(String jsonString) {
                if (dialog != null) {
                    dialog.cancel();
                }
                JSONObject jsonObject = JSON.parseObject(jsonString);
                String dataString = jsonObject.getString("data");
                // patients is overwritten even with an empty or null result, so the next tap on
                // the filter button fetches again.
                patients = JSON.parseArray(dataString, PatientInfo.class);
                if (patients != null && patients.size() > 0) {
                    showPatientDialog(patients);
                } else {
                    ToastUtil.showBottomToast("暂无就诊卡");
                }

            }

            @Override
            public void dataSucceedFlag0(String jsonString) {
                if (dialog != null) {
                    dialog.cancel();
                }
                ToastUtil.showBottomToast(jsonString);
            }

        });
    }

    private void initViews() {
        TextView textView = findViewById(R.id.action_bar_text);
        textView.setText("检查报告");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("筛选");
        refreshListView = findViewById(R.id.listPTR);
        // The manager wraps the list so it can switch between loading, retry, no-data and normal
        // states.
        emptyViewManager = new EmptyViewManager(activity, refreshListView);
        reportAdapter = new ReportAdapter();
        refreshListView.setAdapter(reportAdapter);
        // BOTH turns on pull-down and pull-up, the two directions handled in bindview.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @OnClick({R.id.backIV, R.id.action_bar_rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.action_bar_rightText:
                // The cached list spares a second network call; it is fetched again only when
                // nothing was stored or the stored list was empty.
                if (patients != null && patients.size() > 0) {
                    showPatientDialog(patients);
                } else {
                    String longitude = SpUtils.getString(activity, "longitude");
                    String latitude = SpUtils.getString(activity, "latitude");
                    loadPatientList(activity, "" + userInfo.getId(), userInfo.getToken(), "1", null, latitude, longitude);
                }

                break;
        }
    }

    private void showPatientDialog(List<PatientInfo> patientList) {
        VisitChoiceDialog dialog = new VisitChoiceDialog(activity, patientList);
        dialog.showDialog(new VisitChoiceDialog.VisitDetailListener() {
            @Override
            public void cancel() {
                dialog.hideDialog();
            }

            @Override
            public void confirm(int which) {
                dialog.hideDialog();
                // which indexes patientList, the same list the dialog was built from, so the
                // position maps to the chosen patient.
                PatientInfo patientInfo = patientList.get(which);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                visitId = "" + patientInfo.getId();
                // Restarts at page 1, and add = false replaces the old patient's rows with
                // that page for the new patient.
                pageNum = 1;
                loadReports(activity, "" + userInfo.getId(), userInfo.getToken(), visitId, "" + pageNum, false);
            }
        });
    }

    class ReportAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Guards against reports being null.
            return reports != null ? reports.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null, and getItemId below returns 0; getView reads row data from reports
            // directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row keeps its ViewHolder in the tag, so the findViewById calls run only
            // when a row is first inflated.
            if (v == null) {
                viewHolder = new ViewHolder();
                v = getLayoutInflater().inflate(R.layout.test_report_item_layout, null);
                viewHolder.nameText = v.findViewById(R.id.report_name_tv);
                viewHolder.checkNoText = v.findViewById(R.id.tv_checkout_no);
                viewHolder.timeText = v.findViewById(R.id.time_tv);
                viewHolder.itemLayout = v.findViewById(R.id.item_ll);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            TestReportInfo_Bean.DataBeanX.DataBean rowItem = reports.get(position);
            viewHolder.nameText.setText(rowItem.getItems());
            viewHolder.timeText.setText(rowItem.getReport_time());
            viewHolder.checkNoText.setText(rowItem.getCheckup_no());
            // The listener is set again on every bind, so a recycled row opens the report now at
            // its position, not the one it showed first.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // visitId is read when the row is clicked, so it is the patient selected at
                    // that moment.
                    TestReportDetailActivity.laungh(activity, visitId, "" + rowItem.getCheckup_id());
                }
            });

            return v;
        }

        class ViewHolder {
            TextView nameText;
            TextView timeText;
            TextView checkNoText;
            View itemLayout;
        }
    }

}
