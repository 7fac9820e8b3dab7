/*
 * Shows one hospital's overseas-treatment home page, filled from a single request keyed by the
 * hospital id. onCreate reads the id and name written by laungh, builds the views, starts
 * loadHomePage and then wires the click and retry handlers. A successful load stores hospitalInfo
 * and cmsList, then fills the text views, the banner and the item grid. An EmptyViewManager
 * wrapped around the scroll view switches between loading, retry and normal states, and its retry
 * calls loadHomePage again. The pay and chat buttons go to LoginActivity when no user is stored;
 * otherwise pay hands hospitalInfo to ForeignPayActivity and chat opens customer service.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CmsInfo;
import com.solnenex.medicalonline.bean.HospitalHomePageInfo;
import com.solnenex.medicalonline.hospital.CmsActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.imagecycleview.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 海外就医首页
 */
public class ForeignHomePageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "hospitalId" extra and defaults to 0 when the extra is absent; it is sent as
     * hospital_id and also passed as the chat id string.
     */
    private int hospitalId;
    private String hospitalName;
    private EmptyViewManager emptyViewManager;
    private TextView addressTv, hotlineTv, descriptionTv;
    private ImageCycleView imageCycleView;
    /**
     * Assigned only by a successful load whose errCode is 0; putData, loadBanner and the pay
     * button all read it.
     */
    private HospitalHomePageInfo hospitalInfo;
    private CmsAdapter cmsAdapter;
    private GrapeGridView gridView;

    /**
     * Replaced as a whole on each successful load, not appended to. CmsAdapter reads this field on
     * every call, so reassigning it and then notifying is enough; getCount treats null as zero
     * items.
     */
    private List<CmsInfo> cmsList = new ArrayList<>();

    /**
     * Must run after initViews, because the retry listener is set on the emptyViewManager created
     * there.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.do_online_service_btn).setOnClickListener(this);

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadHomePage();
            }
        });

    }

    /**
     * 加载头部轮播
     */
    private void loadBanner() {
        // Image paths from the server are relative, so each one is prefixed with
        // ApiUrls.IMAGE_URL; default_pic is passed for all three placeholder slots. Tapping a
        // banner image does nothing.
        imageCycleView.setImageResources(hospitalInfo.getImages(), new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageUtil.initImage(activity,
                        ApiUrls.IMAGE_URL + imageURL,
                        imageView,
                        R.drawable.default_pic,
                        R.drawable.default_pic,
                        R.drawable.default_pic);
            }

            @Override
            public void onImageClick(int position, View imageView) {

            }
        });
    }

    /**
     * The extra keys "hospitalId" and "hospital" must match the ones onCreate reads.
     */
    public static void laungh(Context context, int hospitalId, String hospital) {
        Intent intent = new Intent(context, ForeignHomePageActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospital", hospital);
        context.startActivity(intent);
    }

    /**
     * 获取首页信息
     */
    private void loadHomePage() {
        // Shows the loading state first; each callback below replaces it with either the retry
        // view or the content.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        RequestParams params = new RequestParams();
        String wholeUrl = ApiUrls.HOSPITAL_HOME_PAGE_URL;
        params.put("hospital_id", hospitalId);
        wholeUrl = wholeUrl + params;
        // Sends hospital_id as a GET parameter. The response is handled asynchronously on the
        // callbacks below.
        ManGoHttpClient.get(ApiUrls.HOSPITAL_HOME_PAGE_URL, params, new JsonHttpResponseHandler() {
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
                // NORMAL is set before errCode is checked, so a server-side error leaves the
                // content view in place, showing earlier data or empty fields, with only a toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String dataString = UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);

                // fastjson's getIntValue returns 0 when errCode is missing, so a body without
                // errCode counts as success. A non-zero code shows the server's msg and changes no
                // state.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(
                            activity,
                            jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    // "data" holds a nested JSON string with two keys: "info" for the hospital and
                    // "cms" for the grid items.
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonObject.getString("data"));

                    hospitalInfo = JSON.parseObject(data.getString("info"), HospitalHomePageInfo.class);
                    cmsList = JSON.parseArray(data.getString("cms"), CmsInfo.class);

                    // The order matters: putData and loadBanner read hospitalInfo, which is
                    // assigned just above, and the adapter is notified only after cmsList has been
                    // reassigned.
                    putData();

                    loadBanner();

                    cmsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds every view reference. It must run before loadHomePage, which needs emptyViewManager
     * and cmsAdapter to exist.
     */
    private void initViews() {
        View view = findViewById(R.id.scrollview);
        emptyViewManager = new EmptyViewManager(activity, view);
        TextView action_bar_text = (TextView) findViewById(R.id.action_bar_text);
        action_bar_text.setText(hospitalName);
        imageCycleView = (ImageCycleView) findViewById(R.id.advPages);
        ViewGroup.LayoutParams layoutParams = imageCycleView.getLayoutParams();
        // Sets a 2:1 banner; for example, a screen width of 1080 gives a height of 540.
        layoutParams.height = MyApplication.getInstance().screenWidth / 2;
        imageCycleView.setLayoutParams(layoutParams);


        addressTv = (TextView) findViewById(R.id.address_tv);
        hotlineTv = (TextView) findViewById(R.id.hotline_tv);
        descriptionTv = (TextView) findViewById(R.id.description_tv);

        gridView = (GrapeGridView) findViewById(R.id.gridview);

        cmsAdapter = new CmsAdapter();
        gridView.setAdapter(cmsAdapter);

    }

    private void putData() {
        descriptionTv.setText(hospitalInfo.getDescription());
        // The address is prefixed with the label "地址: ".
        addressTv.setText("地址: " + hospitalInfo.getAddress());
        hotlineTv.setText(hospitalInfo.getHotline());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.pay_btn:
                // A null stored login user means nobody is logged in, so the user goes to
                // LoginActivity instead.
                if (MyApplication.getInstance().readLoginUser() != null) {
                    // Passes the loaded hospitalInfo, the fixed title "定金" and order type 7, which
                    // ForeignPayActivity uses for its title and order_type.
                    ForeignPayActivity.launch(activity, hospitalInfo, "定金", 7);
                } else {
                    LoginActivity.laungh(activity);
                }
                break;
            case R.id.do_online_service_btn:
                if (MyApplication.getInstance().readLoginUser() != null) {
                    // The hospital id is turned into a string by concatenation; "7" and "1" are
                    // fixed arguments.
                    CustomerServiceUtils.getInstance(activity).startChatActivity("" + hospitalId, "7", "1");
                } else {
                    LoginActivity.laungh(activity);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_home_page);

        // The extras must be read before initViews, because the action bar title uses
        // hospitalName.
        Intent intent = getIntent();
        hospitalId = intent.getIntExtra("hospitalId", 0);
        hospitalName = intent.getStringExtra("hospital");
        initViews();

        loadHomePage();
        bindview();
    }

    /**
     * Binds the outer cmsList straight into the grid. getItem returns null and getItemId returns
     * 0, so rows always reach their data through cmsList.
     */
    class CmsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (cmsList != null) {
                return cmsList.size();
            } else {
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
            // Uses the view-holder pattern: a row is inflated and its children looked up only
            // once, then the holder is cached in the tag and reused when Android recycles the
            // view.
            CmsViewHolder holder = null;
            if (convertView == null) {
                holder = new CmsViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.foreign_item_layout, null);

                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);

                convertView.setTag(holder);
            } else {
                holder = (CmsViewHolder) convertView.getTag();
            }

            // The click listener is set again on every bind, so a recycled row always opens the
            // item now at its position.
            final CmsInfo cmsInfo = cmsList.get(position);

            ImageUtil.initImage(activity,
                    ApiUrls.IMAGE_URL + cmsInfo.getImage(),
                    holder.image,
                    R.drawable.default_pic,
                    R.drawable.default_pic,
                    R.drawable.default_pic);

            holder.nameTv.setText(cmsInfo.getName());

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsActivity.laungh(activity, cmsInfo.getId(), cmsInfo.getName());
                }
            });

            return convertView;
        }

        class CmsViewHolder {
            ImageView image;
            TextView nameTv;
            View itemLayout;
        }
    }

}
