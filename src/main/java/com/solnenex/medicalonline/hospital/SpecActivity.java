/*
 * Lets the user choose a quantity of a package item and go on to the confirmation screen. laungh
 * packs hospital ids, the item bean, type values, a stock count and a goods flag into the intent.
 * onCreate reads them back into fields, binds tvStock through ButterKnife, fills in the image,
 * prices and stock, then wires the buttons. Confirm checks the chosen quantity against stock
 * before launching ConfirmSuitActivity with all these values and closing.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AttributeInfo;
import com.solnenex.medicalonline.bean.SuitDetail_Bean;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.addsubview.AddAndSubView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SpecActivity extends BaseActivity implements android.view.View.OnClickListener {

    private boolean isGoods;
    SuitDetail_Bean.DataBean dataBean;
    private TextView priceTv, originalPriceTv;
    private AddAndSubView addAndSubView;

    private AttributeInfo attributeInfo;

    private TagFlowLayout flowLayout;

    public SpecActivity() {
        new ArrayList<>();
    }

    private void bindView() {
        findViewById(R.id.finish_btn).setOnClickListener(this);
        findViewById(R.id.finishIm).setOnClickListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                String log="num:"+num;

            }
        });
    }

    /**
     * 确定
     */

    private void goConfirm() {

        // A quantity equal to stock is allowed; only a larger one is refused. Example: stock 5,
        // quantity 6 shows the shortage toast.
        if (addAndSubView.getNum() > stock) {
            ToastUtil.showBottomToast("库存不足");
            return;
        }
        ConfirmSuitActivity.laungh(activity, dataBean.getCharge_channel_id(), dataBean.getId(),
                hospitalId, hisId, attributeInfo, addAndSubView.getNum(), dataBean, hospitalType, kindType, isGoods);
        // Closes this screen so it does not remain beneath the confirmation screen.
        finish();


    }

    /**
     * Filled by ButterKnife.bind in onCreate, which has to run before bindData touches it.
     */
    @BindView(R.id.tv_stock)
    TextView tvStock;

    /**
     * 绑定数据
     */

    private void bindData() {
        // Needs dataBean to be non-null with at least one image, because the first image is read
        // unguarded.
        ImageView productView = findViewById(R.id.productIm);
        priceTv = findViewById(R.id.priceTv);
        originalPriceTv = findViewById(R.id.original_price);
        View sort_ll = findViewById(R.id.sort_ll);
        flowLayout = findViewById(R.id.flowlayout_spec);
        addAndSubView = findViewById(R.id.addAndSubView);
        sort_ll.setVisibility(View.GONE);

        ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + dataBean.getImages().get(0),
                productView, R.drawable.default_pic, R.drawable.default_pic,
                R.drawable.default_pic);
        priceTv.setText("￥" + dataBean.getSpecial_price());
        originalPriceTv.setText("￥" + dataBean.getPrice());
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price shows crossed out.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A stock of 10 or less is shown in red: for example, 10 is red and 11 is dark grey.
        if (stock <= 10) {
            tvStock.setTextColor(Color.parseColor("#FF0000"));
        } else {
            tvStock.setTextColor(Color.parseColor("#2d2d2d"));

        }
        tvStock.setText("可用数量：" + stock);
    }


    private int hospitalId;
    private int hisId;
    private String hospitalType;
    private int kindType;
    /**
     * Comes from the "stock" extra; with its default of 0, goConfirm refuses every quantity above
     * zero.
     */
    private int stock;

    /**
     * The extra keys here must match the ones onCreate reads; the chargeAllTotal argument is what
     * becomes stock.
     */
    public static void laungh(Context context, int hospitalId, int hisId,
                              SuitDetail_Bean.DataBean dataBean, String hospitalType,
                              int kindType, int chargeAllTotal, boolean isGoods) {
        Intent intent = new Intent(context, SpecActivity.class);
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("his_id", hisId);
        intent.putExtra("data", dataBean);
        intent.putExtra("hospital_type", hospitalType);
        intent.putExtra("kind_type", kindType);
        intent.putExtra("stock", chargeAllTotal);
        intent.putExtra("isGoods", isGoods);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close buttons fall through to the same finish.
            case R.id.finishIm:
            case R.id.finish_btn:
                finish();
                break;
            case R.id.sure_btn:
                goConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec);
        // Must precede bindData so that tvStock is already assigned.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        hospitalId = intent.getIntExtra("hospital_id", 0);
        hisId = intent.getIntExtra("his_id", 0);
        dataBean = (SuitDetail_Bean.DataBean) intent.getSerializableExtra("data");
        hospitalType = intent.getStringExtra("hospital_type");
        kindType = intent.getIntExtra("kind_type", 0);
        stock = intent.getIntExtra("stock", 0);
        isGoods=intent.getBooleanExtra("isGoods",false);
        bindData();
        bindView();
    }
}
