/*
 * Shows the profile page for one nanny, identified by the int extra "nanny_id". onCreate reads the
 * id, finds the views and attaches the adapters in initViews, starts loadDetail, then wires the
 * click listeners in bindview. On success, loadDetail parses the response into detail and swaps in
 * the comment, credential-image and photo lists that the three adapters read. It then fills the
 * text views through putData and tells each adapter to redraw. detail stays null until a load
 * succeeds, and the click handlers and share check it; loginUser, re-read in every onResume,
 * decides whether pay and chat open LoginActivity instead.
 */
package com.solnenex.medicalonline.nanny;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CommentOrderInfo;
import com.solnenex.medicalonline.bean.NannyDetailInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.viewmy.ListView4ScrollView;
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

public class BabyNannyHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreate through BabyNannyHomeActivity_ViewBinding, which
     * also sends clicks on it to doShare; it is null before that call.
     */
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;
    /**
     * Read from the "nanny_id" extra and 0 when the extra is absent; sent to the server as
     * maternity_id.
     */
    private int nannyId;
    /**
     * Null until the first successful load; putData reads its nested manager, hospital, province
     * and city without null checks, so all must be present in the response.
     */
    private NannyDetailInfo detail;
    private ImageView avatarIV;
    private ImageView serviceTypeIV;
    private TextView nameTV;
    private TextView hospitalTV;
    private TextView ageTV;
    private TextView workingYearTV;
    private TextView cityTV;
    private TextView oriPriceTV;
    private TextView priceTV;
    private TextView credentialsTV;
    private TextView basicInfoTV;
    private TextView experienceTV;
    private TextView introduceTV;
    private TextView serviceIntroduceTV;
    private TextView moreCommentTV;
    private GrapeGridView credentialsGGV;
    private GrapeGridView photoGGV;
    private CredentialAdapter credentialAdapter;
    /**
     * Starts empty but is replaced by reference with detail's credential image list on load;
     * CredentialAdapter reads this field on every call and counts null as zero cells.
     */
    private ArrayList<String> credentialUrls = new ArrayList<>();
    /**
     * Null until a load succeeds, during which PhotoAdapter reports a count of 0.
     */
    private ArrayList<String> imageUrls;
    private PhotoAdapter photoAdapter;
    private RatingBar ratingBar;
    private ListView4ScrollView commentLV;
    private CommentAdapter commentAdapter;
    /**
     * Replaced by reference with detail's newest comments on load, so CommentAdapter needs only
     * notifyDataSetChanged to show the new list.
     */
    private List<CommentOrderInfo> comments = new ArrayList<>();
    private EmptyViewManager emptyView;
    /**
     * Refreshed in onResume, so after returning from LoginActivity the next pay or chat tap sees
     * the new login without reloading the page.
     */
    private UserInfo loginUser;
    /**
     * Must run after initViews because moreCommentTV and emptyView are assigned there; the retry
     * hook reruns loadDetail, which first switches the empty view back to its loading style.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.do_online_service_btn).setOnClickListener(this);
        findViewById(R.id.goto_photo_tv).setOnClickListener(this);
        moreCommentTV.setOnClickListener(this);
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }

    /**
     * The extra key written here must match the one onCreate reads, or nannyId falls back to 0.
     */
    public static void laungh(Context context, int nannyId) {
        Intent intent = new Intent(context, BabyNannyHomeActivity.class);
        intent.putExtra("nanny_id", nannyId);
        context.startActivity(intent);
    }

    /**
     * Needs detail to be non-null. Apart from the credential text, each view is set straight from
     * a field: service_type 1 selects the day-and-night icon and any other value the day icon.
     */
    private void putData() {
        detail.getStatus();
        if (detail.getService_type() == 1) {
            serviceTypeIV.setImageResource(R.drawable.nanny_daynight);
        } else {
            serviceTypeIV.setImageResource(R.drawable.nanny_day);
        }
        // The avatar path is relative and is prefixed with ApiUrls.baseUrl; all three fallback
        // drawable arguments are default_pic.
        ImageUtil.initImage(activity, ApiUrls.baseUrl + detail.getManager().getAvatar(), avatarIV, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        hospitalTV.setText(detail.getHospital().getHospital());
        nameTV.setText(detail.getManager().getNameX());
        ageTV.setText(detail.getAge() + "岁");
        workingYearTV.setText(detail.getWorking_life() + "年");
        cityTV.setText(detail.getHospital().getProvince().getProvince() + detail.getHospital().getCity().getCity());
        oriPriceTV.setText("市场价" + detail.getOri_price());
        priceTV.setText("亲亲价" + detail.getPrice());
        // The credential text is cleared first, then each item is appended with a "|" after every
        // item but the last: ["A","B","C"] gives "A|B|C", and an empty list leaves "".
        credentialsTV.setText("");
        for (int i = 0; i < detail.getCredentials().size(); i++) {
            String s = detail.getCredentials().get(i);
            if (i == detail.getCredentials().size() - 1) {
                credentialsTV.setText(credentialsTV.getText().toString() + s);
            } else {
                credentialsTV.setText(credentialsTV.getText().toString() + s + "|");
            }
        }
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the market
        // price is drawn crossed out.
        oriPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        basicInfoTV.setText("学历:" + detail.getEducation() + "        籍贯:" + detail.getNative_place() + "      期待工作地:" + detail.getExpect_workplace());
        // Levels go through getProficiencyLabel; a level outside 1 to 5 comes back null, which string
        // concatenation prints as "null".
        experienceTV.setText("普通话:" + getProficiencyLabel(detail.getChinese_proficiency()) + "    英语:" + getProficiencyLabel(detail.getEnglish_proficiency()) + "      涉外经验:" + detail.getForeign_experience() + "年");
        introduceTV.setText(detail.getDescription());
        serviceIntroduceTV.setText(detail.getInfo());
        moreCommentTV.setText("共" + detail.getComment_total() + "条评价>");
        ratingBar.setRating(detail.getStar());
    }

    /**
     * Puts the page in its loading style and sends a GET with maternity_id. member_id and token
     * are added only when a user is logged in; the local loginUser is read fresh here and does not
     * touch the field.
     */
    private void loadDetail() {
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.maternityDetailUrl;
        params.put("maternity_id", nannyId);
        UserInfo loginUser = MyApplication.getInstance().readLoginUser();
        if (loginUser != null) {
            params.put("member_id", loginUser.getId() + "");
            params.put("token", loginUser.getToken());
        }
        // Both onFailure overloads, one for a text body and one for a JSON body, switch the page
        // to its retry style and show the same toast, so the retry hook from bindview can reload.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {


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
                // The normal style is set before errCode is checked, so a non-zero errCode shows
                // the server's msg while the page keeps its previous or empty content.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String strResponse = UrlUtil.getObjectData(response);
                // The string from UrlUtil.getObjectData is parsed with fastjson; getIntValue
                // yields 0 when errCode is absent, which counts as success.
                com.alibaba.fastjson.JSONObject jsonResponse = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonResponse.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonResponse.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (jsonResponse.getIntValue("errCode") == 0) {
                        // The "data" member is parsed again with Gson into NannyDetailInfo. The
                        // three list fields are then pointed at detail's lists before the notify
                        // calls, so the adapters redraw from the new data.
                        detail = new com.google.gson.Gson().fromJson(jsonResponse.getString("data"), NannyDetailInfo.class);
                        comments = detail.getNewest_comment();
                        credentialUrls = detail.getCredentials_images();
                        imageUrls = detail.getImages();
                        putData();
                        photoAdapter.notifyDataSetChanged();
                        credentialAdapter.notifyDataSetChanged();
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Finds every view once. The avatar and each grid cell image use the "image" id from
     * com.lsp.R, and the empty-view manager wraps home_ll, the page's root content.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("月嫂主页");
        action_right_IV.setImageResource(R.drawable.circle_share);
        View emptyView_ll = findViewById(R.id.home_ll);
        emptyView = new EmptyViewManager(activity, emptyView_ll);
        avatarIV = (ImageView) findViewById(com.lsp.R.id.image);
        serviceTypeIV = (ImageView) findViewById(R.id.service_type_iv);
        nameTV = (TextView) findViewById(R.id.name_tv);
        hospitalTV = (TextView) findViewById(R.id.hospital_tv);
        ageTV = (TextView) findViewById(R.id.age_tv);
        workingYearTV = (TextView) findViewById(R.id.working_year_tv);
        cityTV = (TextView) findViewById(R.id.city_tv);
        oriPriceTV = (TextView) findViewById(R.id.ori_price_tv);
        priceTV = (TextView) findViewById(R.id.price_tv);
        credentialsTV = (TextView) findViewById(R.id.credentials_tv);
        basicInfoTV = (TextView) findViewById(R.id.basic_infor_tv);
        experienceTV = (TextView) findViewById(R.id.experience_tv);
        introduceTV = (TextView) findViewById(R.id.introduce_tv);
        serviceIntroduceTV = (TextView) findViewById(R.id.service_introduce_tv);
        moreCommentTV = (TextView) findViewById(R.id.more_comment_tv);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        photoGGV = (GrapeGridView) findViewById(R.id.photoGGV);
        photoAdapter = new PhotoAdapter();
        photoGGV.setAdapter(photoAdapter);

        credentialsGGV = (GrapeGridView) findViewById(R.id.credentialsGGV);
        credentialAdapter = new CredentialAdapter();
        credentialsGGV.setAdapter(credentialAdapter);
        commentLV = (ListView4ScrollView) findViewById(R.id.commentLV);
        commentLV.setFocusable(false);
        commentAdapter = new CommentAdapter();
        commentLV.setAdapter(commentAdapter);
    }

    /**
     * Maps levels 1 to 5 to the five labels in order, so for example 3 returns the third label.
     */
    public String getProficiencyLabel(int level) {
        switch (level) {
            case 1:
                return "不会";
            case 2:
                return "较差";
            case 3:
                return "一般";
            case 4:
                return "良好";
            case 5:
                return "标准";
            default:
                return null;
        }
    }

    /**
     * Passes the activity result on to UMShareAPI so the share SDK can finish its callbacks after
     * a share app returns here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pay and chat open LoginActivity when loginUser is null. If the user is logged in but detail
     * has not loaded yet, the tap does nothing. Chat passes the hospital id as a string together
     * with the fixed arguments "4" and "1".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.do_online_service_btn:
                if(loginUser==null){
                    LoginActivity.laungh(activity);
                }else if (detail != null) {
                    CustomerServiceUtils.getInstance(activity).startChatActivity(detail.getHospital_id()+"","4","1");
                }
                break;
            case R.id.pay_btn:
                if(loginUser==null){
                    LoginActivity.laungh(activity);
                }else if (detail != null) {
                    BabyNannyPayActivity.laungh(activity, detail);
                }
                break;
            case R.id.more_comment_tv:
                if (detail != null) NannyCommentActivity.laungh(activity, detail);
                break;
            case R.id.goto_photo_tv:
                // The photo page opens whether or not detail has loaded.
                NannyPhotoActivity.laungh(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_nanny_home);
        // Binding must come after setContentView so that action_right_IV can be found in the
        // inflated layout.
        ButterKnife.bind(activity);
        nannyId = getIntent().getIntExtra("nanny_id", 0);
        // initViews has to come before loadDetail and bindview, because both use emptyView and the
        // views it assigns.
        initViews();
        loadDetail();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, including the first, so loginUser is set before any click can
        // reach onClick.
        loginUser = MyApplication.getInstance().readLoginUser();
    }

    /**
     * Shows the credential images as a grid. getItem returns null and getItemId returns 0 for
     * every position.
     */
    class CredentialAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (credentialUrls != null) {
                return credentialUrls.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            CredentialHolder holder;
            // Standard view-holder recycling: a new row is inflated only when convertView is null,
            // and later rows reuse the holder stored in the view's tag.
            if (convertView == null) {
                holder = new CredentialHolder();
                convertView = getLayoutInflater().inflate(R.layout.credentials_item_layout, null);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (CredentialHolder) convertView.getTag();
            }

            // The image and the click listener are set again on every bind, so a recycled row
            // opens the index it is now showing rather than its old one.
            ImageUtil.initImage(activity, ApiUrls.baseUrl + credentialUrls.get(position), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BigImageActivity receives the whole URL list plus the tapped index.
                    BigImageActivity.laungh(activity, credentialUrls, position);
                }
            });
            return convertView;
        }


        class CredentialHolder {
            ImageView image;
            View itemLayout;
        }
    }


    /**
     * Works like CredentialAdapter but over imageUrls, and reuses credentials_item_layout for each
     * cell.
     */
    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (imageUrls != null) {
                return imageUrls.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoHolder holder;
            if (convertView == null) {
                holder = new PhotoHolder();
                convertView = getLayoutInflater().inflate(R.layout.credentials_item_layout, null);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PhotoHolder) convertView.getTag();
            }

            ImageUtil.initImage(activity, ApiUrls.baseUrl + imageUrls.get(position), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigImageActivity.laungh(activity, imageUrls, position);
                }
            });
            return convertView;
        }


        class PhotoHolder {
            ImageView image;
            View itemLayout;
        }
    }


    /**
     * Lists the newest comments, one row each, with avatar, nickname, text, time, star rating and
     * a nested photo grid.
     */
    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (comments != null) {
                return comments.size();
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
            CommentHolder holder;
            if (convertView == null) {
                holder = new CommentHolder();
                convertView = getLayoutInflater().inflate(R.layout.nanny_comment_item_layout, null);
                holder.avatarIV = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.nicknameTV = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.contentTV = (TextView) convertView.findViewById(R.id.content_tv);
                holder.timeTV = (TextView) convertView.findViewById(R.id.time_tv);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                holder.photoGGV= (GrapeGridView) convertView.findViewById(R.id.gridGGv);
                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }
            CommentOrderInfo commentOrder = comments.get(position);
            ImageUtil.initImage(activity, ApiUrls.baseUrl + commentOrder.getAvatar(), holder.avatarIV, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nicknameTV.setText(commentOrder.getNickname());
            holder.contentTV.setText(commentOrder.getContent());
            holder.timeTV.setText(commentOrder.getCreated_at());
            holder.ratingBar.setRating(commentOrder.getStar());
            // A new CommentPhotoAdapter is built on every bind for that comment's images, so a
            // recycled row never shows another comment's photos; a null list gives zero cells.
            holder.photoGGV.setAdapter(new CommentPhotoAdapter(commentOrder.getImages()));
            return convertView;
        }


        class CommentHolder {
            CircleImageView avatarIV;
            TextView nicknameTV;
            TextView contentTV;
            TextView timeTV;
            RatingBar ratingBar;
            GrapeGridView photoGGV;
        }
    }

    /**
     * Holds the image list passed to its constructor rather than reading a field of the activity,
     * so each comment's grid keeps its own list.
     */
    class CommentPhotoAdapter extends BaseAdapter {
          ArrayList<String>urls;

        public CommentPhotoAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            if(urls!=null){
                return  urls.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommentPhotoHolder holder;
            if (convertView == null) {
                holder = new CommentPhotoHolder();
                convertView = getLayoutInflater().inflate(R.layout.comment_photo_item_layout, null);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (CommentPhotoHolder) convertView.getTag();
            }
            ImageUtil.initImage(activity, ApiUrls.baseUrl + urls.get(position), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through getOuterActivity to reach the enclosing activity's activity
                    // field from inside this nested listener.
                    BigImageActivity.laungh(getOuterActivity().activity,urls,position);
                }
            });
            return convertView;
        }


        class CommentPhotoHolder {
            ImageView image;
        }

        /**
         * Returns the enclosing BabyNannyHomeActivity instance.
         */
        final BabyNannyHomeActivity getOuterActivity() {
            return BabyNannyHomeActivity.this;
        }
    }





    /**
     * Asks for login first and returns silently if detail has not loaded. Otherwise it builds one
     * title, text, link and avatar image and gives the same content to each platform button of the
     * share dialog.
     */
    public void share() {
        if (MyApplication.getInstance().readLoginUser() == null) {
            LoginActivity.laungh(activity);
            return;
        }
        if (detail == null) {
            return;
        }
        final String title = (detail.getManager().getNameX() + "-") + "育儿月嫂";
        final String shareUrl = detail.getShare_url();
        final String avatarUrl = ApiUrls.baseUrl + detail.getManager().getAvatar();
        // service_type 1 picks the all-day label and any other value the daytime label. The
        // credentials list is added through its toString, unlike the "|"-joined text in putData.
        final String text = detail.getAge() + "岁-" + detail.getWorking_life() + "年经验-" + detail.getHospital().getHospital() + (detail.getService_type() == 1 ? "全天-" : "白天-") + detail.getCredentials() + "-" + detail.getEducation() + "学历-" + detail.getNative_place();
        ShareDialog shareDialog = ShareDialog.getInstance(this);
        // The three handlers build identical ShareActions and differ only in the SHARE_MEDIA
        // platform; each reports back through shareListener.
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, avatarUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(shareUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, avatarUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(shareUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, avatarUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(shareUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }

    /**
     * Gives toast feedback on share results: onResult tells a favourite save apart by the enum
     * name WEIXIN_FAVORITE, onError shows a failure toast, and onCancel does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                String message = "throw:" + t.getMessage();
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Called by the debounced click listener that BabyNannyHomeActivity_ViewBinding attaches to
     * action_right_IV.
     */
    @OnClick(R.id.action_right_IV)
    public void doShare() {
        share();
    }
}
