package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.bean.RecipesCategory_Bean;
import com.solnenex.medicalonline.fragment.Recipes_fragment;

import java.util.List;

//宝宝食谱分类的ViewPagerAdapter: one recipe list page per category, titled with its name
public class Recipes_vp_Adapter extends FragmentPagerAdapter {

    List<RecipesCategory_Bean.DataBean> categories;

    public Recipes_vp_Adapter(FragmentManager fm, List<RecipesCategory_Bean.DataBean> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new Recipes_fragment(categories.get(position).getId() + "");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
