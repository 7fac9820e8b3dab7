/*
 * Shows the logged-in member's babies in a list and lets the user pick one. onCreate binds views,
 * builds the adapter and the EmptyViewManager, then requests the list; onResume requests it again
 * without the loading overlay, so coming back from the add screen refreshes the rows. Every
 * request sends the member id and token read once from MyApplication into user. Tapping a row
 * calls switchBaby, which on success opens Childcare_Activity for the chosen baby and closes this
 * screen. The adapter reads the babyList field directly, so assigning a new list and calling
 * notifyDataSetChanged is how fresh data reaches the screen.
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
import com.solnenex.medicalonline.bean.BabyInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ActivityStack;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChoiceBabyActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Read once in onCreate; every request reads its id and token, so it must be set before
     * loadBabies runs.
     */
    private UserInfo user;
    private BabyAdapter adapter;
    /**
     * Replaced wholesale by each successful list load, and can be null after one, which getCount
     * treats as zero rows.
     */
    private List<BabyInfo> babyList = new ArrayList<>();

    /**
     * Switches the list area between loading, normal and retry states; created in initAdapter
     * because it wraps the bound listview.
     */
    private com.solnenex.medicalonline.model.EmptyViewManager emptyManager;

    @OnClick(R.id.add_tv)
    public void addBaby() {
        // The list is not refreshed here; onResume reloads it when this screen comes back to the
        // front.
        AddBabyActivity.laungh(activity, false);
    }
    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_baby);
        // Must come before initAdapter, which uses listview and would otherwise get null.
        ButterKnife.bind(activity);
        user= MyApplication.getInstance().readLoginUser();
        // Creates adapter and emptyManager, which loadBabies and bindview both dereference, so it
        // has to run first.
        initAdapter();
        // On first start onResume also runs right after onCreate and calls loadBabies(false), so
        // two list requests go out.
        loadBabies(true);
        bindview();
    }

    private void bindview() {
        // The retry view reloads with the loading overlay shown again.
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadBabies(true);

            }
        });
    }

//   切换宝宝
    private void switchBaby(final int id){
        RequestParams params = new RequestParams();
        final String url = ApiUrls.SWITCH_BABY_URL;
        params.put("member_id",user.getId());
        params.put("token",user.getToken());
        params.put("baby_id",id);
        String requestUrl = url+"?"+params;
        // Each callback below cancels this dialog first, so it closes on success, server error and
        // network failure alike.
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode leaves this screen open and shows the server's msg; only zero
                // goes on to open the childcare screen.
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (result.getIntValue("errCode") == 0){
                    Toast.makeText(activity,"切换宝宝成功",Toast.LENGTH_SHORT).show();
                    ActivityStack.finishSingleActivityByClass(Childcare_Activity.class);
                    // The id is sent as a String extra, e.g. id 7 becomes "7", so the receiver has
                    // to read it as a string rather than an int.
                    startActivity(new Intent(activity, Childcare_Activity.class).putExtra("baby_id",""+id));
                    // Closes the picker so Back from the new Childcare_Activity does not return
                    // here.
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * When showLoading is true the loading overlay is shown first. When false the refresh happens behind
     * the current rows. In both cases success restores the normal view and failure shows the retry
     * view.
     */
    private void loadBabies(final boolean showLoading){
        if (showLoading) {
            // Only the foreground load shows the overlay; refreshes from onResume keep the current
            // rows visible.
            emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        final String url = ApiUrls.BABY_LIST_URL;
        params.put("member_id",user.getId());
        params.put("token",user.getToken());
        String requestUrl = url+"?"+params;
        ManGoHttpClient.get(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Set before errCode is checked, so a server-side error still shows the normal
                // view with the old rows plus a toast, not the retry view.
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (result.getIntValue("errCode") == 0){
                    // Assigns a new list rather than filling the old one; the adapter reads the
                    // field on every call, so it sees the new list after notifyDataSetChanged.
                    babyList = JSON.parseArray(result.getString("data"), BabyInfo.class);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both onFailure overloads do the same; the HTTP library picks one depending on
                // whether the error body parsed as JSON.
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * Row adapter over babyList; taps are handled by a listener set on each row's layout in
     * getView, not through ListView item clicks.
     */
    class BabyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            if (babyList!=null){
                return babyList.size();
            }else {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches the four child views only for a new row; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null){
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.choice_baby_item_layout,null);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                viewHolder.avatarImg = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                viewHolder.checkIv = (ImageView) convertView.findViewById(R.id.is_check_iv);
                viewHolder.nicknameTv = (TextView) convertView.findViewById(R.id.nickname_tv);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final BabyInfo baby = babyList.get(position);
            // The avatar path is appended to IMAGE_BASE_URL, with default_pic passed in all three
            // drawable slots.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL+baby.getAvatar(),viewHolder.avatarImg,
                    R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
            viewHolder.nicknameTv.setText(baby.getNickname());
            // An is_select of exactly 1 shows the red check; 0 or any other value shows gray.
            if(baby.getIs_select()==1){
                viewHolder.checkIv.setImageResource(R.drawable.choice_red);
            }else {
                viewHolder.checkIv.setImageResource(R.drawable.choice_gray);
            }
            // Setting the listener on every call keeps a recycled row pointing at the baby now at
            // this position, not the one it first showed.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchBaby(baby.getId());
                }
            });


            return convertView;
        }
        class ViewHolder{
            View itemLayout;
            CircleImageView avatarImg;
            TextView nicknameTv;
            ImageView checkIv;
        }
    }

    private void initAdapter(){
        adapter = new BabyAdapter();
        listview.setAdapter(adapter);
        // Built after setAdapter, wrapping the same listview whose state loadBabies toggles.
        emptyManager  = new com.solnenex.medicalonline.model.EmptyViewManager(activity, listview);
    }

    /**
     * Static entry point that other screens use to open the picker.
     */
    public static void laungh(Context context) {
        context.startActivity(new Intent(context, ChoiceBabyActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after AddBabyActivity closes, so a
        // newly added baby appears without the overlay.
        loadBabies(false);
    }
}
