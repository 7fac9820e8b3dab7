/*
 * Shows a baby's growth records for the signed-in user: height, weight, head circumference and
 * constitution. Buttons open screens to add height, weight or head size, and the right action icon
 * opens the growth curve. initView reads the baby id from the baby_id intent extra, and every
 * screen this activity opens receives it. loadGrowList fetches the list, parses it with Gson and,
 * when it has rows, replaces both dataList and the adapter data; the row binder reads dataList by
 * position. Each row's date is split apart, and its month is written in Chinese numerals by
 * toChineseNumber.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.AddHeadSize_Activity;
import com.solnenex.medicalonline.activity.GrowthCurve_Activity;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.GrowList_Bean;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.calenderView.BaseViewHolder;
import com.solnenex.view.calenderView.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class Grow_Avrivity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_right_IV)
    ImageView actionRightIV;
    @BindView(R.id.recycler)
    HRecyclerView recycler;


    private CommonAdapter adapter;
    LoadMoreFooterView loadMoreFooter;
    int page = 1;
    List<GrowList_Bean.DataBean> dataList = new ArrayList<>();

    String babyId;

    /**
     * Replaces the rows only when the parsed response has at least one entry; an empty response, a
     * non-success flag or an error leaves the current rows and shows no message.
     */
    private void loadGrowList(Context context, String userId, String oauth_token, String babyId) {
        MedicalApiRequests.growList(context, userId, oauth_token,babyId, new DataCallback() {
            @Override
            public void dataSucceed(String content) {

                GrowList_Bean bean = new Gson().fromJson(content, GrowList_Bean.class);
                if (bean!=null&&bean.getData() != null&&bean.getData().size()>0) {

                    List<GrowList_Bean.DataBean> datas = bean.getData();
                    // Reassigned along with setData because convert reads this field rather than
                    // the adapter's copy.
                    dataList=datas;

                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataSucceedFlag0(String content) {

            }

            @Override
            public void dataError(String errorMsg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grow__avrivity;
    }

    /**
     * Loads the list for babyId with the current user's id and token.
     */
    @Override
    protected void loadContent() {
        loadGrowList(context, loginUser.getId() + "", loginUser.getToken(), babyId);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;

            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


            }
        });
    }

    @Override
    protected void initView() {
        actionRightIV.setVisibility(View.VISIBLE);
        // Read from the baby_id extra; if the extra is missing it is null and is passed on as
        // null.
        babyId = getIntent().getStringExtra("baby_id");
        actionRightIV.setImageResource(R.drawable.heal_manage_09);
        actionBarText.setText("生长发育");
        adapter = new CommonAdapter<GrowList_Bean.DataBean>(context, R.layout.item_grow, dataList) {
            @Override
            public void convert(final BaseViewHolder holder, int position) {
                GrowList_Bean.DataBean bean = dataList.get(position);

                // Each value is written only when it is non-null and non-empty, with its unit
                // appended, so a height of 98.5 shows as 98.5cm.
                if (bean.getHeight() != null &&!bean.getHeight().equals("")) {
                    holder.setText(R.id.tv_height, bean.getHeight() + "cm");
                }
                if (bean.getHeight_name() != null &&!bean.getHeight_name().equals("")) {
                    holder.setText(R.id.tv_heightValue, bean.getHeight_name());
                }
                if (bean.getWeight() != null &&!bean.getWeight().equals("")) {
                    holder.setText(R.id.tv_weight, bean.getWeight() + "kg");
                }
                if (bean.getWeight_name() != null &&!bean.getWeight_name().equals("")) {
                    holder.setText(R.id.tv_weightValue, bean.getWeight_name());
                }

                if (bean.getHead_circumference() != null &&!bean.getHead_circumference().equals("")) {
                    holder.setText(R.id.tv_head, bean.getHead_circumference()+ "cm");
                }
                if (bean.getCorporeity() != null &&!bean.getCorporeity().equals("")) {
                    holder.setText(R.id.tv_Constitution, bean.getCorporeity());
                }

                // growed_at must split on '-' into at least three parts, with the month second and
                // the day third; fewer parts throw when indexed.
                String[] time = bean.getGrowed_at().split("-");

                holder.setText(R.id.tv_day, time[2]);
                // The month is parsed to an int and back, so "03" becomes "3" and then 三月, while
                // "12" becomes 一十二月; a non-numeric month throws NumberFormatException.
                holder.setText(R.id.tv_month, toChineseNumber(Integer.valueOf(time[1])+"")+"月");
                holder.setText(R.id.tv_age, bean.getAge() + "岁" + bean.getMonth() + "个月");

            }
        };
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(false);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    //最多个十位百位千万前面的数字
    private static final String prefix[] = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
    //0~9的中文
    private static final String capital[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    // Writes the number digit by digit from the left, each non-zero digit but the last followed by its unit
    private static String toChineseNumber(String number) {

        // For "12": i=0 adds 一 plus prefix[2-2-0], which is 十; i=1 adds 二; the result is 一十二. Zero
        // digits are dropped unless the input is the single digit "0". Input must be all digits
        // and at most 12 long, or the array indexes fall out of range.
        String res = "";

        int length = number.length();
        for (int i = 0; i < length; i++) {
            // Subtracting '0' turns the character into its digit value.
            int digit = number.charAt(i) - '0';
            if (i != (length - 1) && digit != 0)
                res = res + capital[digit] + prefix[length - 2 - i];
            else if (digit != 0 || length == 1)
                res = res + capital[digit];
            System.out.println("  " + res);
        }

        System.out.println(res);
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves four views. The switch picks the target screen, the default returns
     * before the intent is used so it is never null at the call, and every screen gets baby_id.
     */
    @OnClick({R.id.ll_addHeight, R.id.ll_addWeight, R.id.ll_addHeadSize, R.id.action_right_IV})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_addHeight:
                intent = new Intent(context, addBabyheight_Activity.class);
                break;
            case R.id.ll_addWeight:
                intent = new Intent(context, addBabyWeight_Activity.class);
                break;
            case R.id.ll_addHeadSize:
                intent = new Intent(context, AddHeadSize_Activity.class);
                break;
            case R.id.action_right_IV:
                intent = new Intent(context, GrowthCurve_Activity.class);
                break;
            default:
                return;
        }
        startNewActicty(intent.putExtra("baby_id",babyId));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so records added on the add screens show on return.
        loadGrowList(context, loginUser.getId() + "", loginUser.getToken(), babyId);
    }
}
