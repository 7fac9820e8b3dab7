/*
 * Shows a hospital's packages and items as two swipeable tabs, filtered by a search text and a
 * category chosen from a popup. The category tree is fetched once from the server, and its parents
 * are inflated into the popup's left column; a parent with several children fills the right
 * column. Each confirmed choice, the search button and the keyboard search action all call
 * refreshDate on both tab fragments with the trimmed search text and the current sectionId. The
 * hospital fields and sectionId come from the launching Intent and are kept across recreation
 * through the saved-state bundle.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.Project_vp_Adapter;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.ProjectCategory_Bean;
import com.solnenex.medicalonline.fragment.ProjectList_fragment;
import com.solnenex.medicalonline.fragment.SuitList_fragment;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.popupwindows.ContentPopupWindow;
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

public class ProjectList_Activity extends ErshuBaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    /**
     * Built in initView; its fragments list must hold a SuitList_fragment at index 0 and a
     * ProjectList_fragment at index 1, or the casts in the search and category handlers throw
     * ClassCastException.
     */
    Project_vp_Adapter pagerAdapter;
    ContentPopupWindow categoryPopup;

    /**
     * Left column of the category popup, one row per top-level category from the server.
     */
    LinearLayout sectionOneLayout;
    /**
     * Right column of the popup; it is cleared and refilled each time a parent with more than one
     * child is tapped.
     */
    LinearLayout sectionTwoLayout;
    /**
     * The currently highlighted parent and child rows, so the next tap can restore their old
     * colours; both stay null until the first tap.
     */
    TextView selectedParentView = null;
    TextView selectedChildView = null;
    /**
     * Category id sent to both fragments as a string; 0 until a category is picked, matching the
     * "0" given to the adapter in initView.
     */
    int sectionId = 0;
    private int hospitalId;  //医院ID
    private int orderType; //订购类型
    private String hospitalType;  //医院类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list_;
    }

    @Override
    protected void loadContent() {
        // The user's id is turned into a string by concatenating it with an empty string.
        loadCategories(context,loginUser.getId()+"",loginUser.getToken());
    }

    @Override
    protected void initData() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, even those that return false
                // below.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // && binds tighter than ||, so an Enter key press counts only when a KeyEvent is
                // present, while IME_ACTION_SEARCH counts even with a null event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    ((SuitList_fragment) pagerAdapter.fragments.get(0)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);
                    ((ProjectList_fragment) pagerAdapter.fragments.get(1)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);
                    // Returning true consumes the action; other actions return false and are left
                    // to the default handling.
                    return true;
                }
                return false;
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SuitList_fragment) pagerAdapter.fragments.get(0)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);
                ((ProjectList_fragment) pagerAdapter.fragments.get(1)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);
            }
        });
    }

    @Override
    protected void initView() {
        //获取Intent 参数
        hospitalId = getIntent().getIntExtra("hospital_id", 0);
        orderType = getIntent().getIntExtra("order_type", 0);
        hospitalType = getIntent().getStringExtra("hospital_type");
        actionBarText.setText("全部分类");
        pagerAdapter = new Project_vp_Adapter(getSupportFragmentManager(), titles,hospitalId + "", "0",orderType,hospitalType);
        // With only two titles, a limit of 5 covers both pages, so neither fragment's page is
        // destroyed when the other tab is shown.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(pagerAdapter);
        initMagicIndicator();

        // The popup content is inflated once here; loadCategories later fills its two columns.
        View categoryView = View.inflate(context, R.layout.view_project_category, null);
        sectionOneLayout = categoryView.findViewById(R.id.ll_section1);
        sectionTwoLayout = categoryView.findViewById(R.id.ll_section2);
        categoryPopup = new ContentPopupWindow(categoryView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Values restored here replace the ones read from the Intent, and sectionId keeps the
            // last chosen category.
            hospitalId = savedInstanceState.getInt("hospital_id");
            orderType = savedInstanceState.getInt("order_type");
            hospitalType = savedInstanceState.getString("hospital_type");
            sectionId = savedInstanceState.getInt("sectionId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("hospital_id",hospitalId);
        outState.putInt("order_type",orderType);
        outState.putString("hospital_type",hospitalType);
        outState.putInt("sectionId",sectionId);
    }

    @OnClick(R.id.ll_title)
    public void onViewClicked() {
        // categoryPopup is null until initView has run, so a tap before then does nothing.
        if (this.categoryPopup != null) {
            this.categoryPopup.showPopBotton(llTitle);
        }
    }

    /**
     * The tab order here must match the fragment order in pagerAdapter, because the indicator and
     * the pager are linked by index.
     */
    protected final static String[] titles = new String[]{"套餐", "项目"};

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(3.0F);
                indicator.setColors(Color.parseColor("#7c41ff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Each title is a third of the screen width, so on a 1080px-wide screen both tabs
                // are 360px and together take up 720px.
                int width = wm.getDefaultDisplay().getWidth()/3;

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#7c41ff"));
                simplePagerTitleView.setWidth(width);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager to that tab; ViewPagerHelper.bind below
                        // keeps the indicator following swipes the other way.
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    private void loadCategories(Context context,String userid, String token) {
        // The loading dialog is dismissed in all three callbacks, so it closes whatever the server
        // returns.
        Dialog animationDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.projectCatagory(context,  userid, token, new DataCallback() {
            @Override
            public void dataError(String json) {
                if (animationDialog != null) {
                    animationDialog.dismiss();
                }
            }

            @Override
            public void dataSucceed(String json) {
                if (animationDialog != null) {
                    animationDialog.dismiss();
                }
                ProjectCategory_Bean bean = new Gson().fromJson(json, ProjectCategory_Bean.class);
                // A null bean, null data or an empty list adds no rows, so the popup stays empty.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    List<ProjectCategory_Bean.DataBean> dataBeanList = bean.getData();
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        ProjectCategory_Bean.DataBean dataBean = dataBeanList.get(i);
                        if (dataBean != null) {
                            // A parent without children gets one child copying its own id and
                            // name, so every parent has a non-null child list before the click
                            // handler reads it.
                            if (dataBean.getChildren() == null) {
                                ProjectCategory_Bean.DataBean.ChildrenBean childrenBean = new ProjectCategory_Bean.DataBean.ChildrenBean();
                                childrenBean.setId(dataBean.getId());
                                childrenBean.setName(dataBean.getName());
                                List<ProjectCategory_Bean.DataBean.ChildrenBean> childrenBeans = new ArrayList<>();
                                childrenBeans.add(childrenBean);
                                dataBean.setChildren(childrenBeans);
                            }
                            View sectionView = View.inflate(context, R.layout.item_section, null);
                            View viewLine = sectionView.findViewById(R.id.view_line);
                            TextView textView = sectionView.findViewById(R.id.tv_section);
                            textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                            textView.setText(dataBean.getName());
                            // On tap, the previous parent returns to grey text on #F2F2F2, and
                            // this one gets pink text on a white background.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (selectedParentView != null) {
                                        selectedParentView.setTextColor(Color.parseColor("#333333"));
                                        selectedParentView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                                    }
                                    textView.setTextColor(Color.parseColor("#E98AB3"));
                                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                                    selectedParentView = textView;
                                    selectedParentView.setTag(dataBean.getId());
                                    // Only a parent with two or more children opens the right
                                    // column; with zero or one child the parent's own id is
                                    // applied directly, even when that single child has another
                                    // id.
                                    if (dataBean.getChildren() != null && dataBean.getChildren().size() != 0 && dataBean.getChildren().size() != 1) {
                                        showChildCategories(dataBean.getChildren(), dataBean.getName());
                                    } else {
                                        actionBarText.setText(dataBean.getName());
                                        categoryPopup.Dismiss();
                                        sectionId = dataBean.getId();
                                        ((SuitList_fragment) pagerAdapter.fragments.get(0)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);
                                        ((ProjectList_fragment) pagerAdapter.fragments.get(1)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);

                                    }

                                }
                            });
                            sectionOneLayout.addView(sectionView);
                        }
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String json) {
                if (animationDialog != null) {
                    animationDialog.dismiss();
                }
            }
        });

    }

    /**
     * Clearing the column first makes it show only the children of the parent tapped last.
     */
    private void showChildCategories(final List<ProjectCategory_Bean.DataBean.ChildrenBean> beans, final String name) {
        sectionTwoLayout.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            final ProjectCategory_Bean.DataBean.ChildrenBean childrenBean = beans.get(i);
            View sectionView = View.inflate(context, R.layout.item_section, null);
            final TextView textView = sectionView.findViewById(R.id.tv_section);
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setText(childrenBean.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Child rows change only their text colour, because their background stays
                    // white.
                    if (selectedChildView != null) {
                        selectedChildView.setTextColor(Color.parseColor("#333333"));
                    }
                    textView.setTextColor(Color.parseColor("#E98AB3"));
                    selectedChildView = textView;
                    selectedChildView.setTag(childrenBean.getId());
                    // A child named "全部" makes the title show the parent's name passed in, and any
                    // other child shows its own name.
                    if(childrenBean.getName().equals("全部")){
                        actionBarText.setText(name);
                    }else{
                        actionBarText.setText(childrenBean.getName());
                    }
                    categoryPopup.Dismiss();
                    // The child's id replaces the parent's, so the fragments are filtered by the
                    // child.
                    sectionId = childrenBean.getId();
                    ((SuitList_fragment) pagerAdapter.fragments.get(0)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);
                    ((ProjectList_fragment) pagerAdapter.fragments.get(1)).refreshDate(etSearch.getText().toString().trim(),""+sectionId);
                }
            });
            sectionTwoLayout.addView(sectionView);
        }
    }
}
