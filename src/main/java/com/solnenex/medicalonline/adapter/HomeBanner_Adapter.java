/*
 * Feeds home-page banners to a ViewPager as an endless carousel. getCount reports
 * Integer.MAX_VALUE once any banner exists, and instantiateItem maps each pager position back to a
 * banner with a modulo. For each page it inflates an image item, loads the banner image with
 * rounded corners and wires a tap that opens BannerDetailActivity. Page views are added to the
 * container on creation and removed in destroyItem, and the view itself is the page key.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.HomeBannersInfo_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.main.BannerDetailActivity;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class HomeBanner_Adapter extends PagerAdapter{
    Context context;
    List<HomeBannersInfo_Bean> banners;
    public HomeBanner_Adapter(Context context, List<HomeBannersInfo_Bean> banners){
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
            // An empty list gives 0 pages, which also keeps the modulo below from dividing by
            // zero.
            return banners.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_banner_iv, null);
        ImageView iv = view.findViewById(R.id.iv);
        // The position wraps around the list: with 3 banners, position 7 gives 7 % 3 = 1, the
        // second banner.
        final HomeBannersInfo_Bean banner = banners.get(position%banners.size());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A "link" banner opens its link and does nothing when the link is empty; every
                // other type opens the detail by id.
                if (banner.getType().equals("link")){
                    if (TextUtils.isEmpty(banner.getLink())){
                        return;
                    }
                    BannerDetailActivity.laungh(context, banner.getLink());
                }else{
                    BannerDetailActivity.laungh(context, banner.getId());
                }
            }
        });
        // The image path is relative and gets IMAGE_BASE_URL in front; corners are rounded with
        // radius 15.
        MyApplication.getApp().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL+banner.getImg(),
                                                              iv,
                                                              MyApplication.getApp().getOptions(new RoundedBitmapDisplayer(15)));
        container.addView(view);
        return view;
    }
}
