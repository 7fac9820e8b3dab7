/*
 * Shows the signed-in member's profile page and routes its taps to other screens. On each resume
 * it reads the cached login user and full profile from the application object. It then either
 * fetches fresh member data over HTTP and fills the balance, coupon, point, grade, nickname,
 * avatar and visit-code views, or resets them to a logged-out look. Most clickable rows go through
 * one onClick switch whose branches first send a logged-out user to the login screen. Tapping the
 * avatar opens a capture-or-pick dialog; the chosen image comes back through onActivityResult, is
 * uploaded on a worker thread by doSendTread, and the outcome is posted to uploadHandler, which
 * updates the avatar on the main thread.
 */
package com.solnenex.medicalonline.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.Advance_Actvity;
import com.solnenex.medicalonline.activity.Help_Activity;
import com.solnenex.medicalonline.activity.HospitalConsumption_Activity;
import com.solnenex.medicalonline.activity.MyAppointment_Activity;
import com.solnenex.medicalonline.activity.OrderCategory_Activity;
import com.solnenex.medicalonline.activity.PushMessage_Activity;
import com.solnenex.medicalonline.activity.QRcode_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.main.BusinessActivity;
import com.solnenex.medicalonline.main.CheckTestActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.ImageUtil2;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import crossoverone.statuslib.StatusUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 我的
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Bound by ButterKnife in onCreateView; this field and the next two are filled only by a
     * successful loadUserInfo response.
     */
    @BindView(R.id.balance_tv)
    TextView balance_tv; //余额
    @BindView(R.id.coupon_num_tv)
    TextView coupon_num_tv; //优惠券
    @BindView(R.id.point_num_tv)
    TextView point_num_tv; //积分
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into param1 and param2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String param1;
    private String param2;

    /**
     * Inflated layout that initViews and bindClickListeners search with findViewById, so both may
     * run only after inflation in onCreateView.
     */
    private View rootView;
    private CircleImageView avatarImg;
    private TextView nicknameTv;

    /**
     * Image to upload: created before the camera intent starts (request code 1), or replaced by
     * the scaled copy built from the gallery result (request code 2), then read by doSendTread on
     * its worker thread.
     */
    private File avatarFile;
    /**
     * Server-side relative avatar path, written by the upload thread before it posts what=1, then
     * read by uploadHandler and prefixed with ApiUrls.IMAGE_HOST.
     */
    private String uploadedAvatarUrl = "";
    @BindView(R.id.complain_record_iv) //投诉记录
            ImageView complainRecordIv;

    /**
     * Null means nobody is logged in; re-read on every onResume and tested by each login-gated
     * click branch.
     */
    private UserInfo loginUser;
    /**
     * Cached full profile, replaced by each successful member-info response; the visit-code click
     * handlers read its member_visit data.
     */
    private AllUserInfo allUserInfo;
    @BindView(R.id.tv_admission_no) //住院码
            TextView tvAdmission_no;
    @BindView(R.id.tv_outpatient) //门诊码
            TextView tvOutpatient;
    @BindView(R.id.lv_name_tv) //等级
            TextView lv_name_tv;
    @BindView(R.id.lv_iv) //等级图标
            ImageView lv_iv;
    /**
     * Spacer whose height adjustStatusBarHeight sets to the status bar height.
     */
    @BindView(R.id.view_title_statusHeight)
    View viewTitleStatusHeight;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * These four panels and complainRecordIv share one visibility value decided in initViews.
     */
    @BindView(R.id.yincang1)
            LinearLayout yincang1;
    @BindView(R.id.yincang2)
            LinearLayout yincang2;
    @BindView(R.id.yincang3)
            LinearLayout yincang3;
    @BindView(R.id.yincang5)
            LinearLayout yincang5;

    /**
     * Made visible in onResume when no user is logged in.
     */
    private View loginLayout;
    private ImageView infomationIv;

    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * Routes every listed view to onClick(View); it dereferences avatarImg, so it must run after
     * initViews has assigned that field, as onCreateView does.
     */
    private void bindClickListeners() {
        rootView.findViewById(R.id.btn).setOnClickListener(this);
        rootView.findViewById(R.id.my_concern_rl).setOnClickListener(this);
        rootView.findViewById(R.id.my_order_ll).setOnClickListener(this);
        rootView.findViewById(R.id.set_ll).setOnClickListener(this);
        rootView.findViewById(R.id.message_ll).setOnClickListener(this);
        rootView.findViewById(R.id.infomation_iv).setOnClickListener(this);
        rootView.findViewById(R.id.login_ll).setOnClickListener(this);
        rootView.findViewById(R.id.fans_rl).setOnClickListener(this);
        rootView.findViewById(R.id.my_release_rl).setOnClickListener(this);
        rootView.findViewById(R.id.my_join_activity_ll).setOnClickListener(this);
        rootView.findViewById(R.id.my_service_ll).setOnClickListener(this);
        rootView.findViewById(R.id.my_nanny_ll).setOnClickListener(this);
        rootView.findViewById(R.id.my_questions_ll).setOnClickListener(this);
        rootView.findViewById(R.id.drug_box_ll).setOnClickListener(this);
        rootView.findViewById(R.id.my_account_ll).setOnClickListener(this);
        rootView.findViewById(R.id.gene_ll).setOnClickListener(this);
        rootView.findViewById(R.id.hospital_consume_ll).setOnClickListener(this);
        rootView.findViewById(R.id.my_auth_ll).setOnClickListener(this);
        rootView.findViewById(R.id.point_shop_ll).setOnClickListener(this);
        rootView.findViewById(R.id.coupon_ll).setOnClickListener(this);
        rootView.findViewById(R.id.my_diagnosis_iv).setOnClickListener(this);
        rootView.findViewById(R.id.account_manage_iv).setOnClickListener(this);
        rootView.findViewById(R.id.my_point_ll).setOnClickListener(this);
        rootView.findViewById(R.id.my_online_service_ll).setOnClickListener(this);
        rootView.findViewById(R.id.iv_queuingNumber).setOnClickListener(this);//排队叫号
        rootView.findViewById(R.id.ll_babyShopping).setOnClickListener(this);
        rootView.findViewById(R.id.iv_help).setOnClickListener(this);
        rootView.findViewById(R.id.ll_myAppointment).setOnClickListener(this);
        rootView.findViewById(R.id.ll_advance).setOnClickListener(this);
        avatarImg.setOnClickListener(this);
    }

    /**
     * Builds a three-item list dialog: index 0 takes a photo, index 1 picks from the gallery,
     * index 2 only closes the dialog; both image paths end in onActivityResult with request code 1
     * or 2.
     */
    private void showAvatarPicker() {
        CharSequence[] items = new String[]{"拍照上传", "选择图片", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The camera permission is requested first; only once granted is
                                // the target file created, because the capture intent writes into
                                // it and onActivityResult uploads that same file under request
                                // code 1.
                                PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        avatarFile = ImageUtil2.createImageFile(ImageUtil2.IMAGE_PATH, ImageUtil2.createImageName());
                                        startActivityForResult(ImageUtil2.intentImageCapture(avatarFile), 1);
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        Toast.makeText(getActivity(), "拍照权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
                                    }
                                }, Manifest.permission.CAMERA);

                                dialog.dismiss();
                                break;
                            case 1:
                                // The gallery path asks for storage read and camera permissions
                                // together and, once both are granted, opens the chooser with
                                // request code 2.
                                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        startActivityForResult(ImageUtil2.intentChooseImg(), 2);
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        Toast.makeText(getActivity(), "读写权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
                                    }
                                }, permissions);
                                break;
                            // Selecting any item of a setItems list closes the dialog, so the
                            // cancel entry needs no further action.
                            case 2:
                                break;
                        }
                    }
                });
        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * Fetches member info with the login user's ID and token; on success it caches the profile,
     * fills the chat profile if it lacks a nickname or avatar, and refreshes the page views.
     */
    private void loadUserInfo() {
        RequestParams param = new RequestParams();
        String requestUrl = ApiUrls.MEMBER_INFO_URL;
        param.put("member_id", loginUser.getId());
        param.put("token", loginUser.getToken());
        requestUrl = requestUrl + param;
        ManGoHttpClient.get(ApiUrls.MEMBER_INFO_URL, param, new JsonHttpResponseHandler() {

            // Both failure overloads only defer to the base handler, so a failed request leaves
            // the views showing whatever onResume or an earlier load put there.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                String errMessage1 = UrlUtil.getObjectData(response);

                // The payload string from UrlUtil is parsed with fastjson, whose getIntValue
                // returns 0 for a missing key, so a response with no errCode is handled like
                // errCode 0.
                String jsonString = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonString);
                int errCode = jsonObject.getIntValue("errCode");
                int errCode2 = jsonObject.getIntValue("errCode");
                String errMessage = jsonObject.getString("msg");
                // Any non-zero code shows the server's msg and stops; code 880 additionally clears
                // the saved user and profile, logs out of the chat client and re-reads loginUser,
                // so later taps lead to the login screen.
                if (errCode != 0) {
                    if (errCode2 == 880) {
                        MyApplication.getInstance().saveUserInfo(null);
                        MyApplication.getInstance().saveAllUserInfo(null);
                        EMClient.getInstance().logout(true);
                        loginUser = MyApplication.getInstance().readLoginUser();
                    }
                    Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (errCode2 == 0) {
                    // Only errCode 0 reaches here; the data field is mapped to AllUserInfo and
                    // saved in the application so the next onResume starts from it.
                    allUserInfo = JSON.parseObject(jsonObject.getString("data"), AllUserInfo.class);
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);

                    // The chat profile is filled from the server profile only when its avatar or
                    // nickname is empty, and the profile-manager calls run on a new thread rather
                    // than the main thread; empty server values are skipped.
                    EaseUser currentUser = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                    if ((TextUtils.isEmpty(currentUser.getAvatar()))
                            || (TextUtils.isEmpty(currentUser.getNickname()))) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(allUserInfo.getNickname())) {
                                    DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(allUserInfo.getNickname());
                                }
                                if (!TextUtils.isEmpty(allUserInfo.getAvatar())) {
                                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(ApiUrls.IMAGE_HOST + allUserInfo.getAvatar());
                                }
                            }
                        }).start();
                    }


                /*判断如果allUserInfo.getMember_visit()不等于空  并且allUserInfo.getMember_visit().getOutpatient_no()不等于空就将就诊码展示到里*/
                    refreshNotices();
                    // ButterKnife's unbind in onDestroyView sets bound fields back to null, so a
                    // response arriving after the view is gone stops here, after the profile has
                    // already been cached.
                    if (tvOutpatient == null) {
                        return;
                    }
                    // A visit code is shown only when member_visit exists and the number is
                    // non-empty; for example an empty outpatient number hides tvOutpatient, and
                    // the click handlers rely on these views being visible only when member_visit
                    // is non-null.
                    if (allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getOutpatient_no() != null && !allUserInfo.getMember_visit().getOutpatient_no().equals("")) {
                        tvOutpatient.setText("门诊码:" + allUserInfo.getMember_visit().getOutpatient_no());
                        tvOutpatient.setVisibility(View.VISIBLE);
                    } else {
                        tvOutpatient.setVisibility(View.GONE);
                    }
                    if (allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getAdmission_no() != null && !allUserInfo.getMember_visit().getAdmission_no().equals("")) {
                        tvAdmission_no.setText("住院码:" + allUserInfo.getMember_visit().getAdmission_no());
                        tvAdmission_no.setVisibility(View.VISIBLE);
                    } else {
                        tvAdmission_no.setVisibility(View.GONE);
                    }

                    lv_name_tv.setText(allUserInfo.getMember_grade_name());

                    // 余额 优惠券 积分
                    balance_tv.setText("￥" + allUserInfo.getBalance());
                    coupon_num_tv.setText(allUserInfo.getCoupon_num() + "");
                    point_num_tv.setText(allUserInfo.getPoint() + "");


                    // Avatar URL is IMAGE_HOST plus the relative path from the profile, with
                    // default_pic used for each fallback image slot.
                    ImageUtil.initImage(getActivity(),
                            ApiUrls.IMAGE_HOST + allUserInfo.getAvatar(),
                            avatarImg, R.drawable.default_pic,
                            R.drawable.default_pic, R.drawable.default_pic);


                    // The grade icon is re-shown here because the logged-out branch of onResume
                    // hides it.
                    lv_iv.setVisibility(View.VISIBLE);
                    ImageUtil.initImage(getActivity(),
                            ApiUrls.IMAGE_HOST + allUserInfo.getMember_grade_image(),
                            lv_iv, R.drawable.default_pic,
                            R.drawable.default_pic, R.drawable.default_pic);
                    // A null or empty nickname shows the not-set label instead of an empty value.
                    if (allUserInfo.getNickname() != null && !allUserInfo.getNickname().equals("")) {
                        nicknameTv.setText("昵称 " + allUserInfo.getNickname());
                    } else {
                        nicknameTv.setText("昵称 未设置");
                    }
                }

            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On API 19 and later the spacer is sized to the status bar height so the header sits below
     * it; the cast requires the spacer's parent to be a LinearLayout.
     */
    private void adjustStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitleStatusHeight
                    .getLayoutParams();
            layoutParams.height = StatusUtil.getStatusBarHeight(getActivity());

            viewTitleStatusHeight.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both dates are reduced to whole days before comparing, so the five views become VISIBLE only
     * on days strictly after the fixed cutoff and stay GONE on the cutoff day itself.
     */
    private void initViews() {
        int yincang = View.GONE;
        if (DateUtil.convert2long(DateUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd") > DateUtil.convert2long("2019-07-25", "yyyy-MM-dd")) {
            //当前时间大于设定时间时显示
            yincang = View.VISIBLE;
        }
        yincang1.setVisibility(yincang);
        yincang2.setVisibility(yincang);
        yincang3.setVisibility(yincang);
        yincang5.setVisibility(yincang);
        complainRecordIv.setVisibility(yincang);


        // These views are looked up by ID rather than bound; onResume, loadUserInfo and
        // bindClickListeners all use them after this point.
        avatarImg = (CircleImageView) rootView.findViewById(R.id.userIconImg);
        nicknameTv = (TextView) rootView.findViewById(R.id.nickname_tv);
        infomationIv = (ImageView) rootView.findViewById(R.id.infomation_iv);
        loginLayout = rootView.findViewById(R.id.login_ll);
    }

    /**
     * Reads the status and two notice values from allUserInfo; its one caller runs it right after
     * allUserInfo is replaced by the server data.
     */
    private void refreshNotices() {
        allUserInfo.getStatus();
        allUserInfo.getNotice2();
        allUserInfo.getNotice3();
    }

    /**
     * Shows a loading dialog, then on a new thread posts a multipart request holding the avatar
     * file, member_id, token, a signature and its timestamp; the dialog is cancelled on every exit
     * path, and the outcome reaches uploadHandler as a Message.
     */
    public void doSendTread() {
        final Dialog loadDialog = LoadingDialog.showDialog(getActivity());
        Thread regThread = new Thread(new Runnable() {
            @Override
            @SuppressLint("ShowToast")
            public void run() {
                int code = 0;
                HttpClient httpClient = ManGoHttpClient.getNewHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(ApiUrls.UPLOAD_AVATAR_URL);
                    httpPost.addHeader("charset", "UTF-8");
                    MultipartEntity reqEntity = new MultipartEntity();

                    // When the file is missing the file part is skipped and the request still goes
                    // out with only the credential parts.
                    if (avatarFile.exists()) {
                        FileBody fileBody = new FileBody(avatarFile);
                        reqEntity.addPart("avatar", fileBody);
                    }

                    RequestParams requestParams = new RequestParams();
                    requestParams.put("member_id", loginUser.getId());
                    requestParams.put("token", loginUser.getToken());
                    // One timestamp value feeds both the signature computed by
                    // ManGoHttpClient.encode over member_id and token and the _timestamp part, so
                    // the two parts describe the same moment.
                    long timestamp = System.currentTimeMillis();
                    String _token = ManGoHttpClient.encode(requestParams,
                            timestamp);

                    StringBody memberIdBody = new StringBody(loginUser.getId()
                            + "");
                    StringBody tokenBody = new StringBody(loginUser.getToken());
                    StringBody signatureBody = new StringBody(_token);
                    StringBody timestampBody = new StringBody(timestamp + "");
                    reqEntity.addPart("member_id", memberIdBody);
                    reqEntity.addPart("token", tokenBody);
                    reqEntity.addPart("_token", signatureBody);
                    reqEntity.addPart("_timestamp", timestampBody);


                    httpPost.setEntity(reqEntity);
                    HttpResponse response = httpClient.execute(httpPost);
                    int stateCode = response.getStatusLine().getStatusCode();
                    // A new Message starts with what equal to 0; each branch below decides whether
                    // it is changed before sending.
                    Message msg = new Message();

                    // HTTP 413 means the server refused the body as too large; what=0 makes
                    // uploadHandler show the image-too-large toast.
                    if (stateCode == 413) {
                        msg.what = 0;
                        loadDialog.cancel();
                        uploadHandler.sendMessage(msg);
                        return;
                    }
                    code = stateCode;
                    // On HTTP 200 the body is read line by line into one string, parsed with
                    // org.json, unwrapped by UrlUtil and parsed again with fastjson; errCode 0
                    // stores the returned path and sets what=1.
                    if (stateCode == 200) {
                        StringBuilder builder = new StringBuilder();
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(response.getEntity()
                                        .getContent()));
                        for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
                                .readLine()) {
                            builder.append(s);
                        }
                        JSONObject jsonObject2 = new JSONObject(builder.toString());
                        String jsonString = UrlUtil.getObjectData(jsonObject2);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonString);
                        String res = jsonObject.toString();
                        int errCode = jsonObject.getIntValue("errCode");
                        if (errCode == 0) {
                            uploadedAvatarUrl = jsonObject.getString("data");
                            msg.what = 1;
                        }
                        loadDialog.cancel();
                        uploadHandler.sendMessage(msg);
                        return;
                    }
                    // Any other status only shuts down the client's connection manager and cancels
                    // the dialog; no message reaches uploadHandler.
                    httpClient.getConnectionManager().shutdown();
                    loadDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadDialog.cancel();
                }
            }
        });
        regThread.start();
    }

    /**
     * A Handler built with no Looper binds to the thread that creates it, here the fragment's
     * construction thread, so its toasts and image loading run there rather than on the upload
     * thread.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 0:
                    Toast.makeText(getActivity(), "图片太大无法上传~", Toast.LENGTH_SHORT)
                            .show();
                    break;
                // Success reloads the avatar from the new path and pushes the same full URL into
                // the chat profile.
                case 1:
                    Toast.makeText(getActivity(), "上传成功!", Toast.LENGTH_SHORT)
                            .show();
                    ImageUtil.initImage(getActivity(),
                            ApiUrls.IMAGE_HOST + uploadedAvatarUrl,
                            avatarImg, R.drawable.default_pic,
                            R.drawable.default_pic, R.drawable.default_pic);

                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(ApiUrls.IMAGE_HOST + uploadedAvatarUrl);

                    break;
            }
        }
    };


    /**
     * Screen height in pixels; with getVmWidth it gives the target size for the scaled gallery
     * image in onActivityResult.
     */
    public int getVmHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public int getVmWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * Request code 1 is the camera, 2 the gallery, as started from showAvatarPicker; each path
     * that ends with a usable file calls doSendTread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A resultCode of 0 is Activity.RESULT_CANCELED, so any other result counts as a
                // finished capture; the file is processed by the application object before upload.
                if (resultCode != 0) {
                    if (avatarFile == null) {
                        return;
                    }
                    MyApplication.getInstance().paizhaocreateImagefile(avatarFile);
                    doSendTread();
                }
                return;
            case 2:
                // A null Intent means nothing was picked, so the existing avatarFile is left
                // untouched.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();

                // The picked image is turned into a file named test.jpg sized against the screen
                // dimensions; a null result shows a toast and skips the upload.
                avatarFile = MyApplication.getInstance().createimagefile(uri, getVmWidth(), getVmHeight(), "test.jpg");
                if (avatarFile == null) {
                    Toast.makeText(getActivity(), "imageFile为空2", Toast.LENGTH_SHORT).show();
                    return;
                }
                doSendTread();
                return;
        }
    }

    /**
     * Central click dispatcher for the views registered in bindClickListeners; a gated branch
     * opens the login screen and returns when loginUser is null, otherwise opens its target
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Starts a payment through PayUtils with the fixed arguments shown, with no login
                // check.
                PayUtils.startWechatPay(getContext(), "","fgfg","");
                break;

            case R.id.infomation_iv:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyInfomationActivity.laungh(getActivity());
                break;
            case R.id.my_concern_rl: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyConcernActivity.laungh(getActivity());
                break;
            }
            case R.id.my_order_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(),OrderCategory_Activity.class);
                startActivity(intent);
                break;
            }
            case R.id.set_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                SettingActivity.laungh(getActivity());
                break;
            }
            case R.id.message_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(), PushMessage_Activity.class).putExtra("hospital_id", "0");
                startActivity(intent);
                break;
            }
            case R.id.userIconImg: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                showAvatarPicker();
                break;
            }
            // When logged in this row does nothing; it opens the login screen only for a
            // logged-out user.
            case R.id.login_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                }
                break;
            }
            case R.id.fans_rl: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyFansActivity.laungh(getActivity());
                break;
            }
            case R.id.my_release_rl: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyReleaseActivity.laungh(getActivity());
                break;
            }
            case R.id.my_join_activity_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyActivityActivity.laungh(getActivity());
                break;
            }
            case R.id.my_service_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyServiceActivity.laungh(getActivity());
                break;
            }
            case R.id.my_nanny_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyNannyOrderActivity.laungh(getActivity());
                break;
            }
            case R.id.my_questions_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyQuestionActivity.laungh(getActivity());
                break;
            }
            case R.id.drug_box_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                HealthManageActivity.laungh(getActivity());
                break;
            }
            case R.id.my_account_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyAccountActivity.laungh(getActivity());
                break;

            case R.id.gene_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                CheckTestActivity.laungh(getActivity());
                break;

            case R.id.hospital_consume_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                Intent intent1 = new Intent(getActivity(), HospitalConsumption_Activity.class);
                startActivity(intent1);
                break;

            case R.id.my_auth_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyAuthActivity.laungh(getActivity());
                break;

            case R.id.point_shop_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                PointShopActivity.laungh(getActivity());
                break;

            case R.id.coupon_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyCouponActivity.laungh(getActivity());
                break;

            case R.id.my_diagnosis_iv:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyDiagActivity.laungh(getActivity());
                break;
            case R.id.account_manage_iv:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                AccountManageActivity.laungh(getActivity());
                break;

            case R.id.my_point_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyPointActivity.laungh(getActivity());
                break;
            case R.id.my_online_service_ll: {
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyOnlineServiceActivity.laungh(getActivity());
                break;
            }
            case R.id.iv_queuingNumber://排队叫号
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                Intent intentqueuingnumber = new Intent(getActivity(), QueuingNumber_Activity.class);
                startActivity(intentqueuingnumber);
                break;
            // This row, and the appointment and advance rows below, open their screens without a
            // login check.
            case R.id.ll_babyShopping:
                BusinessActivity.laungh(getActivity());
                break;
            case R.id.iv_help:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                Intent intent2 = new Intent(getActivity(), Help_Activity.class);
                startActivity(intent2);
                break;
            case R.id.ll_myAppointment://我的预约
                Intent intentMyAPP = new Intent(getActivity(), MyAppointment_Activity.class);
                startActivity(intentMyAPP);
                break;
            case R.id.ll_advance:
                Intent intentAdvance = new Intent(getActivity(), Advance_Actvity.class);
                startActivity(intentAdvance);
                break;
        }
    }

    /**
     * Copies the factory arguments when present; a fragment created with the empty constructor
     * leaves both params null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * ButterKnife must bind before initViews, which sets visibility on bound panels, and initViews
     * must run before bindClickListeners, which registers avatarImg.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_new_my, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        adjustStatusBarHeight();
        bindClickListeners();
        return rootView;
    }


    /**
     * Unbinding nulls every ButterKnife field, which is why the member-info callback checks
     * tvOutpatient before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * State is re-read on every resume so a login or logout done on another screen shows up when
     * this page returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        loginUser = MyApplication.getInstance().readLoginUser();
        allUserInfo = MyApplication.getInstance().readAllUserInfo();

        if (loginUser != null) {
            loadUserInfo();
        } else {
            // The logged-out branch shows the login row, resets the avatar image, hides the grade
            // icon and both visit codes and clears the grade and nickname text.
            loginLayout.setVisibility(View.VISIBLE);

            ImageUtil.initImage(getActivity(),
                    "" + ApiUrls.IMAGE_HOST,
                    avatarImg, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            lv_iv.setVisibility(View.GONE);
            lv_name_tv.setText("");

            nicknameTv.setText("未登录");

            tvOutpatient.setVisibility(View.GONE);
            tvAdmission_no.setVisibility(View.GONE);
        }


    }

    /**
     * ButterKnife routes these IDs here instead of through onClick(View); the complaint and doctor
     * rows are login-gated, the housekeeper row only shows a not-yet-available toast.
     */
    @OnClick({R.id.my_doctor_ll, R.id.my_housekeeper_ll, R.id.tv_outpatient, R.id.tv_admission_no, R.id.complain_record_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complain_record_iv:  //投诉记录
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyComplainRecordActivity.laungh(getActivity());
                break;
            case R.id.my_doctor_ll: //我的医生
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                MyDoctorActivity.laungh(getActivity());
                break;
            case R.id.my_housekeeper_ll: // 我的管家
                Toast.makeText(getActivity(), "暂未上线", Toast.LENGTH_SHORT).show();
                break;
            // Opens the QR card screen with the visit data; absent name, hospital, image or ID
            // card values become "--", and position 0 marks the outpatient code while the
            // admission branch below passes 1.
            case R.id.tv_outpatient: //门诊就诊码
                Intent intent = new Intent(getContext(), QRcode_Activity.class).putExtra("title", "就诊卡").
                        putExtra("outpatient_no", allUserInfo.getMember_visit().getOutpatient_no()).
                        putExtra("admission_no", allUserInfo.getMember_visit().getAdmission_no()).
                        putExtra("name", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getName() != null && !allUserInfo.getMember_visit().getName().equals("") ? allUserInfo.getMember_visit().getName() : "--").
                        putExtra("hospital", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getHospital() != null ? allUserInfo.getMember_visit().getHospital().getHospital() : "--").
                        putExtra("image", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getHospital() != null ? allUserInfo.getMember_visit().getHospital().getImage() : "--").
                        putExtra("Idcard", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getIdcard() != null && !allUserInfo.getMember_visit().getIdcard().equals("") ? allUserInfo.getMember_visit().getIdcard() : "--").
                        putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.tv_admission_no: //住院就诊码
                Intent intent1 = new Intent(getContext(), QRcode_Activity.class).putExtra("title", "就诊卡").
                        putExtra("outpatient_no", allUserInfo.getMember_visit().getOutpatient_no()).
                        putExtra("admission_no", allUserInfo.getMember_visit().getAdmission_no()).
                        putExtra("name", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getName() != null && !allUserInfo.getMember_visit().getName().equals("") ? allUserInfo.getMember_visit().getName() : "--").
                        putExtra("hospital", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getHospital() != null ? allUserInfo.getMember_visit().getHospital().getHospital() : "--").
                        putExtra("image", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getHospital() != null ? allUserInfo.getMember_visit().getHospital().getImage() : "--").
                        putExtra("Idcard", allUserInfo.getMember_visit() != null && allUserInfo.getMember_visit().getIdcard() != null && !allUserInfo.getMember_visit().getIdcard().equals("") ? allUserInfo.getMember_visit().getIdcard() : "--").
                        putExtra("position", 1);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }


}
