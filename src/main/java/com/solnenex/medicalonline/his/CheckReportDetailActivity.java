/*
 * Shows one report's header and result rows for the visit id and report id passed in the launching
 * intent, and offers printing when the hospital allows it. onCreate reads the user and extras and
 * builds the views, then loadDetail fetches the report. On success putData fills the header and,
 * when a hospital is present, loadPrintInfo asks whether printing is allowed and shows the print
 * button if so. DetailAdapter renders the details list, coloring each row by its status. The print
 * button forwards the ids, the report's qrcode parameter and the print info to the print screen.
 */
package com.solnenex.medicalonline.his;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.PrintReport_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CheckReportInfoDetail_Bean;
import com.solnenex.medicalonline.bean.PrintInfo_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

public class CheckReportDetailActivity extends BaseActivity {
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    private ListView4ScrollView listView;
    private TextView nameView;
    private TextView hospitalView;
    private TextView reportNoView;
    private TextView timeView;
    private TextView doctorView;
    private CircleImageView avatarView;
    /**
     * Logged-in user read in onCreate; its id and token go into both requests and its avatar path
     * into the header image.
     */
    private UserInfo userInfo;
    private String visitId, reportId;
    private DetailAdapter adapter;
    private EmptyViewManager emptyManager;
    /**
     * Backing list for DetailAdapter. It is replaced only when a response has at least one row, so
     * otherwise the earlier rows stay.
     */
    List<CheckReportInfoDetail_Bean.DataBean.DetailBean> details = new ArrayList<>();

    private void bindview() {

        // Retry repeats the same request with the ids taken from the intent.
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }

