/*
 * Lists the user's prenatal checkup schedule and lets each entry be marked or unmarked. onCreate
 * reads the logged-in user, and initViews attaches the adapter and the empty-view manager to the
 * list. loadList fetches the schedule into items, which the adapter reads directly. Tapping a
 * row's icon calls addOrDeleteCheck, which sends the add or delete request behind a loading dialog
 * and, on success, calls loadList(false) to refresh without the loading view. Tapping elsewhere on
 * the row opens PreCheckDetailActivity for that entry, and a failed list load offers a retry that
 * reloads with the loading state.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.solnenex.medicalonline.bean.PregantCheckInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PregantCheckActivity extends BaseActivity {
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Reads the outer items field on every call, so replacing items and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private PregantCheckAdapter adapter;

    private UserInfo user;
    private EmptyViewManager emptyManager;
    /**
     * Starts empty so the adapter can be attached before the first reply; loadList replaces the
     * whole list rather than adding to it.
     */
    private List<PregantCheckInfo> items = new ArrayList<PregantCheckInfo>();

    /**
     * A retry always reloads as a first load, so the loading view is shown again.
     */
    private void bindview() {
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadList(true);
            }
        });
    }

    /**
     * isAdd only picks the endpoint; both endpoints get the same member id, token and pregnancy id
     * parameters.
     */
    private void addOrDeleteCheck(int pregnancyId, final boolean isAdd) {
        String url = "";
        RequestParams params = new RequestParams();
        if (isAdd)
            url = ApiUrls.ADD_PRE_CHECK;
        else url = ApiUrls.DELETE_PRE_CHECK;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("pregnancy_id", pregnancyId);
        String uri = url + "?" + params;
        // Each of the three callbacks cancels the dialog, so every outcome of the request closes
        // it.
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            // Both failure overloads toast an add or a delete failure message, chosen by isAdd,
            // and leave the list as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, isAdd ? "添加产检失败" : "删除产检失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, isAdd ? "添加产检失败" : "删除产检失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject res = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's "msg"; only errCode 0 shows the success
                // toast and reloads.
                if (res.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (res.getIntValue("errCode") == 0) {
                        Toast.makeText(activity, isAdd ? "添加产检成功" : "删除产检成功", Toast.LENGTH_SHORT).show();
                        // Reloads with isFirst false so the list stays visible instead of
                        // switching to loading; the new marked state comes from the server rather
                        // than being patched locally.
                        loadList(false);
                    }
                }
            }
        });
    }

    /**
     * isFirst decides only whether the loading view is shown up front; every other step is the
     * same.
     */
    private void loadList(boolean isFirst) {
        if (isFirst) emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        String url = ApiUrls.PRE_CHECK_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        String uri = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            // Any failure switches to the retry view, including a background refresh after an add
            // or a delete.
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
                // The normal view is shown before errCode is checked, so a server error keeps the
                // previous rows visible under the message toast.
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject res = JSON.parseObject(UrlUtil.getObjectData(response));
                if (res.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (res.getIntValue("errCode") == 0) {
                        // The parsed list replaces items; getCount treats a null result as an
                        // empty list.
                        items = JSON.parseArray(res.getString("data"), PregantCheckInfo.class);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initViews() {
        action_bar_text.setText("产检时间表");

        // Wraps the list view, so loadList and the retry listener can switch it between the
        // loading, retry and normal styles.
        emptyManager = new EmptyViewManager(activity, listview);

        adapter = new PregantCheckAdapter();

        listview.setAdapter(adapter);
    }

    /**
     * Starts the screen with no extras; the user comes from the stored login.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, PregantCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregant_check);
        ButterKnife.bind(activity);
        user = MyApplication.getInstance().readLoginUser();
        // initViews creates emptyManager and the adapter, which loadList uses at once;
        // setContentView and the bind call must come earlier so the bound views exist.
        initViews();
        loadList(true);
        bindview();
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    class PregantCheckAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            // A recycled row carries its holder as its tag, so the six findViewById lookups run
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.pre_check_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.weekTv = (TextView) convertView.findViewById(R.id.pregnant_week_tv);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.checkIv = (ImageView) convertView.findViewById(R.id.is_check_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row data is read straight from items by position; getItem and getItemId are not used
            // for it.
            final PregantCheckInfo info = items.get(position);
            holder.weekTv.setText(info.getWeek());
            holder.nameTv.setText(info.getName());
            holder.contentTv.setText(info.getRegular());
            holder.timeTv.setText("产检日期: " + info.getCheck_date());
            // The icon is gray when no pregnancy record is linked and red otherwise, which is also
            // the state the click handler below toggles.
            if (info.getPregnancy() == null)
                holder.checkIv.setImageResource(R.drawable.pregant_yes_gray);
            else holder.checkIv.setImageResource(R.drawable.pregant_yes_red);
            // Both listeners are set again on every bind because rows are recycled; each new
            // listener captures this position's info, so a reused row never acts on the entry it
            // showed before.
            holder.checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecked items get added, checked ones deleted
                    if (info.getPregnancy() == null)
                        addOrDeleteCheck(info.getId(), true);
                    else addOrDeleteCheck(info.getId(), false);
                }
            });
            // Opens the detail screen, passing this entry's id as its pregnancy id.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreCheckDetailActivity.laungh(activity, info.getId());
                }
            });
            return convertView;
        }

        class ViewHolder {
            View itemLayout;
            TextView weekTv;
            TextView nameTv;
            TextView contentTv;
            TextView timeTv;
            ImageView checkIv;
        }
    }
}
