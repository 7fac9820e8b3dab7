/*
 * Hosts the fat-scale section as three tabs: health, device and profile, backed by HealthFragment,
 * DeviceFragment and FatMyFragment. initTabs sets up TabFragmentHost with the fragment manager and
 * the realtabcontent container before any tab is added. It then adds the tabs in display order,
 * and each tab's indicator is an icon inflated from yst_main_tab_item_view.
 */
package com.solnenex.medicalonline.fatScale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.util.TabFragmentHost;
import com.solnenex.medicalonlineapp.R;

public class FatscaleMainActivity extends BaseActivity {

    private TabFragmentHost tabHost;

    public static void laungh(Context context){
        Intent intent=new Intent(context,FatscaleMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTabs();
    }

    /**
     * 初始化tabs
     */
    private void initTabs() {
        tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab, because the host needs the fragment manager and the
        // container to place each tab's fragment.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setStripEnabled(false); // 去除分割线
        tabWidget.setDividerDrawable(null);
        // Tabs appear in the order they are added, so the tags "0", "1" and "2" match their
        // positions even though the add methods are declared in a different order.
        addHealthTab();
        addDeviceTab();
        addMyTab();
    }
    /**
     * 添加健康栏
     */
    private void addHealthTab() {
        View view = createTabIndicator(R.drawable.fat_01_tab_btn_selector);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("0").setIndicator(view);
        tabHost.addTab(tabSpec, HealthFragment.class, null);
    }

    private void addMyTab() {
        View view = createTabIndicator(R.drawable.fat_04_tab_btn_selector);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("2").setIndicator(view);
        tabHost.addTab(tabSpec, FatMyFragment.class, null);
    }

    private void addDeviceTab() {
        View view = createTabIndicator(R.drawable.fat_03_tab_btn_selector);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("1").setIndicator(view);
        tabHost.addTab(tabSpec, DeviceFragment.class, null);
    }

    /**
     * 根据图片ID创建图标
     */
    private View createTabIndicator(int id) {
        View view = getLayoutInflater().inflate(R.layout.yst_main_tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tabItemIV);
        imageView.setImageResource(id);
        // Only an icon using publish_red gets a click listener, and that handler is empty; every
        // other icon gets no listener.
        if (R.drawable.publish_red == id) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
        return view;
    }
}
