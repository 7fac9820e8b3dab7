/*
 * Shows one cms id's content pages as swipeable tabs. onCreate reads the id and title from the
 * launching Intent, builds the views, starts loadContent and then wires the back button and the
 * retry hook. loadContent fetches the page list over HTTP and, on success, installs a
 * CmsPagerAdapter whose pages and tab titles come from the shared contentList. EmptyViewManager
 * wraps the ViewPager and switches between loading, retry and normal states around each request.
 */
package com.solnenex.medicalonline.hospital;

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
import com.solnenex.medicalonline.bean.CmsContentInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CmsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "cmsID" extra, or -1 when the launcher did not set it, and sent as-is as the
     * cms_id query value.
     */
    private int cmsId;
    private String title;
    private EmptyViewManager emptyViewManager;
    /**
     * Shared with CmsPagerAdapter: each successful load replaces it, and it is never left null, so
     * getCount can call size() directly.
     */
    private List<CmsContentInfo> contentList = new ArrayList<>();

    PagerSlidingTabStrip tabStrip ;
    ViewPager viewPager ;

    /**
     * Runs after initViews because it sets the retry hook on emptyViewManager, which initViews
     * creates; a retry simply reruns loadContent.
     */
    private void bindview(){
        findViewById(R.id.backIV).setOnClickListener(this);
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadContent();
            }
        });
    }

    /**
     * Puts the manager into its loading state and sends a GET with cms_id; the callbacks then
     * decide between the retry view and a parsed page list.
     */
    private void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.CMS_CONTENT_URL;
        params.put("cms_id",cmsId);
        String requestUrl=url+params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){

            // Both failure overloads do the same thing, so a plain-text error body and a JSON
            // error body both end on the retry view with a toast.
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
                // The view is set to normal before errCode is checked, so a server-side error
                // shows only the msg toast, with no retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                String dataString =UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject=JSON.parseObject(UrlUtil.getObjectData(response));
                // errCode 0 means success; any other value shows the server's msg and returns,
                // leaving contentList unchanged.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    /*错误码--服务器端正确*/
                    contentList = JSON.parseArray(jsonObject.getString("data"), CmsContentInfo.class);
                    if (contentList == null) {
                        contentList = new ArrayList<>();
                    }
                    // A new adapter is created on each successful load, so a retry fully replaces
                    // the pages before the strip is attached to the pager.
                    CmsPagerAdapter adapter = new CmsPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    tabStrip.setViewPager(viewPager);
                    // With 0 or 1 page the strip is hidden; with 2 or more it keeps whatever
                    // visibility the layout gives it.
                    if(contentList != null && contentList.size() < 2){
                        tabStrip.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    /**
     * Finds the pager and tab strip and creates EmptyViewManager around the pager; loadContent and
     * bindview both depend on these.
     */
    private void initViews(){
        ((TextView)findViewById(R.id.action_bar_text)).setText(title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicatorTabStrip);
        emptyViewManager = new EmptyViewManager(activity, viewPager);
    }

    /**
     * Entry point for other screens: cmsId goes under "cmsID" and title under "title", the same
     * keys onCreate reads back.
     */
    public static void laungh(Context context, int cmsId, String title) {
        Intent intent = new Intent(context, CmsActivity.class);
        intent.putExtra("cmsID", cmsId);
        intent.putExtra("title", title);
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
     * Order matters: initViews creates emptyViewManager before loadContent switches it to loading,
     * and bindview then attaches the retry hook.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms);
        Intent intent = getIntent();
        cmsId = intent.getIntExtra("cmsID", -1);
        title = intent.getStringExtra("title");
        initViews();
        loadContent();
        bindview();

    }

    /**
     * Each page is a CmsFragment built from the nested HTML content of one contentList entry, and
     * its tab title is that entry's name; the state-saving adapter base lets off-screen fragments
     * be destroyed and rebuilt through getItem.
     */
    class CmsPagerAdapter extends FragmentStatePagerAdapter {

        CmsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CmsFragment.newInstance(contentList.get(position).getContent().getContent());
        }

        @Override
        public int getCount() {
            return contentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return contentList.get(position).getName();
        }
    }

}
