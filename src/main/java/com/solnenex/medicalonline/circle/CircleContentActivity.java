/*
 * Shows one forum post (a "moment"): it loads the post by id from the server and renders the
 * author, title, HTML body, counters, comments and recommended doctors. onCreate binds views,
 * builds the two list adapters and the empty-state manager, then calls loadDetail, whose success
 * callback fills the shared fields detail, comments and doctors and refreshes the adapters.
 * Follow, like and comment actions each post a request with the logged-in member's id and token,
 * then call loadDetail(false) to redraw from fresh server data. Share buttons hand the post's
 * share fields to the Umeng SDK, and a JavaScript bridge lets taps on images in the post body open
 * a picture viewer.
 */
package com.solnenex.medicalonline.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.DoctorList_Activity;
import com.solnenex.medicalonline.activity.PictureReference_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CircleDetail_Bean;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.solnenex.view.xrichtext.RichTextView;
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
 * Post detail screen; needs the int extra "moment_id" (use laungh), and every action that touches
 * the server reads the post from the detail field, which is set only after the first successful
 * loadDetail.
 */
public class CircleContentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;
    /**
     * Post id from the launching intent, or -1 when the extra is missing; sent as moment_id on
     * every detail load.
     */
    private int momentId;//帖子id
    /**
     * Last successfully loaded post; replaced on each successful loadDetail and read by follow,
     * like, comment, share and the more-doctors button, so those actions assume a load has
     * finished.
     */
    private CircleDetail_Bean.DataBean detail;//详情
    @BindView(R.id.doctorLv)
    ListView4ScrollView doctorLv;
    /**
     * Logged-in user, refreshed in onResume; null means no login, and every write action then
     * opens LoginActivity instead of calling the server.
     */
    private UserInfo currentUser;
    private EmptyViewManager emptyViewManager;
    /**
     * Image passed to every share target; share() sets it to one fixed address before the dialog
     * is shown.
     */
    String shareImageUrl;

    private CircleImageView avatarIv;
    private TextView nicknameTv;
    private TextView categoryTv;
    private WebView contentWebView;
    private TextView titleTv;
    private EditText commentEt;
    private ReplyAdapter replyAdapter;
    private DoctorAdapter doctorAdapter;
    @BindView(R.id.is_followed_tv)
    TextView is_followed_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.read_num_tv)
    TextView read_num_tv;
    @BindView(R.id.reply_num_tv)
    TextView reply_num_tv;
    @BindView(R.id.praise_iv)
    ImageView praise_iv;
    @BindView(R.id.praise_num_tv)
    TextView praise_num_tv;
    @BindView(R.id.ll_doctorList)
    LinearLayout llDoctorList;
    @BindView(R.id.richTextView)
    RichTextView richTextView;

    /**
     * Rows for ReplyAdapter; loadDetail replaces the whole list reference, so the adapter always
     * reads this field rather than a copy.
     */
    private List<CircleDetail_Bean.DataBean.CommentsBean> comments = new ArrayList<>();
    /**
     * Rows for DoctorAdapter and the flag for whether the recommended-doctor block is shown;
     * starts empty so getCount is 0 before the first load.
     */
    private List<CircleDetail_Bean.DataBean.CategoryBean.DoctorsBean> doctors = new ArrayList<>();
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Starts the screen for one post; FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity
     * context such as the application context.
     */
    public static void laungh(Context context, int moment_id) {
        Intent intent = new Intent(context, CircleContentActivity.class);
        intent.putExtra("moment_id", moment_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Wires listeners that need the views created in initViews, so it must run after initViews;
     * onCreate calls it last.
     */
    private void bindview() {
        contentWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lets the enclosing ScrollView keep intercepting gestures that start on the
                // WebView, so the whole page scrolls as one; returning false still hands the event
                // to the WebView.
                contentWebView.requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        findViewById(R.id.backIV).setOnClickListener(this);//返回
        (findViewById(R.id.submit_comment_btn)).setOnClickListener(this);//发表评论
        (findViewById(R.id.action_right_IV)).setOnClickListener(this);//分享
        (findViewById(R.id.tv_moreDoctor)).setOnClickListener(this);//更多
        // The retry button of the empty/error view reloads the post with the loading state shown
        // again.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail(true);
            }
        });
    }

    /**
     * 关注
     */
    @OnClick(R.id.concern)
    public void concern() {
        // Without a login the user is sent to log in; otherwise follower_count chooses the action:
        // 0 follows, any other value unfollows.
        if (currentUser == null) {
            LoginActivity.laungh(activity);
        } else {
            if (detail.getFollower_count() == 0) followUser();
            else unfollowUser();
        }
    }

    /**
     * 关注
     */
    private void followUser() {
        // The followed account is the post's manager when manager_id is nonzero, else its member;
        // e.g. manager_id 0 and member_id 42 gives accounted_id 42 with type "1", while manager_id
        // 7 gives 7 with type "2".
        int accounted_id;//被关注人id
        String accounted_type;//关注人类型 1为用户 2为医生
        if (detail.getManager_id() == 0) {
            accounted_id = detail.getMember_id();//1为普通用户
            accounted_type = "1";
        } else {
            accounted_id = detail.getManager_id();//否则为医生
            accounted_type = "2";
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.followUserUrl;//-关注用户-
        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());
        params.put("accounted_id", accounted_id);//被关注人id
        params.put("accounted_type", accounted_type);//被关注人类型
        String canshu = url + params;
        // The loading dialog is cancelled in every callback below, so it only stays up while the
        // request is in flight.
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dialog.cancel();
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                // The server's status comes from the errCode of the text that
                // UrlUtil.getObjectData returns; any nonzero value shows the server's msg and
                // leaves the screen unchanged.
                com.alibaba.fastjson.JSONObject res_json = JSON.parseObject(UrlUtil.getObjectData(response));
                if (res_json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res_json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (res_json.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
                    // Reloads without the loading overlay so the follow button is redrawn from the
                    // server's new follower_count.
                    loadDetail(false);
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void unfollowUser() {
        // Same target choice as followUser: a nonzero manager_id means a doctor (type "2"),
        // otherwise the member with type "1".
        int accounted_id;//被关注人id
        String accounted_type;//关注人类型 1为用户 2为医生
        if (detail.getManager_id() == 0) {
            accounted_id = detail.getMember_id();//1为普通用户
            accounted_type = "1";
        } else {
            accounted_id = detail.getManager_id();//否则为医生
            accounted_type = "2";
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.unfollowUserUrl;//取消关注用户-
        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());
        params.put("accounted_id", accounted_id);//被关注人id
        params.put("accounted_type", accounted_type);//被关注人类型
        String canshu = url + params;
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject res_json = JSON.parseObject(UrlUtil.getObjectData(response));
                if (res_json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res_json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (res_json.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show();
                    // Redraws from the server, which flips the follow button back to "+关注" once
                    // follower_count reports 0.
                    loadDetail(false);
                }
            }
        });
    }

    /**
     * 帖子详情
     *
     * @param isShowLoad 是否显示加载状态
     */
    private void loadDetail(boolean isShowLoad) {
        // Only the first load and retries show the loading overlay; refreshes after an action keep
        // the current content visible.
        if (isShowLoad)
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        // City, latitude and longitude come from values saved in SpUtils; when they are absent the
        // request still goes out with city_id "0" and coordinates "0.0".
        CityInfo cityInfo = JSON.parseObject(SpUtils.getString(activity, "cityInfoJson"), CityInfo.class);

        String lat = SpUtils.getString(activity, "latitude");
        String lng = SpUtils.getString(activity, "longitude");
        String cityIdStr = "0";
        if (cityInfo != null) {
            cityIdStr = cityInfo.getId() + "";
        }
        // Blank or missing coordinates become "0.0" so the lat and lng parameters always carry a
        // number.
        if (lat == null || lat.equals("")) lat = "0.0";
        if (lng == null || lng.equals("")) lng = "0.0";

        RequestParams params = new RequestParams();
        String url = ApiUrls.momentDetailUrl;//帖子详情
        params.put("moment_id", momentId);//帖子id
        // Login state is read straight from MyApplication because currentUser is not set until
        // onResume, which runs after this first call from onCreate.
        if (MyApplication.getInstance().readLoginUser() != null) {
            params.put("member_id", MyApplication.getInstance().readLoginUser().getId());
            params.put("token", MyApplication.getInstance().readLoginUser().getToken());
        }
        params.put("moment_id", momentId);//帖子id
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("city_id", cityIdStr);
        String canshu = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads switch to the retry view, whose listener set in bindview
                // calls loadDetail(true) again.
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
                // The normal view is restored before errCode is checked, so a server-side error
                // leaves the old content on screen and only shows the message.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject res_json = JSON.parseObject(UrlUtil.getObjectData(response));
                if (res_json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res_json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (res_json.getIntValue("errCode") == 0) {
                    // The full response is mapped with Gson into CircleDetail_Bean, while the
                    // errCode check above uses fastjson on the text from UrlUtil.getObjectData;
                    // both come from the same response.
                    CircleDetail_Bean detailBean = new Gson().fromJson(response.toString(), CircleDetail_Bean.class);
                    if (detailBean != null && detailBean.getData() != null) {
                        detail = detailBean.getData();
                        // bindDetail runs before the lists are refreshed and reads only the header
                        // fields of detail.
                        bindDetail();
                        List<CircleDetail_Bean.DataBean.CommentsBean> comments = detail.getComments();
                        if (comments != null) {
                            // The field is replaced only when the response has a comments array,
                            // so a null array keeps the previous rows.
                            CircleContentActivity.this.comments = comments;
                            replyAdapter.notifyDataSetChanged();
                        }
                        // Doctors are replaced only when the category has at least one; otherwise
                        // the existing list (empty on first load) stays and decides whether the
                        // block is shown.
                        if (detail.getCategory() != null && detail.getCategory().getDoctors() != null && detail.getCategory().getDoctors().size() > 0)
                            doctors = detail.getCategory().getDoctors();
                        doctorAdapter.notifyDataSetChanged();
                        // An empty doctor list hides the whole recommended-doctor section, header
                        // and "more" button included.
                        if (doctors.size() == 0) llDoctorList.setVisibility(View.GONE);
                        else llDoctorList.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // The same image goes to all three platforms; the text, title and link come from the
        // loaded post.
        shareImageUrl = "https://image.example/img/content//180713140711Y2vqRqoFED.jpg";

        // Each platform button builds its own ShareAction from detail at tap time, so the three
        // listeners differ only in the SHARE_MEDIA target.
        ShareDialog dialog = ShareDialog.getInstance(this);
        dialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信分享
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, shareImageUrl);
                shareAction.withText(detail.getShare_content());
                shareAction.withTitle(detail.getTitle());
                shareAction.withTargetUrl(detail.getShare_address());
                shareAction.withMedia(image);
                // Results come back through shareListener; the platform app's reply reaches the
                // SDK through onActivityResult below.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        dialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信朋友圈分享
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, shareImageUrl);
                shareAction.withText(detail.getShare_content());
                shareAction.withTitle(detail.getTitle());
                shareAction.withTargetUrl(detail.getShare_address());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        dialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新浪微博分享
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, shareImageUrl);
                shareAction.withText(detail.getShare_content());
                shareAction.withTitle(detail.getTitle());
                shareAction.withTargetUrl(detail.getShare_address());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });

    }

    /**
     * Must run after ButterKnife.bind because it uses bound fields, and before loadDetail because
     * loadDetail uses emptyViewManager and the adapters.
     */
    private void initViews() {
        View homeView = findViewById(R.id.home_rl);
        // The empty-state manager wraps home_rl and switches it between loading, retry and normal
        // content.
        emptyViewManager = new EmptyViewManager(activity, homeView);

        avatarIv = (CircleImageView) findViewById(R.id.userIconImg);
        nicknameTv = (TextView) findViewById(R.id.nickname_tv);
        categoryTv = (TextView) findViewById(R.id.category_tv);
        contentWebView = (WebView) findViewById(R.id.content_tv);
        commentEt = (EditText) findViewById(R.id.comment_et);
        titleTv = (TextView) findViewById(R.id.title_tv);
        action_bar_text.setText("帖子详情");
        action_right_IV.setImageResource(R.drawable.circle_share);
        ListView4ScrollView replyLV = (ListView4ScrollView) findViewById(R.id.replyLV);
        // Keeping the nested lists unfocusable stops them taking focus and scrolling the
        // ScrollView to themselves when their data changes.
        replyLV.setFocusable(false);
        replyAdapter = new ReplyAdapter();
        replyLV.setAdapter(replyAdapter);
        doctorAdapter = new DoctorAdapter();
        doctorLv.setAdapter(doctorAdapter);
        doctorLv.setFocusable(false);
    }

    /**
     * Fills the header from detail; called on every successful load, so it must set both branches
     * of each view and not rely on earlier state.
     */
    private void bindDetail() {
        String avatarUrl, nickname;
        // A post has either a member author or a manager author; with no member the code reads the
        // manager and takes its name as the nickname.
        if (detail.getMember() != null) {
            CircleDetail_Bean.DataBean.MemberBean user = detail.getMember();

            // Missing avatar paths become "", so the loader is given the bare imageBaseUrl and
            // falls back to default_pic.
            if (user.getAvatar() != null) avatarUrl = user.getAvatar();
            else avatarUrl = "";

            if (user.getNickname() != null) nickname = user.getNickname();
            else nickname = "";
        } else {
            CircleDetail_Bean.DataBean.Manager user = detail.getManager();

            if (user.getAvatar() != null) avatarUrl = user.getAvatar();
            else avatarUrl = "";

            if (user.getName() != null) nickname = user.getName();
            else nickname = "";
        }

        ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + avatarUrl, avatarIv, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        nicknameTv.setText(nickname);
        titleTv.setText(detail.getTitle());
        if (detail.getCategory() != null) categoryTv.setText(detail.getCategory().getName());
        // follower_count 1 draws the followed style; any other value draws "+关注", which is the
        // value concern() treats as not followed.
        if (detail.getFollower_count() ==1) {
            is_followed_tv.setText("已关注");
            is_followed_tv.setTextColor(Color.parseColor("#E7749E"));
            is_followed_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete2));//设置背景
        } else {
            is_followed_tv.setText("+关注");
            is_followed_tv.setTextColor(Color.parseColor("#ADADAD"));
            is_followed_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete));
        }
        // The follow button is hidden on the viewer's own post; it is not made visible again in
        // this method.
        if (currentUser != null && currentUser.getId() == detail.getMember_id())
            is_followed_tv.setVisibility(View.GONE);
        time_tv.setText(detail.getCreated_at());
        praise_num_tv.setText(detail.getLikes_count() + "");
        read_num_tv.setText(detail.getViewed_times() + "");
        // The reply count comes from the server's comments_count, not from the size of the comment
        // list.
        reply_num_tv.setText("回复" + detail.getComments_count() + "条");
        // moment_like_count 0 shows the grey icon, anything else the red one; praise() uses the
        // same test to choose like or unlike.
        if (detail.getMoment_like_count() == 0) praise_iv.setImageResource(R.drawable.praise_grey);
        else praise_iv.setImageResource(R.drawable.praise_red);

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {// 页面加载完毕
                super.onPageFinished(view, url);
                // html加载完成之后，添加监听图片的点击js函数
                String js = "(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()";
                // evaluateJavascript exists from KitKat on; older versions run the same script
                // through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentWebView.evaluateJavascript(js, null);
                } else {
                    contentWebView.loadUrl("javascript:" + js);
                }

            }
        });
        WebSettings settings = contentWebView.getSettings();
        // JavaScript must be on for the injected image-click script and the bridge to run.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Plain newlines in the stored content are turned into HTML line breaks so paragraphs
        // survive rendering as HTML.
        String replace = detail.getContent().replace("\n", "<br />");
        // Prepends a style block that stretches every image to the page width with proportional
        // height before the post body.
        String bodyHTML = "<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'none'\"><style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + replace;
        contentWebView.loadDataWithBaseURL("", bodyHTML, "text/html", "UTF-8", "");
        // The bridge name must match window.imagelistner in the script injected in onPageFinished.
        contentWebView.addJavascriptInterface(new ImageJsInterface(CircleContentActivity.this), "imagelistner");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes activity results on to the Umeng SDK so the platform apps' replies reach
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // The SDK reports favourites and shares through the same callback, so the platform
            // name picks the message text.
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


    /**
     * 回复
     */
    class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (comments != null) return comments.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            CommentViewHolder holder;
            // Rows are recycled: a new row is inflated and its views cached in a holder only when
            // there is no convertView.
            if (view == null) {
                holder = new CommentViewHolder();
                view = getLayoutInflater().inflate(R.layout.reply_item_layout, null);
                holder.avatarIv = (CircleImageView) view.findViewById(R.id.userIconImg);
                holder.nicknameTv = (TextView) view.findViewById(R.id.nickname_tv);
                holder.contentTv = (TextView) view.findViewById(R.id.content_tv);
                holder.timeTv = (TextView) view.findViewById(R.id.time_tv);
                view.setTag(holder);
            } else {
                holder = (CommentViewHolder) view.getTag();
            }
            CircleDetail_Bean.DataBean.CommentsBean commentsBean = comments.get(position);
            String avatarUrl, nickname;
            // A comment has either a member author (nickname) or a manager author, whose getDoctor
            // value is shown as the name.
            if (commentsBean.getMember() != null) {
                CircleDetail_Bean.DataBean.CommentsBean.MemberBeanX user = commentsBean.getMember();
                if (user.getAvatar() != null) avatarUrl = user.getAvatar();
                else avatarUrl = "";
                if (user.getNickname() != null) nickname = user.getNickname();
                else nickname = "";
            } else {
                CircleDetail_Bean.DataBean.CommentsBean.ManagerBeanX user = commentsBean.getManager();
                if (user.getAvatar() != null) avatarUrl = user.getAvatar();
                else avatarUrl = "";
                if (user.getDoctor() != null) nickname = user.getDoctor();
                else nickname = "";
            }
            // An empty avatar path leaves only imageBaseUrl, and the loader falls back to
            // default_pic.
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + avatarUrl, holder.avatarIv, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nicknameTv.setText(nickname);
            holder.contentTv.setText(commentsBean.getContent());
            holder.timeTv.setText(commentsBean.getCreated_at());

            return view;
        }

        class CommentViewHolder {
            CircleImageView avatarIv;
            TextView nicknameTv;
            TextView contentTv;
            TextView timeTv;
        }
    }

    /**
     * 推荐医生
     */
    class DoctorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (doctors != null) return doctors.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            DoctorViewHolder holder;
            if (view == null) {
                holder = new DoctorViewHolder();
                view = getLayoutInflater().inflate(R.layout.mydiag_recom_item_layout, null);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                holder.avatarIv = (CircleImageView) view.findViewById(R.id.userIconImg);
                holder.doctorTv = (TextView) view.findViewById(R.id.doctor_tv);
                holder.departmentTv = (TextView) view.findViewById(R.id.department_tv);
                holder.hospitalTv = (TextView) view.findViewById(R.id.hospital_tv);
                holder.orderCountTv = (TextView) view.findViewById(R.id.order_count_tv);
                holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                view.setTag(holder);
            } else {
                holder = (DoctorViewHolder) view.getTag();
            }
            // The item is final so the click listener below opens the doctor of this position.
            final CircleDetail_Bean.DataBean.CategoryBean.DoctorsBean doctorsBean = doctors.get(position);
            holder.doctorTv.setText(doctorsBean.getDoctor().getManager().getName());
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + doctorsBean.getDoctor().getManager().getAvatar(), holder.avatarIv, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.hospitalTv.setText(doctorsBean.getHospital().getHospital());
            // Department and doctor title share one line, e.g. department "Cardiology" and title
            // "Chief" give "Cardiology/Chief".
            holder.departmentTv.setText(doctorsBean.getDepartment().getName() + "/" + doctorsBean.getDoctor().getTitle());
            holder.orderCountTv.setText("订单数: " + doctorsBean.getOrder_count());
            holder.ratingBar.setRating(doctorsBean.getStar());
            // The listener is set on every bind, not only on inflation, so a recycled row never
            // opens the doctor it showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpertActivity.laungh(activity, doctorsBean.getDoctor_id());
                }
            });

            return view;
        }

        class DoctorViewHolder {
            View itemLayout;
            CircleImageView avatarIv;
            TextView doctorTv;
            TextView departmentTv;
            TextView hospitalTv;
            TextView orderCountTv;
            RatingBar ratingBar;

        }
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        String comment = commentEt.getText().toString();
        // Only a completely empty field is rejected; whitespace-only text is sent as is.
        if (comment == null || comment.equals("")) {
            Toast.makeText(activity, "请输入要评论的内容!", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.replyMomentUrl;//回复帖子-
        params.put("moment_id", detail.getId());//帖子ID
        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());
        params.put("content", comment);//评论内容
        String canshu = url + params;

        // No loading dialog is shown here, unlike follow and like, so the button stays usable
        // while the request runs.
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject res_json = JSON.parseObject(UrlUtil.getObjectData(response));
                if (res_json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res_json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (res_json.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    // The reply count from the response's data is shown at once; loadDetail then
                    // redraws it from comments_count and adds the new comment to the list.
                    int num = res_json.getIntValue("data");
                    reply_num_tv.setText("回复" + num + "条");
                    loadDetail(false);
                    // Clearing the input and hiding the keyboard happen only on success, so a
                    // failed post keeps the typed text.
                    commentEt.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
                    imm.hideSoftInputFromWindow(commentEt.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.submit_comment_btn://发表评论
                // Commenting and sharing both send a user without a login to LoginActivity;
                // onResume picks up the new login on return.
                if (currentUser == null) LoginActivity.laungh(activity);
                else sendComment();
                break;
            case R.id.action_right_IV://分享
                if (currentUser == null) LoginActivity.laungh(activity);
                else
                    share();
                break;
            case R.id.tv_moreDoctor://更多
                // The doctor list is filtered by category id, sent as a string; this needs detail
                // and its category to be loaded.
                intent = new Intent(activity, DoctorList_Activity.class);
                intent.putExtra("category_id", detail.getCategory().getId() + "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.praise_iv)
    public void praise() {
        // The current state decides the request: moment_like_count 0 sends a like, any other value
        // sends an unlike.
        if (currentUser == null) LoginActivity.laungh(activity);
        else
            doPraise(detail.getMoment_like_count() == 0);
    }

    /**
     * 点赞
     */
    public void doPraise(final boolean isPraise) {
        RequestParams params = new RequestParams();
        String url;
        if (isPraise) url = ApiUrls.likeMomentUrl;//点赞帖子
        else url = ApiUrls.unlikeMomentUrl;//取消点赞帖子
        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());
        params.put("moment_id", detail.getId());//帖子id
        String canshu = url + params;
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dialog.cancel();
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject res_json = JSON.parseObject(UrlUtil.getObjectData(response));
                if (res_json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, res_json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (res_json.getIntValue("errCode") == 0) {
                    // The redraw happens before the toast; the icon and count come from the
                    // reloaded post, not from a local toggle.
                    loadDetail(false);
                    if (isPraise)
                        Toast.makeText(activity, "已点赞", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(activity, "已取消赞", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_content);
        // Binding must come before initViews, which sets text and images on the bound action bar
        // fields.
        ButterKnife.bind(activity);
        // A missing extra yields -1, which is still sent to the server as moment_id.
        momentId = getIntent().getIntExtra("moment_id", -1);
        // Panning the window keeps the comment box visible above the keyboard without resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入法弹出时平移窗口
        initViews();
        loadDetail(true);
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so that logging in or out elsewhere takes effect when the user
        // comes back.
        currentUser = MyApplication.getInstance().readLoginUser();
    }

    /**
     * Object exposed to page JavaScript as imagelistner; the context passed to the constructor is
     * not kept.
     */
    public class ImageJsInterface {
        public ImageJsInterface(Context con) {
        }

        @JavascriptInterface
        public void openImage(String img) {
            String s = "img：" + img;
            ArrayList<String> images = new ArrayList<>();
            images.add(img.replace("http", "https"));
            // Opens the picture viewer with a one-item list, so position 0 always shows the tapped
            // image.
            Intent intent = new Intent(CircleContentActivity.this, PictureReference_Activity.class);
            intent.putStringArrayListExtra("pictureReference", images);//列表
            intent.putExtra("position", 0);//当前展示第几个
            startActivity(intent);
        }
    }

}
