/*
 * Shows one settlement order. The order id comes from the launching intent, the detail comes from
 * MedicalApiRequests, Gson parses the JSON, and the result fills the header, visit, audit, payment
 * and price views. EmptyViewManager switches the scroll view between loading, normal, no-data and
 * retry states, and a retry sends the same request again. The loaded detail is kept in dataBean,
 * and fillProjectTable rebuilds the project table from it whenever a tab or a project is picked.
 * selectedType, dataBean and dialog are the state shared between the network callback and the
 * click handler.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.SettlementDetail_Bean;
import com.solnenex.medicalonline.dialog.ProjectTypeDialog;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are filled by the generated binding inside onCreate, so every bound field is null before
 * ButterKnife.bind returns.
 */
public class SettlementDetail_Activity extends ErshuBaseActivity {


    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_visitCar)
    TextView tvVisitCar;
    @BindView(R.id.tv_applyTime)
    TextView tvApplyTime;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_modifyTime)
    TextView tvModifyTime;
    @BindView(R.id.tv_modifier)
    TextView tvModifier;
    @BindView(R.id.tv_auditor)
    TextView tvAuditor;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_payer)
    TextView tvPayer;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_payStatus)
    TextView tvPayStatus;
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_auditTime)
    TextView tvAuditTime;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    /**
     * Built again in showDetail for each loaded order that has doctor projects, and left null
     * otherwise, which the click handler checks before showing it.
     */
    ProjectTypeDialog dialog;
    @BindView(R.id.ll_project_type)
    LinearLayout llProjectType;
    @BindView(R.id.rl_table_title)
    RelativeLayout rlTableTitle;
    @BindView(R.id.ll_table)
    LinearLayout llTable;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    /**
     * Read from the "order_id" intent extra and saved and restored under the same key; every
     * detail request and retry sends it unchanged.
     */
    String orderId;
    /**
     * Last loaded detail, null until the first successful response; each tab or project click
     * passes this field to fillProjectTable.
     */
    SettlementDetail_Bean.DataBean dataBean;
    private EmptyViewManager emptyViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_detail_;
    }


    @Override
    protected void loadContent() {
        // Needs emptyViewManager and orderId, both set in initView, so initView has to run first.
        // The user id is turned into text by concatenation, so 42 becomes "42".
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        requestDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
    }

    @Override
    protected void initData() {
        //初始化retry点击事件
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Sends the same request as loadContent with the current orderId, so a failed load
                // can be repeated without leaving the screen.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                requestDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
            }
        });
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("order_id");
        actionBarText.setText("详情");
        // Creating the manager here is why initData and loadContent must come after initView; it
        // is given the scroll view that holds the detail.
        emptyViewManager = new EmptyViewManager(this, scrollView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields only after super.onCreate, so any of them used before this
        // point is still null.
        ButterKnife.bind(this);
        // On recreation the saved id replaces the one read from the intent; the key matches the
        // one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("order_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_id", orderId);
    }

    /**
     * Each outcome ends in one EmptyViewManager state. A success with data shows NORMAL and fills
     * the views, a success without data shows NODATA, and both a zero-flag response and an error
     * show RETRY.
     */
    private void requestDetail(Context context, String userId, String token, String orderId) {
        MedicalApiRequests.settlementDetail(context, userId, token, orderId, new DataCallback() {
            @Override
            public void dataSucceed(String response) {
                // NORMAL is set before parsing; a null bean or null data then switches it straight
                // to NODATA.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                SettlementDetail_Bean bean = new Gson().fromJson(response, SettlementDetail_Bean.class);
                if (bean == null || bean.getData() == null) {
                    //空数据
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                } else {
                    // Stored so later tab and project clicks can rebuild the table without a new
                    // request.
                    dataBean = bean.getData();
                    showDetail(dataBean);//数据
                }
            }

            @Override
            public void dataSucceedFlag0(String error) {
                //反馈值0
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataError(String error) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }

    /**
     * The table is built only when doctor_during_projects is non-empty, but its rows come from the
     * list picked by selectedType. Hospital and manager are used without null checks, so they are
     * expected to be present; without member_visit the card text is empty.
     */
    private void showDetail(SettlementDetail_Bean.DataBean data) {
        List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> doctorDuringProjectsBeanList
                = data.getDoctor_during_projects();
        // A null list and an empty list both hide the table title and body.
        if (doctorDuringProjectsBeanList != null && doctorDuringProjectsBeanList.size() > 0) {
            // A new dialog is built over this order's project list, replacing any earlier one.
            dialog = new ProjectTypeDialog(context, doctorDuringProjectsBeanList);
            // Rows follow the current selectedType, so a reload keeps the tab picked last.
            fillProjectTable(data);//填充诊程项目
        } else {
            rlTableTitle.setVisibility(View.GONE);
            llTable.setVisibility(View.GONE);
        }
        tvOrder.setText(data.getOrder_no());
        tvHospital.setText(data.getHospital().getHospital());
        // alias is null whenever member_visit is null. The branches below then give: no visit
        // shows empty text; name "A", empty alias and outpatient "123" show "A | 123"; alias "B"
        // shows "A | B  123" with two spaces.
        String alias = data.getMember_visit() == null ? null : data.getMember_visit().getAlias();
        if (data.getMember_visit() == null) {
            tvVisitCar.setText("");
        } else if (alias == null || alias.equals("")) {
            tvVisitCar.setText(data.getMember_visit().getName()
                    + " | " + data.getMember_visit().getOutpatient_no());
        } else {
            tvVisitCar.setText(data.getMember_visit().getName() + " | " +
                    data.getMember_visit().getAlias() + "  " + data.getMember_visit().getOutpatient_no());
        }
        tvApplyTime.setText(data.getCreated_at());
        tvDoctor.setText(data.getManager().getName());
        // Without an audit record all four audit and modify fields show "--". With one, the two
        // dates are shown as returned, while auditor and modifier fall back to "--" when their
        // nested object or name is null.
        if (data.getDuring_audit() != null) {
            //审核人，修改人信息
            SettlementDetail_Bean.DataBean.DuringAuditBean auditBean = data.getDuring_audit();
            tvAuditTime.setText(auditBean.getUpdated_at());//审核日期
            tvModifyTime.setText(auditBean.getCreated_atX());//修改日期
            if (auditBean.getOperation_manager() != null
                    && auditBean.getOperation_manager().getManagerX() != null) {
                tvAuditor.setText(auditBean.getOperation_manager().getManagerX().getName());
            } else {
                tvAuditor.setText("--");
            }
            if (auditBean.getModify_manager() != null && auditBean.getModify_manager().getName() != null) {
                tvModifier.setText(auditBean.getModify_manager().getName());
            } else {
                tvModifier.setText("--");
            }
        } else {
            tvAuditTime.setText("--");
            tvAuditor.setText("--");
            tvModifyTime.setText("--");
            tvModifier.setText("--");
        }
        //写入结算信息
        if (data.getStatus() == 2) {
            //已结算
            tvPayTime.setText(data.getPayed_at());
            // This branch runs only when status equals 2; every other status shows "--" for pay
            // time, payer and pay type. The payer is nickname and mobile joined by one space, or
            // "--" when the member is absent.
            if (data.getMember() != null) {
                //可以获取用户信息
                tvPayer.setText(data.getMember().getNickname() + " " + data.getMember().getMobile());
            } else {
                //不能获得用户信息
                tvPayer.setText("--");
            }
            tvPayType.setText(data.getPayment_name());
        } else {
            //其他状态
            tvPayTime.setText("--");
            tvPayer.setText("--");
            tvPayType.setText("--");
        }
        // The amount is appended after the yen sign and one space exactly as returned, so "12.50"
        // gives "￥ 12.50".
        tvPrice.setText("￥ " + data.getOrder_amount());
        tvPayStatus.setText(data.getStatus_name());
    }

    /**
     * One table row held as display strings; the header row reuses the same type with column
     * titles in place of values.
     */
    class TableBean implements Serializable {
        //序号，收费项目，数量，原价，优惠额
        String index;
        String projectName;
        String count;
        String price;
        String special_price;

        public String getCount() {
            return count;
        }

        public String getIndex() {
            return index;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }
    }

    /**
     * Chooses which list fillProjectTable reads. The three values set by the tv_type clicks pick
     * bill_during_visit, medical_during_visit or during_visit, and the first tab's value is the
     * default.
     */
    String selectedType = "票据类型";


    /**
     * Rebuilds llTable from scratch. Old rows are removed first, so a null detail or an empty list
     * for the chosen tab leaves the table empty and shows a toast. Otherwise each item becomes a
     * row numbered from 1, and one header row goes in at position 0; two items, for example, give
     * three row views: the header, "1" and "2".
     */
    private void fillProjectTable(SettlementDetail_Bean.DataBean dataBean) {
        llTable.removeAllViews();
        if (dataBean == null) {
            ToastUtil.showBottomToast("项目不存在");
            return;
        }
        ArrayList<TableBean> tableBeanList = new ArrayList<>();
        if (selectedType.equals("票据类型")) {
            List<SettlementDetail_Bean.DataBean.BillDuringVisitBean> beanList = dataBean.getBill_during_visit();
            if (beanList == null || beanList.size() == 0) {
                ToastUtil.showBottomToast("项目不存在");
                return;
            }
            for (int i = 0; i < dataBean.getBill_during_visit().size(); i++) {
                SettlementDetail_Bean.DataBean.BillDuringVisitBean bean = dataBean.getBill_during_visit().get(i);
                TableBean tableBean = new TableBean();
                // The index is 1-based, and the count is the number concatenated into text.
                tableBean.setIndex((i + 1) + "");
                tableBean.setProjectName(bean.getItem_name());
                tableBean.setCount(bean.getNumber() + "");
                tableBean.setPrice(bean.getSource_amount_format());
                tableBean.setSpecial_price(bean.getSpecial_amount_format());
                tableBeanList.add(tableBean);
            }
        } else if (selectedType.equals("诊疗项目")) {
            List<SettlementDetail_Bean.DataBean.MedicalDuringVisitBean> beanList = dataBean.getMedical_during_visit();
            if (beanList == null || beanList.size() == 0) {
                ToastUtil.showBottomToast("项目不存在");
                return;
            }
            for (int i = 0; i < dataBean.getMedical_during_visit().size(); i++) {
                SettlementDetail_Bean.DataBean.MedicalDuringVisitBean bean = dataBean.getMedical_during_visit().get(i);
                TableBean tableBean = new TableBean();
                tableBean.setIndex((i + 1) + "");
                tableBean.setProjectName(bean.getItem_name());
                tableBean.setCount(bean.getNumber() + "");
                tableBean.setPrice(bean.getSource_amount_format());
                tableBean.setSpecial_price(bean.getSpecial_amount_format());
                tableBeanList.add(tableBean);
            }
        } else if (selectedType.equals("收费项目")) {
            List<SettlementDetail_Bean.DataBean.DuringVisitBean> beanList = dataBean.getDuring_visit();
            if (beanList == null || beanList.size() == 0) {
                ToastUtil.showBottomToast("项目不存在");
                return;
            }
            for (int i = 0; i < dataBean.getDuring_visit().size(); i++) {
                SettlementDetail_Bean.DataBean.DuringVisitBean bean = dataBean.getDuring_visit().get(i);
                TableBean tableBean = new TableBean();
                tableBean.setIndex((i + 1) + "");
                tableBean.setProjectName(bean.getItem_name());
                tableBean.setCount(bean.getNumber() + "");
                tableBean.setPrice(bean.getSource_amount_format());
                tableBean.setSpecial_price(bean.getSpecial_amount_format());
                tableBeanList.add(tableBean);
            }
        }
        TableBean beanTitle = new TableBean();
        beanTitle.setIndex("序号");
        // The project column's title is whatever tvProjectType currently shows, which the dialog's
        // confirm sets.
        beanTitle.setProjectName(tvProjectType.getText().toString());
        beanTitle.setCount("数量");
        beanTitle.setPrice("原价");
        beanTitle.setSpecial_price("优惠金额");
        tableBeanList.add(0, beanTitle);
        //填充
        for (int i = 0; i < tableBeanList.size(); i++) {
            // A fresh row view is inflated for each entry with no parent, then added to llTable in
            // list order.
            View view = View.inflate(context, R.layout.view_settlement_project_item, null);
            TextView tvIndex = view.findViewById(R.id.tv_index);
            TextView tvProjectName = view.findViewById(R.id.tv_projectName);
            TextView tvCount = view.findViewById(R.id.tv_count);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvSpecialPrice = view.findViewById(R.id.tv_special_price);
            TableBean bean = tableBeanList.get(i);
            tvIndex.setText(bean.getIndex());
            tvProjectName.setText(bean.getProjectName());
            tvCount.setText(bean.getCount());
            tvPrice.setText(bean.getPrice());
            tvSpecialPrice.setText(bean.getSpecial_price());
            llTable.addView(view);
        }
    }


    /**
     * Handles the project picker and the three tabs; every branch that changes what is shown ends
     * by calling fillProjectTable on the stored dataBean.
     */
    @OnClick({R.id.ll_project_type, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_project_type:
                // showDetail creates the dialog only when the order has projects; otherwise
                // the click does nothing.
                if (dialog != null) {
                    // Confirm takes the chosen entry by position from the list the dialog passes
                    // back, shows its name and rebuilds the table. The rows still come from
                    // selectedType, so only the header's project title changes.
                    dialog.showDialog(new ProjectTypeDialog.ProjectTypeListener() {
                        @Override
                        public void cancel() {
                            dialog.hideDialog();
                        }

                        @Override
                        public void confirm(int position, List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> duringProjectsBeanList) {
                            SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean bean = duringProjectsBeanList.get(position);
                            tvProjectType.setText(bean.getName());
                            dialog.hideDialog();
                            fillProjectTable(dataBean);
                        }
                    });
                }
                break;
            case R.id.tv_type1://票据类型
                // Each tab colours itself app_red and the other two #1a1a1a, then rebuilds the
                // table. Before the first response dataBean is null, and fillProjectTable only
                // shows a toast.
                selectedType = "票据类型";
                tvType1.setTextColor(getResources().getColor(R.color.app_red));
                tvType2.setTextColor(Color.parseColor("#1a1a1a"));
                tvType3.setTextColor(Color.parseColor("#1a1a1a"));
                fillProjectTable(dataBean);
                break;
            case R.id.tv_type2:
                //诊疗项目
                selectedType = "诊疗项目";
                tvType1.setTextColor(Color.parseColor("#1a1a1a"));
                tvType2.setTextColor(getResources().getColor(R.color.app_red));
                tvType3.setTextColor(Color.parseColor("#1a1a1a"));
                fillProjectTable(dataBean);
                break;
            case R.id.tv_type3://收费项目
                selectedType = "收费项目";
                tvType1.setTextColor(Color.parseColor("#1a1a1a"));
                tvType2.setTextColor(Color.parseColor("#1a1a1a"));
                tvType3.setTextColor(getResources().getColor(R.color.app_red));
                fillProjectTable(dataBean);
                break;
        }
    }
}
