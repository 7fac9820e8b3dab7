/*
 * Shows the detail of one prenatal checkup, for the pregnancy id passed in through laungh.
 * onCreate reads the logged-in user and the id, and initViews builds the empty-view manager over
 * the scroll view. loadDetail then sends a GET with the member id, token and pregnancy id. A
 * successful reply is unwrapped through UrlUtil, parsed into detailInfo, given to the two grid
 * adapters and written to the text and icon views by putData. Failures switch the empty view to
 * its retry style, whose listener from bindview calls loadDetail again.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PreCheckDetailInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PreCheckDetailActivity extends BaseActivity {
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.scrollview)
    View scrollview;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.pregnant_week_tv)
    TextView pregnant_week_tv;
    @BindView(R.id.is_check_iv)
    ImageView is_check_iv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.routinesGGV)
    GrapeGridView routinesGGV;
    @BindView(R.id.specialGGV)
    GrapeGridView specialGGV;
    /**
     * Created in initViews over the scroll view; loadDetail and the retry listener both use it, so
     * it must exist before the first request is sent.
     */
    private EmptyViewManager emptyManager;

    private UserInfo user;
    /**
     * Read from the "pregnancy_id" extra; it is 0 when the extra is absent.
     */
    private int pregnancyId;
    /**
     * Null until the first successful reply with errCode 0; putData reads it, so putData runs only
     * after this is assigned.
     */
    private PreCheckDetailInfo detailInfo;

    /**
     * A retry reruns the whole request, which first switches the view back to loading.
     */
    private void bindview() {
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }

    private void loadDetail() {
        // The loading state is set on every call, retries included, and stays until one of the
        // callbacks replaces it.
        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        String url = ApiUrls.PRE_CHECK_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("pregnancy_id", pregnancyId);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            // Both failure overloads do the same work, one for a non-JSON body and one for a JSON
            // error body: switch to the retry view and show a short failure toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal view is restored before errCode is checked, so a server-side error
                // shows its message over the normal, still unfilled content.
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject res = JSON.parseObject(UrlUtil.getObjectData(response));
                // errCode 0 means success; any other value shows the server's "msg" text and
                // leaves detailInfo and the grids unchanged.
                if (res.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (res.getIntValue("errCode") == 0) {
                        detailInfo = JSON.parseObject(res.getString("data"), PreCheckDetailInfo.class);
                        // The routines list fills the first grid and the regulars list fills the
                        // special grid; a null list shows an empty grid because getCount returns 0
                        // for it.
                        routinesGGV.setAdapter(new PreCheckAdapter(detailInfo.getRoutines()));
                        specialGGV.setAdapter(new PreCheckAdapter(detailInfo.getRegulars()));
                        putData();
                    }
                }
            }
        });
    }

    private void initViews() {
        action_bar_text.setText("产检时间表");

        emptyManager = new EmptyViewManager(activity, scrollview);
    }

    /**
     * The id travels under the same "pregnancy_id" key that onCreate reads back.
     */
    public static void laungh(Context context, int pregnancyId) {
        Intent intent = new Intent(context, PreCheckDetailActivity.class);
        intent.putExtra("pregnancy_id", pregnancyId);
        context.startActivity(intent);
    }

    private void putData() {
        pregnant_week_tv.setText(detailInfo.getWeek());
        name_tv.setText(detailInfo.getName());
        content_tv.setText(detailInfo.getRegular());
        time_tv.setText("产检日期: " + detailInfo.getCheck_date());
        // The icon is gray when getPregnancy() is null and red otherwise, the same rule the
        // checkup list uses for its rows.
        if (detailInfo.getPregnancy() == null)
            is_check_iv.setImageResource(R.drawable.pregant_yes_gray);
        else is_check_iv.setImageResource(R.drawable.pregant_yes_red);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_check_detail);
        // setContentView must come first, because binding looks up the annotated views in that
        // layout.
        ButterKnife.bind(activity);
        user = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        pregnancyId = intent.getIntExtra("pregnancy_id", 0);
        // initViews creates emptyManager, which loadDetail uses at once, so initViews must run
        // before loadDetail.
        initViews();
        loadDetail();
        bindview();
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    /**
     * Shows a list of strings, one text item per grid cell; the constructor keeps the caller's
     * list reference rather than copying it.
     */
    class PreCheckAdapter extends BaseAdapter {
        List<String> items;

        public PreCheckAdapter(List<String> info) {
            items = info;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell carries its holder as its tag, so findViewById runs only when a cell
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.hot_search_item_layout, null);
                // The id comes from the easeui library's R class, so hot_search_item_layout must
                // contain a view with that id.
                holder.textView = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(items.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView textView;

        }
    }
}
