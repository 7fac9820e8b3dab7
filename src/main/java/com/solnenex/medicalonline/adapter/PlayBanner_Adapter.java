/*
 * Shows a course's banner images as an endless ViewPager carousel. getCount returns
 * Integer.MAX_VALUE while the list is non-empty. instantiateItem wraps the position onto the list,
 * loads the image from IMAGE_BASE_URL plus its path and attaches a tap handler, and destroyItem
 * removes the page view again. The same view object serves as both page and key.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.CourseDetailInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.main.BannerDetailActivity;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class PlayBanner_Adapter extends PagerAdapter {
    Context context;
    List<CourseDetailInfo.BannerImgs> banners;
    public PlayBanner_Adapter(Context context, List<CourseDetailInfo.BannerImgs> banners){
        this.context = context;
        this.banners = banners;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        //有数据时返回极大值以实现无限轮播
        if (banners.size()<1){
            // An empty list gives 0 pages, so the pager asks for no item and the modulo below
            // never sees a zero size.
            return banners.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_banner_iv, null);
        ImageView iv = view.findViewById(R.id.iv);
        // For example, 4 images and position 10 map to 10 % 4 = 2, the third image.
        final CourseDetailInfo.BannerImgs banner = banners.get(position%banners.size());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (banner.getType().equals("link")){
                    if (TextUtils.isEmpty(banner.getLink())){
                        return;
                    }
                    BannerDetailActivity.laungh(context, banner.getLink());
                }else{
                    // Banner ids are strings here and are parsed to int before launching; a
                    // non-numeric id throws NumberFormatException.
                    BannerDetailActivity.laungh(context, Integer.valueOf(banner.getId()).intValue());
                }
            }
        });
        // Uses the default display options; no rounding displayer is passed, unlike the home
        // banner.
        MyApplication.getApp().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL+banner.getImage(),
                                                              iv,
                                                              MyApplication.getApp().getOptions());
        container.addView(view);
        return view;
    }
}
