/*
 * Shows a package's treatment plans from a JSON string passed in the launching intent under
 * "planJson". initView parses that string, binds its "data" member to SuitOrderDetailInfo and
 * passes the plan list to populatePlans. populatePlans rebuilds llParent with one inflated block
 * per plan and one row per plan detail, with a header row first. planJson is also saved to the
 * instance state and read back from it under the same key.
 */
package com.solnenex.medicalonline.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.SuitOrderDetailInfo;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class SuitPlanDetail_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;


    /**
     * Raw JSON text of the whole response; its "data" member holds the order detail that contains
     * the plans.
     */
    String planJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suit_plan_detail_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("套餐计划");
        planJson = getIntent().getStringExtra("planJson");
        JSONObject jsonObject = JSON.parseObject(planJson);
        // The parse has two steps: the outer object is read generically, then only its "data"
        // string is bound to SuitOrderDetailInfo.
        SuitOrderDetailInfo info = JSON.parseObject(jsonObject.getString("data"), SuitOrderDetailInfo.class);
        List<SuitOrderDetailInfo.PlansBean> list = info.getPlans();
        // With no plans list, the container keeps whatever the layout defines.
        if (list != null) {
            populatePlans(list);
        }
    }

    private void populatePlans(List<SuitOrderDetailInfo.PlansBean> list) {
        // Clearing first means a repeated call replaces the rows instead of adding a second copy.
        llParent.removeAllViews();
        for (int i = 0; i < list.size(); i ++) {

            SuitOrderDetailInfo.PlansBean planBean = list.get(i);
            View planView = View.inflate(context, R.layout.view_suitplan_childview, null);
            TextView tv_title = planView.findViewById(R.id.tv_title);
            final LinearLayout ll_expand = planView.findViewById(R.id.ll_expand);
            final LinearLayout ll_childView = planView.findViewById(R.id.ll_childView);
            tv_title.setText(planBean.getName());
            List<SuitOrderDetailInfo.PlansBean.PlanDetailsBean> detailsBeans = planBean.getPlan_details();
            //表头行
            SuitOrderDetailInfo.PlansBean.PlanDetailsBean headerBean = new SuitOrderDetailInfo.PlansBean.PlanDetailsBean();
            headerBean.setName("收费项目");
            headerBean.setNumber("数量");
            headerBean.setTime("时间");
            headerBean.setStatus(1);
            headerBean.setStatus2("状态");
            // The header bean goes in at index 0 of the list returned by getPlan_details, so the
            // loop below draws it first; 3 details give 4 rows.
            detailsBeans.add(0,headerBean);
            for (int j = 0; j < detailsBeans.size(); j++) {
                SuitOrderDetailInfo.PlansBean.PlanDetailsBean detailsBean = detailsBeans.get(j);
                View itemView = View.inflate(context, R.layout.view_suitplan_childview_item, null);
                View ll_itemView = itemView.findViewById(R.id.ll_itemView);
                TextView tv_projectName = itemView.findViewById(R.id.tv_projectName);
                tv_projectName.setText(detailsBean.getName());
                TextView tv_count = itemView.findViewById(R.id.tv_count);
                tv_count.setText(detailsBean.getNumber());
                TextView tv_time = itemView.findViewById(R.id.tv_time);
                tv_time.setText(detailsBean.getTime());
                ImageView iv_isSelect = itemView.findViewById(R.id.iv_isSelect);
                TextView tv_status = itemView.findViewById(R.id.tv_status);

                // Every row shows the status text and hides the selection image, so the status
                // column is text only on this screen.
                tv_status.setVisibility(View.VISIBLE);
                iv_isSelect.setVisibility(View.INVISIBLE);
                int bgColor;
                // Row 0 is the header: it gets a white background and the column title from
                // getStatus2 instead of a completion label.
                if (j == 0) {
                    bgColor = Color.parseColor("#ffffff");
                    tv_status.setText(detailsBean.getStatus2());
                }else {
                    // Status 1 is shown as unfinished on a white row; any other value is shown as
                    // finished on a grey #F2F2F2 row, so status 2 gives "已完成" on grey.
                    if (detailsBean.getStatus() == 1) {
                        bgColor = Color.parseColor("#ffffff");
                        tv_status.setText("未完成");
                    }else{
                        bgColor = Color.parseColor("#F2F2F2");
                        tv_status.setText("已完成");
                    }

                }

                ll_itemView.setBackgroundColor(bgColor);
                ll_childView.addView(itemView);
            }

            llParent.addView(planView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills actionBarText and llParent from the view hierarchy.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Restores the JSON text after the activity is recreated.
            planJson = savedInstanceState.getString("planJson");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("planJson", planJson);
    }

}
