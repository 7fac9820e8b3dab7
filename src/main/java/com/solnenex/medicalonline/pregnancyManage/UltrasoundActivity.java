/*
 * Shows the logged-in user's ultrasound records as a tabbed pager with one page per record.
 * onCreate reads the login user, finds the views, then requests the record list from the server
 * using the user's id and token. A successful reply replaces the shared list and installs a new
 * pager adapter, and the tab strip is then attached to that pager. An empty-view overlay on the
 * pager shows the loading, retry or normal state of the request, and its retry callback runs the
 * same request again. The inner adapter reads the shared list field directly, so each page and tab
 * title comes from the record at that position.
 */
package com.solnenex.medicalonline.pregnancyManage;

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
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UltrasoundInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class UltrasoundActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    private UserInfo userInfo;
    private EmptyViewManager emptyViewManager;
    /**
     * Starts empty so a pager built from it has zero pages. A successful load replaces the whole
     * list with the parsed array rather than adding to it.
     */
    private List<UltrasoundInfo> ultrasounds = new ArrayList<>();


    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        // Retry reruns the whole request, which first switches the overlay back to the loading
        // state.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadUltrasounds();
            }
        });
    }

    /**
     * Issues an asynchronous GET carrying member_id and token; the result arrives in the handler
     * callbacks below, not as a return value.
     */
    private void loadUltrasounds() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.ULTRASOUND_LIST;
        // userInfo must already be set, which onCreate does before this method is first called.
        requestParams.put("member_id", userInfo.getId());
        requestParams.put("token", userInfo.getToken());
        String requestUrl = url + requestParams;
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            // The handler has two failure overloads, one for a plain-text error body and one for a
            // JSON error body. Both put the overlay into the retry state and show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The overlay is switched to normal before errCode is checked, so a server-side
                // error shows its message over the normal view instead of the retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server's msg and returns, leaving the current list
                // and adapter unchanged.
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jo.getIntValue("errCode") == 0) {
                    // A new adapter is created on each success, and the tab strip is attached to
                    // the pager again so that it reads the titles of the new list.
                    ultrasounds = JSON.parseArray(jo.getString("data"), UltrasoundInfo.class);
                    UltrasoundPagerAdapter pagerAdapter = new UltrasoundPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    tabStrip.setViewPager(viewPager);
                }
            }
        });
    }


    private void initViews() {

        TextView actionBarText = (TextView) findViewById(R.id.action_bar_text);
        actionBarText.setText("看懂B超单");
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicatorTabStrip);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The overlay wraps viewPager, so it can only be created after the pager is found.
        // loadUltrasounds uses it right away.
        emptyViewManager = new EmptyViewManager(activity, viewPager);
    }

    /**
     * Starts the screen with no extras; the data comes from the logged-in user.
     */
    public static void laungh(Context context) {
        Intent starter = new Intent(context, UltrasoundActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms);
        // This must be read before loadUltrasounds, which sends this user's id and token.
        userInfo = MyApplication.getInstance().readLoginUser();

        initViews();
        loadUltrasounds();
        bindview();
    }

    /**
     * FragmentStatePagerAdapter can destroy off-screen pages and save their state. Each page is
     * rebuilt from the record at its position through UltrasoundFragment.newInstance.
     */
    class UltrasoundPagerAdapter extends FragmentStatePagerAdapter {

        UltrasoundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return ultrasounds.size();
        }

        @Override
        public Fragment getItem(int position) {
            return UltrasoundFragment.newInstance(ultrasounds.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, a record whose pregnancy date is 12 gets the tab title "孕12周".
            return "孕" + ultrasounds.get(position).getPregnancy_date() + "周";
        }
    }

}
