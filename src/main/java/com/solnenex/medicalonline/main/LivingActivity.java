/*
 * Shows one live course's detail screen: a video player, an image banner with dot indicators, a
 * price and purchase strip, an HTML description tab and a comments tab with a submit box. onCreate
 * binds views, wires listeners and fetches the comments; onResume rereads the logged-in user and
 * fetches the course detail, whose success path fills the screen through putData. The course
 * detail, comment list, banner position and logged-in user are fields shared by the network
 * callbacks, click handlers and adapter. Posting a comment, buying and sharing first send a
 * signed-out user to LoginActivity. Scrolling fades the title bar in, and a Handler advances the
 * banner every five seconds.
 */
package com.solnenex.medicalonline.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.adapter.PlayBanner_Adapter;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CourseDetailInfo;
import com.solnenex.medicalonline.bean.LivingCommentInfo;
import com.solnenex.medicalonline.bean.MoreLivingCommentInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.living.LivePayActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshScrollViewReset;
import com.solnenex.view.scrollview.InternalScrollViewSDK9;
import com.solnenex.view.scrollview.MainScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.share.ui.dialog.ShareDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 直播详情页
 * */

public class LivingActivity extends BaseActivity implements View.OnClickListener {


    private JCVideoPlayerStandard videoPlayer;

    //内置滚动监听
    private InternalScrollViewSDK9 scrollViewSdk9;//9以上
    private MainScrollView mainScrollView;//9以下

    private TextView introductionTv, commentTv;//标题：详情单元、评论单元
    private View introductionLl, commentLl;

    @BindView(R.id.iv_share) ImageView ivShare;

    @BindView(R.id.iv_back) ImageView ivback;

    private View doCommentLl;//提交评论
    /**
     * Course id from the launching intent, 0 when the extra is absent; sent with every detail,
     * comment-list and comment-post request.
     */
    private int courseId;

    //------------------TITLE TOP------------------
    private CourseDetailInfo courseDetail;
    @BindView(R.id.ll_point) LinearLayout llPoint;
    @BindView(R.id.ll_tiele) LinearLayout llTiele;
    private TextView titleTv;
    //------------------TITLE TOP E------------------

    //------------------DEATIAL GROUP------------------
    private WebView descWebView;
    //------------------DEATIAL GROUP------------------


    //------------------COMMENT GROUP------------------
    private ListView commentListView;//评论列表
    private CommentAdapter commentAdapter;//评论列表适配器
    //------------------COMMENT GROUP END------------------
    @BindView(R.id.rl_tiele) RelativeLayout rlTiele;
    /**
     * Logged-in user, refreshed in onResume from MyApplication; null means signed out, so detail
     * requests then omit member_id and token, and submit or buy redirect to login.
     */
    private UserInfo loginUser;

    @BindView(R.id.scrollviewPTRSV) PullToRefreshScrollViewReset scrollviewPTRSV;
    private EditText commentEt;

    @BindView(R.id.tv_title) TextView tvTitle;

    /**
     * Switches home_rl between normal and retry states for the course-detail request; its retry
     * listener reruns loadCourseDetail.
     */
    private EmptyViewManager emptyViewManager;
    private TextView playCountTv;

    /**
     * 标题栏透明起始高度，高度变化，背景色从透明到不透明
     */
    private int scrollThreshold = 600;
    @BindView(R.id.view_comment_line) View viewComment_line;
    @BindView(R.id.view_introduction_line) View viewIntroduction_line;
    @BindView(R.id.vp_banner) ViewPager vpBanner;
    private TextView priceLeftTv;
    private TextView priceTv;
    private TextView priceRightTv;
    /**
     * Discount label, left visible only for an unpurchased paid course; tapping it acts like
     * tapping priceTv.
     */
    private TextView frontTv;

