/*
 * Shows the details of one sampling agent, whose id arrives as the "agent_id" intent extra. The
 * detail request also sends the latitude and longitude of the city stored in MyApplication.
 * onCreate runs initViews first, because loadDetail switches the empty-state view that initViews
 * creates. On success, the parsed agentDetail fills the text views, the image carousel and the
 * credential-image grid. agentDetail stays null until a request succeeds, and the map-click path
 * checks for that. The retry button in the empty-state view simply calls loadDetail again.
 */
package com.solnenex.medicalonline.gene;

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
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AngentDetailInfo;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.MapActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.imagecycleview.ImageCycleView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class AngentDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageCycleView imageCycleView;
    private TextView nameText;
    private TextView addressText;
    private TextView businessHoursText;
    private TextView phoneText;
    private TextView distanceText;
    private GrapeGridView gridView;
    private AgentDetailImageAdapter imageAdapter;
    private EmptyViewManager emptyView;
    private CityInfo cityInfo;
    private AngentDetailInfo agentDetail;
    private int agentId;
    private TextView descriptionText;
    private ArrayList<String> credentialImages = new ArrayList<>();

    /**
     * The id is passed under "agent_id". onCreate reads it with a default of 0 when the extra is
     * absent.
     */
    public static void laungh(Context context, int agentId) {
        Intent intent = new Intent(context, AngentDetailActivity.class);
        intent.putExtra("agent_id", agentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angent_detail);
        agentId = getIntent().getIntExtra("agent_id", 0);
        // The stored city supplies the lat and lng parameters sent with every detail request,
        // including retries.
        cityInfo = MyApplication.getInstance().readCityInfo();
        initViews();
        loadDetail();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.address_ll).setOnClickListener(this);
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.address_ll:
                // Until a detail response has succeeded there are no coordinates to show, so the
                // tap is ignored.
                if (agentDetail == null)
                    break;
                Intent intent = new Intent(activity, MapActivity.class);
                intent.putExtra("latitude", agentDetail.getLat());
                intent.putExtra("longitude", agentDetail.getLng());
                intent.putExtra("address", agentDetail.getAddress());
                intent.putExtra("hospital", agentDetail.getName());
                startActivity(intent);
                break;
        }
    }

    private void loadDetail() {
        // The loading state covers the scroll view until one of the callbacks switches it to
        // normal or retry.
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.agentDetailUrl;
        params.put("agent_id", agentId);
        params.put("lat", cityInfo.getLatitude());
        params.put("lng", cityInfo.getLongitude());
        url += params;
        // The request is sent to the base agentDetailUrl with agent_id, lat and lng as params.
        ManGoHttpClient.get(ApiUrls.agentDetailUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is restored before errCode is checked, so a server-side error
                // shows a toast over the existing content rather than the retry view.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String msg = UrlUtil.getObjectData(response);
                msg = UrlUtil.getObjectData(response);
                // The payload taken out of the response by UrlUtil is parsed with fastjson. An
                // errCode of 0 means success, and any other value shows the server's msg.
                com.alibaba.fastjson.JSONObject jsonData = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonData.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonData.getIntValue("errCode") == 0) {
                    agentDetail = JSON.parseObject(jsonData.getString("data"), AngentDetailInfo.class);
                    // Replaces the list object the grid adapter reads, so notifyDataSetChanged
                    // below shows the new images. A null list gives zero cells because getCount
                    // checks for null.
                    credentialImages = agentDetail.getCredentials_images();
                    putData();
                    showImages();
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // This overload receives failures whose body parsed as JSON. Like the string-body
                // overload below, it shows retry and a failure toast.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    private void showImages() {
        // Each carousel URL is a relative path prefixed with imageBaseUrl, and default_pic is
        // passed for all three image states. Tapping an image does nothing.
        imageCycleView.setImageResources(agentDetail.getImages(), new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + imageURL, imageView,
                        R.drawable.default_pic, R.drawable.default_pic,
                        R.drawable.default_pic);
            }

            @Override
            public void onImageClick(int position, View imageView) {

            }
        });
    }

    private void initViews() {
        View scrollView = findViewById(R.id.scrollview);
        // The empty-state view wraps the whole scroll view, so loading, retry and normal states
        // hide or show all of the detail content together.
        emptyView = new EmptyViewManager(activity, scrollView);

        TextView titleText = (TextView) findViewById(R.id.action_bar_text);
        titleText.setText("采样点详情");

        imageCycleView = (ImageCycleView) findViewById(R.id.advPages);
        ViewGroup.LayoutParams params = imageCycleView.getLayoutParams();
        // Sets the carousel height to half the screen width, giving a 2:1 banner; for example, a
        // 1080-pixel-wide screen gives a height of 540.
        params.height = MyApplication.getInstance().screenWidth / 2;
        imageCycleView.setLayoutParams(params);

        descriptionText = (TextView) findViewById(R.id.description_tv);

        nameText = (TextView) findViewById(R.id.name_tv);
        businessHoursText = (TextView) findViewById(R.id.time_tv);
        phoneText = (TextView) findViewById(R.id.phone_tv);
        addressText = (TextView) findViewById(R.id.address_tv);
        distanceText = (TextView) findViewById(R.id.distance_tv);
        gridView = (GrapeGridView) findViewById(R.id.gridview);
        imageAdapter = new AgentDetailImageAdapter();
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Called only after agentDetail is set in the success branch, since every line dereferences
     * it. Hours, hotline and distance get fixed label prefixes.
     */
    private void putData() {
        descriptionText.setText(agentDetail.getDescription());
        nameText.setText(agentDetail.getName());
        addressText.setText(agentDetail.getAddress());
        businessHoursText.setText("营业时间: " + agentDetail.getBusiness_hours());
        phoneText.setText("联系方式: " + agentDetail.getHotline());
        distanceText.setText("距离您" + agentDetail.getDistance());
    }

    class AgentDetailImageAdapter extends BaseAdapter {

        /**
         * Cell count follows credentialImages, which starts empty and is replaced by each
         * successful response.
         */
        @Override
        public int getCount() {
            if (credentialImages != null)
                return credentialImages.size();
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
            AgentDetailImageHolder holder;
            if (convertView == null) {
                holder = new AgentDetailImageHolder();
                convertView = getLayoutInflater().inflate(R.layout.cre_item_layout, null);
                holder.imageView = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (AgentDetailImageHolder) convertView.getTag();
            }
            // Loads the image on every bind, not only when the view is inflated, so a recycled
            // cell shows the image for its current position.
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + credentialImages.get(position), holder.imageView,
                    R.drawable.default_pic, R.drawable.default_pic,
                    R.drawable.default_pic);
            return convertView;
        }

        class AgentDetailImageHolder {
            ImageView imageView;
        }
    }
}
