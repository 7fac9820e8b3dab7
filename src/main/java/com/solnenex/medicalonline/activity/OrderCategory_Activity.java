/*
 * One activity class plays three roles, chosen by its intent extras. With hospital_type it shows a
 * two-tab pager, with page it hosts a single list fragment, and with neither it lists the kinds of
 * order. Menu rows that stay inside this class call laungh, which starts a fresh instance carrying
 * a title and one of the two extras. The top title row finishes whichever instance is showing.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.solnenex.medicalonline.adapter.MyProject_vp_Adapter;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.fragment.RegisterList_fragment;
import com.solnenex.medicalonline.fragment.Settlement_fragment;
import com.solnenex.medicalonline.my.ConsumeRecordActivity;
import com.solnenex.medicalonline.my.MyBornRecoverActivity;
import com.solnenex.medicalonline.my.MyForeignActivity;
import com.solnenex.medicalonline.my.MyOrderActivity;
import com.solnenex.medicalonline.my.MyRegistrationActivity;
import com.solnenex.medicalonline.my.MyReservationLiveActivity;

/**
 * 我的订单: the kinds of order, one row each. Health-check (hospital_type 46) and cosmetic (44)
 * orders open this screen again with "hospital_type" as package/item tabs (MyProject_vp_Adapter);
 * registration and settlement orders open it with "page" holding that list; the others have their
 * own screens.
 */
public class OrderCategory_Activity extends BaseActivity {
    /**
     * Tab titles for the pager mode, handed to MyProject_vp_Adapter together with hospital_type.
     */
    static final String[] TABS = {"套餐", "项目"};

    /**
     * Null extras are still put, and getStringExtra reads them back as null, which is how onCreate
     * tells the modes apart.
     */
    public static void laungh(Context context, String title, String hospitalType, String page) {
        context.startActivity(new Intent(context, OrderCategory_Activity.class)
                .putExtra("title", title).putExtra("hospital_type", hospitalType).putExtra("page", page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String title = getIntent().getStringExtra("title");
        // Falls back to the menu title when no title extra was passed, as on first entry.
        TextView bar = row(root, "〈  " + (title == null ? "我的订单" : title));
        bar.setOnClickListener(v -> finish());
        String hospitalType = getIntent().getStringExtra("hospital_type");
        String page = getIntent().getStringExtra("page");
        // hospital_type is checked first, so if both extras were set the pager mode wins.
        if (hospitalType != null) {
            ViewPager vp = new ViewPager(this);
            // Given an id so the pager can save and restore its state along with the view
            // hierarchy.
            vp.setId(View.generateViewId());
            PagerTabStrip strip = new PagerTabStrip(this);
            vp.addView(strip, new ViewPager.LayoutParams());
            vp.setAdapter(new MyProject_vp_Adapter(getSupportFragmentManager(), TABS, hospitalType));
            // A height of 0 with weight 1 lets the content fill whatever space the title row
            // leaves.
            root.addView(vp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        } else if (page != null) {
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            // Only a fresh start adds the fragment; on recreation the fragment manager restores
            // the fragments it already had.
            if (savedInstanceState == null) {
                // Any page other than "settlement", such as "register", gets the registration
                // list.
                Fragment f = "settlement".equals(page) ? new Settlement_fragment() : new RegisterList_fragment();
                getSupportFragmentManager().beginTransaction().add(container.getId(), f).commit();
            }
        } else {
            ScrollView scroll = new ScrollView(this);
            LinearLayout list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            row(list, "体检订单").setOnClickListener(v -> laungh(this, "体检订单", "46", null));
            row(list, "医疗美容订单").setOnClickListener(v -> laungh(this, "医疗美容订单", "44", null));
            row(list, "我的套餐").setOnClickListener(v -> MyOrderActivity.laungh(this, 1));
            row(list, "海外订单").setOnClickListener(v -> MyForeignActivity.laungh(this));
            row(list, "产后康复订单").setOnClickListener(v -> MyBornRecoverActivity.laungh(this));
            row(list, "挂号订单").setOnClickListener(v -> laungh(this, "挂号订单", null, "register"));
            row(list, "我的挂号").setOnClickListener(v -> MyRegistrationActivity.laungh(this));
            row(list, "住院结算").setOnClickListener(v -> laungh(this, "住院结算", null, "settlement"));
            row(list, "消费记录").setOnClickListener(v -> ConsumeRecordActivity.laungh(this));
            row(list, "我预约的直播").setOnClickListener(v -> MyReservationLiveActivity.laungh(this));
        }
        setContentView(root);
    }

    private TextView row(LinearLayout parent, String text) {
        TextView tv = new TextView(this);
        // 14 dp converted to pixels and truncated, so a density of 2.5 gives 35.
        int pad = (int) (getResources().getDisplayMetrics().density * 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(16);
        tv.setText(text);
        parent.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
