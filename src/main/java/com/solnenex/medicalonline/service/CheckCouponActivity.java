/*
 * Shows a list of coupons handed in by the launching Intent and sends back which one the user
 * picked. onCreate reads the coupon list under "couponInfoList" and the current choice under
 * "index", then initViews marks the no-coupon row and attaches CouponAdapter. The adapter reads
 * couponList and selectedIndex straight from the activity. Tapping a coupon row or the no-coupon
 * row both go through checkCoupon, which returns the position (or -1 for no coupon) and closes the
 * screen.
 */
package com.solnenex.medicalonline.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class CheckCouponActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.listviewSV)
    ListView4ScrollView listviewSV;
    private CouponAdapter adapter;
    private UserInfo user;
    private ArrayList<CouponInfo>	couponList;
    @BindView(R.id.no_use_iv)
    ImageView no_use_iv;
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_coupon);
        // Binding has to come after setContentView, because the generated binding looks the views
        // up in the window's decor view.
        ButterKnife.bind(this.activity);
        user = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        couponList = intent.getParcelableArrayListExtra("couponInfoList");
        // The default -2 matches neither the no-coupon marker -1 nor any list position from 0 up,
        // so with no "index" extra nothing shows as checked.
        selectedIndex = intent.getIntExtra("index",-2);
        initViews();
    }

    private void initViews() {
        // -1 is the value checkCoupon sends for "no coupon", so it also marks that row as the
        // current choice.
        if(selectedIndex == -1){
            no_use_iv.setImageResource(R.drawable.recharge_c_yes);
        }else{
            no_use_iv.setImageResource(R.drawable.recharge_c_no);
        }

        action_bar_text.setText("优惠券");
        adapter = new CouponAdapter();
        listviewSV.setFocusable(false);
        listviewSV.setAdapter(adapter);
    }

    @OnClick(R.id.backIV)
    public void finishBack(){
        finish();
    }

    /**
     * Result code 1 is used instead of RESULT_OK (-1), so the caller has to match on 1. For
     * example, tapping the third row returns index 2.
     */
    public void checkCoupon(int index){
        Intent intent = new Intent();
        intent.putExtra("index",index);
        setResult(1,intent);
        finish();
    }

    @OnClick(R.id.no_use_ll)
    public void noUse(){
        checkCoupon(-1);
    }

    class CouponAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A missing list extra leaves couponList null, which shows as an empty list instead of
            // failing.
            return couponList != null ? couponList.size() : 0;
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
            ViewHolder viewHolder = null;
            // Rows are recycled. A new row inflates the layout once and caches its child views in
            // a ViewHolder stored as the tag. A reused row reads that holder back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.check_coupon_item_layout, null);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                viewHolder.moneySignTv = (TextView) convertView.findViewById(R.id.money_sign_tv);
                viewHolder.amountTv = (TextView) convertView.findViewById(R.id.amount_tv);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                viewHolder.checkIv = (ImageView) convertView.findViewById(R.id.check_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CouponInfo couponInfo = couponList.get(position);
            // Type 1 shows the currency sign and the raw amount. Any other type hides the sign and
            // adds "折", so an amount of "8" reads "8折".
            if (couponInfo.getType() == 1) {
                viewHolder.moneySignTv.setVisibility(View.VISIBLE);
                viewHolder.amountTv.setText(couponInfo.getAmount());
            } else {
                viewHolder.moneySignTv.setVisibility(View.GONE);
                viewHolder.amountTv.setText(couponInfo.getAmount() + "折");
            }
            viewHolder.nameTv.setText(couponInfo.getName());
            viewHolder.timeTv.setText(couponInfo.getStarted_at() + "--" + couponInfo.getEnded_at());
            if (!couponInfo.getCondition().equals("0")) {
                String condition = "满" + couponInfo.getCondition() + "元";
            }
            // Every bind sets the checkmark image either way, so a recycled row never keeps the
            // mark from the position it showed before.
            if(selectedIndex == position){
                viewHolder.checkIv.setImageResource(R.drawable.recharge_c_yes);
            }else{
                viewHolder.checkIv.setImageResource(R.drawable.recharge_c_no);
            }
            // The listener is set again on each bind, because a recycled row may now stand for a
            // different position. The final position is captured for the click.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCoupon(position);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView moneySignTv;
            TextView amountTv;
            TextView nameTv;
            TextView timeTv;
            ImageView checkIv;
            View itemLayout;
        }
    }

}
