/*
 * Shows one medical package, identified by a goods id, with a picture banner, a long image list,
 * prices, an HTML description, a check-item table and up to two user comments. It also offers buy,
 * customer chat and share actions. The page is opened through laungh; onCreate reads the extras,
 * binds views, builds the adapters and starts the detail and comment requests. Their callbacks
 * store detailBean and comments, and the adapters and click handlers read those fields later.
 * ButterKnife binding and imageHeight must be ready before initViews runs, and initViews must
 * finish before either request starts, because the callbacks touch the views it creates.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ProjectDetailComment_Bean;
import com.solnenex.medicalonline.bean.SuitDetail_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.imagecycleview.ImageCycleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.share.ui.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetail_Activity extends BaseActivity implements View.OnClickListener {


    private int goodsId;
    private int hospitalId;

    /**
     * Holds the relative paths shown by ImageAdapter; loadDetail replaces the whole list rather
     * than appending, so each successful load shows only the latest set.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ImageCycleView imageCycleView;
    private TextView goodsNameTv;
    private TextView originalPriceTv;
    private com.solnenex.view.viewmy.ListView4ScrollView detailLv;
    private ImageAdapter imageAdapter;
    /**
     * Set to the screen width in onCreate and applied to the banner's height in initViews, so the
     * banner is square.
     */
    private int imageHeight;
    private TextView salePriceTv;
    UserInfo userInfo;
    /**
     * Stays null until the detail request succeeds; the buy button and share() both return early
     * while it is null.
     */
    SuitDetail_Bean.DataBean detailBean;
    private com.solnenex.view.viewmy.ListView4ScrollView commentLv;
    private CommentAdapter commentAdapter;
    private View commentLl;
    private WebView webView;
    private int orderType;
    private String hospitalType;
    /**
     * Replaced by reference when comments load; CommentAdapter reads this field directly, so a new
     * list only appears after notifyDataSetChanged.
     */
    List<ProjectDetailComment_Bean.DataBeanX.DataBean> comments = new ArrayList<>();
    private EmptyViewManager emptyViewManager;

    /**
     * Looks up the views, sizes the banner and attaches both adapters. It reads action_right_IV
     * and actionBarText, which exist only after ButterKnife.bind, and imageHeight, which must
     * already be set.
     */
    private void initViews() {
        View rootView = findViewById(R.id.home_rl);
        // The empty-view manager wraps the root layout so that loading, retry and normal states
        // can cover the page content.
        emptyViewManager = new EmptyViewManager(this.activity, rootView);

        action_right_IV.setImageResource(R.drawable.share_img);
        imageCycleView = findViewById(R.id.advPages);
        actionBarText.setText("项目详情");

        ViewGroup.LayoutParams params = imageCycleView.getLayoutParams();
        params.height = imageHeight;
        imageCycleView.setLayoutParams(params);

        goodsNameTv = findViewById(R.id.goods_name);
        salePriceTv = findViewById(R.id.sale_price);
        originalPriceTv = findViewById(R.id.original_price);

        commentLl = findViewById(R.id.comment_ll);

        webView = (WebView) findViewById(R.id.webview);

        detailLv = findViewById(R.id.detailLv);
        // Both lists sit inside a scroll container, so they are kept from taking focus themselves.
        detailLv.setFocusable(false);
        imageAdapter = new ImageAdapter();
        detailLv.setAdapter(imageAdapter);

        commentLv = findViewById(R.id.commentLV);
        commentLv.setFocusable(false);
        commentAdapter = new CommentAdapter();
        commentLv.setAdapter(commentAdapter);
    }


    /**
     * Requests the package detail and moves the empty view through loading, then normal or retry.
     * It runs at start-up and again from the retry listener set in bindview.
     */
    private void loadDetail() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        // The user id and token are read fresh on each call, so a retry uses the current login.
        final UserInfo userInfo = MyApplication.getInstance().readLoginUser();

        MedicalApiRequests.projectDetail(this.activity, userInfo.getId() + "", userInfo.getToken(), goodsId + "", new DataCallback() {
            @Override
            public void dataError(String error) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast("获取失败");
            }

            @Override
            public void dataSucceed(String result) {
                // Normal is set before parsing; a missing data object then switches back to retry
                // below.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                SuitDetail_Bean suitDetail_bean = new Gson().fromJson(result, SuitDetail_Bean.class);
                if (suitDetail_bean != null && suitDetail_bean.getData() != null)
                {
                    detailBean = suitDetail_bean.getData();
                    // The order type is forced to 1 on the stored bean, whatever order_type the
                    // page was opened with; this bean is later handed to SpecActivity.
                    detailBean.setOrder_type(1);
                    // The info list feeds the long vertical image list, while the images list
                    // below feeds the banner; each is applied only when non-empty, so an empty
                    // list keeps the previous content.
                    if (detailBean.getInfo() != null && detailBean.getInfo().size() > 0) {
                        imageUrls = (ArrayList<String>) detailBean.getInfo();
                        imageAdapter.notifyDataSetChanged();
                    }

                    if (detailBean.getImages() != null && detailBean.getImages().size() > 0) {
                        imageCycleView.setImageResources((ArrayList<String>) detailBean.getImages(), new ImageCycleView.ImageCycleViewListener() {
                            @Override
                            public void onImageClick(int position, View imageView) {

                            }

                            @Override
                            public void displayImage(String imageURL, ImageView imageView) {
                                // Server paths are relative, so the base URL is prefixed; the same
                                // placeholder drawable covers loading, error and empty states.
                                ImageUtil.initImage(ProjectDetail_Activity.this.activity, ApiUrls.baseUrl + imageURL, imageView,
                                        R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
                            }
                        });
                    }
                    bindDetail(detailBean);
                }
                else
                {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                }
            }

            @Override
            public void dataSucceedFlag0(String error) {
                // A reply with a failure flag is treated the same as a network error: retry view
                // plus a toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast("获取失败");
            }
        });
    }


    //获取评论列表
    private void loadComments(Context context, String userId, String token, String goodsId, String page, String limit) {

        MedicalApiRequests.projectDetailCommentList(context, userId, token, goodsId, page, limit, new DataCallback() {
            @Override
            public void dataError(String error) {

            }

            @Override
            public void dataSucceed(String result) {

                ProjectDetailComment_Bean comment_bean = new Gson().fromJson(result, ProjectDetailComment_Bean.class);
                if (comment_bean != null && comment_bean.getData() != null && comment_bean.getData().getData() != null && comment_bean.getData().getData().size() > 0) {
                    List<ProjectDetailComment_Bean.DataBeanX.DataBean> commentList = comment_bean.getData().getData();
                    comments = commentList;
                    commentAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void dataSucceedFlag0(String error) {

            }
        });
    }


    /**
     * Feeds the long image list from imageUrls and reuses row views through a holder stored in
     * each row's tag.
     */
    class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list can be drawn before any data arrives.
            return imageUrls != null ? imageUrls.size() : 0;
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
            // A recycled row already carries its holder in the tag, so findViewById runs only once
            // per inflated row.
            ImageHolder holder = null;
            if (convertView == null) {
                holder = new ImageHolder();
                convertView = getLayoutInflater().inflate(R.layout.suit_image_item_layout, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }

            ImageUtil.initImage(activity, ApiUrls.baseUrl + imageUrls.get(position), holder.imageView,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            return convertView;
        }

        class ImageHolder {
            ImageView imageView;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectdetail);
        // Binding must come before initViews, because initViews uses fields that ButterKnife
        // fills.
        ButterKnife.bind(this.activity);

        // The keys here must match the ones written in laungh; a missing goods or hospital id
        // falls back to 0, and order_type to 1.
        goodsId = getIntent().getIntExtra("goods_id", 0);
        hospitalId = getIntent().getIntExtra("hospital_id", 0);
        orderType = getIntent().getIntExtra("order_type", 1);
        hospitalType = getIntent().getStringExtra("hospital_type");

        // Must be set before initViews, which copies it into the banner's layout height.
        imageHeight = MyApplication.getInstance().screenWidth;

        // The login user is read once here; loadComments uses it directly, while loadDetail reads
        // it again on each call.
        userInfo = MyApplication.getInstance().readLoginUser();

        initViews();
        loadDetail();

        // Always requests page 1 with a limit of 100, although CommentAdapter displays at most two
        // of the results.
        loadComments(this.activity, userInfo.getId() + "", userInfo.getToken(), goodsId + "", "1", "100");

        // Registers the retry callback after emptyViewManager has been created in initViews.
        bindview();

    }

    /**
     * Wires the back, buy and chat buttons to onClick and makes the retry view reload the detail.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.buynowBtn).setOnClickListener(this);
        findViewById(R.id.do_online_service_btn).setOnClickListener(this);

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }


    /**
     * Starts this page; all four values travel as intent extras that onCreate reads back under the
     * same keys.
     */
    public static void laungh(Context context, int goods_id, int hospital_id, int order_type, String hospital_type) {
        Intent intent = new Intent(context, ProjectDetail_Activity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("hospital_id", hospital_id);
        intent.putExtra("order_type", order_type);
        intent.putExtra("hospital_type", hospital_type);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buynowBtn:
                // Until the detail has loaded there is no bean to pass, so the tap is ignored.
                if (detailBean == null) {
                    break;
                }
                SpecActivity.laungh(activity, hospitalId,detailBean.getHis_id(),detailBean, hospitalType, 0, detailBean.getStock(), true);
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.do_online_service_btn:
                // Opens customer chat with the hospital id and order type turned into strings.
                CustomerServiceUtils.getInstance(this.activity).startChatActivity(hospitalId + "", orderType + "", "1");
                break;
        }
    }

    /**
     * Shows at most two comments from the comments field, using the same holder-in-tag reuse as
     * ImageAdapter.
     */
    class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (comments != null) {
                // Caps the row count at two: with 5 comments it returns 2, with 1 it returns 1.
                return comments.size() <= 2 ? comments.size() : 2;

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
            CommentHolder holder = null;
            if (convertView == null) {
                holder = new CommentHolder();
                convertView = getLayoutInflater().inflate(R.layout.suit_comment_item_layout, null);
                holder.avatarImg = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.nicknameTv = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.ratingBar = convertView.findViewById(R.id.ratingBar);
                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }

            final ProjectDetailComment_Bean.DataBeanX.DataBean bean = comments.get(position);

            // Avatar and nickname are set only when a member object is present; otherwise a
            // recycled row keeps the previous comment's avatar and name.
            if (bean.getMember() != null) {
                ImageUtil.initImage(ProjectDetail_Activity.this.activity, ApiUrls.baseUrl + bean.getMember().getAvatar(), holder.avatarImg,
                        R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

                holder.nicknameTv.setText(bean.getMember().getNickname());
            }


            holder.contentTv.setText(bean.getContent());
            holder.timeTv.setText(bean.getCreated_at());
            // The star value from the bean goes straight into the rating bar.
            holder.ratingBar.setRating(bean.getStar());
            return convertView;
        }

        class CommentHolder {
            CircleImageView avatarImg;
            TextView nicknameTv;
            TextView contentTv;
            TextView timeTv;
            RatingBar ratingBar;

        }

    }

    /**
     * Fills the name, prices, HTML description and check-item table from the loaded bean. It is
     * called only from loadDetail's success path, after the null checks.
     */
    private void bindDetail(SuitDetail_Bean.DataBean detailBean) {
        goodsNameTv.setText(detailBean.getName());
        // The sale price gets a label and currency sign, for example a special price of 99 shows
        // as "亲亲价: ￥99".
        salePriceTv.setText("亲亲价: ￥" + detailBean.getSpecial_price());
        originalPriceTv.setText("￥" + detailBean.getPrice());
        // setFlags replaces every paint flag with just anti-aliasing and strike-through, which
        // crosses out the original price.
        originalPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);/**设置中间横线**/

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//点击的链接也在当前view中显示
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // A WebView keeps only the last client set, so this SSL-handling client is the one in
        // effect.
        webView.setWebViewClient(new WebViewClient() {
            //覆盖WebViewClient对象的onReceivedSslError方法
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//拒绝无效证书
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列排版
        webSettings.setJavaScriptEnabled(true); //设置JS
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true); //设置加载进来的页面自适应手机屏幕
        webSettings.setBuiltInZoomControls(true); //启用内置缩放
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setDisplayZoomControls(false);  //隐藏原生的缩放控件

        // The style block makes every image in the description fill the width and keep its aspect
        // ratio.
        String head = "<style type=\"text/css\"> " +
                "img{ width: 100%; height: auto; display: block; }" +
                " </style>";
        String html = head + detailBean.getInfo_content();
        // The description is loaded as an HTML string with an empty base URL, so it does not come
        // from a URL of its own.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

        List<ProjectItem> items = new ArrayList<>();
        // Builds 30 rows whose text is made by appending digits to the loop index. For index 3 the
        // row holds count "35", price "363" and project name "血常规3".
        for (int index = 0; index < 30; index++)
        {
            ProjectItem  projectItem = new ProjectItem();
            projectItem.setIndex(index+"");
            projectItem.setProjectName("血常规"+index);
            projectItem.setCount(index+"5");
            projectItem.setPrice(index+"63");
            projectItem.setRemark1(index+"63");
            projectItem.setRemark2(index+"63");
            projectItem.setRemark3(index+"63");
            items.add(projectItem);
        }

        // The second argument of each column names a ProjectItem field that the table reads by
        // name, so renaming a field breaks its column.
        Column<String> index = new Column<>("  序号  ", "index");
        Column<String> projectNameColumn = new Column<>("  检查项目  ", "projectName");
        Column<String> countColumn = new Column<>("  次数  ", "count");
        Column<String> priceColumn = new Column<>("  价格  ", "price");

        // Only four columns are passed, so the remark fields are stored but never shown.
        TableData<ProjectItem> table = new TableData<>("sds",items,index, projectNameColumn, countColumn, priceColumn);
        smartTable.setZoom(true);
        // Hides the table's own row and column sequence headers and its title, leaving only the
        // column headings and cells.
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setShowTableTitle(false);
        smartTable.getConfig().setColumnTitleVerticalPadding(25);
        smartTable.getConfig().setVerticalPadding(30);
        smartTable.getConfig().setHorizontalPadding(DensityUtil.dip2px(this.activity, 30));
        smartTable.setTableData(table);

    }

    // 字段名供表格列按名称取值
    class ProjectItem
    {
        String index;
        String projectName;
        String count;
        String price;
        String remark1;
        String remark2;
        String remark3;

        public String getCount() {
            return count;
        }

        public String getIndex() {
            return index;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getRemark3() {
            return remark3;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public void setRemark3(String remark3) {
            this.remark3 = remark3;
        }
    }

    /**
     * Forwards every activity result to the share SDK so that it can finish callbacks after the
     * chosen platform's app returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens the share dialog for the loaded package. Without a login user it opens the login page
     * instead, and without a loaded bean it does nothing.
     */
    public void share() {
        UserInfo userInfo = MyApplication.getInstance().readLoginUser();
        if (userInfo == null) {
            LoginActivity.laungh(activity);
            return;
        }

        if (detailBean == null) {
            return;
        }

        final String title = detailBean.getName();
        final String targetUrl = detailBean.getShare_url();
        // The image path is relative, so the base URL is prefixed, as for the other images.
        final String imageUrl = ApiUrls.baseUrl + detailBean.getImg();
        final String priceText = "亲亲价: ￥" + detailBean.getSpecial_price();

        ShareDialog shareDialog = ShareDialog.getInstance(this);
        // Each of the three platform listeners builds the same share content: price text, package
        // name, share URL and thumbnail. They differ only in the target platform, and all report
        // back through shareListener.
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage thumb = new UMImage(activity, imageUrl);
                ShareAction shareAction = new ShareAction(activity);
                shareAction.withText(priceText);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(thumb);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();

            }
        });

        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage thumb = new UMImage(activity, imageUrl);
                ShareAction shareAction = new ShareAction(activity);
                shareAction.withText(priceText);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(thumb);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
            }
        });

        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage thumb = new UMImage(activity, imageUrl);
                ShareAction shareAction = new ShareAction(activity);
                shareAction.withText(priceText);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(thumb);
                shareAction.setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
            }
        });
    }


    /**
     * Shows a toast naming the platform after a share finishes or fails; cancelling shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform is matched by its enum name, so only the favourite target gets the
            // "saved" wording and every other platform gets the "shared" wording.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                String message = "throw:" + t.getMessage();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;

    /**
     * Bound to the share icon in the action bar, whose image initViews sets.
     */
    @OnClick(R.id.action_right_IV)
    public void doShare() {
        share();
    }

    @BindView(R.id.tv_checkDetail)
    TextView tvCheckDetail;
    @BindView(R.id.tv_setmealDetail)
    TextView tvSetmealDetail;
    @BindView(R.id.view_setmealDetail)
    View viewSetmealDetail;
    @BindView(R.id.view_checkDetail)
    View viewCheckDetail;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.view_comment)
    View viewComment;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.ll_checkDetail)
    LinearLayout llCheckDetail;
    @BindView(R.id.smartTable)
    SmartTable smartTable;

    /**
     * Switches between three tabs. The tapped tab turns purple with a visible underline, the other
     * two turn gray with hidden underlines, and only that tab's content view is shown.
     */
    @OnClick({R.id.tv_checkDetail,  R.id.tv_comment,  R.id.tv_setmealDetail})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_setmealDetail:
                tvSetmealDetail.setTextColor(Color.parseColor("#7c41ff"));
                tvComment.setTextColor(Color.parseColor("#999999"));
                tvCheckDetail.setTextColor(Color.parseColor("#999999"));

                viewSetmealDetail.setVisibility(View.VISIBLE);
                viewComment.setVisibility(View.INVISIBLE);
                viewCheckDetail.setVisibility(View.INVISIBLE);

                // For the description and comment tabs the other panels are GONE and give up their
                // space.
                llCheckDetail.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                commentLv.setVisibility(View.GONE);

                break;
            case R.id.tv_checkDetail:
                tvCheckDetail.setTextColor(Color.parseColor("#7c41ff"));
                tvSetmealDetail.setTextColor(Color.parseColor("#999999"));
                tvComment.setTextColor(Color.parseColor("#999999"));

                viewSetmealDetail.setVisibility(View.INVISIBLE);
                viewCheckDetail.setVisibility(View.VISIBLE);
                viewComment.setVisibility(View.INVISIBLE);

                // This tab hides the description and comments with INVISIBLE rather than GONE, so
                // they keep their layout space while the table is shown.
                llCheckDetail.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
                commentLv.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_comment:
                tvComment.setTextColor(Color.parseColor("#7c41ff"));
                tvSetmealDetail.setTextColor(Color.parseColor("#999999"));
                tvCheckDetail.setTextColor(Color.parseColor("#999999"));

                viewComment.setVisibility(View.VISIBLE);
                viewSetmealDetail.setVisibility(View.INVISIBLE);
                viewCheckDetail.setVisibility(View.INVISIBLE);

                llCheckDetail.setVisibility(View.GONE);
                commentLv.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;
        }
    }

}