    /**
     * Starts this screen for one course; the id travels as the "course_id" extra that onCreate
     * reads. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the
     * application.
     */
    public static void laungh(Context context, int courseId) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("course_id", courseId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 回显评论
     */
    private List<LivingCommentInfo> commentList = new ArrayList<>();
    /**
     * Page sent with the comment-list request. Page 1 clears commentList before appending, so
     * reloading after a post replaces the list instead of duplicating it.
     */
    private int commentPage = 1;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String orientation = " orientation = " + getResources().getConfiguration().orientation;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living);
        ButterKnife.bind(activity);

        courseId = getIntent().getIntExtra("course_id", 0);

        // initViews must run before bindview, since bindview attaches listeners to the views
        // initViews looks up; both rely on ButterKnife.bind above having filled the annotated
        // fields.
        initViews();
        bindview();

        // Only comments load here; the course detail loads in onResume, which follows onCreate and
        // also runs each time the screen returns to the foreground.
        loadComments();
    }

    /**
     * Posts the trimmed text of commentEt with the user's id and token. loginUser is dereferenced
     * here, so callers must check it first, as onClick does. Blank or whitespace-only input shows
     * a prompt and sends nothing.
     */
    private void doSubmit() {
        final String content = commentEt.getText().toString().trim();
        if (content == null || content.equals("")) {
            Toast.makeText(activity, "请输入要评论的内容!", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        String urlServer = ApiUrls.ADD_COURSE_COMMENT;
        params.put("course_id", courseId);
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("content", content);
        String requestUrl = urlServer + params;
        ManGoHttpClient.post(urlServer, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String jsonStr = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode is a server-side rejection; its msg is shown and the input
                // keeps its text so the user can try again.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();

                    // On success the list is fetched again from commentPage, then the input is
                    // cleared and the keyboard dismissed through the edit field's window token.
                    loadComments();//刷新评论列表
                    commentEt.setText("");//置空评论输入

                    //关闭输入
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentEt.getWindowToken(), 0); //强制隐藏键盘
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both onFailure overloads are overridden so a failed post shows the same message
                // whether or not the error body parsed as JSON.
                Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.iv_share)
    public void doShare(){
        share();
    }

    /**
     * Fills every course-dependent view from courseDetail, which must be non-null;
     * loadCourseDetail only calls it after that check. It runs again on each successful reload, so
     * each call resets the banner position, rebuilds the dots and restarts the auto-advance.
     */
    private void putData() {
        //视频加载
        videoPlayer.setUp(ApiUrls.BASE_URL + courseDetail.getPath(), "");
        Glide.with(this).load(courseDetail.getImage()).into(videoPlayer.ivThumb);

        titleTv.setText(courseDetail.getName());                            //课程名称
        playCountTv.setText(courseDetail.getViewed_times() + "人已参与");     //视频播放量
        //轮播图
        List<CourseDetailInfo.BannerImgs> circular = courseDetail.getCircular();

        // A new adapter is set on each call, so bannerIndex is reset to match the fresh pager at
        // position 0.
        vpBanner.setAdapter(new PlayBanner_Adapter(this, circular));
        bannerIndex = 0;
        //点的初始化
        llPoint.removeAllViews();
        // One 6dp dot per banner image, with 3dp left and 2dp right margins converted to pixels
        // for the screen density; only the first starts pressed. With no images the row stays
        // empty.
        for (int i = 0; i < circular.size(); i++) {
            TextView point = new TextView(this);
            int pxWidth = DensityUtil.dip2px(this, 6);
            int pxHeight = DensityUtil.dip2px(this, 6);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pxWidth, pxHeight);
            lp.leftMargin = DensityUtil.dip2px(this, 3);
            lp.rightMargin = DensityUtil.dip2px(this, 2);
            lp.gravity = Gravity.CENTER;
            point.setLayoutParams(lp);
            point.setBackgroundResource(i == 0 ? R.drawable.point_banner_pressed : R.drawable.point_banner_normal);//设置第一个文字默认的颜色
            llPoint.addView(point);
        }

        // Starts the auto-advance chain, replacing any earlier one. bannerHandler then reposts
        // itself every 5000 ms while vpBanner is non-null.
        bannerHandler.removeCallbacksAndMessages(null);
        bannerHandler.sendEmptyMessageDelayed(0, 5000);

        // The client returns the default decision, so tapped links keep loading inside this
        // WebView instead of leaving the app.
        descWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings settings = descWebView.getSettings();
        // Single-column layout with overview mode and no wide viewport fits the description to the
        // screen width; pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);//显示放大缩小
        settings.setSupportZoom(true);//可以缩放
        settings.setDisplayZoomControls(false);////隐藏缩放按钮
        // The description is HTML from the server; the prepended style makes every img fill the
        // width with proportional height so large images do not overflow the screen.
        descWebView.loadDataWithBaseURL("", "<style type=\"text/css\"> " +
                "img{ width: 100%; height: auto; display: block; } </style>" + courseDetail.getDescription(), "text/html", "UTF-8", "");

        // Status 0 means not yet purchased (see the tv_price case). A free course autoplays and
        // shows "免费". A paid course shows price and market price and returns early, so frontTv
        // stays visible. Any other status autoplays and shows "已购买". frontTv is hidden only on the
        // free and purchased paths.
        if (courseDetail.getStatus() == 0) {
            if (courseDetail.getPrice() == 0d) {
                videoPlayer.ivStart.performClick();//自动播放
                priceTv.setText("免费");
                priceLeftTv.setVisibility(View.GONE);
                priceRightTv.setVisibility(View.GONE);
            } else {
                priceLeftTv.setVisibility(View.VISIBLE);
                // Paid and not purchased: priceTv shows the bare price and priceRightTv the market
                // price after a yuan sign, e.g. a price of 99.0 shows "99.0".
                priceTv.setText("" + courseDetail.getPrice());
                priceRightTv.setVisibility(View.VISIBLE);
                priceRightTv.setText("￥" + courseDetail.getMarket_price());
            }
            //开启暂无优惠
            if (courseDetail.getPrice() != 0d) {
                frontTv.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            videoPlayer.ivStart.performClick();//自动播放
            priceTv.setText("已购买");
            // The purchased state greys the text; tapping priceTv then does nothing, since onClick
            // only acts on status 0 with a non-zero price.
            priceTv.setTextColor(getResources().getColor(R.color.word_gray));
            priceLeftTv.setVisibility(View.GONE);
            priceRightTv.setVisibility(View.GONE);
        }
        frontTv.setVisibility(View.GONE);


    }

    /**
     * Pager position last marked in the dot row; onPageSelected uses it to return the previous dot
     * to normal before marking the new one.
     */
    int bannerIndex = 0;

    /**
     * Each message moves the pager one page forward and queues the next in 5000 ms, so a single
     * message keeps a chain running. putData clears the queue before starting a chain so only one
     * runs, and onDestroy clears it to stop it. The message what value is not read.
     */
    Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Advancing the pager fires onPageSelected, which moves the highlighted dot.
            if (vpBanner != null) {
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                sendEmptyMessageDelayed(1, 5000);
            }
        }
    };

    /**
     * Fetches the course detail; member_id and token are sent only when logged in, so signed-out
     * users still get the page. Success hands the parsed data to onDetailLoaded and then putData;
     * failures switch the empty view to its retry style, whose retry calls this method again.
     */
    private void loadCourseDetail() {
        RequestParams params = new RequestParams();
        String urlServer = ApiUrls.COURSE_DETAIL;
        params.put("course_id", courseId);
        if (loginUser != null) {
            params.put("member_id", loginUser.getId());
            params.put("token", loginUser.getToken());
        }
        String requestUrl = urlServer + params;
        ManGoHttpClient.get(urlServer, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The empty view returns to its normal style on any HTTP success, including
                // responses that carry a non-zero errCode.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                String jsonStr = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    // data is parsed into CourseDetailInfo; if that yields null, putData is
                    // skipped and the views keep whatever they showed before.
                    courseDetail = JSON.parseObject(jsonObject.getString("data"), CourseDetailInfo.class);
                    onDetailLoaded();
                    if (courseDetail != null) {
                        putData();
                    }
                }
            }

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
        });
    }

    /**
     * 课程详情加载完成的回调方法
     */
    private void onDetailLoaded() {
    }

    /**
     * Fetches commentPage of the course's comments, appends that page's items to commentList and
     * rebinds the list view. No login is needed, so it can run from onCreate before loginUser is
     * set.
     */
    private void loadComments() {
        RequestParams params = new RequestParams();
        String urlServer = ApiUrls.COURSE_COMMENT_LIST;
        params.put("course_id", courseId);
        params.put("page", commentPage);
        String requestUrl = urlServer + params;
        ManGoHttpClient.get(urlServer, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String jsonStr = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    if (commentPage == 1) {
                        commentList.clear();
                    }
                    MoreLivingCommentInfo moreCommentInfo = JSON.parseObject(jsonObject.getString("data"), MoreLivingCommentInfo.class);
                    //获取当前页
                    int current_page = commentPage;
                    //获取总页数
                    int last_page = moreCommentInfo.getLast_page();
                    //获取列表数据
                    List<LivingCommentInfo> livingCommentInfoList = moreCommentInfo.getData();
                    // A page without a data array adds nothing; on page 1 the list then stays
                    // empty after the clear.
                    if (livingCommentInfoList != null) {
                        commentList.addAll(livingCommentInfoList);
                    }
                    String sizeLog = "livingCommentInfoList:" + commentList.size();
                    // A fresh adapter is set after each load instead of notifying the old one; it
                    // reads commentList directly, so the list view shows the updated contents.
                    commentAdapter = new CommentAdapter();
                    commentListView.setAdapter(commentAdapter);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Looks up the views that have no ButterKnife binding and attaches the empty-state manager to
     * the home_rl container. bindview dereferences these fields, so this must run first.
     */
    private void initViews() {
        View homeRl = findViewById(R.id.home_rl);
        emptyViewManager = new EmptyViewManager(activity, homeRl);

        // The pull-to-refresh wrapper holds a different inner scroll view depending on API level
        // (GINGERBREAD is API 9); only the field matching the running level is set and the other
        // stays null. bindview repeats this test to pick the one to listen to.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollViewSdk9 = (InternalScrollViewSDK9) scrollviewPTRSV.getRefreshableView();
        } else {
            mainScrollView = (MainScrollView) scrollviewPTRSV.getRefreshableView();
        }

        introductionTv = (TextView) findViewById(R.id.introduction_tv);
        commentTv = (TextView) findViewById(R.id.comment_tv);
        introductionLl = findViewById(R.id.introduction_ll);
        commentLl = findViewById(R.id.comment_ll);

        doCommentLl = findViewById(R.id.do_comment_ll);
        titleTv = (TextView) findViewById(R.id.title_tv);
        descWebView = (WebView) findViewById(R.id.desc_tv);

        commentEt = (EditText) findViewById(R.id.comment_et);
        priceLeftTv = (TextView) findViewById(R.id.tv_price_left);
        priceTv = (TextView) findViewById(R.id.tv_price);
        priceRightTv = (TextView) findViewById(R.id.tv_price_right);
        playCountTv = (TextView) findViewById(R.id.tv_playCount);
        frontTv = (TextView) findViewById(R.id.front_tv);


        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.player_list_video);

        commentListView = (ListView) findViewById(R.id.listViewPTR);

        //默认选中第一个标题
        switchTab(1);
    }

    /**
     * Shows one content panel: index 1 is the introduction, 2 the comments with the input bar.
     * Everything is first reset to hidden and default color so only the chosen tab ends up
     * highlighted; any other index leaves both panels and the input bar hidden and the underline
     * colors unchanged.
     */
    private void switchTab(int index) {
        //恢复默认颜色
        introductionTv.setTextColor(Color.parseColor("#333333"));
        commentTv.setTextColor(Color.parseColor("#333333"));

        //隐藏评论输入栏
        doCommentLl.setVisibility(View.GONE);

        //内容单元隐藏
        introductionLl.setVisibility(View.GONE);
        commentLl.setVisibility(View.GONE);

        //选中设置
        switch (index) {
            case 1:
                //选中颜色
                introductionTv.setTextColor(Color.parseColor("#AE75D3"));
                introductionLl.setVisibility(View.VISIBLE);
                // The chosen tab's underline takes the highlight color and the other the light
                // gray; case 2 mirrors this.
                viewIntroduction_line.setBackgroundColor(Color.parseColor("#AE75D3"));
                viewComment_line.setBackgroundColor(Color.parseColor("#E6E6E6"));
                break;
            case 2:
                commentTv.setTextColor(Color.parseColor("#AE75D3"));
                doCommentLl.setVisibility(View.VISIBLE);
                commentLl.setVisibility(View.VISIBLE);

                viewIntroduction_line.setBackgroundColor(Color.parseColor("#E6E6E6"));
                viewComment_line.setBackgroundColor(Color.parseColor("#AE75D3"));
                break;
            default:
                break;
        }
    }

    /**
     * Attaches click, pull-to-refresh, retry, scroll and banner listeners. It needs initViews to
     * have run first and, as annotated, API 23, the same as onCreate.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindview() {
        introductionTv.setOnClickListener(this);
        commentTv.setOnClickListener(this);
        priceTv.setOnClickListener(this);
        frontTv.setOnClickListener(this);
        findViewById(R.id.do_submit_btn).setOnClickListener(this);

        scrollviewPTRSV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    // Pull-to-refresh reloads no data; it hides the title bar, and 300 ms later
                    // refreshHandler ends the refresh animation and shows the bar again. The
                    // try/catch prints any exception from this path instead of letting it
                    // propagate.
                    refreshHandler.sendMessageDelayed(new Message(), 300);
                    llTiele.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadCourseDetail();
            }
        });


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            //得到滚动数值
            scrollViewSdk9.setOnChangeListener(new InternalScrollViewSDK9.OnChangeListener() {
                @Override
                public void onChanged(int t) {
                    // Title bar alpha follows scroll offset t: 0 or less is fully transparent,
                    // above scrollThreshold fully opaque, and in between linear, e.g. t = 300 with
                    // a threshold of 600 gives s = 0.5 and alpha (int) 127.5 = 127 for both the
                    // white background and the black title text.
                    if (t <= 0) {
                        llTiele.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
                    } else if (t > 0 && t <= scrollThreshold) {
                        float s = (float) t / scrollThreshold;
                        float alpha = (255 * s);
                        llTiele.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        tvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    } else {
                        llTiele.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    }
                }
            });
        } else {
            // Same fade as the listener above, for the scroll view used below API 9.
            mainScrollView.setOnChangeListener(new MainScrollView.OnChangeListener() {
                @Override
                public void onChanged(int t) {
                    if (t <= 0) {
                        llTiele.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
                    } else if (t > 0 && t <= scrollThreshold) {
                        float s = (float) t / scrollThreshold;
                        float alpha = (255 * s);
                        llTiele.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        tvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    } else {
                        llTiele.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    }


                }
            });
        }
        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dots map to pages by position modulo the image count, e.g. with 3 images page 4
                // lights dot 1, and bannerIndex % 3 picks the dot to reset. courseDetail is set
                // here because the pager only gets pages from putData.
                List<CourseDetailInfo.BannerImgs> datas = courseDetail.getCircular();
                //把当前得文字默认颜色还原
                ((TextView) llPoint.getChildAt(bannerIndex % datas.size())).setBackgroundResource(R.drawable.point_banner_normal);
                //更新当前文字下标
                bannerIndex = position;
                //设置当前选中的点
                ((TextView) llPoint.getChildAt(position % datas.size())).setBackgroundResource(R.drawable.point_banner_pressed);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs the delayed end of a pull: stops the refresh indicator and shows the title bar that was
     * hidden when the pull began.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollviewPTRSV.onRefreshComplete();
            llTiele.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.introduction_tv://简介
                switchTab(1);
                break;
            case R.id.comment_tv://评论
                switchTab(2);
                break;
            case R.id.do_submit_btn://提交评论
                // Posting needs a logged-in user; otherwise LoginActivity opens and nothing is
                // posted.
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                doSubmit();
                break;
            case R.id.tv_price://观看
                // Only an unpurchased paid course opens the payment screen with its name, price
                // and id; free, purchased or not-yet-loaded courses ignore the tap. The login
                // check comes after, so a signed-out user is sent to log in only when there is
                // something to buy.
                if (courseDetail != null && courseDetail.getStatus() == 0 && courseDetail.getPrice() != 0d) {//未购买才进行处理

                    if (loginUser == null) {
                        LoginActivity.laungh(activity);
                        return;
                    }
                    LivePayActivity.launchSchool(activity, courseDetail.getName(), courseDetail.getPrice(), courseDetail.getId());
                }
                break;
            case R.id.front_tv://暂无优惠
                // The discount label forwards to the price button, so both follow the same
                // purchase path.
                priceTv.performClick();
                break;
        }
    }

    /**
     * Builds a share dialog whose three buttons each send the same title, link, text and image to
     * one platform: WeChat chat, WeChat moments or Sina Weibo. A signed-out user goes to
     * LoginActivity instead, and nothing happens before the course detail has loaded. The image
     * URL is the server base plus the course image path.
     */
    public void share() {
        if (MyApplication.getInstance().readLoginUser()==null){
            LoginActivity.laungh(activity);
            return;
        }
        if (courseDetail == null) {
            return;
        }
        // Values are captured in final locals so each click listener reads them when tapped, after
        // this method has returned.
        final String title = "视频名称:"+courseDetail.getName();
        final String targetUrl = courseDetail.getShare_url();
        final String imageUrl = ApiUrls.BASE_URL + courseDetail.getImage();
        final String text = courseDetail.getDescription_text();
        ShareDialog shareDialog = ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity,
                        imageUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });

        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity,
                        imageUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });

        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity,
                        imageUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }

    /**
     * Receives the outcome of each share started in share() and reports it as a toast naming the
     * platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum name so a WeChat favorite reports a saved message and every other
            // platform reports a shared one.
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
                String throwableString = "throw:" + t.getMessage();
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

    //友盟分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so that results returned by the platform
        // apps reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so a login finished on another screen takes effect; the detail is
        // then reloaded with the current credentials, which refreshes status, price, video and
        // banner.
        loginUser = MyApplication.getInstance().readLoginUser();
        loadCourseDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases every player when the screen leaves the foreground, stopping playback; the
        // reload in onResume runs putData, which sets the video up again.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Pending banner messages are removed before destruction so the auto-advance chain stops
        // and no message runs after the screen is gone.
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Binds commentList rows to reply_item_layout; it reads the outer list directly, so whatever
     * the list holds when the view draws is what is shown.
     */
    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (commentList != null) {
                return commentList.size();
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
            ViewHolder holder;
            String positionLog = "position:" + position;
            // Rows are recycled: a new view is inflated only when none is passed in, and its child
            // lookups are cached in a ViewHolder tag for later reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.reply_item_layout, null);

                holder.avatarImg = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.nicknameTv = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position lies in 0..getCount()-1, so the lookup stays in range. The avatar URL is
            // the server base plus the stored path, with default_pic passed in all three drawable
            // arguments.
            LivingCommentInfo commentInfo = commentList.get(position);

            //头像
            ImageUtil.initImage(activity, ApiUrls.BASE_URL + commentInfo.getAvatar(), holder.avatarImg,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            holder.nicknameTv.setText(commentInfo.getNickname());
            holder.contentTv.setText(commentInfo.getContent());
            holder.timeTv.setText(commentInfo.getCreated_at());
            return convertView;
        }

        class ViewHolder {
            CircleImageView avatarImg;
            TextView nicknameTv;
            TextView contentTv;
            TextView timeTv;
        }
    }
}
