/*
 * Opens a customer-service chat for a hospital by asking the backend for the assigned agent, then
 * sending the user either to the message board when the agent is offline or to ChatActivity with
 * the agent's details. If the IM client is not connected, loginHX logs in first with the stored IM
 * credentials. If that login fails, syncHxUser fetches a fresh IM password from the sync endpoint,
 * saves it and retries the login. The context and login user are static and are replaced on every
 * getInstance call, so getInstance must run before either startChatActivity method.
 */
package com.hyphenate.chatuidemo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CustomerServer_Bean;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.hx.ChatActivity;
import com.solnenex.medicalonline.my.MessageBoard_Activity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.SslUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.logger.AppLogger;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class CustomerServiceUtils {


    /**
     * Shared by every call for starting activities, showing toasts and writing preferences, and
     * overwritten by each getInstance call.
     */
    private static Context context;

    static CustomerServiceUtils customerServiceUtils;

    private CustomerServiceUtils() {

    }

    /**
     * Re-read from the stored login on each getInstance call, so the start methods use the most
     * recently saved user and token.
     */
    static UserInfo userInfo;
    /**
     * Creates the single instance lazily, but refreshes the static context and user on every call,
     * even when the instance already exists.
     */
    public static CustomerServiceUtils getInstance(Context context) {
        CustomerServiceUtils.context = context;
        userInfo= MyApplication.getInstance().readLoginUser();
        if (customerServiceUtils == null) {
            customerServiceUtils = new CustomerServiceUtils();
        }
        return customerServiceUtils;
    }

    /**
     * Logs into the IM service with the user's stored IM username and password; username, heading
     * and customerNickName belong to the agent and are only passed through to startPage.
     */
    private void loginHX(UserInfo userInfo, String username, String heading, String customerNickName, Dialog dialog,String isMyCustomer) {
    EaseUiInfo easemob = userInfo.getEasemob();


    //登录环信回调
    EMCallBack callBack = new EMCallBack() {
        @Override
        public void onSuccess() {

            dialog.cancel();
            // Loads local groups and conversations after login so the chat screen has data.
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();

            AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();
            if(allUserInfo!=null){
                // Profile updates run on a separate thread, and the chat page opens without
                // waiting for them. The nickname and avatar are set only when non-empty; the
                // avatar becomes ApiUrls.imageBaseUrl plus the stored path, so "a.png" is appended
                // directly to the base.
                new Thread(new Runnable() {
                    public void run() {
                        DemoHelper.getInstance().setCurrentUserName(easemob.getUsername());

                        if(!TextUtils.isEmpty(allUserInfo.getNickname()))
                          DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(allUserInfo.getNickname());

                        if(!TextUtils.isEmpty(allUserInfo.getAvatar()))
                          DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(ApiUrls.imageBaseUrl+allUserInfo.getAvatar());
                    }
                }).start();

            }
            // Runs even when no AllUserInfo is stored, since only the profile update depends on
            // it.
            startPage(username, heading, customerNickName,isMyCustomer);
        }

            // On the first failure isSuccess is still true, so the account is synced and the login
            // retried. syncHxUser clears the flag first, so a failure of that retry cancels the
            // dialog instead of syncing again.
            @Override
            public void onError(int code, String error) {
                // 首次失败时同步环信账户后重试一次
                if (isSuccess) {
                    new Thread(new Runnable() {
                        public void run() {
                            syncHxUser(userInfo, username, heading, customerNickName, dialog,isMyCustomer);
                        }
                    }).start();
                } else {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }

            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };

        //登录环信
        EMClient.getInstance().login(easemob.getUsername(), easemob.getPassword(), callBack);
    }

    /**
     * isMyCustomer is passed as a string ("0" or "1" from the start methods), alongside the
     * agent's IM id, avatar and nickname.
     */
    private void startPage(String username, String heading, String customerNickName,String isMyCustomer) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra( "isCustomerService", true).putExtra("isMyCustomer",isMyCustomer).putExtra("userId", username).putExtra("avatar",heading).putExtra("nickName",customerNickName));

    }



    /**
     * Decides whether a failed IM login may trigger one account sync and retry.
     */
    private boolean isSuccess=true;


    /**
     * Asks the backend to sync the user's IM account and return its password, then saves it and
     * retries loginHX with the same arguments.
     */
    private void syncHxUser(UserInfo userInfo, String username, String heading, String customerNickName, Dialog dialog,String isMyCustomer) {

        isSuccess=false;
        //获得队列
        RequestQueue queue = NoHttp.newRequestQueue();
        //创建Request，url是需要请求的地址
        Request<String> request = new StringRequest(ApiUrls.syncUserUrl, RequestMethod.GET);

        // Uses the custom SSL context only when SslUtil provides one; otherwise the request keeps
        // its default socket factory.
        SSLContext sslcontext = SslUtil.getDefaultSLLContext();
        if (sslcontext != null) {
            SSLSocketFactory factory = sslcontext.getSocketFactory();
            request.setSSLSocketFactory(factory);
        }

        //末尾添加签名和时间戳

        request.add("member_id", userInfo.getId());
        // member_id and token go into the request as plain parameters and are also copied into
        // RequestParams below to build the signature.
        request.add("token", userInfo.getToken());


        // Used only as input to ManGoHttpClient.encode, never sent itself.
        RequestParams params = new RequestParams();

        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());

        // The same timestamp is used for the signature and sent as _timestamp, so the server can
        // check the _token against it.
        long timeStamp = System.currentTimeMillis();

        String needMd5Params = ManGoHttpClient.encode(params,timeStamp);

        request.add("_token", needMd5Params);
        request.add("_timestamp", timeStamp);

        AppLogger.i("tovan",request.url());
        //添加到请求队列
        queue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A zero errCode means success. The data field is read as a string and parsed
                // again to get the password.
                JSONObject jsonData = JSON.parseObject(response.get());
                if(jsonData.getIntValue("errCode") == 0){

                    String password = JSON.parseObject(jsonData.getString("data")).getString("password");

                    // Reads the stored user again rather than using the parameter, updates only
                    // the IM password and saves it before retrying the login.
                    UserInfo userInfo = MyApplication.getInstance().readLoginUser();

                    userInfo.getEasemob().setPassword(password);

                    MyApplication.getInstance().saveUserInfo(userInfo);
                    loginHX(userInfo, username, heading, customerNickName, dialog,isMyCustomer);

                }else{
                     if (dialog != null) {
                         dialog.cancel();
                     }
                  // Shows the server's msg field when errCode is non-zero.
                  Toast.makeText(context, jsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            // Transport failures show a fixed message and close the dialog without retrying.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                AppLogger.json("tovan", "同步环信账户失败");
                Toast.makeText(context, "同步环信账户失败", Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    dialog.cancel();
                }
            }

            @Override
            public void onFinish(int what) {
            }
        });

    }

    /**
     * Sends an empty recipe_id and opens the chat with isMyCustomer "0".
     */
    public void startChatActivity(String hospital_id, String groupId,String treatSn) {

        Dialog dialog = LoadingDialog.showDialog(context);

        // The numeric user id is turned into a string by concatenating it with "".
        MedicalApiRequests.getCusomerServer(context, userInfo.getId()+"", userInfo.getToken(), hospital_id, groupId,treatSn,"", new DataCallback() {
            @Override
            public void dataError(String msg) {
                ToastUtil.showBottomToast(msg);
                if (dialog != null) {
                    dialog.cancel();
                }

            }

            @Override
            public void dataSucceed(String data) {

                // Continues only when both the parsed bean and its data are present; the dialog is
                // handled only inside that branch.
                CustomerServer_Bean customerServer_bean = new Gson().fromJson(data, CustomerServer_Bean.class);
                if (customerServer_bean != null && customerServer_bean.getData() != null) {

                    CustomerServer_Bean.DataBean dataBean = customerServer_bean.getData();

                    // Stores the agent's avatar and nickname in preferences under fixed keys.
                    SpUtils.setString(context, "customerHeading", dataBean.getHeadpic());
                    SpUtils.setString(context, "customerNickName", dataBean.getNickname());

                    // Only online == 1 counts as online; any other value opens the message board
                    // for this hospital.
                    if (dataBean.getOnline() == 1) {
                        // When the IM client is already connected, the login is skipped and the
                        // page opens right away.
                        if (!EMClient.getInstance().isConnected()) {
                            loginHX(userInfo, dataBean.getUsername(), dataBean.getHeadpic(), dataBean.getNickname(), dialog,"0");
                        } else {

                            if (dialog != null) {
                                dialog.cancel();
                            }

                            startPage(dataBean.getUsername(), dataBean.getHeadpic(), dataBean.getNickname(),"0");

                        }
                    } else {
                        ToastUtil.showBottomToast("客服不在线,请留言");
                        context.startActivity(new Intent(context, MessageBoard_Activity.class).putExtra("hospital_id",hospital_id));
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }
                }

            }


            // Called when the backend reports flag 0: the user goes to the message board and sees
            // the returned message.
            @Override
            public void dataSucceedFlag0(String msg) {
                context.startActivity(new Intent(context, MessageBoard_Activity.class).putExtra("hospital_id",hospital_id));
                ToastUtil.showBottomToast(msg);
                if (dialog != null) {
                    dialog.cancel();
                }

            }
        });

    }

    /**
     * Same flow as startChatActivity, except that it forwards recipe_id to the backend and opens
     * the chat with isMyCustomer "1".
     */
    public void startChatActivity2(String hospital_id, String groupId,String treatSn,String recipe_id) {

        Dialog dialog = LoadingDialog.showDialog(context);

        MedicalApiRequests.getCusomerServer(context, userInfo.getId()+"", userInfo.getToken(), hospital_id, groupId,treatSn,recipe_id, new DataCallback() {
            @Override
            public void dataError(String msg) {
                ToastUtil.showBottomToast(msg);
                if (dialog != null) {
                    dialog.cancel();
                }

            }

            @Override
            public void dataSucceed(String data) {

                CustomerServer_Bean customerServer_bean = new Gson().fromJson(data, CustomerServer_Bean.class);
                if (customerServer_bean != null && customerServer_bean.getData() != null) {

                    CustomerServer_Bean.DataBean dataBean = customerServer_bean.getData();

                    SpUtils.setString(context, "customerHeading", dataBean.getHeadpic());
                    SpUtils.setString(context, "customerNickName", dataBean.getNickname());

                    if (dataBean.getOnline() == 1) {
                        if (!EMClient.getInstance().isConnected()) {
                            loginHX(userInfo, dataBean.getUsername(), dataBean.getHeadpic(), dataBean.getNickname(), dialog,"1");
                        } else {

                            if (dialog != null) {
                                dialog.cancel();
                            }

                            startPage(dataBean.getUsername(), dataBean.getHeadpic(), dataBean.getNickname(),"1");

                        }
                    } else {
                        ToastUtil.showBottomToast("客服不在线,请留言");
                        context.startActivity(new Intent(context, MessageBoard_Activity.class).putExtra("hospital_id",hospital_id));
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }
                }

            }


            @Override
            public void dataSucceedFlag0(String msg) {
                context.startActivity(new Intent(context, MessageBoard_Activity.class).putExtra("hospital_id",hospital_id));
                ToastUtil.showBottomToast(msg);
                if (dialog != null) {
                    dialog.cancel();
                }

            }
        });

    }


}
