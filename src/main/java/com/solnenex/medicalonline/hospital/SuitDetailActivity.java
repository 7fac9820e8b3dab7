/*
 * Shows the detail screen for one combo: onCreate reads the combo, hospital and order-type extras,
 * loads the logged-in user, builds the views, and then starts two requests, loadSuitDetail for the
 * combo itself and loadComments for its reviews. The detail callback stores the parsed bean in
 * suitDetail, swaps in the description image list, fills the banner, and calls fillSuitData to set
 * the prices, the HTML description in the WebView and the itemized SmartTable. suitDetail is
 * shared state: the buy button and share() do nothing until a load has set it. Three tab labels
 * switch which of the WebView, the item table and the comment list is shown.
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
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.share.ui.dialog.ShareDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuitDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;

    /**
     * Read from the "combo_id" extra, defaulting to 0 when absent; sent as a string to both the
     * detail and the comment requests.
     */
    private int comboId;
    private int hospitalId;
    /**
     * Defaults to 1 when the "order_type" extra is missing, unlike the other extras, which default
     * to 0 or null; only used for the customer-service chat call.
     */
    private int orderType;

    /**
     * Set to the screen width in onCreate before initViews runs, so the banner's height equals the
     * screen width.
     */
    private int imageHeight;
    private String hospitalType;
    private ImageCycleView imageCycleView;

    private TextView goodsName, salePrice, originalPrice;
    private ListView4ScrollView detailListView;
    private ImageAdapter detailAdapter;

    private ListView4ScrollView commentListView;
    private CommentAdapter commentAdapter;

    private EmptyViewManager emptyView;
    private WebView webView;
    /**
     * Replaced as a whole (never appended to) by loadSuitDetail; ImageAdapter reads this field
     * directly, so the adapter must be notified after each replacement.
     */
    private ArrayList<String> infoList = new ArrayList<String>();

    /**
     * Null until the first successful detail load, so every use checks it before reading.
     */
    SuitDetail_Bean.DataBean suitDetail;
    /**
     * Replaced as a whole by loadComments; CommentAdapter reads this field directly.
     */
    List<ProjectDetailComment_Bean.DataBeanX.DataBean> comments = new ArrayList<>();
    UserInfo userInfo;
    @BindView(R.id.tv_setmealDetail)
    TextView tvSetmealDetail;
    @BindView(R.id.view_setmealDetail)
    View viewSetmealDetail;
    @BindView(R.id.tv_checkDetail)
    TextView tvCheckDetail;
    @BindView(R.id.view_checkDetail)
    View viewCheckDetail;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.view_comment)
    View viewComment;

    @BindView(R.id.ll_checkDetail)
    LinearLayout llCheckDetail;
    @BindView(R.id.smartTable)
    SmartTable smartTable;


    /**
     * Must run after initViews because emptyView is created there. The retry action reloads only
     * the combo detail, not the comments.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.buynowBtn).setOnClickListener(this);
        findViewById(R.id.do_online_service_btn).setOnClickListener(this);
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadSuitDetail();
            }
        });
    }

    /**
     * Starts this screen without a hospital type, so getStringExtra in onCreate returns null and
     * SpecActivity later receives a null hospitalType.
     */
    public static void laungh(Context context, int comboId, int hospitalId, int orderType) {
        Intent intent = new Intent(context, SuitDetailActivity.class);
        intent.putExtra("combo_id", comboId);
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument form but also carries the hospital type, which is forwarded to
     * SpecActivity when the user buys.
     */
    public static void laungh(Context context, int comboId, int hospitalId, int orderType, String hospitalType) {
        Intent intent = new Intent(context, SuitDetailActivity.class);
        intent.putExtra("combo_id", comboId);
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("hospital_type", hospitalType);


        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    /**
     * Depends on imageHeight already being set, because it applies that value as the banner's
     * layout height; the empty-state manager wraps the home_rl view.
     */
    private void initViews() {
        final View view = findViewById(R.id.home_rl);
        emptyView = new EmptyViewManager(activity, view);


        action_right_IV.setImageResource(R.drawable.share_img);
        imageCycleView = (ImageCycleView) findViewById(R.id.advPages);
        actionBarText.setText("套餐详情");
        ViewGroup.LayoutParams lp = imageCycleView.getLayoutParams();
        lp.height = imageHeight;
        imageCycleView.setLayoutParams(lp);

        goodsName = (TextView) findViewById(R.id.goods_name);
        salePrice = (TextView) findViewById(R.id.sale_price);
        originalPrice = (TextView) findViewById(R.id.original_price);
        webView = (WebView) findViewById(R.id.webview);
        detailListView = (ListView4ScrollView) findViewById(R.id.detailLv);
        // Both lists are ListView4ScrollView instances inside the page, and they are made
        // non-focusable so they do not take focus.
        detailListView.setFocusable(false);
        detailAdapter = new ImageAdapter();
        detailListView.setAdapter(detailAdapter);


        commentListView = (ListView4ScrollView) findViewById(R.id.commentLV);
        commentListView.setFocusable(false);
        commentAdapter = new CommentAdapter();
        commentListView.setAdapter(commentAdapter);

    }

    /**
     * Runs once per successful detail load and writes the prices, the HTML description and the
     * item table from the given bean.
     */
    private void fillSuitData(SuitDetail_Bean.DataBean data) {
        goodsName.setText(data.getName());

        // The sale price gets a text prefix and the original price gets only the currency sign.
        // The original price is then drawn with a strike-through; setFlags replaces the paint's
        // existing flags with exactly these two.
        salePrice.setText("亲亲价: ￥" + data.getSpecial_price());
        originalPrice.setText("￥" + data.getPrice());
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so content from a host with a certificate
                // problem is not shown.
                handler.cancel();
            }
        });
        WebSettings settings = webView.getSettings();

        // The page is laid out as a single column with JavaScript on. It opens zoomed out to fit,
        // and pinch zoom works while the on-screen zoom buttons stay hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置 WebView 布局方式:单列
        settings.setJavaScriptEnabled(true);  //设置支持JavaScript
        settings.setUseWideViewPort(false);   //不使用宽视口
        settings.setLoadWithOverviewMode(true); //设置初始时全屏显示
        settings.setBuiltInZoomControls(true);  //设置支持缩放
        settings.setSupportZoom(true);    //设置页面支持缩放
        settings.setDisplayZoomControls(false);//是否显示页面放大缩小控件
        // Prepended to the HTML so each embedded image is scaled to the WebView's width, with its
        // height following the aspect ratio.
        String css = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
        // The description is loaded from a string rather than a URL, as UTF-8 HTML, with empty
        // base and history URLs.
        webView.loadDataWithBaseURL("", css + data.getInfo_content(), "text/html", "UTF-8", "");


        ArrayList<TableBean> tableBeans = new ArrayList<>();

        // When reports are null or empty, tableBeans stays empty and is still passed to the table
        // below, so only the column headers are built.
        if (data.getReports() != null && data.getReports().size() > 0) {
            List<SuitDetail_Bean.DataBean.ReportsBean> reports = data.getReports();

            for (int i = 0; i < data.getReports().size(); i++) {

                TableBean tableBean = new TableBean();
                SuitDetail_Bean.DataBean.ReportsBean reportsBean = reports.get(i);
                // The row number is 1-based and stored as text; the first report gets "1". The
                // count is also turned into text because every TableBean field is a String.
                tableBean.setIndex((i + 1) + "");  //序号
                tableBean.setProjectName(reportsBean.getName());   //项目名称
                tableBean.setCount(reportsBean.getNumber() + ""); //数量
                tableBean.setPrice(reportsBean.getPrice()); //原单价
                tableBean.setSpecial_price(reportsBean.getSpecial_price()); // 优惠单价

                tableBeans.add(tableBean);
            }

        }

        // The second argument of each Column names the TableBean field that the column reads.
        // Renaming a field in TableBean therefore requires changing the matching string here.
        Column indexColumn = new Column("  序号  ", "index");
        Column nameColumn = new Column("  收费项目  ", "projectName");
        Column countColumn = new Column("  次数  ", "count");
        Column priceColumn = new Column("  原单价  ", "price");
        Column specialPriceColumn = new Column("  优惠单价  ", "special_price");
        // The "sds" title is never shown because setShowTableTitle(false) is applied below.
        TableData<TableBean> tableData = new TableData<>("sds", tableBeans, indexColumn, nameColumn, countColumn, priceColumn, specialPriceColumn);


