/*
 * Shows the payment screen for a package order and lets the user pay it. The order id comes from
 * the intent extra "order_id" or from the saved state, and the order detail is fetched with it.
 * That detail fills a table with one row per log entry plus a total row, and it enables a
 * three-row list of payment methods. The selected row index, checkPosition, is shared by the list
 * adapter and the pay button. Pressing pay turns that index into a server code and sends it with
 * the typed text as the pay password. On success the screen opens the success page directly, or
 * hands order info to the Alipay or WeChat screen.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.ComboEditPayDetail_Bean;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComboEittPay_Activity extends ErshuBaseActivity {


    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.smartTable)
    SmartTable smartTable;
    @BindView(R.id.lv_payType)
    ListView4ScrollView lvPayType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Created in initView around scrollView, so loadContent and the retry listener need initView
     * to have run first; it switches the page between loading, retry, no-data and normal states.
     */
    private EmptyViewManager emptyViewManager;
    private PaymentAdapter payTypeAdapter;
    /**
     * Set only when a detail request returns data; the pay success path reads its order id, so it
     * stays null until the detail has loaded.
     */
    ComboEditPayDetail_Bean.DataBean comboDetail;
    // 选择的支付类型
    private int checkPosition = 0;
    /**
     * Sent to both the detail and pay requests. When a payment needs no further step, it is also
     * parsed as an integer for the success screen.
     */
    String orderId;
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the checked row and the order id after recreation, so the selection and the
        // order being paid survive.
        if (savedInstanceState != null) {
            checkPosition = savedInstanceState.getInt("checkPosition");
            orderId = savedInstanceState.getString("order_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkPosition", checkPosition);
        outState.putString("order_id", orderId);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_combo_eitt_pay_;
    }

    @Override
    protected void loadContent() {
        // The loading state stays until one of loadDetail's callbacks replaces it.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
    }

    @Override
    protected void initData() {
        // Retry repeats exactly the request made by loadContent, with the same user, token and
        // order id.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("套餐支付");
        orderId = getIntent().getStringExtra("order_id");
        emptyViewManager = new EmptyViewManager(this, scrollView);
        // The balance comes from locally stored user info, not from the detail response, so it can
        // differ from the server's current value.
        tvBalance.setText("￥ " + MyApplication.getInstance().readAllUserInfo().getBalance());

    }

    /**
     * 详情
     */
    private void loadDetail(Context context, String userId, String token, String order_id) {
        MedicalApiRequests.comboEditPayDetail(context, userId, token, order_id, new DataCallback() {
            @Override
            public void dataError(String msg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String result) {
                // Normal state is set first and then overridden with no-data if parsing yields
                // nothing.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                ComboEditPayDetail_Bean comBoPayDetailBean = new Gson().fromJson(result, ComboEditPayDetail_Bean.class);
                // A null bean or missing data leaves the table and the payment list empty and
                // keeps any earlier comboDetail.
                if (comBoPayDetailBean == null || comBoPayDetailBean.getData() == null) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    return;
                }
                comboDetail = comBoPayDetailBean.getData();
                fillTable(comboDetail);
                // The adapter is attached only after the detail arrives, so no payment method can
                // be picked before then.
                payTypeAdapter = new PaymentAdapter();
                lvPayType.setAdapter(payTypeAdapter);


            }

            // A success response flagged 0 is treated like an error and offers retry.
            @Override
            public void dataSucceedFlag0(String msg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);

            }
        });
    }

    /**
     * Each log entry becomes a row with its name, its number as text, its unpaid fee and its type
     * name, and a final "合计" row carries the server's amount. For example, two logs with fees 50
     * and 30 and an amount of 80 give three rows, the last showing 80. The total is not summed
     * here.
     */
    private void fillTable(ComboEditPayDetail_Bean.DataBean data) {
        List<TableBean> list = new ArrayList<>();
        for (int i = 0; i < data.getLogs().size(); i++) {
            ComboEditPayDetail_Bean.DataBean.LogsBean bean = data.getLogs().get(i);
            TableBean tableBean = new TableBean();
            tableBean.setProjectName(bean.getName());
            tableBean.setCount("" + bean.getNumber());
            tableBean.setPrice(bean.getUnpay_fee());
            tableBean.setType(bean.getType_name());
            list.add(tableBean);
        }
        TableBean tableBean = new TableBean();
        tableBean.setProjectName("合计");
        tableBean.setCount("");
        tableBean.setPrice(data.getAmount());
        tableBean.setType("套餐支付");
        list.add(tableBean);
        final Column<String> column1 = new Column<>("  诊疗项目  ", "projectName");
        final Column<String> column2 = new Column<>("  数量  ", "count");
        final Column<Double> column3 = new Column<>("  金额  ", "price");
        final Column<String> column4 = new Column<>("  类别  ", "type");
        // The second argument of each Column names a TableBean field, so renaming a field there
        // needs the matching string changed here.
        TableData<TableBean> tableData = new TableData<>("sds", list, column1, column2, column3, column4);
        smartTable.setZoom(true);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setShowTableTitle(false);
        smartTable.getConfig().setColumnTitleVerticalPadding(25);
        smartTable.getConfig().setVerticalPadding(30);
        smartTable.getConfig().setHorizontalPadding(DensityUtil.dip2px(context, 30));
        smartTable.setTableData(tableData);
        tvDiscount.setText("会员优惠                " + data.getDiscount());
        tvDiscountAmount.setText("-￥" + data.getDiscount_amount());
        // The payable price is the amount minus the discount amount, e.g. an amount of 80 with a
        // discount amount of 8 shows 72.
        tvPrice.setText("￥ " + (data.getAmount() - data.getDiscount_amount()));
    }


    /**
     * Fixed list of payment methods built from position alone. It reads checkPosition to draw the
     * check mark and writes it on click.
     */
    class PaymentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 3;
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
            ViewHolder holder = null;
            // Reuses a recycled row through the holder in its tag, so lookups run only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payIcon = (ImageView) convertView.findViewById(R.id.pay_img);
                holder.payNameText = (TextView) convertView.findViewById(R.id.pay_name_tv);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.yes_img);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            if (position == 0) {
                holder.payIcon.setImageResource(R.drawable.alipay_icon);
                holder.payNameText.setText("支付宝支付");
            } else if (position == 1) {
                holder.payIcon.setImageResource(R.drawable.weixin_icon);
                holder.payNameText.setText("微信支付");
            } else if (position == 2) {
                holder.payIcon.setImageResource(R.drawable.balancepay_icon);
                holder.payNameText.setText("余额支付");
            } else if (position == 3) {
                holder.payIcon.setImageResource(R.drawable.ic_menbercar_pay);
                holder.payNameText.setText("会员卡支付");
            }

            // Only the row whose position equals checkPosition shows the check mark; all other
            // rows hide it.
            if (checkPosition == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

            // A click stores the position and redraws every row, so the mark moves and exactly one
            // row stays checked.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPosition = position;
                    payTypeAdapter.notifyDataSetChanged();
                }
            });


            return convertView;
        }

        class ViewHolder {
            ImageView payIcon;
            TextView payNameText;
            ImageView checkIcon;
            View itemLayout;
        }
    }

    /**
     * Row model for the table; the columns read its fields by the names given in fillTable.
     */
    class TableBean implements Serializable {
        String projectName;
        String count;
        double price;
        String type;

        public String getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getType() {
            return type;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {

        // Converts the selected row to the server's pay type: 0 gives "1", 1 gives "2", 2 gives
        // "3", any other value "6".
        String payType;
        if (checkPosition == 0) {
            payType = "1";
        } else if (checkPosition == 1) {
            payType = "2";
        } else if (checkPosition == 2) {
            payType = "3";
        } else
            payType = "6";


        // The trimmed text of etContent is sent as the pay password.
        pay(context, loginUser.getId() + "", loginUser.getToken(), orderId, payType, etContent.getText().toString().trim());


    }

    private void pay(Context context, String userId, String token, String order_id, String order_pay_type, String pay_password) {
        // The dialog stays up for the request, and each callback dismisses it before handling the
        // result.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.comboEditPay(context, userId, token, order_id, order_pay_type, pay_password, new DataCallback() {
            @Override
            public void dataError(String msg) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);

            }

            @Override
            public void dataSucceed(String result) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                JSONObject jsonObject = JSON.parseObject(result);
                // A non-zero errCode shows the server's msg and ends handling.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    // A data value of "[]" means the payment is complete with no third-party step,
                    // so the success screen opens with order type 17 and orderId parsed as an
                    // integer.
                    if (jsonObject.getString("data").equals("[]")) {
                        PaySuccessActivity.laungh(context, "支付成功", 17, Integer.valueOf(orderId));
                        return;
                    }
                    // Otherwise data becomes an OrderNoInfo (an empty one if parsing gives null),
                    // tagged with order type 17 and the order id from comboDetail before it is
                    // handed on.
                    OrderNoInfo info = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    if (info == null) {
                        info = new OrderNoInfo();
                    }
                    info.setOrder_type(17);
                    info.setOrder_id(comboDetail.getOrder_id());
                    // checkPosition + 1 equals the pay type code for rows 0 to 2. Code 1 opens the
                    // Alipay screen with order_amount parsed as a Double, 2 the WeChat screen, and
                    // 3 (balance) the success screen.
                    if (checkPosition + 1 == 1) {
                        PayDemoActivity.laungh(context, Double.valueOf(info.getOrder_amount()), info);
                    } else if (checkPosition + 1 == 2) {
                        WXPayActivity.laungh(context, info);
                    } else if (checkPosition + 1 == 3) {
                        PaySuccessActivity.laungh(context, "支付成功", 17, comboDetail.getOrder_id());
                    }
                }

            }

            // Handled like dataError: the dialog closes and the server message is shown.
            @Override
            public void dataSucceedFlag0(String msg) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);

            }
        });
    }
}
