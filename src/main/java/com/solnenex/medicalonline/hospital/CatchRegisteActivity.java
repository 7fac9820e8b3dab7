/*
 * Shows one doctor's registration page. onCreate reads the doctor id from the intent and the
 * stored login user, builds the list and empty-state views, then requests the doctor's register
 * data with the user's id and token. A response whose errCode is 0 fills registerInfo and
 * doctorSettings; putData shows the header and DoctorSettingAdapter renders one row per slot.
 * Tapping a row that still has places opens RegisterSubmit_Activity with that slot's details. A
 * failed request puts the empty view into a retry state whose callback calls loadData again, and
 * the share icon builds share actions from the same registerInfo.
 */
package com.solnenex.medicalonline.hospital;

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
import com.solnenex.medicalonline.activity.RegisterSubmit_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.RegisterHomeInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import app.share.ui.dialog.ShareDialog;

/**
 * Uses BaseActivity's activity field as the Context for views, toasts, intents and share actions.
 */
public class CatchRegisteActivity extends BaseActivity {
    @BindView(R.id.userIconImg)
    CircleImageView userIconImg;
    @BindView(R.id.expert_tv)
    TextView expert_tv;
    @BindView(R.id.expert_title_tv)
    TextView expert_title_tv;
    @BindView(R.id.hospital_tv)
    TextView hospital_tv;
    @BindView(R.id.register_num_tv)
    TextView register_num_tv;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * The container handed to EmptyViewManager, which switches it between loading, retry and
     * normal states.
     */
    @BindView(R.id.ll)
    View ll;

    /**
     * Created in initViews. loadData and bindview both dereference it, so initViews must run
     * before either of them.
     */
    private EmptyViewManager emptyView;
    /**
     * Falls back to 0 when the launching intent carries no doctor_id extra, and that value is sent
     * in the request unchanged.
     */
    private int doctorId;
    private UserInfo userInfo;
    /**
     * Stays null until the first successful response, so share ignores taps made before the data
     * arrives.
     */
    private RegisterHomeInfo registerInfo;

    private DoctorSettingAdapter adapter;

