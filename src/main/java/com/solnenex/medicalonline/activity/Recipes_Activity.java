/*
 * Shows recipe categories as ViewPager pages with a MagicIndicator tab strip. loadContent requests
 * the category list for the logged-in user. On a non-empty reply the list replaces categories, a
 * Recipes_vp_Adapter is built from it and set on vp, and only then is the indicator built. That
 * order matters because the indicator reads its tab count and titles from categories. A loading
 * dialog covers the request, and every callback dismisses it.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.Recipes_vp_Adapter;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.RecipesCategory_Bean;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

public class Recipes_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Starts empty, so getCount is 0 before data arrives. The server's list replaces it wholesale
     * rather than being appended.
     */
    List<RecipesCategory_Bean.DataBean> categories = new ArrayList<>();
    Recipes_vp_Adapter pagerAdapter;

    /**
     * Posts the request through MedicalApiRequests.reciprsCategory. Its three callbacks cover an
     * error, a success and a reply flagged 0, and each one closes the dialog first.
     */
    private void loadCategories(Context context, String memberId, String token) {
        Dialog progressDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.reciprsCategory(context, memberId, token, new DataCallback() {
            @Override
            public void dataError(String error) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void dataSucceed(String json) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                // Parses the reply into RecipesCategory_Bean. A null bean, a null list or an empty
                // list leaves the pager and indicator untouched, so the screen stays blank.
                Gson gson = new Gson();
                RecipesCategory_Bean bean = gson.fromJson(json, RecipesCategory_Bean.class);
                if (bean != null) {
                    if (bean.getData() != null) {
                        if (bean.getData().size() > 0) {
                            // Pages and tabs are built from the same list in this order so their
                            // counts match, e.g. three categories give three pages and three tabs.
                            categories = bean.getData();
                            pagerAdapter = new Recipes_vp_Adapter(getSupportFragmentManager(), categories);
                            vp.setAdapter(pagerAdapter);
                            initIndicator();
                        }
                    }

                }
            }

            // On a reply flagged 0 the message is not shown; only the dialog is closed.
            @Override
            public void dataSucceedFlag0(String msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds one tab per category, titled with its name and underlined by a white line indicator
     * with a line height of 5, then binds the indicator to vp. It must run after categories holds
     * the loaded list.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(5);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth() / 3;
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(categories.get(position).getName());
                titleView.setTextSize(16);
                // Normal and selected colors are both white, so the selected tab stands out only
                // through the scale transition and the line indicator.
                titleView.setNormalColor(Color.parseColor("#ffffff"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab selects the page with the same index.
                        vp.setCurrentItem(position);
                    }
                });
                return titleView;
            }


        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recipes_;
    }

    @Override
    protected void loadContent() {
    // Appending "" turns the logged-in user's id into a String; that id and the token both come
    // from the base class's loginUser.
    loadCategories(context, loginUser.getId() + "", loginUser.getToken());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The title is fixed; the pages come only from loadContent.
        actionBarText.setText("食谱大全");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields through Recipes_Activity_ViewBinding.
        ButterKnife.bind(this);
    }
}
