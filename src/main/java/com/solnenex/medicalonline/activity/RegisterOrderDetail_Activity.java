/*
 * Shows the details of one registration order fetched from the server by its order id. The id
 * comes from the launching intent's "order_id" extra and is kept across recreation through the
 * saved instance state. Loading and retry both call requestOrderDetail, which switches an
 * EmptyViewManager over the scroll view between loading, retry, normal and no-data states. On
 * success the JSON is parsed with Gson and fillOrderDetail copies it into the bound text views.
 * These steps rely on the base activity calling initView before loadContent and initData.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.RegisterPay_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;

/**
 * 挂号单详情
 */
public class RegisterOrderDetail_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    /**
     * Created in initView over scrollView; loadContent and the retry listener both use it, so they
     * depend on initView having run first.
     */
    private EmptyViewManager emptyViewManager;
    /**
     * Read from the intent in initView and overwritten in onCreate when there is saved state; it
     * is sent as the order id on each request.
     */
    String orderId;


    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_visitCar)
    TextView tvVisitCar;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_category)
    TextView tvCategory;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_order_detail_;
    }



    /**
     * Shows the loading state before the request so the user sees progress; the user id is turned
     * into a string by appending "".
     */
    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        requestOrderDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
    }

    /**
     * The visit line prefers member_visit and falls back to register, joining name and outpatient
     * number, e.g. name "A" and number "1001" give "A | 1001". Department and doctor show "--"
     * when absent. The payment time, payer and type are filled only when status is 2; any other
     * status shows "--" for all three. The price is prefixed with "￥ ", so 25.00 shows as "￥
     * 25.00".
     */
    private void fillOrderDetail(RegisterPay_Bean.DataBean detail) {
        tvOrder.setText(detail.getOrder_no());
        tvVisitCar.setText(detail.getMember_visit()!=null ? detail.getMember_visit().getName()+" | "
                        + detail.getMember_visit().getOutpatient_no()
                : detail.getRegister().getName() + " | " + detail.getRegister().getOutpatient_no());
        tvHospital.setText(detail.getHospital().getHospital());
        if(detail.getRegister().getDepartment()!=null ){
            tvDepartment.setText(detail.getRegister().getDepartment().getName());
        }else {
            tvDepartment.setText("--");
        }
        if(detail.getManager()!=null){
            tvDoctor.setText(detail.getManager().getName());
        }else {
            tvDoctor.setText("--");
        }
        tvCategory.setText(detail.getRegister().getRegister_name());
        if (detail.getStatus() == 2) {
            tvPayTime.setText(detail.getPayed_at());
            tvPayer.setText(detail.getMember().getNickname());
            tvPayType.setText(detail.getPayment_name());
        } else {
            tvPayTime.setText("--");
            tvPayer.setText("--");
            tvPayType.setText("--");
        }
        tvPrice.setText("￥ " + detail.getOrder_amount());
        tvPayStatus.setText(detail.getStatus_name());
    }

    /**
     * Retry repeats loadContent's two steps with the same order id, so a failed or flag-0 response
     * can be fetched again from the retry view.
     */
    @Override
    protected void initData() {
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                requestOrderDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
            }
        });
    }
    private void requestOrderDetail(Context context,
                                    String user_id,
                                    String user_token,
                                    String order_id) {
        // dataError and dataSucceedFlag0 both leave the retry view showing; only dataSucceed can
        // fill the page.
        DataCallback callback = new DataCallback() {
            @Override
            public void dataError(String resultData) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String resultData) {
                // Set to normal before parsing; if the body holds no data, it is switched again to
                // no-data just below.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                RegisterPay_Bean registerPayBean = gson.fromJson(resultData, RegisterPay_Bean.class);
                // Either a null parse result or a response without a data object counts as no
                // data.
                if (registerPayBean != null && registerPayBean.getData() != null) {
                    RegisterPay_Bean.DataBean detail = registerPayBean.getData();
                    fillOrderDetail(detail);

                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String resultData) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        };
        MedicalApiRequests.registerDetail(context, user_id, user_token, order_id, callback);
    }

    /**
     * Sets up the order id, the title and the empty-view manager that the later loading steps
     * depend on.
     */
    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("order_id");
        actionBarText.setText("挂号单");
        emptyViewManager = new EmptyViewManager(this, scrollView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With saved state the stored id replaces the intent value read in initView, which keeps
        // the same order after recreation.
        if (savedInstanceState != null) {
            // 还原Activity状态时的处理；
            orderId = savedInstanceState.getString("order_id");
        }
    }

    /**
     * Stores orderId under the same "order_id" key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("order_id", orderId);
    }
}