    /**
     * Errors and flag-0 replies are ignored, which leaves the print button as it was.
     */
    private void loadPrintInfo(Context context, String userId, String token, String hospitalId) {
        MedicalApiRequests.checkDetail_printInfo(context, userId, token, hospitalId, new DataCallback() {
            @Override
            public void dataError(String error) {
            }

            @Override
            public void dataSucceed(String result) {
                PrintInfo_Bean printInfo_bean = new Gson().fromJson(result, PrintInfo_Bean.class);
                if (printInfo_bean != null && printInfo_bean.getData() != null) {
                    printInfo = printInfo_bean.getData();
                    // Only a can_print of 1 reveals the button. printInfo is assigned just before,
                    // so the print click can read it.
                    if (printInfo.getCan_print() == 1) {
                        actionBarRightText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String error) {

            }
        });
    }

    /**
     * Assigned before putData runs; putData and the print click both read it.
     */
    private CheckReportInfoDetail_Bean.DataBean reportData;

    private void loadDetail() {
        // Loading state stays until a callback replaces it; both failure paths switch to retry.
        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        MedicalApiRequests.checkDetail(activity, userInfo.getId() + "", userInfo.getToken(), visitId, reportId + "", new DataCallback() {
            @Override
            public void dataError(String error) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String result) {
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                JSONObject jsonObject = JSON.parseObject(result);
                // An errCode other than 0 shows the server's msg and closes the screen. A missing
                // errCode reads as 0 through getIntValue and goes on to Gson parsing.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    CheckReportInfoDetail_Bean checkReportInfoDetail_bean = new Gson().fromJson(result, CheckReportInfoDetail_Bean.class);
                    if (checkReportInfoDetail_bean != null && checkReportInfoDetail_bean.getData() != null) {
                        reportData = checkReportInfoDetail_bean.getData();
                        // putData needs reportData assigned first, and it may start loadPrintInfo.
                        putData();
                        List<CheckReportInfoDetail_Bean.DataBean.DetailBean> loadedDetails = checkReportInfoDetail_bean.getData().getDetail();
                        if (loadedDetails != null && loadedDetails.size() > 0) {
                            details = loadedDetails;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String error) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Filled by loadPrintInfo; the print click reads its img and manual values.
     */
    PrintInfo_Bean.DataBean printInfo;
    @BindView(R.id.tv_alias)
    TextView tvAlias;


    private void initViews() {
        TextView title = (TextView) findViewById(R.id.action_bar_text);
        title.setText("检验报告单");
        actionBarRightText.setText("打印");
        ScrollView scrollView = (ScrollView) findViewById(com.lsp.R.id.scrollView);
        emptyManager = new EmptyViewManager(activity, scrollView);
        nameView = (TextView) findViewById(R.id.name_tv);
        hospitalView = (TextView) findViewById(R.id.hospital_tv);
        reportNoView = (TextView) findViewById(R.id.report_no_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        doctorView = (TextView) findViewById(R.id.doctor_tv);
        avatarView = (CircleImageView) findViewById(R.id.userIconImg);
        listView = (com.solnenex.view.viewmy.ListView4ScrollView) findViewById(R.id.listview);
        adapter = new DetailAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Both ids travel as string extras and are read back in onCreate under the same keys.
     */
    public static void laungh(Context context, String visitId, String reportId) {
        Intent intent = new Intent(context, CheckReportDetailActivity.class);
        intent.putExtra("visit_id", visitId);
        intent.putExtra("report_id", reportId);
        context.startActivity(intent);
    }

    private void putData() {
        // Member-visit fields are optional, so name and hospital are left unset when missing,
        // while the item and report fields below are written regardless.
        if (reportData.getMember_visit() != null) {
            nameView.setText(reportData.getMember_visit().getName());
        }
        if (reportData.getMember_visit() != null && reportData.getMember_visit().getHospital() != null) {
            hospitalView.setText(reportData.getMember_visit().getHospital().getHospital());
            // The print query needs the hospital id, so it can run only here, after the detail
            // arrives.
            loadPrintInfo(activity, userInfo.getId() + "", userInfo.getToken(), reportData.getMember_visit().getHospital_id() + "");

        }
        // Concatenating "" renders a null item name as the text "null" instead of failing.
        tvName.setText(reportData.getItem_name() + "");
        reportNoView.setText("登记号:" + reportData.getCheckout_no());
        timeView.setText("报告时间:" + reportData.getCheck_time());
        doctorView.setText("检验医师:" + reportData.getCheck_doctor());
        // The avatar path is appended to ApiUrls.imgBaseUrl to form the URL that Glide loads.
        Glide.with(activity).load(ApiUrls.imgBaseUrl + userInfo.getAvatar()).into(avatarView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report_detail);
        // Binding must come before initViews, which sets text on the bound actionBarRightText.
        ButterKnife.bind(this);
        userInfo = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        visitId = intent.getStringExtra("visit_id");
        reportId = intent.getStringExtra("report_id");
        // initViews creates emptyManager and the adapter, which loadDetail uses at once; bindview
        // then attaches the retry handler.
        initViews();
        loadDetail();
        bindview();
    }

    @OnClick({R.id.backIV, R.id.action_bar_rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.action_bar_rightText:
                // Reads reportData and printInfo, which loadDetail and loadPrintInfo assign before
                // this code makes the button visible.
                startActivity(new Intent(activity, PrintReport_Activity.class)
                        .putExtra("type", "2")
                        .putExtra("visit_id", visitId)
                        .putExtra("report_id", reportId)
                        .putExtra("param", reportData.getQrcode_param())
                        .putExtra("navigation_url", printInfo.getImg())
                        .putExtra("pintGuide", printInfo.getManual()));
                break;
        }
    }

    class DetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (details != null) {
                return details.size();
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
            DetailViewHolder holder;
            View view = convertView;
            // Child views are found once per inflated row and cached in the tag.
            if (view == null) {
                holder = new DetailViewHolder();
                view = getLayoutInflater().inflate(R.layout.report_detail_item_layout, null);
                holder.nameView = (TextView) view.findViewById(R.id.name_tv);
                holder.typeView = (TextView) view.findViewById(R.id.type_tv);
                holder.referView = (TextView) view.findViewById(R.id.refer_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            } else {
                holder = (DetailViewHolder) view.getTag();
            }
            final CheckReportInfoDetail_Bean.DataBean.DetailBean item = details.get(position);
            holder.nameView.setText(item.getName());
            holder.referView.setText(item.getScope());
            // Status picks one color for all three texts: 1 and any unlisted value give black, 2
            // gives yellow, 3 gives actionsheet_red. Colors are set on every bind because a
            // recycled row would otherwise keep the previous row's color.
            switch (item.getStatus()) {
                default:
                case 1:
                    holder.typeView.setText(item.getResult());
                    holder.nameView.setTextColor(getResources().getColor(R.color.black));
                    holder.referView.setTextColor(getResources().getColor(R.color.black));
                    holder.typeView.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 2:
                    holder.typeView.setText(item.getResult());
                    holder.nameView.setTextColor(getResources().getColor(R.color.yellow));
                    holder.referView.setTextColor(getResources().getColor(R.color.yellow));
                    holder.typeView.setTextColor(getResources().getColor(R.color.yellow));
                    break;
                case 3:
                    holder.typeView.setText(item.getResult());
                    holder.nameView.setTextColor(getResources().getColor(R.color.actionsheet_red));
                    holder.referView.setTextColor(getResources().getColor(R.color.actionsheet_red));
                    holder.typeView.setTextColor(getResources().getColor(R.color.actionsheet_red));
                    break;
            }
            return view;
        }


        class DetailViewHolder {
            TextView nameView, typeView, referView;
            View itemLayout;
        }
    }
}