//设置表格数据

        smartTable.setZoom(true);
        // Hides the row and column sequence headers and the title, so only the five named columns
        // appear.
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setShowTableTitle(false);
        smartTable.getConfig().setColumnTitleVerticalPadding(25);
        smartTable.getConfig().setVerticalPadding(30);
        // The horizontal padding is converted from 30 dp to pixels, while the two vertical
        // paddings are passed as raw values.
        smartTable.getConfig().setHorizontalPadding(DensityUtil.dip2px(activity, 30));
        smartTable.setTableData(tableData);


    }


    /**
     * Shows the loading state and then requests the combo detail. On success it switches to the
     * normal state, but falls back to the retry state if the parsed bean or its data is null. Also
     * called again by the retry listener set in bindview.
     */
    private void loadSuitDetail() {


        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        MedicalApiRequests.suitDetail(activity, userInfo.getId() + "", userInfo.getToken(), comboId + "", new DataCallback() {
            @Override
            public void dataSucceed(String result) {

                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                // The raw response is parsed with Gson; the success callback only does this
                // parsing, and only the null checks decide whether it counts as usable data.
                SuitDetail_Bean bean = new Gson().fromJson(result, SuitDetail_Bean.class);
                if (bean != null && bean.getData() != null) {

                    suitDetail = bean.getData();
                    // Overwrites the order type on the bean with the fixed value 17 before the
                    // bean is later handed to SpecActivity.
                    suitDetail.setOrder_type(17);

                    if (suitDetail.getInfo() != null && suitDetail.getInfo().size() > 0) {
                        // Gson builds List fields as ArrayList by default, which the cast relies
                        // on. The adapter is notified right after because it reads infoList
                        // directly.
                        infoList = (ArrayList<String>) suitDetail.getInfo();
                        detailAdapter.notifyDataSetChanged();
                    }

                    if (suitDetail.getImages() != null && suitDetail.getImages().size() > 0) {
                        // Banner paths are relative, so each one is prefixed with ApiUrls.baseUrl
                        // before loading. default_pic fills all three placeholder slots of
                        // ImageUtil.initImage.
                        imageCycleView.setImageResources((ArrayList<String>) suitDetail.getImages(), new ImageCycleView.ImageCycleViewListener() {
                            @Override
                            public void displayImage(String imageURL, ImageView imageView) {

                                ImageUtil.initImage(activity, ApiUrls.baseUrl + imageURL, imageView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

                            }

                            // Tapping a banner image does nothing.
                            @Override
                            public void onImageClick(int position, View imageView) {


                            }
                        });

                    }


                    fillSuitData(suitDetail);
                } else {
                    emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                }


            }

            // The flag-0 callback and the error callback behave the same: both switch to the retry
            // state and show a failure toast.
            @Override
            public void dataSucceedFlag0(String result) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast("获取失败");

            }

            @Override
            public void dataError(String result) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast("获取失败");

            }
        });


    }

    /**
     * Requests page "1" with a limit of "100", but CommentAdapter shows at most two entries.
     * Failures are silent, and the list is replaced only when the response holds at least one
     * comment, so an empty reply leaves the current list in place.
     */
    private void loadComments(Context context, String uid, String token, String comboId, String page, String limit) {

        MedicalApiRequests.suittDetailCommentList(context, uid, token, comboId, page, limit, new DataCallback() {
            @Override
            public void dataSucceed(String result) {

                ProjectDetailComment_Bean bean = new Gson().fromJson(result, ProjectDetailComment_Bean.class);
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<ProjectDetailComment_Bean.DataBeanX.DataBean> comments = bean.getData().getData();
                    // The local variable shadows the field of the same name, so the assignment
                    // needs the qualified name to reach the activity's field.
                    SuitDetailActivity.this.comments = comments;
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataSucceedFlag0(String result) {

            }

            @Override
            public void dataError(String result) {

            }
        });
    }


    /**
     * Bound by ButterKnife to the share icon in the action bar; all the work is in share().
     */
    @OnClick(R.id.action_right_IV)
    public void doShare() {
        share();
    }

    /**
     * Passes every activity result on to UMShareAPI so the share SDK receives results coming back
     * from the target app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(SuitDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Handles the three buttons registered in bindview.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.buynowBtn:
                // Before the detail has loaded, tapping buy does nothing.
                if (suitDetail == null) {
                    break;
                }
                // Passes the hospital id, the loaded bean (with its order type already set to 17),
                // its report count, kind type and stock, the hospital type (possibly null) and
                // false.
                SpecActivity.laungh(activity, hospitalId, suitDetail.getReports_count(), suitDetail, hospitalType, suitDetail.getKind_type(), suitDetail.getStock(), false);

                break;
            case R.id.do_online_service_btn:
                // All three chat arguments are converted to strings; the third is always "1".
                CustomerServiceUtils.getInstance(activity).startChatActivity(hospitalId + "", orderType + "", 1 + "");

                break;
        }
    }


    /**
     * Shows one image row for each path in infoList; the row count follows the current size of the
     * field.
     */
    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (infoList != null) {
                return infoList.size();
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
            // Each row view is inflated once, and its ImageView is cached in a ViewHolder tag so
            // recycled rows skip findViewById.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.suit_image_item_layout, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // The path is relative and is prefixed with ApiUrls.baseUrl, with default_pic used in
            // every placeholder slot.
            ImageUtil.initImage(activity, ApiUrls.baseUrl + infoList.get(position), viewHolder.imageView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }


    /**
     * Shows the first comments of the shared comments list, capped at two rows.
     */
    class CommentAdapter extends BaseAdapter {

        // 最多显示两条评论
        @Override
        public int getCount() {
            if (comments != null) {
                // The count is capped: 5 comments give 2 rows, 1 comment gives 1 row, and an empty
                // list gives 0.
                if (comments.size() <= 2) {
                    return comments.size();
                } else {
                    return 2;
                }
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

            // Uses the same ViewHolder reuse as ImageAdapter, caching the avatar, nickname,
            // content, time and rating views.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.suit_comment_item_layout, null);

                viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.nickname_tv);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.content_tv);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
                viewHolder.ratingView = (RatingBar) convertView.findViewById(R.id.ratingBar);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            ProjectDetailComment_Bean.DataBeanX.DataBean commentBean = comments.get(position);
            // The avatar and nickname are set only when the comment has a member. The content,
            // time and star rating are always set.
            if (commentBean.getMember() != null) {
                ImageUtil.initImage(activity, ApiUrls.baseUrl + commentBean.getMember().getAvatar(), viewHolder.avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
                viewHolder.nicknameView.setText(commentBean.getMember().getNickname());
            }
            viewHolder.contentView.setText(commentBean.getContent());
            viewHolder.timeView.setText(commentBean.getCreated_at());
            // The star value is passed straight to the RatingBar as the rating.
            viewHolder.ratingView.setRating(commentBean.getStar());


            return convertView;
        }

        class ViewHolder {
            CircleImageView avatarView;
            TextView nicknameView;
            TextView contentView;
            TextView timeView;
            RatingBar ratingView;
        }
    }


    /**
     * The order matters here. The layout and bindings come first. The extras and imageHeight are
     * read before initViews uses imageHeight. userInfo is read before both requests use its id and
     * token. bindview runs last because it needs emptyView from initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit_detail);
        ButterKnife.bind(activity);
        comboId = getIntent().getIntExtra("combo_id", 0);
        hospitalId = getIntent().getIntExtra("hospital_id", 0);
        hospitalType = getIntent().getStringExtra("hospital_type");

        // A missing order_type yields 1, while missing ids yield 0 and a missing hospital_type
        // yields null.
        orderType = getIntent().getIntExtra("order_type", 1);
        imageHeight = MyApplication.getInstance().screenWidth;


        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();

        loadSuitDetail();

        loadComments(activity, userInfo.getId() + "", userInfo.getToken(), comboId + "", "1", "100");
        bindview();
    }

    /**
     * Highlights the tapped tab in the accent color, greys the other two, shows its underline view
     * and the matching content. The first two cases fall through to the last line, which hides the
     * comment list.
     */
    @OnClick({R.id.tv_setmealDetail, R.id.tv_checkDetail, R.id.tv_comment})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.tv_setmealDetail:
                tvSetmealDetail.setTextColor(Color.parseColor("#7c41ff"));
                tvCheckDetail.setTextColor(Color.parseColor("#999999"));
                tvComment.setTextColor(Color.parseColor("#999999"));

                viewSetmealDetail.setVisibility(View.VISIBLE);
                viewCheckDetail.setVisibility(View.GONE);
                viewComment.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                llCheckDetail.setVisibility(View.GONE);
                break;
            case R.id.tv_checkDetail:
                tvCheckDetail.setTextColor(Color.parseColor("#7c41ff"));
                tvSetmealDetail.setTextColor(Color.parseColor("#999999"));
                tvComment.setTextColor(Color.parseColor("#999999"));

                viewSetmealDetail.setVisibility(View.INVISIBLE);
                viewCheckDetail.setVisibility(View.VISIBLE);
                viewComment.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.GONE);
                llCheckDetail.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_comment:
                tvComment.setTextColor(Color.parseColor("#7c41ff"));
                tvSetmealDetail.setTextColor(Color.parseColor("#999999"));
                tvCheckDetail.setTextColor(Color.parseColor("#999999"));

                viewComment.setVisibility(View.VISIBLE);
                viewSetmealDetail.setVisibility(View.INVISIBLE);
                viewCheckDetail.setVisibility(View.GONE);
                commentListView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                llCheckDetail.setVisibility(View.GONE);
                // Returns early so the comment list stays visible; the default case also returns,
                // leaving everything unchanged.
                return;
            default:
                return;
        }
        commentListView.setVisibility(View.GONE);
    }


    /**
     * Shared by all three platform buttons in share(); it reports the outcome with a toast naming
     * the platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Compares the enum constant's name, so favoriting with WEIXIN_FAVORITE gets a
            // different message from a normal share.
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
            // A failure toast is shown for every error, whether or not a Throwable is supplied.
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
     * Sends a user who is not logged in to LoginActivity and stops there. It also stops if the
     * detail has not loaded. Otherwise it builds the title, link, image URL and price text once,
     * and each dialog button reuses them.
     */
    public void share() {
        if (MyApplication.getInstance().readLoginUser() == null) {
            LoginActivity.laungh(activity);
            return;
        }

        if (suitDetail == null) {
            return;
        }
        String title = suitDetail.getName();
        String url = suitDetail.getShare_url();
        // The image path is relative and is prefixed with ApiUrls.baseUrl, the same as the banner
        // and list images.
        String imgUrl = ApiUrls.baseUrl + suitDetail.getImg();
        ShareDialog shareDialog = null;
        String des = "亲亲价: ￥" + suitDetail.getSpecial_price();


        // getInstance 为静态方法
        shareDialog = ShareDialog.getInstance(SuitDetailActivity.this);
        // Each button builds a new ShareAction with the same text, title, link and image,
        // differing only in the SHARE_MEDIA target; all report to shareListener.
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareAction shareAction = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, imgUrl);

                shareAction.withText(des);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(umImage);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();

            }
        });

        // The same content as the WEIXIN button, sent to WEIXIN_CIRCLE.
        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, imgUrl);
                shareAction.withText(des);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(umImage);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        // The same content again, sent to SINA.
        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, imgUrl);
                shareAction.withText(des);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(umImage);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });


    }


    /**
     * The row model for the SmartTable. Its field names must match the strings given to the Column
     * constructors in fillSuitData, and every field is a String, so numbers are converted before
     * they are set.
     */
    class TableBean implements Serializable {

        String index;
        String projectName;
        String count;
        String price;
        String special_price;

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

        public String getSpecial_price() {
            return special_price;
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

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }
    }
}
