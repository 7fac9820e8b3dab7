/*
 * Shows one doctor's home page and sends the user on to that doctor's services. loadDoctor fetches
 * the page for the doctor_id extra, stores doctorInfo and the services, comment, circle-post and
 * answer lists, and putData fills the header. The list adapters read those fields directly, so the
 * screen updates when a list is replaced and its adapter notified. Follow, service, gift and share
 * actions first send a logged-out user to LoginActivity. The online-consultation service logs into
 * the chat server through loginEasemob and EaseLoginCallback, with at most one password refresh in
 * syncEasemobPassword, before ChatActivity opens.
 */
package com.solnenex.medicalonline.hospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.DoctorMainPage_Bean;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.hx.ChatActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.service.ConsultationImageTextActivity;
import com.solnenex.medicalonline.service.HospGuidanceActivity;
import com.solnenex.medicalonline.service.LiveConsultationActivity;
import com.solnenex.medicalonline.service.PersonalDoctorActivity;
import com.solnenex.medicalonline.service.PhoneConsultationActivity;
import com.solnenex.medicalonline.service.SendMindActivity;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SslUtil;
import com.solnenex.medicalonline.util.UrlUtil;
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
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.json.JSONObject;

import app.share.ui.dialog.ShareDialog;

public class ExpertActivity extends BaseActivity implements View.OnClickListener
{
    private CircleImageView userIconImg;//医生头像
    private TextView expertTv;//医生名称
    private TextView expertTitleTv;//职称
    private TextView hospitalTv;//医院名称
    private TextView descriptionTv;//简介
    private TextView doServiceTv;//去服务
    private GrapeGridView serviceGrid;//服务内容
    private ServiceAdapter serviceAdapter;
    private ListView4ScrollView commentList;
    private CommentAdapter commentAdapter;
    private View followLl;//关注
    private View cancelFollowLl;//取消关注
    private TextView onlineTv;
    /**
     * Read from the doctor_id extra and -1 when absent; it is sent on every page load and passed
     * to CatchRegisteActivity.
     */
    private int doctorId;//专家id

    private EmptyViewManager emptyViewManager;
    /**
     * Replaced by each successful load; the grid adapter, the grid click handler and doService all
     * index into it by position.
     */
    private List<DoctorMainPage_Bean.DataBean.ServicesBean> services = new ArrayList<>();
    /**
     * Like comments, these package-private lists are replaced only when a load returns a non-empty
     * list.
     */
    List<DoctorMainPage_Bean.DataBean.InfoBean.MomentsBean> moments = new ArrayList<>();//圈子
    List<DoctorMainPage_Bean.DataBean.InfoBean.OneInquiriesBean> oneInquiries = new ArrayList<>();//问答
    private List<DoctorMainPage_Bean.DataBean.CommentsBean> comments = new ArrayList<>();//评论

    /**
     * Null until a successful load carries an info object; putData, follow, cancelFollow,
     * doService, share and EaseLoginCallback all read it.
     */
    DoctorMainPage_Bean.DataBean.InfoBean doctorInfo;

    /**
     * Null when nobody is logged in; reread in onCreate and onResume, so a login done in
     * LoginActivity takes effect on return.
     */
    private UserInfo loginUser;