    /**
     * Starts empty so the adapter shows no rows before loading finishes. A response replaces this
     * list rather than adding to it, and getCount treats a null list as zero rows.
     */
    private List<RegisterHomeInfo.DoctorRegisterSettingBean> doctorSettings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_registe);
        // Binds the @BindView fields and @OnClick methods. It must come after setContentView so
        // the ids exist, and before initViews, which uses listview and ll.
        ButterKnife.bind(activity);
        doctorId = getIntent().getIntExtra("doctor_id", 0);
        userInfo = MyApplication.getInstance().readLoginUser();
        // The order matters: initViews creates emptyView and the adapter, which loadData and its
        // callbacks use, and bindview also needs emptyView. The response arrives asynchronously,
        // so the retry listener is registered before any failure can show.
        initViews();
        loadData();
        bindview();
    }

    private void bindview() {
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadData();
            }
        });
    }

    /**
     * Entry point for other screens; onCreate reads the id back under the same "doctor_id" key.
     */
    public static void laungh(Context context, int doctorId){
        Intent intent = new Intent(context, CatchRegisteActivity.class);
        intent.putExtra("doctor_id", doctorId);
        context.startActivity(intent);
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    private void loadData(){
        // Shows the loading state first; each callback below replaces it with either retry or
        // normal.
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.DOCTOR_REGISTER_HOME;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("doctor_id", doctorId);
        String requestUrl = url + params;
        // The loopj handler is built on the UI thread and delivers its callbacks there, so the
        // callbacks update views directly.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Switches to the normal state for any response, including one with a nonzero
                // errCode, which only shows the server's msg in a toast.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if(jsonObject.getIntValue("errCode") != 0){
                    Toast.makeText(activity,  jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(jsonObject.getIntValue("errCode") == 0){
                    // The "data" object is mapped onto RegisterHomeInfo, and its
                    // doctor_register_setting list becomes the list the adapter reads.
                    registerInfo = JSON.parseObject(jsonObject.getString("data"), RegisterHomeInfo.class);
                    doctorSettings = registerInfo.getDoctor_register_setting();
                    putData();
                    // Called after the list is replaced, so the ListView re-reads getCount and
                    // rebuilds its rows.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        emptyView = new EmptyViewManager(activity, ll);
        adapter = new DoctorSettingAdapter();
        listview.setAdapter(adapter);
    }

    private void putData() {
        expert_tv.setText(registerInfo.getManager().getName());
        // The header line is the first department's name, a space, then the doctor's title, so
        // registerInfo must list at least one department.
        expert_title_tv.setText(registerInfo.getDepartments().get(0).getName() + " " + registerInfo.getTitle());
        hospital_tv.setText(registerInfo.getHospital().getHospital());
        register_num_tv.setText("预约量: " + registerInfo.getOrder_count());
        // The avatar path is appended to IMAGE_HOST, and default_pic is passed for all three
        // fallback images.
        ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + registerInfo.getManager().getAvatar(),
                userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
    }

    /**
     * Reads doctorSettings from the enclosing activity on every call, so after a reload it shows
     * the new list once notifyDataSetChanged runs.
     */
    class DoctorSettingAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if(doctorSettings != null){
                return doctorSettings.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a row and caches its child views only when no recycled view is offered.
            // Otherwise it reuses the holder stored in the recycled view's tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.register_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.timeText = convertView.findViewById(R.id.time_tv);
                holder.afterText = convertView.findViewById(R.id.after_tv);
                holder.registerNumText = convertView.findViewById(R.id.register_num_tv);
                holder.priceText = convertView.findViewById(R.id.price_tv);
                holder.serverTypeText = convertView.findViewById(R.id.tv_serverType);
                holder.registerImage = convertView.findViewById(R.id.register_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final so the click listener created below captures this row's bean.
            final RegisterHomeInfo.DoctorRegisterSettingBean setting = doctorSettings.get(position);
            // Date, week and type name are joined with single spaces, for example a date, then its
            // weekday, then the session type.
            holder.timeText.setText(setting.getDate() + " " + setting.getWeek() + " " + setting.getType_name());
            holder.afterText.setText(setting.getAfter());
            holder.registerNumText.setText("可预约" + setting.getLimit_count() +"人");
            // The price is hidden on every row, but it still takes up its layout space because the
            // visibility is INVISIBLE rather than GONE.
            holder.priceText.setVisibility(View.INVISIBLE);
            // Service id 6 and service id 7 each pick a bracketed label prefix followed by the
            // department name. Other ids set no text here.
            if(setting.getService_id() == 6){
                holder.serverTypeText.setText("【普通门诊-" + setting.getDepartment().getName() + "】");
            }else if(setting.getService_id() == 7){
                holder.serverTypeText.setText("【专家门诊-" + setting.getDepartment().getName() + "】");
            }
            // A limit of 0 means no places are left. The row shows the no-booking image, and the
            // click handler below returns without doing anything.
            if(setting.getLimit_count() == 0){
                holder.registerImage.setImageResource(R.drawable.subscribe_no_img);
            }else{
                holder.registerImage.setImageResource(R.drawable.do_register_img);
            }
            // A new listener is set on every getView call, so a recycled row always acts on its
            // current position.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(setting.getLimit_count() == 0){
                        return;
                    }
                    // Passes the doctor name as currently shown in the header, the slot's
                    // department, date, type and ids, and the hospital id from registerInfo.
                    startActivity(new Intent(activity, RegisterSubmit_Activity.class)
                            .putExtra("doctor", expert_tv.getText().toString())
                            .putExtra("department", doctorSettings.get(position).getDepartment().getName())
                            .putExtra("time", doctorSettings.get(position).getDate())
                            .putExtra("register_setting_typeName", doctorSettings.get(position).getType_name())
                            .putExtra("register_setting_type", doctorSettings.get(position).getType())
                            .putExtra("doctor_id", doctorSettings.get(position).getDoctor_id())
                            .putExtra("department_id", doctorSettings.get(position).getDepartment_id())
                            .putExtra("hospital_id", registerInfo.getHospital_id()));
                }
            });
            return convertView;
        }
        class ViewHolder {
            View itemLayout;
            TextView timeText;
            TextView afterText;
            TextView registerNumText;
            TextView priceText;
            TextView serverTypeText;
            ImageView registerImage;
        }
    }

    @OnClick(R.id.share_iv)
    public void share() {
        // Without a logged-in user, the tap opens login instead of sharing.
        if(userInfo == null){
            LoginActivity.laungh(activity);
            return;
        }
        // Nothing can be shared until loadData has succeeded at least once.
        if(registerInfo == null){
            return;
        }
        // The title joins the doctor's name, title, first department and hospital name with single
        // spaces.
        final String shareTitle = registerInfo.getManager().getName() + " " +
                registerInfo.getTitle() + " " + registerInfo.getDepartments().get(0).getName() + " "
                + registerInfo.getHospital().getHospital();
        ShareDialog shareDialog = null;
        shareDialog = ShareDialog.getInstance(this);
        // The three platform handlers differ only in the SHARE_MEDIA value. Each builds a fresh
        // ShareAction with the description, the title, the share URL and the avatar image, and
        // reports through shareListener.
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction action = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_HOST +registerInfo.getManager().getAvatar());
                action.withText(registerInfo.getDescription());
                action.withTitle(shareTitle);
                action.withTargetUrl(registerInfo.getShare_url());
                action.withMedia(image);
                action.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction action = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_HOST +registerInfo.getManager().getAvatar());
                action.withText(registerInfo.getDescription());
                action.withTitle(shareTitle);
                action.withTargetUrl(registerInfo.getShare_url());
                action.withMedia(image);
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction action = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_HOST +registerInfo.getManager().getAvatar());
                action.withText(registerInfo.getDescription());
                action.withTitle(shareTitle);
                action.withTargetUrl(registerInfo.getShare_url());
                action.withMedia(image);
                action.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can complete flows that return to this activity.
        // That is how the outcome reaches shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shared by all three platforms; it reports the outcome only by toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE gets a saved message, and every other platform gets a shared
            // message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT)
                    .show();
            if (t != null) {
                String tErrorAll = "throw:" + t.getMessage();
            }
        }

        // A cancelled share shows nothing.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
