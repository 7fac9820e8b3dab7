/*
 * Shows the details of one diet item fetched from the server. laungh puts the diet_id and name
 * extras on the intent, and onCreate reads them, builds the views and the empty-view manager,
 * starts loadData, and then bindview attaches the back button and the retry action. loadData sends
 * diet_id in a GET request and moves the empty view through loading, retry or normal states. When
 * errCode is 0 it maps data into EatDetailInfo, and putData fills the text fields and four
 * suitability icons. Retry calls loadData again for the same id.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.EatDetailInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 饮食详情
 */

public class EatDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This comes from the "name" extra and is only used as the action bar text.
     */
    private String title;
    /**
     * If the diet_id extra is missing this is 0, and that 0 is still sent to the server.
     */
    private int dietId;
    private EatDetailInfo detailInfo;

    private ImageView mainImage;
    private TextView descTv;
    private TextView nutritiveTv;
    private TextView useTv;
    private TextView purchaseGuideTv;
    ImageView pregnancyImage;
    ImageView postpartumImage;
    ImageView babyImage;
    ImageView lactationImage;


    private EmptyViewManager emptyViewManager;
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadData();
            }
        });
    }

    private void loadData() {
        // The loading state is set before the request, so the scroll view stays covered until one
        // of the callbacks changes the state.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        String url= ApiUrls.EAT_DETAIL_URL;
        RequestParams params = new RequestParams();
        params.put("diet_id",dietId);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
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
                // The normal state is set before the body is checked, so a nonzero errCode shows
                // its message over the normal view and leaves the earlier content as it was.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                // The string returned by UrlUtil.getObjectData is parsed with fastjson.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // getIntValue yields 0 when errCode is absent, so a body without errCode is
                // treated as success.
                if(jsonObject.getIntValue("errCode")!=0){
                    Toast.makeText(EatDetailActivity.this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(jsonObject.getIntValue("errCode")==0){
                    // The "data" field replaces detailInfo, and putData then reads from it.
                    detailInfo = JSON.parseObject(jsonObject.getString("data"),EatDetailInfo.class);
                    putData();
                }
            }
        });
    }
    private void initViews() {
        View scrollView = findViewById(R.id.scrollview);
        // The manager is given the scroll view, so loading and retry states show over the whole
        // detail area.
        emptyViewManager = new EmptyViewManager(activity, scrollView);
        ((TextView) findViewById(R.id.action_bar_text)).setText(title);
        // This image id comes from the com.lsp R class, while the other view ids come from the
        // app's own R.
        mainImage = (ImageView) findViewById(com.lsp.R.id.image);
        descTv = (TextView) findViewById(R.id.desc_tv);
        nutritiveTv= (TextView) findViewById(R.id.nutritive_tv);
        useTv = (TextView) findViewById(R.id.use_tv);
        purchaseGuideTv = (TextView) findViewById(R.id.purchase_guide_tv);
        pregnancyImage = (ImageView) findViewById(R.id.for_pregnancy_iv);
        postpartumImage = (ImageView) findViewById(R.id.for_postpartum_iv);
        babyImage = (ImageView) findViewById(R.id.for_baby_iv);
        lactationImage = (ImageView) findViewById(R.id.for_lactation);
    }
    /**
     * The id and name go into intent extras that onCreate reads back under the same keys.
     */
    public static void laungh(Context context,String name,int id){
        Intent intent = new Intent(context,EatDetailActivity.class);
        intent.putExtra("diet_id",id);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
        }
    }
    private void putData(){
        // The image URL is passed as received, with no base URL prefix.
        ImageUtil.initImage(activity,detailInfo.getImage(),mainImage,R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        descTv.setText(detailInfo.getDescription());
        nutritiveTv.setText(detailInfo.getNutritive_value());
        useTv.setText(detailInfo.getCooking_techniques());
        purchaseGuideTv.setText(detailInfo.getPurchase_guide());

        // Each of the four suitability flags goes through setImage to pick the icon for its view.
        setImage(detailInfo.getFor_pregnancy(),pregnancyImage);
        setImage(detailInfo.getFor_postpartum(),postpartumImage);
        setImage(detailInfo.getFor_baby(),babyImage);
        setImage(detailInfo.getFor_lactation(),lactationImage);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eat_detail);
        Intent intent = getIntent();
        title=intent.getStringExtra("name");
        dietId = intent.getIntExtra("diet_id",0);
        initViews();
        loadData();
        bindview();
    }
    /**
     * A status of 0 shows eat_bad, 1 shows eat_good and 2 shows eat_nogood; any other value, such
     * as 3, leaves the view's current image unchanged.
     */
    public void setImage(int status ,ImageView imageView){
        switch (status) {
            case 0:
                imageView.setImageResource(R.drawable.eat_bad);
                break;
            case 1:
                imageView.setImageResource(R.drawable.eat_good);
                break;
            case 2:
                imageView.setImageResource(R.drawable.eat_nogood);
                break;
            default:
                break;
        }
    }
}
