package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CourseCategoryInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Loads the list of course categories once, then shows one CourseListFragment per category in a
 * ViewPager with a sliding tab strip. categories and categoryTitles are filled together on
 * success, so the same index in each refers to the same category. The pager and tabs are set up
 * only after that response arrives; on failure no loading or retry state is shown and the pager is
 * never set up.
 */
public class ExpertCourseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced by the parsed list on success; the adapter uses each position to pick the category
     * id.
     */
    private List<CourseCategoryInfo> categories = new ArrayList<CourseCategoryInfo>();
    private PagerSlidingTabStrip tabStrip;
    private  ViewPager  viewPager;
    /**
     * Tab titles, added in the same order as categories so that index i in both lists matches.
     */
    private ArrayList<String> categoryTitles = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_list);
        initViews();
        // No loading state is shown while the categories are being fetched.
        loadCategories();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    private void setupPager() {
        // The adapter is created only after the categories exist; the tab strip is linked after
        // setAdapter because it reads its tabs from the pager's adapter.
        CoursePagerAdapter coursePagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(coursePagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    private void loadCategories() {
        String url = ApiUrls.COURSE_CATEGORIES_URL;
        RequestParams params = new RequestParams();
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads only call the default handling, so the screen keeps the
                // empty pager.
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String str = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    // Replaces categories with the parsed list; each category name is then added
                    // to categoryTitles before the pager is set up.
                    categories = JSON.parseArray(object.getString("data"), CourseCategoryInfo.class);
                    for (CourseCategoryInfo info : categories) {
                        categoryTitles.add(info.getCategory());
                    }
                    setupPager();
                }
            }
        });

    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("亲亲学堂");
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicatorTabStrip);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    public static void laungh(Context context) {
        Intent intent = new Intent(context, ExpertCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }


    /**
     * A state-saving pager adapter: fragments for pages that are off screen can be destroyed and
     * created again later through getItem.
     */
    class CoursePagerAdapter extends FragmentStatePagerAdapter {
        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a fresh CourseListFragment built from the id of the category at that
            // position.
            return CourseListFragment.newInstance(categories.get(position).getId());
        }

        @Override
        public int getCount() {
            // The count comes from categoryTitles, which matches categories in length because both
            // are filled in the same loop.
            return categoryTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles.get(position);
        }

    }
}