    /**
     * A position in services, not a service id; set by a grid tap, reset to 0 in onResume, and
     * used both for the orange outline and by doService.
     */
    private int selectedService = 0;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.view_comment)
    View viewComment;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.view_circle)
    View viewCircle;
    @BindView(R.id.lv_circle)
    ListView4ScrollView lvCircle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.view_answer)
    View viewAnswer;
    @BindView(R.id.lv_answer)
    ListView4ScrollView lvAnswer;
    @BindView(R.id.good_evaluate_tv)
    TextView good_evaluate_tv;
    @BindView(R.id.order_count_tv)
    TextView order_count_tv;
    @BindView(R.id.concern_num_tv)
    TextView concern_num_tv;
    /**
     * Shared with EaseLoginCallback. It is created by the first loginEasemob and reused by a
     * retry, so one dialog covers both attempts. It is cancelled on success, on a final failure,
     * or when the password sync fails.
     */
    Dialog loadingDialog;
    /**
     * Allows one relogin: EaseLoginCallback.onError retries while this is true, and
     * syncEasemobPassword sets it false before fetching the new password; nothing in this class
     * sets it back to true.
     */
    boolean canRelog = true;
    /**
     * From the is_register extra, defaulting to 0; when it is 1, every load appends a service with
     * id 6 to services.
     */
    private int isRegister = 0;

    /**
     * 关注
     */
    private void follow() {
        // Posts a follow of the doctor's manager account, identified by manager_id, with
        // accounted_type sent as the fixed value "2". On errCode 0 the follow view hides and the
        // cancel view shows; any other errCode toasts the server msg.
        RequestParams params = new RequestParams();
        String url = ApiUrls.FOLLOW_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("accounted_id", doctorInfo.getManager_id()+"");
        params.put("accounted_type", "2");
        String fullUrl = url + params;
        // Both failure overloads cancel this dialog, and so does onSuccess before the body is
        // parsed.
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
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                // errCode is read from the object that UrlUtil.getObjectData extracts, parsed by
                // fastjson; a missing errCode reads as 0 through getIntValue and counts as
                // success.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
                    followLl.setVisibility(View.GONE);
                    cancelFollowLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Mirrors follow against CANCEL_FOLLOW_URL with the same four parameters and the same
        // dialog and errCode handling.
        RequestParams params = new RequestParams();
        String url = ApiUrls.CANCEL_FOLLOW_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("accounted_id", doctorInfo.getManager_id()+"");
        params.put("accounted_type", "2");
        String fullUrl = url + params;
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
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // Success swaps the two views back, so the follow view shows again.
                    Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show();
                    followLl.setVisibility(View.VISIBLE);
                    cancelFollowLl.setVisibility(View.GONE);
                }
            }
        });
    }

    //去服务
    private void doService() {
        // Dispatches on the selected service's id, not its grid position; ids outside 1 to 9 fall
        // through and do nothing. Every case sends a logged-out user to LoginActivity and returns.
        // Ids 1 and 7 both open ConsultationImageTextActivity, and ids 4 and 8 both open
        // PersonalDoctorActivity, differing only in the title string passed.
        switch (services.get(selectedService).getId()) {
            case 1://图文
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                ConsultationImageTextActivity.launch(activity, doctorInfo, services.get(selectedService),"图文咨询");

                break;
            case 2://电话
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                PhoneConsultationActivity.launch(activity, doctorInfo, services.get(selectedService));
                break;
            case 3://导诊
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                HospGuidanceActivity.launch(activity, doctorInfo, services.get(selectedService));
                break;
            case 4://私人
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                PersonalDoctorActivity.launch(activity, doctorInfo, services.get(selectedService),"私人医生");
                break;
            case 5://视频
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                LiveConsultationActivity.launch(activity, doctorInfo, services.get(selectedService));
                break;
            case 6://预约
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                // Id 6 passes only doctorId, not doctorInfo or the service entry, which matters
                // because loadDoctor may build that entry locally.
                CatchRegisteActivity.laungh(activity, doctorId);
                break;
            case 7://门诊
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                ConsultationImageTextActivity.launch(activity, doctorInfo, services.get(selectedService),"专家门诊");
                break;
            case 8://签约
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                PersonalDoctorActivity.launch(activity, doctorInfo, services.get(selectedService),"家庭医生");
                break;
            case 9://在线咨询
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                // When the chat client is not connected, loginEasemob logs in and
                // EaseLoginCallback.onSuccess opens ChatActivity with the same extras as the else
                // branch; otherwise the chat opens at once.
                if (!EMClient.getInstance().isConnected()) {
                    loginEasemob(loginUser);
                } else {
                    startActivity(new Intent(activity, com.solnenex.medicalonline.hx.ChatActivity.class)
                            .putExtra("userId", doctorInfo.getChat_id())
                            .putExtra("avatar", ApiUrls.IMAGE_HOST + doctorInfo.getManager().getAvatar())
                            .putExtra("nickName", doctorInfo.getManager().getName())
                            .putExtra("hospital", doctorInfo.getHospital().getHospital()));
                }


                break;
        }
    }

    /**
     * showCommentLoading is true from onCreate and from the retry button, and false from onResume,
     * so a refresh keeps the content visible. Either failure overload switches the empty view to
     * its retry state, whose listener calls back here with true.
     */
    private void loadDoctor(boolean showCommentLoading) {
        if(showCommentLoading){
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.DOCTOR_HOME_URL;
        params.put("doctor_id", doctorId);
        // Anonymous requests send only doctor_id.
        if (loginUser != null) {
            params.put("member_id", loginUser.getId());
            params.put("token", loginUser.getToken());
        }

        String fullUrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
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
                // The normal view is restored before the errCode check, so a server error leaves
                // the page visible with a toast rather than showing the retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // The whole response is parsed again with Gson; a null bean or null data ends
                    // the handler without changing the screen.
                    DoctorMainPage_Bean doctorMainPage_bean = new Gson().fromJson(response.toString(), DoctorMainPage_Bean.class);

                    if (doctorMainPage_bean == null || doctorMainPage_bean.getData() == null) {
                        return;
                    }
                    DoctorMainPage_Bean.DataBean.InfoBean infoBean = doctorMainPage_bean.getData().getInfo();
                    // moments, oneInquiries and comments change only when the response has a
                    // non-empty list, so an empty list keeps what an earlier load showed.
                    if (infoBean != null) {
                        doctorInfo = infoBean;
                        List<DoctorMainPage_Bean.DataBean.InfoBean.MomentsBean> moments = infoBean.getMoments();
                        if (moments != null && moments.size() > 0) {
                            // The local list shadows the field, which is why the
                            // ExpertActivity.this qualifier is needed; a fresh HotTopicAdapter is
                            // attached each time.
                            ExpertActivity.this.moments = moments;
                            lvCircle.setAdapter(new HotTopicAdapter());
                        }
                    }
                    List<DoctorMainPage_Bean.DataBean.InfoBean.OneInquiriesBean> oneInquiries = infoBean != null ? infoBean.getOne_inquiries() : null;
                    if (oneInquiries != null && oneInquiries.size() > 0) {
                        ExpertActivity.this.oneInquiries = oneInquiries;
                        lvAnswer.setAdapter(new AnswerAdapter());
                    }
                    // Unlike the other lists, services is rebuilt on every successful load, so the
                    // id 6 entry added below is not duplicated. For example, two server services
                    // with isRegister 1 give three grid cells on each reload.
                    services = new ArrayList<>();
                    List<DoctorMainPage_Bean.DataBean.ServicesBean> servicesBeans = doctorMainPage_bean.getData().getServices();
                    if (servicesBeans != null && servicesBeans.size() > 0) {
                        services = servicesBeans;
                    }
                    if(isRegister == 1){
                        DoctorMainPage_Bean.DataBean.ServicesBean servicesBean = new DoctorMainPage_Bean.DataBean.ServicesBean();
                        servicesBean.setId(6);
                        servicesBean.setName("预约就诊");
                        servicesBean.setPrice("0.00");
                        servicesBean.setImage("img/service/180622150650tjxDXV96Xq.png");
                        services.add(servicesBean);
                    }

                    // ServiceAdapter reads the services field on each call, so notifying is enough
                    // even though the reference changed.
                    serviceAdapter.notifyDataSetChanged();

                    List<DoctorMainPage_Bean.DataBean.CommentsBean> commentsBeans = doctorMainPage_bean.getData().getComments();
                    if (commentsBeans != null && commentsBeans.size() > 0) {
                        comments = commentsBeans;
                        commentAdapter.notifyDataSetChanged();
                    }
                    // Needs doctorInfo, set by this response or an earlier one.
                    if (doctorInfo != null) {
                        putData();
                    }
                }
            }
        });
    }

    /**
     * Must run before loadDoctor and bindview, because they use emptyViewManager, both adapters
     * and these views.
     */
    private void initViews() {
        View contentView = findViewById(R.id.home_ll);
        // Built over the home_ll content view; loadDoctor switches its type between loading, retry
        // and normal.
        emptyViewManager = new EmptyViewManager(activity, contentView);
        userIconImg = (CircleImageView) findViewById(R.id.userIconImg);
        expertTv = (TextView) findViewById(R.id.expert_tv);
        expertTitleTv = (TextView) findViewById(R.id.expert_title_tv);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);
        descriptionTv = (TextView) findViewById(R.id.description_tv);
        doServiceTv = (TextView) findViewById(R.id.do_service_tv);

        cancelFollowLl = findViewById(R.id.cancel_follow_ll);
        followLl = findViewById(R.id.follow_ll);

        onlineTv = (TextView) findViewById(R.id.online_tv);

        serviceGrid = (GrapeGridView) findViewById(R.id.serviceGGV);
        serviceGrid.setFocusable(false);
        serviceAdapter = new ServiceAdapter();
        serviceGrid.setAdapter(serviceAdapter);

        commentList = (ListView4ScrollView) findViewById(R.id.commentLV);
        commentList.setFocusable(false);
        commentAdapter = new CommentAdapter();
        commentList.setAdapter(commentAdapter);
    }

    /**
     * 环信登陆
     */
    private void loginEasemob(UserInfo user) {
        // Credentials come from the user's EaseUiInfo; the callback keeps this activity, the
        // credentials and the user, so a failed login can refresh the password and try again.
        final EaseUiInfo easeUiInfo = user.getEasemob();
        // An existing dialog is reused, so the retry started from syncEasemobPassword does not
        // open a second one.
        if(loadingDialog == null){
            loadingDialog = LoadingDialog.showDialog(activity);
        }

        EMClient.getInstance().login(easeUiInfo.getUsername(), easeUiInfo.getPassword(), new EaseLoginCallback(this,easeUiInfo,user));
    }

    //重新获取环信密码后再次登录，只重试一次
    final void syncEasemobPassword(UserInfo userInfo){
        // Runs on the RelogTask thread. Clearing canRelog first limits relogin to one attempt: if
        // the login started below fails again, EaseLoginCallback.onError only cancels the dialog.
        canRelog = false;
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        String url = ApiUrls.EASEMOB_PASSWORD_URL;
        Request<String> request = new StringRequest(url, RequestMethod.GET);
        // A custom socket factory is set only when SslUtil returns a context; otherwise the
        // request keeps the NoHttp default.
        SSLContext sslContext = SslUtil.getDefaultSLLContext();
        if(sslContext != null){
            request.setSSLSocketFactory(sslContext.getSocketFactory());
        }
        request.add("member_id", userInfo.getId());
        request.add("token", userInfo.getToken());

        RequestParams sign = new RequestParams();
        sign.put("member_id", userInfo.getId());
        sign.put("token", userInfo.getToken());
        long ts = System.currentTimeMillis();

        // _token signs the same member_id and token pair together with ts, and that same ts goes
        // out as _timestamp, so both values come from one clock read.
        request.add("_token", ManGoHttpClient.encode(sign,ts));
        request.add("_timestamp", ts);

        String requestUrl = request.url();
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // errCode is parsed from the raw body here, not through UrlUtil.getObjectData; a
                // nonzero code cancels the dialog and shows the server msg.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.get());
                if (jsonObject.getIntValue("errCode") != 0) {
                    if(loadingDialog != null){
                        loadingDialog.cancel();
                    }

                    Toast.makeText(activity,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    com.alibaba.fastjson.JSONObject dataObj = JSON.parseObject(jsonObject.getString("data"));
                    String password = dataObj.getString("password");
                    // The local userInfo shadows the parameter and is reread from storage. The new
                    // password is saved there before logging in again, so later logins also use
                    // it.
                    UserInfo userInfo = MyApplication.getInstance().readLoginUser();
                    userInfo.getEasemob().setPassword(password);
                    MyApplication.getInstance().saveUserInfo(userInfo);
                    loginEasemob(userInfo);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // No further retry follows, because canRelog is already false.
                Toast.makeText(activity,"同步环信账户失败",Toast.LENGTH_SHORT).show();
                if(loadingDialog != null){
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Needs initViews first, since every view it touches is assigned there.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        doServiceTv.setOnClickListener(this);

        followLl.setOnClickListener(this);
        cancelFollowLl.setOnClickListener(this);
        findViewById(R.id.send_mind_ll).setOnClickListener(this);

        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position becomes selectedService, and the grid is redrawn to move the
                // outline. The label shows the price: "0.00" parses to 0 and gives "Name(免费)",
                // while "25" gives "Name(￥25)". Id 6 shows only the name, and getPrice must be a
                // numeric string for Double.valueOf.
                selectedService = position;
                serviceAdapter.notifyDataSetChanged();
                DoctorMainPage_Bean.DataBean.ServicesBean servicesBean = ExpertActivity.this.services.get(position);
                double price = Double.valueOf(servicesBean.getPrice());
                doServiceTv.setText(price == 0 ? servicesBean.getName() + "(免费)" : servicesBean.getName() + "(￥" + servicesBean.getPrice() + ")");
                if(servicesBean.getId() == 6){
                    doServiceTv.setText(servicesBean.getName());
                }

            }
        });

        // The retry state reloads with the loading view shown.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDoctor(true);
            }
        });
    }

    /**
     * Without is_register, onCreate reads 0, so no id 6 service is added.
     */
    public static void laungh(Context context, int doctorId) {
        Intent intent = new Intent(context, ExpertActivity.class);
        intent.putExtra("doctor_id", doctorId);
        context.startActivity(intent);
    }
    /**
     * An isRegister of 1 makes every load append the id 6 service.
     */
    public static void laungh(Context context, int doctorId,int isRegister) {
        Intent intent = new Intent(context, ExpertActivity.class);
        intent.putExtra("doctor_id", doctorId);
        intent.putExtra("is_register", isRegister);
        context.startActivity(intent);
    }

    /**
     * Called only after a load has set doctorInfo. The service button is labelled from the first
     * service, always in price form (a price of "0.00" gives "Name(￥0.00)"), and is hidden when
     * services is empty.
     */
    private void putData() {
        if (services == null || services.size() == 0) {
            doServiceTv.setVisibility(View.GONE);
        } else {
            DoctorMainPage_Bean.DataBean.ServicesBean servicesBean = services.get(0);
            doServiceTv.setText(servicesBean.getName() + "(￥" + servicesBean.getPrice() + ")");
        }
        ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + doctorInfo.getManager().getAvatar(), userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        expertTv.setText(doctorInfo.getManager().getName());
        String departmentName = "";
        // Each department name is prefixed with a space; for example, departments A and B with
        // title T give " A B T".
        for (DoctorMainPage_Bean.DataBean.InfoBean.DepartmentsBean departmentsBean : doctorInfo.getDepartments()) {
            departmentName += " " + departmentsBean.getName();
        }
        expertTitleTv.setText(departmentName + " " + doctorInfo.getTitle());

        hospitalTv.setText(doctorInfo.getHospital().getHospital());
        descriptionTv.setText(doctorInfo.getDescription());

        // An is_followed of 0 shows the follow view; any other value shows the cancel view.
        if (doctorInfo.getIs_followed() == 0) {
            followLl.setVisibility(View.VISIBLE);
            cancelFollowLl.setVisibility(View.GONE);
        } else {
            followLl.setVisibility(View.GONE);
            cancelFollowLl.setVisibility(View.VISIBLE);
        }

        // An is_online of 0 selects the outline drawable; any other value selects the online one.
        if (doctorInfo.getIs_online() == 0) {
            onlineTv.setBackground(getResources().getDrawable(R.drawable.doctor_home_outline_img));
        } else {
            onlineTv.setBackground(getResources().getDrawable(R.drawable.doctor_online_img));
        }
        // Appending "" makes a string, because an int passed to setText would be taken as a string
        // resource id.
        concern_num_tv.setText(doctorInfo.getFollower_count()+"");
        order_count_tv.setText(doctorInfo.getOrder_count()+"");
        good_evaluate_tv.setText(doctorInfo.getPraise_rate());
    }


    /**
     * Every result is forwarded to UMShareAPI so the share SDK can finish the flows it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * There is no login check for do_service_tv here, because doService checks login in each case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV://返回
                this.finish();
                break;
            case R.id.send_mind_ll://发送心意
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                SendMindActivity.launch(activity, doctorInfo);
                break;
            case R.id.do_service_tv://去服务
                doService();
                break;
            case R.id.follow_ll://关注
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                follow();
                break;
            case R.id.cancel_follow_ll://取消关注
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                cancelFollow();
                break;
        }
    }

    /**
     * Draws one grid cell per entry in services. getItem and getItemId return placeholders, so
     * callers read services by position instead.
     */
    class ServiceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return services != null ? services.size() : 0;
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
            ServiceHolder holder = null;
            // A cell is inflated only when there is no view to recycle; the holder stored in the
            // tag saves the lookups on reuse.
            if (convertView == null) {
                holder = new ServiceHolder();
                convertView = getLayoutInflater().inflate(R.layout.service_item_layout, null);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.priceTv = (TextView) convertView.findViewById(R.id.price_tv);
                holder.groupLayout = convertView.findViewById(R.id.groud_ll);
                convertView.setTag(holder);
            } else {
                holder = (ServiceHolder) convertView.getTag();
            }
            DoctorMainPage_Bean.DataBean.ServicesBean servicesBean = services.get(position);
            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + servicesBean.getImage(), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nameTv.setText(servicesBean.getName());
            // For example, "0.00" shows 免费, "12.00" shows "12.00元", and id 6 clears the price
            // text.
            double price = Double.valueOf(servicesBean.getPrice());
            holder.priceTv.setText(price == 0 ? "免费" : servicesBean.getPrice() + "元");
            if(servicesBean.getId() == 6){
                holder.priceTv.setText("");
            }
            // Every cell's background is set on each bind, since a recycled cell may still carry
            // the outline from another position.
            if (position == selectedService) {
                holder.groupLayout.setBackgroundResource(R.drawable.bg_stroke_orange_shape);
            } else {
                holder.groupLayout.setBackgroundResource(R.drawable.bg_stroke_white_shape);
            }
            return convertView;
        }

        class ServiceHolder {
            ImageView image;
            TextView nameTv;
            TextView priceTv;
            View groupLayout;
        }
    }

    /**
     * Reads the comments field on each call, so loadDoctor can swap the list and then notify.
     */
    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (comments != null) {
                return comments.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            CommentHolder holder = null;

            if (convertView == null) {
                holder = new CommentHolder();
                convertView = getLayoutInflater().inflate(R.layout.comment_item_layout, null);
                holder.nicknameTv = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);

                holder.sexTv = (TextView) convertView.findViewById(R.id.sex_tv);
                holder.ageTv = (TextView) convertView.findViewById(R.id.age_tv);
                holder.serviceTv = (TextView) convertView.findViewById(R.id.service_tv);

                convertView.setTag(holder);

            } else {
                holder = (CommentHolder) convertView.getTag();
            }

            DoctorMainPage_Bean.DataBean.CommentsBean commentsBean = comments.get(position);
            // A null member leaves nickname and age blank and shows sex as 女, as does any sex
            // value other than 1.
            holder.nicknameTv.setText(commentsBean.getMember()!=null?commentsBean.getMember().getNickname():"");
            holder.contentTv.setText(commentsBean.getRemark());
            holder.timeTv.setText(DateUtil.getTimeStr(commentsBean.getCreated_at()));

            holder.ageTv.setText(commentsBean.getMember()!=null?commentsBean.getMember().getAge():"");
            holder.serviceTv.setText(commentsBean.getProject()!=null?commentsBean.getProject().getName():"");
            holder.sexTv.setText(commentsBean.getMember()!=null && commentsBean.getMember().getSex() == 1 ? "男" : "女");
            holder.ratingBar.setRating(commentsBean.getStar());

            return convertView;
        }

        class CommentHolder {
            TextView nicknameTv;
            TextView contentTv;
            TextView timeTv;
            RatingBar ratingBar;
            TextView sexTv;
            TextView ageTv;
            TextView serviceTv;
        }
    }

    /**
     * Shows circle posts from moments; a new instance is attached by each load that returns posts.
     */
    class HotTopicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return moments != null ? moments.size() : 0;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.hot_topic_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final DoctorMainPage_Bean.DataBean.InfoBean.MomentsBean momentsBean = moments.get(position);
            String userIcon = momentsBean.getManager().getAvatar();
            String nickname = momentsBean.getManager().getName();
            String category = momentsBean.getCategory().getName();
            String title = momentsBean.getTitle();
            String content = momentsBean.getContent();
            // The followed state is true only when follower_count equals 1; any other count gets
            // the +关注 style.
            boolean is_followed = momentsBean.getFollower_count() == 1;
            String created_at = momentsBean.getCreated_at();
            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + userIcon, holder.UserIconImg, R.drawable.main_expert, R.drawable.main_expert, R.drawable.main_expert);
            holder.nickname_tv.setText(nickname);
            holder.category_tv.setText(category);
            if (is_followed) {
                holder.is_followed_tv.setText("已关注");
                holder.is_followed_tv.setTextColor(Color.parseColor("#E7749E"));
                holder.is_followed_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete2));
            } else {
                holder.is_followed_tv.setText("+关注");
                holder.is_followed_tv.setTextColor(Color.parseColor("#ADADAD"));
                holder.is_followed_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete));
            }
            holder.title_tv.setText(title);
            holder.title_tv.getPaint().setFakeBoldText(true);
            holder.content_tv.setText(content);

            holder.created_tv.setText(created_at);

            holder.read_nums_tv.setText("阅读量: " + momentsBean.getViewed_times());
            // Each row gets its own HotPicGVAdapter over the post's images, which shows at most
            // three.
            holder.hotPicGGV.setAdapter(new HotPicGVAdapter(momentsBean.getImages()));

            // Tapping the row or any of its pictures opens CircleContentActivity for the post id.
            holder.item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleContentActivity.laungh(activity, momentsBean.getId());
                }
            });
            holder.hotPicGGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CircleContentActivity.laungh(activity, momentsBean.getId());
                }
            });
            holder.is_followed_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loginUser == null) {
                        LoginActivity.laungh(activity);
                        return;
                    }
                    momentsBean.getFollower_count();
                }
            });
            return convertView;
        }

        /**
         * Filled by ButterKnife.bind through
         * ExpertActivity$HotTopicAdapter$ViewHolder_ViewBinding, which throws if the row layout
         * lacks any required id.
         */
        class ViewHolder {
            @BindView(R.id.UserIconImg)
            com.solnenex.view.circleimageview.CircleImageView UserIconImg;
            @BindView(R.id.nickname_tv)
            TextView nickname_tv;
            @BindView(R.id.category_tv)
            TextView category_tv;
            @BindView(R.id.is_followed_tv)
            TextView is_followed_tv;
            @BindView(R.id.title_tv)
            TextView title_tv;
            @BindView(R.id.content_tv)
            TextView content_tv;
            @BindView(R.id.hotPicGGV)
            GrapeGridView hotPicGGV;
            @BindView(R.id.created_tv)
            TextView created_tv;
            @BindView(R.id.read_nums_tv)
            TextView read_nums_tv;
            @BindView(R.id.item_ll)
            View item_ll;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Shows the leading image paths of one post, each prefixed with IMAGE_HOST.
     */
    class HotPicGVAdapter extends BaseAdapter {
        List<String> pics;

        public HotPicGVAdapter(List<String> images) {
            this.pics = images;
        }

        @Override
        public int getCount() {
            // Caps at three: five images give 3, two give 2, and null gives 0.
            return pics != null ? pics.size() < 3 ? pics.size(): 3 : 0;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.hot_pic_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + pics.get(position), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            return convertView;
        }

        class ViewHolder {
            @BindView(com.lsp.R.id.image)
            ImageView image;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists oneInquiries. Every row shows the doctor's avatar from doctorInfo, and both the row
     * and its pictures open ExpertAnswerDetailActivity behind a login check.
     */
    class AnswerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return oneInquiries != null ? oneInquiries.size() : 0;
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
            AnswerHolder holder = null;
            if (convertView == null) {
                holder = new AnswerHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_answer_layout, null);
                holder.grid = (GrapeGridView) convertView.findViewById(R.id.picGGV);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);

                holder.descriptionTv = (TextView) convertView.findViewById(R.id.description_tv);
                holder.listenerCountTv = (TextView) convertView.findViewById(R.id.listener_count_tv);
                holder.lengthTv = (TextView) convertView.findViewById(R.id.length_tv);

                holder.userIcon = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                convertView.setTag(holder);
            } else {
                holder = (AnswerHolder) convertView.getTag();
            }

            final DoctorMainPage_Bean.DataBean.InfoBean.OneInquiriesBean oneInquiriesBean = oneInquiries.get(position);
            holder.descriptionTv.setText(oneInquiriesBean.getDescription());
            // getInquiry_answer must be non-null for each item; length gets a '' suffix and
            // listener count a 人 suffix.
            holder.lengthTv.setText(oneInquiriesBean.getInquiry_answer().getLength() + "''");
            holder.listenerCountTv.setText(oneInquiriesBean.getInquiry_answer().getListener_count() + "人");
            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + doctorInfo.getManager().getAvatar(), holder.userIcon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            // The cast relies on Gson building an ArrayList for the List field.
            holder.grid.setAdapter(new PicGridAdapter((ArrayList<String>) oneInquiriesBean.getImages()));
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loginUser == null) {
                        LoginActivity.laungh(activity);
                        return;
                    }
                    ExpertAnswerDetailActivity.laungh(activity, oneInquiriesBean.getId());
                }
            });
            holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (loginUser == null) {
                        LoginActivity.laungh(activity);
                        return;
                    }
                    ExpertAnswerDetailActivity.laungh(activity, oneInquiriesBean.getId());
                }
            });
            return convertView;
        }

        class AnswerHolder {
            GrapeGridView grid;
            View itemLayout;
            TextView descriptionTv;
            TextView lengthTv;
            TextView listenerCountTv;
            CircleImageView userIcon;
        }
    }

    /**
     * Uses the same three-image cap as HotPicGVAdapter, but with a holder filled by findViewById
     * instead of ButterKnife.
     */
    class PicGridAdapter extends BaseAdapter {
        ArrayList<String> urls;

        public PicGridAdapter(ArrayList<String> list) {
            urls = list;
        }

        @Override
        public int getCount() {
            // For example, four urls give 3 and null gives 0.
            return urls != null ? urls.size() < 3 ? urls.size() : 3 : 0;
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
            PicHolder holder = null;
            if (convertView == null) {
                holder = new PicHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.hot_pic_item_layout, null);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (PicHolder) convertView.getTag();
            }

            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + urls.get(position), holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);


            return convertView;
        }

        class PicHolder {
            ImageView image;
        }
    }

    /**
     * Each tab colours its own title #7c41ff and the other two #999999. Its underline becomes
     * VISIBLE while the others turn INVISIBLE and keep their space. Its list becomes VISIBLE while
     * the other two become GONE.
     */
    @OnClick({R.id.tv_comment, R.id.tv_circle, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                tvComment.setTextColor(Color.parseColor("#7c41ff"));
                tvCircle.setTextColor(Color.parseColor("#999999"));
                tvAnswer.setTextColor(Color.parseColor("#999999"));
                viewComment.setVisibility(View.VISIBLE);
                viewCircle.setVisibility(View.INVISIBLE);
                viewAnswer.setVisibility(View.INVISIBLE);
                commentList.setVisibility(View.VISIBLE);
                lvCircle.setVisibility(View.GONE);
                lvAnswer.setVisibility(View.GONE);
                break;
            case R.id.tv_circle:
                tvComment.setTextColor(Color.parseColor("#999999"));
                tvCircle.setTextColor(Color.parseColor("#7c41ff"));
                tvAnswer.setTextColor(Color.parseColor("#999999"));
                viewComment.setVisibility(View.INVISIBLE);
                viewCircle.setVisibility(View.VISIBLE);
                viewAnswer.setVisibility(View.INVISIBLE);
                commentList.setVisibility(View.GONE);
                lvCircle.setVisibility(View.VISIBLE);
                lvAnswer.setVisibility(View.GONE);
                break;
            case R.id.tv_answer:
                tvComment.setTextColor(Color.parseColor("#999999"));
                tvCircle.setTextColor(Color.parseColor("#999999"));
                tvAnswer.setTextColor(Color.parseColor("#7c41ff"));
                viewComment.setVisibility(View.INVISIBLE);
                viewCircle.setVisibility(View.INVISIBLE);
                viewAnswer.setVisibility(View.VISIBLE);
                lvCircle.setVisibility(View.GONE);
                commentList.setVisibility(View.GONE);
                lvAnswer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);
        ButterKnife.bind(activity);
        doctorId = getIntent().getIntExtra("doctor_id", -1);
        isRegister = getIntent().getIntExtra("is_register", 0);


        loginUser = MyApplication.getInstance().readLoginUser();
        initViews();
        loadDoctor(true);
        bindview();
    }
    @Override
    protected void onResume() {
        super.onResume();
        loginUser = MyApplication.getInstance().readLoginUser();
        selectedService = 0;
        loadDoctor(false);
    }


    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE, matched by enum name, gets the 收藏 toast; every other platform gets
            // the share toast.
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
     * Needs login and a loaded doctorInfo. The title reads name, title, departments, hospital,
     * e.g. "N T  A B H" because departmentNames begins with a space.
     */
    @OnClick(R.id.share)
    public void share() {
        if(loginUser==null){
            LoginActivity.laungh(activity);
            return;
        }
        String departmentNames = "";
        for (DoctorMainPage_Bean.DataBean.InfoBean.DepartmentsBean departmentsBean : doctorInfo.getDepartments()) {
            departmentNames = departmentNames + " " + departmentsBean.getName();
        }
        final String title = doctorInfo.getManager().getName() + " " + doctorInfo.getTitle()+" "+departmentNames + " " + doctorInfo.getHospital().getHospital();
        // Each of the three buttons builds its own ShareAction with the same description, title,
        // share_url and avatar image, changing only the platform, and reports through
        // shareListener.
        ShareDialog shareDialog = ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_HOST + doctorInfo.getManager().getAvatar());
                shareAction.withText(doctorInfo.getDescription());
                shareAction.withTitle(title);
                shareAction.withTargetUrl(doctorInfo.getShare_url());
                shareAction.withMedia(image);

                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_HOST + doctorInfo.getManager().getAvatar());
                shareAction.withText(doctorInfo.getDescription());
                shareAction.withTitle(title);
                shareAction.withTargetUrl(doctorInfo.getShare_url());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_HOST + doctorInfo.getManager().getAvatar());
                shareAction.withText(doctorInfo.getDescription());
                shareAction.withTitle(title);
                shareAction.withTargetUrl(doctorInfo.getShare_url());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });

    }

}
