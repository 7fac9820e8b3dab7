/*
 * Shows one body-composition report: a score, a summary and a grid of measured items, each of
 * which opens its advice page when tapped. The screen starts in one of two ways. Given a report
 * id, loadDetail fetches the report from FAT_DETAIL_URL and fills the views. Given a ready
 * FatDetailInfo passed as a serializable extra, initViews fills the views at once and no request
 * is made. healthItems is the list FatItemAdapter reads, so every fill replaces it and then calls
 * notifyDataSetChanged, and the share icon is ignored until a report is present.
 */
package com.solnenex.medicalonline.fatScale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatDetailInfo;
import com.solnenex.medicalonline.bean.FatItemInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.share.ui.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class FatDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView scoreTv;
    private TextView summaryTv;
    /**
     * Report id from the intent; 0 when the activity was started with a FatDetailInfo instead.
     */
    private  int id;
    private EmptyViewManager emptyViewManager;
    private FatItemAdapter itemAdapter;
    /**
     * Backing list for FatItemAdapter. Each fill replaces it outright, which works because the
     * adapter reads this field on every call instead of keeping its own reference.
     */
    private List<FatItemInfo>healthItems=new ArrayList<>();
    /**
     * Null until a report is either passed in or loaded; share clicks are ignored while it is
     * null.
     */
    private FatDetailInfo detailInfo;
    /**
     * Read from the "isShowShare" extra, but a value of true hides the share icon.
     */
    private boolean hideShare=false;
    /**
     * Starts the screen for a report that will be fetched by id, with the share icon left visible.
     */
    public static void laungh(Context context,int id){
        Intent intent=new Intent(context, FatDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a report that is already built, which is shown without any network
     * request. FatDetailInfo travels as a serializable extra and is cast back in onCreate.
     */
    public  static  void launghDoAfter(Context context, FatDetailInfo detailInfo){
        Intent intent=new Intent(context, FatDetailActivity.class);
        intent.putExtra("fatDetailInfo",detailInfo);
        context.startActivity(intent);
    }

    /**
     * Passing true for hideShare makes initViews hide the share icon.
     */
    public  static  void  authLaungh(Context context,int id,boolean hideShare){
        Intent intent=new Intent(context, FatDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("isShowShare",hideShare);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fat_detail);
        // The order matters: initViews creates emptyViewManager and itemAdapter, and loadDetail
        // and bindview both use them, so it has to run first.
        id=getIntent().getIntExtra("id",0);
        hideShare=getIntent().getBooleanExtra("isShowShare",false);
        detailInfo= (FatDetailInfo) getIntent().getSerializableExtra("fatDetailInfo");
        initViews();
        if(detailInfo==null)
            loadDetail();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.share_iv).setOnClickListener(this);
        // Retry reuses the same id, so a failed load can be repeated from the empty view.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }

    private void loadDetail() {
        // Shows the loading state until one of the callbacks below switches it to normal or retry.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_DETAIL_URL;
        params.put("id", id);
        ManGoHttpClient.get(url, params,  new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                // The response is unwrapped by UrlUtil.getObjectData and parsed. errCode 0 means
                // success, with the report under "data". Any other value shows the server's msg
                // and leaves the views as they were, although the loading state has already been
                // cleared.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    detailInfo=JSON.parseObject(jsonObject.getString("data"),FatDetailInfo.class);
                    scoreTv.setText(detailInfo.getScore());
                    summaryTv.setText(detailInfo.getSummary());
                    healthItems=detailInfo.getHealth_param();
                    itemAdapter.notifyDataSetChanged();
                }
            }

            // Both failure overloads do the same thing: they show a toast and set the retry state,
            // whose listener calls loadDetail again.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    private void initViews() {
        scoreTv=findViewById(R.id.score_tv);
        summaryTv=findViewById(R.id.summary_tv);
        // The scroll view id comes from another library's R class. EmptyViewManager is built
        // around this scroll view and switches it between the loading, retry and normal states.
        ScrollView scrollView=  findViewById(com.lsp.R.id.scrollView);
        emptyViewManager = new EmptyViewManager(activity, scrollView);
        GrapeGridView gridGGv =  findViewById(R.id.gridGGv);
        gridGGv.setFocusable(false);
        gridGGv.setAdapter(itemAdapter =new FatItemAdapter());
        // Fills the views from a report passed in by launghDoAfter. When there is none, the fill
        // happens in loadDetail's success callback instead.
        if(detailInfo!=null){
            scoreTv.setText(detailInfo.getScore());
            summaryTv.setText(detailInfo.getSummary());
            healthItems=detailInfo.getHealth_param();
            itemAdapter.notifyDataSetChanged();
        }
        if(hideShare){
            findViewById(R.id.share_iv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.share_iv:
                // Sharing needs the score and the share URL, so the click does nothing until a
                // report is present.
                if(detailInfo==null)return;
                share();
                break;
        }
    }

    /**
     * Both share targets use the same score text, title, logo image and target URL taken from the
     * report. Only the SHARE_MEDIA platform differs: WEIXIN for one, WEIXIN_CIRCLE for the other.
     */
    private void share() {
        ShareDialog shareDialog= ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareAction shareAction = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, R.drawable.log);

                shareAction.withText("身体得分: "+detailInfo.getScore());
                shareAction.withTitle("亲亲十月智能体脂秤为您提供精准数据");
                shareAction.withTargetUrl(detailInfo.getShare_url());
                shareAction.withMedia(umImage);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();

            }
        });
        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareAction shareAction = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, R.drawable.log);

                shareAction.withText("身体得分: "+detailInfo.getScore());
                shareAction.withTitle("亲亲十月智能体脂秤为您提供精准数据");
                shareAction.withTargetUrl(detailInfo.getShare_url());
                shareAction.withMedia(umImage);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();

            }
        });
    }

    /**
     * Result callback for both share targets. A WEIXIN_FAVORITE result gets a "collected" toast
     * and every other success gets a "shared" toast; cancel shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                String ss = "throw:" + t.getMessage();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to UMShareAPI so the share library can deliver its callbacks to
        // shareListener after the sharing app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Grid adapter over healthItems. getItem returns null and getItemId returns 0; getView reads
     * healthItems by position directly, and getCount treats a null list as empty.
     */
    class FatItemAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return healthItems!=null?healthItems.size():0;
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
            ViewHolder holder=null;
            // Holder pattern: a new row inflates fat_detail_item_layout and caches its views in
            // the tag, while a recycled row reuses the cached holder.
            if(null==convertView){
                holder=new ViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.fat_detail_item_layout,null);
                holder.nameTv= convertView.findViewById(R.id.name_tv);
                holder.numericalTv=convertView.findViewById(R.id.numerical_tv);
                holder.stateTv=convertView.findViewById(R.id.state_tv);
                holder.rootView=convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            final FatItemInfo itemInfo=healthItems.get(position);
            holder.nameTv.setText(itemInfo.getSummary());
            holder.numericalTv.setText(itemInfo.getValue());
            // An empty result hides the status badge with INVISIBLE, which keeps its space in the
            // row. Otherwise the status picks the badge background: 1 gives the low shape, 2 the
            // normal shape and 3 the high shape.
            if(TextUtils.isEmpty(itemInfo.getResult())){
                holder.stateTv.setVisibility(View.INVISIBLE);
            }else {
                holder.stateTv.setVisibility(View.VISIBLE);
                holder. stateTv.setText(itemInfo.getResult());
                switch (itemInfo.getStatus()){
                    case 1:
                        holder.stateTv.setBackground(getResources().getDrawable(R.drawable.bg_sphyg_low_shape));
                        break;
                    case 2:
                        holder.stateTv.setBackground(getResources().getDrawable(R.drawable.bg_sphyg_normal_shape));
                        break;
                    case 3:
                        holder.stateTv.setBackground(getResources().getDrawable(R.drawable.bg_sphyg_heihgt_shape));
                        break;
                }
            }
            // A row with no proposal does nothing when tapped. Otherwise FatProposalActivity opens
            // with the item summary as its title and the proposal as its page content.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemInfo.getProposal()==null)return;
                    FatProposalActivity.laungh(activity,itemInfo.getSummary(),itemInfo.getProposal());
                }
            });
            return convertView;
        }

        class  ViewHolder{
            TextView nameTv;
            TextView numericalTv;
            TextView stateTv;
            View rootView;
        }
    }
}
