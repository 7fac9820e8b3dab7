/*
 * Shows a two-tab message screen. Once the layout is inflated, setupViews sets the bar title,
 * hides the back button and attaches a pager to a tab strip. The inner adapter builds each page's
 * fragment and takes its label from titles.
 */
package com.solnenex.medicalonline.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pagerslidingtabstrip.PagerSlidingTabStrip;

public class MessageFragment extends Fragment {
    private View rootView;

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Its length sets the page count and each entry labels the page at that index, so it must stay
     * in step with getItem.
     */
    private String[] titles = {"消息", "通知"};
    private void setupViews() {

        TextView actionBarText = rootView.findViewById(R.id.action_bar_text);
        actionBarText.setText("我的消息");
        rootView.findViewById(R.id.backIV).setVisibility(View.GONE);//返回键


        tabStrip = rootView.findViewById(R.id.indicatorTabStrip);
        viewPager = rootView.findViewById(R.id.viewPager);

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);
        // setupViews looks up every view through rootView, so it can only run after inflation.
        setupViews();

        return rootView;
    }

    class MessagePagerAdapter extends FragmentStatePagerAdapter {


        MessagePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the message list and every other position, which with two titles is
            // only 1, gives the push list; each call builds a new fragment.
            if (position == 0) {
                return MyMessageFragment.newInstance();
            }
            else {
                return PushMessageFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
