/*
 * Lists the device-access shares granted from the stored FatUserInfo's account, one server page at
 * a time, and lets the user grant a new share or cancel one per row. onCreate reads the stored
 * users, builds the pull-to-refresh list, and starts two requests: the share list and the members
 * plus hardware that can be shared. loadAuthList is keyed by pageIndex; page 1 replaces authInfos,
 * later pages append, and AuthAdapter draws rows from that field. The share dialog shows members
 * and hardware as toggle grids whose picks collect in selectedMemberIds and selectedHardwareIds,
 * which shareAuth sends with a checked mobile number. A successful share or cancel resets
 * pageIndex to 1 and reloads the list.
 */
package com.solnenex.medicalonline.hardware;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AuthManageInfo;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.HardwareInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ValidateUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AuthManageActivity extends BaseActivity implements OnClickListener
{
    private PullToRefreshListView listView;
    /**
     * 1-based page that loadAuthList asks for next; the value 1 also tells the success handler to
     * replace the rows instead of appending.
     */
    private int pageIndex = 1;
    private AuthAdapter authAdapter;
    /**
     * Backing rows for AuthAdapter, filled only by loadAuthList's success handler.
     */
    private List<AuthManageInfo> authInfos = new ArrayList<>();
    /**
     * Assigned whole by loadAuthList's sibling loadMembersAndHardware rather than filled in place;
     * the dialog adapters read this field on each call and treat null as empty.
     */
    private List<FatUserInfo> fatUsers = new ArrayList<>();
    private FatUserInfo fatUser;
    private UserInfo loginUser;
    private List<HardwareInfo> hardwareInfos = new ArrayList<>();
    private EmptyViewManager emptyViewManager;
    /**
     * Ids toggled in the share dialog; kept on the activity, so earlier picks show again when the
     * dialog is reopened and are sent as they stand by shareAuth.
     */
    private List<Integer> selectedMemberIds = new ArrayList<>();
    private List<Integer> selectedHardwareIds = new ArrayList<>();

    /**
     * Runs in onCreate after both first requests have started, so these listeners only trigger
     * later loads.
     */
    private void bindview()
    {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.auth_iv).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                listView.setRefreshing();
                // Restarting at page 1 makes the success handler clear authInfos before adding the
                // new rows.
                pageIndex = 1;
                loadAuthList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                listView.setRefreshing();
                // Asks for the next page; its rows are appended after the ones already shown.
                pageIndex++;
                loadAuthList(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener()
        {
            @Override
            public void doRetry()
            {
                // Retry repeats both startup requests, this time with the full-screen loading
                // state.
                loadAuthList(true);
                loadMembersAndHardware();
            }
        });

    }

    /**
     * Needs no extras, since onCreate reads both users from MyApplication.
     */
    public static void laungh(Context context)
    {
        Intent intent = new Intent(context, AuthManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a new dialog on each call; the grids draw from fatUsers and hardwareInfos as loaded
     * so far, and the check marks come from the selection lists kept on the activity.
     */
    private void showAuthDialog()
    {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_authmanage_layout);
        dialog.show();
        Window window = dialog.getWindow();
        TextView submitTV = (TextView) window.findViewById(R.id.submit_tv);
        final EditText mobileET = (EditText) window.findViewById(R.id.mobile_et);
        GrapeGridView memberGGV = (GrapeGridView) window.findViewById(R.id.memberGGV);
        GrapeGridView hardwareGGV = (GrapeGridView) window.findViewById(R.id.hardwareGGV);
        memberGGV.setAdapter(new MemberAdapter());
        hardwareGGV.setAdapter(new HardwareAdapter());
        window.findViewById(R.id.back_img).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
            }
        });
        submitTV.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The number is trimmed before checking; the dialog is passed on so that it closes
                // only after the server accepts the share.
                shareAuth(mobileET.getText().toString().trim(), dialog);
            }
        });
    }

    /**
     * Called from ConfirmClickListener once the user confirms in a row's dialog; sends the share
     * id in a GET request and only toasts on any failure.
     */
    final void cancelAuth(int id)
    {
        String path = ApiUrls.CANCEL_AUTH_URL;
        RequestParams params = new RequestParams();
        params.put("share_id", id);

        String url = path + "?" + params;

        ManGoHttpClient.get(path, params, new JsonHttpResponseHandler()
        {

            public void onFailure(int statusCode,
                                  Header[] headers, String responseString,
                                  Throwable throwable)
            {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            public void onFailure(int statusCode,
                                  Header[] headers, Throwable throwable,
                                  JSONObject errorResponse)
            {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON
                        .parseObject(UrlUtil.getObjectData(response));
                // Any non-zero errCode shows the server's own msg text and leaves the list as it
                // is.
                if (jsonObject.getIntValue("errCode") != 0)
                {
                    Toast.makeText(activity, jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();

                }
                else if (jsonObject.getIntValue("errCode") == 0)
                {
                    Toast.makeText(activity, "取消授权成功!",
                            Toast.LENGTH_SHORT).show();
                    // Reloads from page 1, so the list is rebuilt rather than appended to.
                    pageIndex = 1;
                    loadAuthList(false);
                }
            }
        });
    }

    /**
     * The checks run in order and stop at the first problem: empty number, a number rejected by
     * ValidateUtil.validatePhone, no member picked, then no hardware picked. Only after all four
     * pass is the request sent.
     */
    private void shareAuth(String mobile, final Dialog dialog)
    {
        if (TextUtils.isEmpty(mobile))
        {
            Toast.makeText(activity, "请输入分享的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ValidateUtil.validatePhone(mobile))
        {
            Toast.makeText(activity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedMemberIds.size() == 0)
        {
            Toast.makeText(activity, "请选择要分享的用户", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedHardwareIds.size() == 0)
        {
            Toast.makeText(activity, "请选择要分享的硬件", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = ApiUrls.SHARE_AUTH_URL;
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // Both id lists are passed whole, and RequestParams decides how they are encoded in the
        // query.
        params.put("members", selectedMemberIds);
        params.put("hardwares", selectedHardwareIds);
        String url = path + "?" + params;
        ManGoHttpClient.get(path, params, new JsonHttpResponseHandler()
        {
            public void onFailure(int statusCode,
                                  Header[] headers, String responseString,
                                  Throwable throwable)
            {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            public void onFailure(int statusCode,
                                  Header[] headers, Throwable throwable,
                                  JSONObject errorResponse)
            {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON
                        .parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0)
                {
                    Toast.makeText(activity, jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();

                }
                else if (jsonObject.getIntValue("errCode") == 0)
                {
                    Toast.makeText(activity, "共享成功!",
                            Toast.LENGTH_SHORT).show();
                    // The dialog is closed only here, so after a failure the user can edit the
                    // number or the picks and submit again.
                    dialog.cancel();
                    // Reloading from page 1 makes the new share appear in the rebuilt list.
                    pageIndex = 1;
                    loadAuthList(false);
                }
            }
        });
    }

    /**
     * showLoading controls only the full-screen loading state. Pull-to-refresh and reloads after an
     * action pass false and rely on the list's own spinner.
     */
    private void loadAuthList(boolean showLoading)
    {
        if (showLoading)
        {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        String path = ApiUrls.AUTH_LIST_URL;
        RequestParams params = new RequestParams();
        // The list is keyed by the stored FatUserInfo's user id, while the member and hardware
        // request uses the login user's mobile.
        params.put("user_id", fatUser.getUser_id());
        params.put("page", pageIndex);
        String url = path + "?" + params;
        ManGoHttpClient.get(path, params, new JsonHttpResponseHandler()
        {

            public void onFailure(int statusCode,
                                  Header[] headers, String responseString,
                                  Throwable throwable)
            {
                // Shows the retry view, whose retry reruns both startup requests, and stops the
                // pull spinner so the list can be pulled again.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            public void onFailure(int statusCode,
                                  Header[] headers, Throwable throwable,
                                  JSONObject errorResponse)
            {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                // NORMAL is set first; the NODATA check below replaces it when there is nothing to
                // show.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON
                        .parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0)
                {
                    Toast.makeText(activity, jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();

                }
                else if (jsonObject.getIntValue("errCode") == 0)
                {
                    // Clearing only after a successful page-1 reply keeps the old rows on screen
                    // while a refresh runs and if it fails.
                    if (pageIndex == 1)
                    {
                        authInfos.clear();
                    }
                    // The payload is nested: data holds a paging object whose own data field is
                    // the row array and whose last_page gives the number of pages.
                    com.alibaba.fastjson.JSONObject pageData = JSON
                            .parseObject(jsonObject.getString("data"));
                    List<AuthManageInfo> infos = JSON.parseArray(
                            pageData.getString("data"), AuthManageInfo.class);
                    // Example: with last_page 3, a pull-up to pageIndex 4 shows the no-more-data
                    // toast; a last_page of 0 never shows it.
                    if (pageIndex > pageData.getIntValue("last_page") && pageData.getIntValue("last_page") != 0)
                    {
                        Toast.makeText(activity, "暂无更多数据!",
                                Toast.LENGTH_SHORT).show();
                    }
                    // A missing row array leaves authInfos as it was, apart from the page-1 clear
                    // above.
                    if (infos != null)
                    {
                        authInfos.addAll(infos);
                    }
                    // Checked after merging, so an empty later page does not show NODATA while
                    // earlier rows are still listed.
                    if (authInfos.size() == 0)
                    {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    authAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads the members and hardware that the login user can share, keyed by that user's mobile,
     * for the share dialog; failures only toast and keep the lists that were there.
     */
    private void loadMembersAndHardware()
    {
        String path = ApiUrls.MEMBER_HARDWARE_URL;
        RequestParams params = new RequestParams();
        params.put("mobile", loginUser.getMobile());
        String url = path + "?" + params;
        ManGoHttpClient.get(path, params, new JsonHttpResponseHandler()
        {

            public void onFailure(int statusCode,
                                  Header[] headers, String responseString,
                                  Throwable throwable)
            {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            public void onFailure(int statusCode,
                                  Header[] headers, Throwable throwable,
                                  JSONObject errorResponse)
            {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON
                        .parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0)
                {
                    Toast.makeText(activity, jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();

                }
                else if (jsonObject.getIntValue("errCode") == 0)
                {
                    com.alibaba.fastjson.JSONObject dataObject = JSON
                            .parseObject(jsonObject.getString("data"));
                    // Both lists are replaced rather than filled, so a missing key leaves null,
                    // which the adapters count as zero items.
                    fatUsers = JSON.parseArray(dataObject.getString("member"), FatUserInfo.class);
                    hardwareInfos = JSON.parseArray(dataObject.getString("hardwareList"), HardwareInfo.class);
                }
            }
        });
    }

    /**
     * Must run before loadAuthList and bindview, which both use listView and emptyViewManager.
     */
    private void initViews()
    {
        TextView tv_title = (TextView) findViewById(R.id.action_bar_text);
        tv_title.setText("授权管理");
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        authAdapter = new AuthAdapter();
        listView.setAdapter(authAdapter);
        // Both pull directions are on: pull-down reloads page 1, pull-up loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Wraps listView and switches it between the loading, retry, no-data and normal states.
        emptyViewManager = new EmptyViewManager(activity, listView);


    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.backIV:
                finish();
                break;
            case R.id.auth_iv:
                showAuthDialog();
                break;
        }
    }

    /**
     * The users are read first because both requests need them, and initViews comes before
     * loadAuthList because the loader uses emptyViewManager and listView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_manage);
        fatUser = MyApplication.getInstance().readFatUserInfo();
        loginUser = MyApplication.getInstance().readLoginUser();
        initViews();
        loadAuthList(true);
        loadMembersAndHardware();
        bindview();

    }

    /**
     * Rows come straight from authInfos, in server order across all loaded pages.
     */
    class AuthAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            if (authInfos != null)
            {
                return authInfos.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            class AuthViewHolder
            {
                TextView mobileTv;
                TextView nicknameTv;
                TextView hardwareTv;
                TextView timeTv;
                TextView cancelTv;
            }
            AuthViewHolder holder = null;
            // A row is inflated only when none is recycled; the holder stored as the view's tag
            // saves the findViewById calls on later binds.
            if (convertView == null)
            {
                holder  = new AuthViewHolder();
                convertView =  getLayoutInflater().inflate(R.layout.auth_manage_item_layout, null);
                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.mobileTv = (TextView) convertView.findViewById(R.id.mobile_tv);
                holder.nicknameTv = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.hardwareTv = (TextView) convertView.findViewById(R.id.hardware_tv);
                holder.cancelTv = (TextView) convertView.findViewById(R.id.cancel_tv);
                convertView.setTag(holder);
            }
            else
            {
                holder = (AuthViewHolder) convertView.getTag();
            }
            AuthManageInfo info = authInfos.get(position);
            String mobile = info.getMobile();
            // Shows characters 7 to 10 of the mobile, so it needs at least 11 characters; for an
            // 11-digit number such as 12345678901 this gives its last four digits, 8901.
            holder.mobileTv.setText("授权手机尾号" + mobile.substring(7, 11) + "的用户");
            holder.nicknameTv.setText("共享用户: " + info.getMember().getNickname());
            holder.hardwareTv.setText("共享硬件: " + info.getHardware_name());
            holder.timeTv.setText("共享时间: " + info.getCreated_at());
            // A new listener on each bind, so a recycled row cancels the share it now shows and
            // not the one it showed before.
            holder.cancelTv.setOnClickListener(new CancelClickListener(AuthManageActivity.this, info));
            return convertView;
        }
    }

    /**
     * Member grid for the share dialog; tapping a cell toggles the member's id in
     * selectedMemberIds and its check mark.
     */
    class MemberAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            if (fatUsers != null)
            {
                return fatUsers.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            class MemberViewHolder
            {
                View container;
                TextView nameTv;
                ImageView image;
                ImageView checkedIv;
            }
            MemberViewHolder holder = null;
            if (convertView == null)
            {
                holder = new MemberViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.auth_item_layout, null);
                holder.container = convertView.findViewById(R.id.show_ll);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.checkedIv = (ImageView) convertView.findViewById(R.id.checked_iv);
                convertView.setTag(holder);
            }
            else
            {
                holder = (MemberViewHolder) convertView.getTag();
            }

            final FatUserInfo fatUserInfo = fatUsers.get(position);
            holder.nameTv.setText(fatUserInfo.getNickname());
            // Check state is set again from the selection list on every bind, since a recycled
            // cell may still carry another member's mark.
            holder.checkedIv.setVisibility(selectedMemberIds.contains(fatUserInfo.getId()) ? View.VISIBLE : View.GONE);
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + fatUserInfo.getAvatar(),
                    holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            final MemberViewHolder finalHolder = holder;
            holder.container.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Removes the first matching id and returns; the next tap adds it back, so
                    // each id is held once.
                    if(selectedMemberIds.contains(fatUserInfo.getId()))
                    {
                        finalHolder.checkedIv.setVisibility(View.GONE);
                        for(int i = 0; i < selectedMemberIds.size(); i++)
                        {
                            if(selectedMemberIds.get(i) == fatUserInfo.getId())
                            {
                                selectedMemberIds.remove(i);
                                return;
                            }
                        }
                    }
                    else
                    {
                        finalHolder.checkedIv.setVisibility(View.VISIBLE);
                        selectedMemberIds.add(fatUserInfo.getId());
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Hardware grid for the share dialog, toggling ids in selectedHardwareIds the same way as the
     * member grid.
     */
    class HardwareAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            if (hardwareInfos != null)
            {
                return hardwareInfos.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            class HardwareViewHolder
            {
                View container;
                TextView nameTv;
                ImageView image;
                ImageView checkedIv;
            }
            HardwareViewHolder holder = null;
            if (convertView == null)
            {
                holder = new HardwareViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.auth_item_layout, null);
                holder.container = convertView.findViewById(R.id.show_ll);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.checkedIv = (ImageView) convertView.findViewById(R.id.checked_iv);
                convertView.setTag(holder);
            }
            else
            {
                holder = (HardwareViewHolder) convertView.getTag();
            }

            final HardwareInfo hardwareInfo = hardwareInfos.get(position);
            holder.nameTv.setText(hardwareInfo.getName());
            // Check state is restored on every bind for the same recycling reason as the member
            // grid.
            holder.checkedIv.setVisibility(selectedHardwareIds.contains(hardwareInfo.getId()) ? View.VISIBLE : View.GONE);
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + hardwareInfo.getImg(),
                    holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            final HardwareViewHolder finalHolder = holder;
            holder.container.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(selectedHardwareIds.contains(hardwareInfo.getId()))
                    {
                        finalHolder.checkedIv.setVisibility(View.GONE);
                        for(int i = 0; i < selectedHardwareIds.size(); i++)
                        {
                            if(selectedHardwareIds.get(i) == hardwareInfo.getId())
                            {
                                selectedHardwareIds.remove(i);
                            }
                        }
                    }
                    else
                    {
                        // The mark and the list change together, so what the grid shows matches
                        // what shareAuth will send.
                        finalHolder.checkedIv.setVisibility(View.VISIBLE);
                        selectedHardwareIds.add(hardwareInfo.getId());
                    }
                }
            });
            return convertView;
        }
    }


}
