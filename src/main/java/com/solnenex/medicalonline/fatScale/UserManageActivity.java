/*
 * Manages the family members listed under the logged-in account's mobile number. Main members
 * cannot be deleted. Other members can be deleted after a confirmation dialog, and AddUserActivity
 * is opened to add a member or edit a tapped one. The list is fetched in onResume, so it reloads
 * each time the screen comes to the foreground, including on return from AddUserActivity. Each
 * fetch replaces userList, which UserAdapter reads directly, and a successful delete triggers
 * another fetch. An EmptyViewManager around the ScrollView shows a retry state when a fetch fails.
 */
package com.solnenex.medicalonline.fatScale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.solnenex.view.viewmy.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A list variant placed inside the ScrollView that the empty-view manager wraps.
     */
    private ListView4ScrollView listView;
    private UserAdapter adapter;
    private UserInfo userInfo;
    private EmptyViewManager emptyViewManager;
    private void bindview(){
        this.findViewById(R.id.backIV).setOnClickListener(this);
        this.findViewById(R.id.add_ll).setOnClickListener(this);
        // Retry reruns the member-list fetch, the same one onResume triggers.
        this.emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadUserList();
            }
        });
    }

    /**
     * The empty-view manager is not switched to loading here, so the previous state stays until
     * the response arrives.
     */
    private void loadUserList()
    {
        RequestParams requestParams = new RequestParams();
        String url= ApiUrls.MEMBER_LIST_URL;
        // Members are looked up by the login user's mobile number.
        requestParams.put("mobile", userInfo.getMobile());
        String urlSting=url+"?"+requestParams;
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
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
                // Normal state is set even when errCode is nonzero. In that case the list keeps
                // its previous contents.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // "data" is itself a JSON object whose "member" array is parsed into
                    // FatUserInfo. The result replaces userList outright, and getCount treats a
                    // null list as empty.
                    com.alibaba.fastjson.JSONObject dataJsonObject= JSON.parseObject(jsonObject.getString("data"));
                    userList=JSON.parseArray(dataJsonObject.getString("member"),FatUserInfo.class);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Sends the member id to the delete endpoint. No loading state or dialog is shown while the
     * request runs.
     */
    private void deleteUser(int member_id){
        RequestParams requestParams = new RequestParams();
        String url= ApiUrls.DELETE_MEMBER_URL;
        requestParams.put("member_id",member_id);
        String urlSting=url+"?"+requestParams;
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "删除用户成功", Toast.LENGTH_SHORT).show();
                    // On a successful delete the whole list is fetched again rather than the row
                    // being removed locally, so the view matches the server.
                    loadUserList();
                }
            }
        });
    }

    /**
     * Starts empty, so the adapter shows no rows before the first fetch. loadUserList replaces
     * this reference rather than mutating it.
     */
    private List<FatUserInfo> userList=new ArrayList<>();
    private void initViews(){
        ((TextView) findViewById(R.id.action_bar_text)).setText("用户管理");
        // The ScrollView id comes from com.lsp.R, the ruler library's resource class, not the
        // app's R.
        ScrollView scrollView=(ScrollView)findViewById(com.lsp.R.id.scrollView);
        emptyViewManager = new EmptyViewManager(activity,scrollView);
        listView=(ListView4ScrollView)findViewById(R.id.listview);
        adapter=new UserAdapter();
        listView.setAdapter(adapter);
    }

    public static void laungh(Context context)
    {
        context.startActivity(new Intent(context,UserManageActivity.class));
    }



    /**
     * getItem always returns null and getItemId always returns 0. Rows are built in getView
     * straight from userList by position.
     */
    class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if(userList!=null)
            {
                return userList.size();
            }else{
                return 0;
            }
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // A recycled row reuses the ViewHolder stored in its tag. A new row is inflated once
            // and its views are looked up and cached.
            if(convertView==null)
            {
                viewHolder=new ViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.fat_user_item_layout,null);
                viewHolder.nameText=(TextView)convertView.findViewById(R.id.name_tv);
                viewHolder.avatarImage=(CircleImageView)convertView.findViewById(R.id.userIconImg);
                viewHolder.deleteText=(TextView)convertView.findViewById(R.id.delete_tv);
                viewHolder.lineText=(TextView)convertView.findViewById(R.id.line_tv);
                viewHolder.itemLayout=convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            // Because rows are recycled, every bind resets the name, avatar, label text, colour
            // and divider visibility in both branches below, and it replaces both click listeners.
            final FatUserInfo user=userList.get(position);
            viewHolder.nameText.setText(user.getNickname());
            ImageUtil.initImage(activity, ApiUrls.BASE_URL+user.getAvatar(), viewHolder.avatarImage, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            // 主用户不可删除
            if (user.getIs_main().equals("1"))
            {
                // A main member's action label reads as a marker in red with no divider, and
                // tapping it does nothing.
                viewHolder.deleteText.setText("主用户");
                viewHolder.deleteText.setTextColor(getResources().getColor(R.color.app_red_before));
                viewHolder.lineText.setVisibility(View.GONE);

            }else {
                viewHolder.deleteText.setText("删除");
                viewHolder.deleteText.setTextColor(getResources().getColor(R.color.word_gray_deep));
                viewHolder.lineText.setVisibility(View.VISIBLE);
            }
            // Deletion is offered only when is_main is exactly "0". A value other than "0" or "1"
            // shows the delete label, but tapping it does nothing.
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.getIs_main().equals("0"))
                    {
                        showDeleteDialog(user.getId());
                    }
                }
            });
            // Tapping the row opens the edit screen for this member. Returning from it fires
            // onResume, which reloads the list.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddUserActivity.launghUpdate(activity,user);
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView nameText;
            CircleImageView avatarImage;
            TextView deleteText;
            TextView lineText;
            View itemLayout;
        }
    }

    /**
     * The negative button's listener is empty. The positive button passes the captured member id
     * to deleteUser.
     */
    private void showDeleteDialog(final int memberId) {
        MyAlertDialog dialog = new MyAlertDialog(activity)
                .builder()
                .setTitle("提示")
                .setMsg("确定删除此用户吗？");
        dialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteUser(memberId);
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_manage);
        // The login user must be loaded before onResume, because loadUserList reads its mobile
        // number.
        this.userInfo=MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:

                this.finish();
                break;
            case R.id.add_ll:
                AddUserActivity.laungh(activity);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserList();
    }
}
