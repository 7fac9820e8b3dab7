/*
 * Shows one order's settlement detail, lets the user pick a payment method, and starts the
 * payment. loadContent and the retry hook in initData need emptyViewManager and orderId, and
 * initView sets both. A successful detail load stores settlementDetail, fills the header and item
 * table, and installs PaymentAdapter. checkPosition is shared state: a row tap sets it, the pay
 * click maps it to a payment_type code, and payOrder's success path uses it to choose the next
 * screen. The selection and the order id are saved and restored through the instance state bundle.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.SettlementDetail_Bean;
import com.solnenex.medicalonline.dialog.ProjectTypeDialog;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

public class SettlementPay_Activity extends ErshuBaseActivity {

    /**
     * The id comes from com.lsp.R, not the app's R. This is the view that emptyViewManager wraps
     * to show the loading, retry and no-data states.
     */
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;

    /**
     * Created in initView. loadContent, the retry hook and both detail callbacks use it, so it
     * must exist before any of them runs.
     */
    private EmptyViewManager emptyViewManager;
    /**
     * Read from the intent extra order_id, or restored from the saved bundle in onCreate. It is
     * sent unchanged with the detail request and with every pay request.
     */
    String orderId;
    /**
     * Zero-based index of the selected payment row. Rows 0 to 2 always exist; row 3 exists only
     * when PaymentAdapter adds the member card row. getView reads it, and so do the pay click and
     * payOrder.
     */
    private int checkPosition = 0;
    /**
     * Replaced by a new adapter on each successful detail load. Row click listeners call
     * notifyDataSetChanged on whichever instance this field holds.
     */
    private PaymentAdapter paymentAdapter;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.lv_payType)
    ListView4ScrollView lvPayType;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_visitCar)
    TextView tvVisitCar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_pay_;
    }

    @Override
    protected void loadContent() {
        // Show the loading state before the request is sent. The callback then replaces it with
        // normal, retry or no-data.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // The numeric user id becomes a String by concatenation with an empty string.
        loadSettlementDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
    }

    @Override
    protected void initData() {
        // Retry repeats the same request as loadContent, using the current orderId.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadSettlementDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("详情");
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged to the requests.
        orderId = getIntent().getStringExtra("order_id");
        // The manager needs the bound scrollView, so this line depends on view binding having
        // already run.
        emptyViewManager = new EmptyViewManager(this, scrollView);
        // The balance comes from the locally stored user info, not from the settlement response.
        tvBalance.setText("￥ " + MyApplication.getInstance().readAllUserInfo().getBalance());
    }


    /**
     * Sends the pay request and routes on checkPosition as it stands when the response arrives.
     * Index 0 goes to PayUtils.doAlipay when charge_channel_id is 3, and to PayDemoActivity
     * otherwise. Index 1 goes to WXPayActivity, and indexes 2 and 3 go straight to
     * PaySuccessActivity. Every callback first dismisses the loading dialog.
     */
    private void payOrder(Context context, String memberId, String token, String order_id,String payment_type) {
        // Declared final so the anonymous callbacks can dismiss the same dialog.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.orderPay(context, memberId, token,order_id,payment_type, new DataCallback() {
            @Override
            public void dataError(String errorResult) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(errorResult);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                final JSONObject jsonObj = JSON.parseObject(result);
                // A non-zero errCode shows the server's msg text and ends the handling there.
                if (jsonObj.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();

                } else {
                    if (jsonObj.getIntValue("errCode") == 0) {
                        // The data field holds the payment order that each following branch passes
                        // on.
                        final OrderNoInfo orderInfo = JSON.parseObject(jsonObj.getString("data"), OrderNoInfo.class);
                        // Adding 1 shifts the zero-based row index to 1..4; for example, selected
                        // row 1 gives 2, which is the WXPayActivity branch.
                        if (checkPosition + 1 == 1) {
                            // This branch reads settlementDetail, so a detail must have loaded
                            // before the pay request.
                            if (settlementDetail.getCharge_channel_id()==3){
                                PayUtils.doAlipay(SettlementPay_Activity.this, orderInfo);
                            }else {
                                // Double.valueOf throws if the order_amount string is not a
                                // number.
                                PayDemoActivity.laungh(context, Double.valueOf(orderInfo.getOrder_amount()), orderInfo);
                            }

                        } else if (checkPosition + 1 == 2) {//微信
                            WXPayActivity.laungh(context, orderInfo);

                        } else if (checkPosition + 1 == 3 || checkPosition + 1 == 4) {
                            // Rows 2 and 3 go directly to the success screen, with the order type
                            // and id taken from the response.
                            PaySuccessActivity.laungh(context, "支付成功",orderInfo.getOrder_type(), orderInfo.getOrder_id());
                        }
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String errorResult) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(errorResult);
            }
        });
    }


    /**
     * Assigned only when a detail response has a non-null data object. The adapter, the pay click,
     * payOrder and the project table all read it.
     */
    SettlementDetail_Bean.DataBean settlementDetail;

    /**
     * Fetches the settlement detail for the order. Both the error callback and the flag-0 callback
     * show the retry state. Success parses the result with Gson and either fills the page or shows
     * no-data.
     */
    private void loadSettlementDetail(Context context, String memberId, String token, String order_id) {
        MedicalApiRequests.settlementDetail(context, memberId, token, order_id, new DataCallback() {
            @Override
            public void dataError(String errorResult) {
              emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String result) {
                // The normal state is set before parsing; the else branch overrides it when data
                // is missing.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                SettlementDetail_Bean data = gson.fromJson(result, SettlementDetail_Bean.class);
                if (data != null && data.getData() != null) {
                    settlementDetail = data.getData();
                    fillDetail(settlementDetail);
                    // The adapter is created only after settlementDetail is set, because getCount
                    // reads it to decide between 3 and 4 rows.
                    paymentAdapter = new PaymentAdapter();
                    lvPayType.setAdapter(paymentAdapter);

                } else {
                   emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String errorResult) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The bundle is null on first launch, so the defaults stay. On recreation, the saved
        // selection and order id replace them.
        if (null != savedInstanceState) {
            checkPosition = savedInstanceState.getInt("checkPosition");
            orderId = savedInstanceState.getString("order_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the keys read back in onCreate.
        outState.putInt("checkPosition", checkPosition);
        outState.putString("order_id", orderId);

    }

    /**
     * Handles both clickable views; the generated binding class routes their clicks here.
     */
    @OnClick({R.id.ll_project_type, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_project_type:
                // projectDialog exists only after fillDetail has found at least one project.
                // Before a load, or when there are no projects, tapping this row does nothing.
                if (projectDialog != null) {
                    projectDialog.showDialog(new ProjectTypeDialog.ProjectTypeListener() {
                        @Override
                        public void cancel() {
                            projectDialog.hideDialog();
                        }

                        @Override
                        public void confirm(int position, List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> list) {
                            // The chosen name becomes the label text, and fillProjectTable matches
                            // that text to pick which list to show.
                            SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean bean = list.get(position);
                            tvProjectType.setText(bean.getName());
                            projectDialog.hideDialog();
                            // Rebuild the table so it shows the list for the newly chosen label.
                            fillProjectTable(settlementDetail);
                        }
                    });
                }
                break;
            case R.id.tv_pay:
                String payment_type;
                // Rows 0, 1 and 2 map to codes "1", "2" and "3". Any other index, meaning member
                // card row 3, maps to "6".
                if (checkPosition == 0) {
                    payment_type = "1";
                } else if (checkPosition == 1) {
                    payment_type = "2";
                } else if (checkPosition == 2) {
                    payment_type = "3";
                }else {//会员卡
                    payment_type="6";
                }
                //微信
                if (settlementDetail.getCharge_channel_id()==3&&checkPosition + 1 == 2){
                    com.alibaba.fastjson.JSONObject info = new com.alibaba.fastjson.JSONObject();
                    info.put("member_id",  loginUser.getId() + "");
                    info.put("token", loginUser.getToken());
                    info.put("order_id", orderId);
                    info.put("payment_type", payment_type);
                    PayUtils.startWechatPay(context,"order/pay",info.toString(),"2");
                }else {
                    payOrder(context, loginUser.getId() + "", loginUser.getToken(), orderId,payment_type);
                }

                break;
        }
    }

    /**
     * Built in fillDetail only when the project list is non-empty; otherwise it stays null.
     */
    ProjectTypeDialog projectDialog;
    @BindView(R.id.tv_memberBalance)
    TextView tvMemberBalance;
    @BindView(R.id.ll_memberBalance)
    LinearLayout llMemberBalance;
    /**
     * Its text also works as the selector that fillProjectTable compares against the three known
     * labels.
     */
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.ll_project_type)
    LinearLayout llProjectType;
    /**
     * The container for the rows built by fillProjectTable. It is hidden together with
     * rlTableTitle when there are no projects.
     */
    @BindView(R.id.ll_table)
    LinearLayout llTable;
    @BindView(R.id.rl_table_title)
    RelativeLayout rlTableTitle;

    /**
     * 填充界面
     *
     * @param data
     */
    private void fillDetail(SettlementDetail_Bean.DataBean data) {
        // The project list decides the table. A non-empty list creates the picker dialog,
        // preselects the first name and builds the table for it. An empty or null list hides the
        // table and its title.
        List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> doctor_during_projects = data.getDoctor_during_projects();
        if (doctor_during_projects != null && doctor_during_projects.size() > 0) {
            projectDialog = new ProjectTypeDialog(context, doctor_during_projects);
            tvProjectType.setText(doctor_during_projects.get(0).getName());
            //填充表格

            fillProjectTable(data);
        } else {
            rlTableTitle.setVisibility(View.GONE);
            llTable.setVisibility(View.GONE);
        }
        tvOrder.setText(data.getOrder_no());
        tvHospital.setText(data.getHospital().getHospital());
        // alias stays null when there is no visit record, which sends the next check to its first
        // branch.
        String alias = data.getMember_visit() == null ? null : data.getMember_visit().getAlias();
        String visitCardText;

        // No visit gives empty text. Otherwise the text is name, " | ", outpatient number, with
        // the alias and two spaces inserted before the number when the alias is non-empty. For
        // example, name A, alias B and number 12 give "A | B  12".
        if (data.getMember_visit() == null) {
            visitCardText = "";
        } else if (alias == null || alias.equals("")) {
            visitCardText = data.getMember_visit().getName() + " | " + data.getMember_visit().getOutpatient_no();
        } else {
            visitCardText = data.getMember_visit().getName() + " | " + data.getMember_visit().getAlias() + "  " + data.getMember_visit().getOutpatient_no();
        }
        tvVisitCar.setText(visitCardText);
        tvPrice.setText("￥ " + data.getOrder_amount());
        // The member balance shows only when the visit has a visit_no and is_member_pay equals 1.
        // PaymentAdapter.getCount uses the same test to add the fourth row.
        if (data.getMember_visit() != null && data.getMember_visit().getVisit_no() != null && data.getDuring()!= null && data.getDuring().getIs_member_pay() == 1) {
            llMemberBalance.setVisibility(View.VISIBLE);
            tvMemberBalance.setText("￥ " + data.getMember_visit().getAmount());
        } else {
            llMemberBalance.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the table from whichever list matches the label's current text, one row per entry
     * numbered from 1, with a header row placed first, and then redraws llTable. If the matching
     * list is null or empty, it shows a toast and returns before clearing, so the previous rows
     * stay. A label that matches none of the three texts produces only the header row.
     */
    private void fillProjectTable(SettlementDetail_Bean.DataBean data) {
        ArrayList<SettlementItem> settlementItems = new ArrayList<>();
        if (tvProjectType.getText().toString().equals("票据类型")) {
            if (data.getBill_during_visit() == null || data.getBill_during_visit().size() == 0) {
                ToastUtil.showBottomToast("数据不存在");
                return;
            }
            for (int i = 0; i < data.getBill_during_visit().size(); i++) {
                SettlementDetail_Bean.DataBean.BillDuringVisitBean bean = data.getBill_during_visit().get(i);
                SettlementItem settlementItem = new SettlementItem();
                // Numbering starts at 1, so the first entry shows "1".
                settlementItem.setIndex((i + 1) + "");
                settlementItem.setProjectName(bean.getItem_name());
                settlementItem.setCount(bean.getNumber() + "");
                settlementItem.setPrice(bean.getSource_amount_format());
                settlementItem.setSpecial_price(bean.getSpecial_amount_format());
                settlementItems.add(settlementItem);
            }
        } else if (tvProjectType.getText().toString().equals("诊疗项目")) {
            if (data.getMedical_during_visit() == null || data.getMedical_during_visit().size() == 0) {
                ToastUtil.showBottomToast("数据不存在");
                return;
            }
            for (int i = 0; i < data.getMedical_during_visit().size(); i++) {
                SettlementDetail_Bean.DataBean.MedicalDuringVisitBean bean = data.getMedical_during_visit().get(i);
                SettlementItem settlementItem = new SettlementItem();
                settlementItem.setIndex((i + 1) + "");
                settlementItem.setProjectName(bean.getItem_name());
                settlementItem.setCount(bean.getNumber() + "");
                settlementItem.setPrice(bean.getSource_amount_format());
                settlementItem.setSpecial_price(bean.getSpecial_amount_format());
                settlementItems.add(settlementItem);
            }
        } else if (tvProjectType.getText().toString().equals("收费项目")) {
            if (data.getDuring_visit() == null || data.getDuring_visit().size() == 0) {
                ToastUtil.showBottomToast("数据不存在");
                return;
            }
            for (int i = 0; i < data.getDuring_visit().size(); i++) {
                SettlementDetail_Bean.DataBean.DuringVisitBean bean = data.getDuring_visit().get(i);
                SettlementItem settlementItem = new SettlementItem();
                settlementItem.setIndex((i + 1) + "");
                settlementItem.setProjectName(bean.getItem_name());
                settlementItem.setCount(bean.getNumber() + "");
                settlementItem.setPrice(bean.getSource_amount_format());
                settlementItem.setSpecial_price(bean.getSpecial_amount_format());
                settlementItems.add(settlementItem);
            }
        }

        // The header row is built after the data rows and reuses the same item type.
        SettlementItem settlementItem = new SettlementItem();
        settlementItem.setIndex("序号");
        // The name column header shows the current project type label.
        settlementItem.setProjectName(tvProjectType.getText().toString());
        settlementItem.setCount("数量");
        settlementItem.setPrice("原价");
        settlementItem.setSpecial_price("优惠价");
        // Inserted at index 0 so the header becomes the first view added.
        settlementItems.add(0, settlementItem);
        // Clearing first keeps the rows from piling up each time a new project type is picked.
        llTable.removeAllViews();
        for (SettlementItem item : settlementItems) {
            // Each row is inflated fresh, with no view reuse, because the table is a plain
            // LinearLayout.
            View itemView = View.inflate(context, R.layout.view_settlement_project_item, null);
            TextView tvIndex = itemView.findViewById(R.id.tv_index);
            TextView tvProjectName = itemView.findViewById(R.id.tv_projectName);
            TextView tvCount = itemView.findViewById(R.id.tv_count);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            TextView tv_special_price = itemView.findViewById(R.id.tv_special_price);
            tvIndex.setText(item.getIndex());
            tvProjectName.setText(item.getProjectName());
            tvCount.setText(item.getCount());
            tvPrice.setText(item.getPrice());
            tv_special_price.setText(item.getSpecial_price());
            llTable.addView(itemView);
        }
    }

    /**
     * Holds the five display strings for one table row; the header row uses it too.
     */
    class SettlementItem {
        String index, projectName, count, price, special_price;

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
     * Lists payment methods by fixed position. Items carry no data, so getItem always returns null
     * and getItemId always returns 0.
     */
    class PaymentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns three rows normally. The fourth row, member card, appears only under the
            // same condition that shows the member balance in fillDetail.
            if (settlementDetail == null || settlementDetail.getMember_visit()==null || settlementDetail.getMember_visit().getVisit_no() == null  || settlementDetail.getDuring()==null || settlementDetail.getDuring().getIs_member_pay()!=1){
                return 3;
            }
            return 4;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            PaymentViewHolder holder;
            // Standard holder reuse: look up the child views once per inflated row and keep them
            // in the tag.
            if (convertView == null) {
                holder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payImage = (ImageView) convertView.findViewById(R.id.pay_img);
                holder.payNameText = (TextView) convertView.findViewById(R.id.pay_name_tv);
                holder.checkImage = (ImageView) convertView.findViewById(R.id.yes_img);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PaymentViewHolder) convertView.getTag();
            }

            // The position-to-method order must match the payment_type mapping in onViewClicked
            // and the routing in payOrder.
            if (position == 0) {
                holder.payImage.setImageResource(R.drawable.alipay_icon);
                holder.payNameText.setText("支付宝支付");
            } else if (position == 1) {
                holder.payImage.setImageResource(R.drawable.weixin_icon);
                holder.payNameText.setText("微信支付");
            } else if (position == 2) {
                holder.payImage.setImageResource(R.drawable.balancepay_icon);
                holder.payNameText.setText("余额支付");
            }else if (position == 3) {
                holder.payImage.setImageResource(R.drawable.ic_menbercar_pay);
                holder.payNameText.setText("会员卡支付");
            }


            // Only the row whose position equals checkPosition shows the check mark.
            if (checkPosition == position) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so a recycled row captures its current
            // position.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap updates the shared selection and redraws every row, so the check mark
                    // moves to the tapped row.
                    checkPosition = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentViewHolder {
            ImageView payImage;
            TextView payNameText;
            ImageView checkImage;
            View itemLayout;
        }
    }
}
