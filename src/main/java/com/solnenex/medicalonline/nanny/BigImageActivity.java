/*
 * Shows a list of image URLs as swipeable full-screen pages, one PhotoFragment per URL, opening at
 * a given index and keeping an "n/total" counter in tv_num. laungh packs the list and start index
 * into the Intent. onCreate reads them back before initViews builds the pager, since both the
 * adapter and the counter read imageUrls, which must therefore be non-null.
 */
package com.solnenex.medicalonline.nanny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;

/**
 * 查看大图片
 */

public class BigImageActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private ArrayList<String> imageUrls;
    /**
     * Zero-based start page; defaults to 0 if the extra is missing.
     */
    private int currentIndex;

    private void initViewPager() {
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        // The counter is one-based, e.g. index 2 in a list of 5 shows 3/5.
        tv_num.setText((currentIndex + 1) + "/" + imageUrls.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated from each scroll callback; onPageSelected is left empty, so this is the
                // only place the counter changes after opening.
                tv_num.setText((position + 1)+ "/" + imageUrls.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void laungh(Context context, ArrayList<String> imageUrls, int index) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putStringArrayListExtra("imageList", imageUrls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * FragmentStatePagerAdapter drops fragments for pages out of range and keeps only their saved
     * state, so a long list does not hold every image fragment at once.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(imageUrls.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image2);
        ButterKnife.bind(activity);
        imageUrls = getIntent().getStringArrayListExtra("imageList");
        currentIndex = getIntent().getIntExtra("index", 0);
        initViewPager();

    }
}
