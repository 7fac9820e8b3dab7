/*
 * Hosts a two-tab pager of live-session lists behind a back button. onCreate sets the layout, then
 * initViews sets the bar title and plugs a FragmentStatePagerAdapter into the ViewPager and tab
 * strip. bindview then hooks the back button to finish(). Each page is a LivingListFragment built
 * from its tab position, which that fragment sends to the server as the list type.
 */
package com.solnenex.medicalonline.living;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pagerslidingtabstrip.PagerSlidingTabStrip;

public class LivingListActivity extends BaseActivity implements View.OnClickListener{
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Its length sets the page count, and its order sets the tab order: titles[0] is the tab for
     * position 0 and for fragment type 0.
     */
    private String[] titles = new String[]{"在线直播","往日直播"};
    private void bindview() {

        // 后退监听
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    private void initViews() {

        ((TextView)findViewById(R.id.action_bar_text)).setText("在线直播");

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicatorTabStrip);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TitlePagerAdapter pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the strip has an adapter to read page count and titles from.
        tabStrip.setViewPager(viewPager);
    }
    public static void laungh(Context context) {
        Intent intent = new Intent(context,LivingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;

            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_list);
        initViews();
        bindview();
    }

    /**
     * An inner class so it can read the activity's titles. The state adapter may destroy pages
     * that leave the screen and rebuild them through getItem.
     */
    class TitlePagerAdapter extends FragmentStatePagerAdapter{

        TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public Fragment getItem(int position) {
            // The position becomes the fragment's type. For example, the second tab gets 1.
            return LivingListFragment.newInstance(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }



}
