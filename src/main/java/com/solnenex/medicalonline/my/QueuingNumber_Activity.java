/*
 * Shows the signed-in user's queue tickets and revisit entries in two lists, and keeps them
 * current by reloading on resume, on a refresh tap and every five seconds through a
 * self-rescheduling Handler. Each reload replaces the shared lists, hands them to their adapters,
 * then resets the two get-number buttons, whose String tags gate their click handling. Row taps
 * branch on a ticket's status to pay, mark ready, open the comment screen or cancel, and each
 * successful server action triggers another reload. The get-number buttons lead through a
 * subscription check or a visit-card fetch into patient and mode selection dialogs that register
 * in the queue or open follow-on screens.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.NavigationPaga_Activity;
import com.solnenex.medicalonline.activity.RegisterDetail_Activity;
import com.solnenex.medicalonline.activity.RegisterPay_Activity;
import com.solnenex.medicalonline.activity.SelectSuit_Activity;
import com.solnenex.medicalonline.adapter.QueuingNumberAdapter;
import com.solnenex.medicalonline.adapter.RevisitAdapter;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.IsSubscription_Bean;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.QueuingNumberList_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.dialog.SwitchHospitalDialog;
import com.solnenex.medicalonline.dialog.VisitSelectDialog;
import com.solnenex.medicalonline.his.BindPatientActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every request here takes its token and id from userInfo, and every row action goes through the
 * two adapters, so initView sets all three before initData attaches listeners to the adapters.
 */
public class QueuingNumber_Activity extends ErshuBaseActivity {


    QueuingNumberAdapter queueAdapter;
    RevisitAdapter revisitAdapter;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.lv2)
    ListView lv2;

    /**
     * Taken from the launching intent's hospital_id extra, so it is null when that extra is
     * absent; used for the subscription check, the visit-card lookup and queue registration.
     */
    String hospitalId;
    @BindView(R.id.tv_getNumber)
    TextView tvGetNumber;
    @BindView(R.id.tv_projectGetNumber)
    TextView tvProjectGetNumber;

    private UserInfo userInfo;
    /**
     * These are the backing lists for the two ListViews; loadQueuingNumberList may swap them for
     * lists parsed from a response, which is why it passes the current reference to setData before
     * notifying.
     */
    List<QueuingNumberList_Bean.DataBeanX.DataBean> queueList = new ArrayList<>();
    List<QueuingNumberList_Bean.DataBeanX.RevisitBean> revisitList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_queuing_number;
    }

    @Override
    protected void loadContent() {
        // Starts the polling cycle: the first reload comes five seconds after this runs, and
        // handleMessage reschedules itself from then on.
        Message message = new Message();
        refreshHandler.sendMessageDelayed(message, 5000);

    }

    /**
     * Attaches the row listeners to the adapters built in initView; each listener receives the
     * tapped row's bean.
     */
    @Override
    protected void initData() {
        // Status 6 leads to payment; every other status goes through the ignore, mark-ready,
        // comment or cancel branches below, and the first matching branch wins.
        queueAdapter.setOnCancelNumberListener(new QueuingNumberAdapter.QueuingCancelListener() {
            @Override
            public void cancel(int checkId, QueuingNumberList_Bean.DataBeanX.DataBean data) {
                if (data.getStatus() == 6) {

                    // A zero amount is paid at once through payOrder with pay type "3" instead of
                    // opening the payment screen; the amount string is parsed with Double.valueOf,
                    // so "0.00" also counts as zero.
                    if (data.getRegister() != null && data.getRegister().getOrder() != null &&
                            Double.valueOf(data.getRegister().getOrder().getOrder_amount()) == 0) {
                        //0元订单
                        payOrder(context, "" + userInfo.getId(), userInfo.getToken(), "" + data.getRegister().getOrder_id(), "3");

                    } else {

                        // Non-zero orders open the payment screen with the order id and this
                        // ticket's id as strings.
                        startNewActicty(new Intent(context, RegisterPay_Activity.class)
                                .putExtra("order_id", "" + data.getRegister().getOrder_id())
                                .putExtra("queue_id", "" + data.getId())
                        );


                    }

                } else {

                    // Branches are tested top-down: type 2 with status 2 is ignored first, then
                    // the status name is compared with the two ready labels, then status 2 opens
                    // the comment screen with queue and combo ids when is_comment is 0 and does
                    // nothing when it is 1.
                    if (data.getType() == 2 && data.getStatus() == 2) {
                        return;
                    } else if (data.getStatus_name().equals("就绪")) {

                        //排队标记为就绪
                        markQueueReady(context, userInfo.getToken(), "" + userInfo.getId(), "" + data.getId());

                    } else if (data.getStatus_name().equals("已就绪")) {


                    } else if (data.getStatus() == 2 && data.getIs_comment() == 0) {

                        //跳转评价

                        startNewActicty(new Intent(context, QueuingNumberComment_Activity.class)
                                .putExtra("title", "评价")
                                .putExtra("queue_id", "" + data.getId())
                                .putExtra("combo_id", "" + data.getCombo_id()));


                    } else if (data.getStatus() == 2 && data.getIs_comment() == 1) {

                        //已评价,不做反应


                    } else {
                        // Any ticket not matched above is cancelled; cancelNumber reloads the list
                        // on success.
                        cancelNumber(context, userInfo.getToken(), "" + userInfo.getId(), "" + data.getId());
                    }

                }


            }
        });
        // Tapping a revisit row takes a new number for that revisit's hospital, visit and project
        // ids, passing type "0".
        revisitAdapter.setOnCancelNumberListener(new RevisitAdapter.RevisitCancelListener() {
            @Override
            public void cancel(int checkId, QueuingNumberList_Bean.DataBeanX.RevisitBean data) {


                getNumber(context, userInfo.getToken(), "" + userInfo.getId(), "" + data.getHospital_id(), "" + data.getVisit_id(), "" + data.getProject_id(), "0");


            }
        });

        queueAdapter.setOnNavigationClick(new QueuingNumberAdapter.QueuingNavigationListener() {
            @Override
            public void onClick(int pos, QueuingNumberList_Bean.DataBeanX.DataBean data) {
                // A missing or empty clinic navigation value shows a toast; otherwise the page
                // opened is the project's content appended to BASE_URL, so that content is treated
                // as a path relative to it.
                if (data.getClinicBean() == null || data.getClinicBean().getNavigation() == null || data.getClinicBean().getNavigation().equals("")) {
                    ToastUtil.showBottomToast("未设置导航");

                } else {

                    String platUrl = data.getProject().getContent();

                    startNewActicty(new Intent(context, NavigationPaga_Activity.class).putExtra("url", ApiUrls.BASE_URL + platUrl).putExtra("title", "项目导航"));
                }

            }
        });

        revisitAdapter.setOnNavigationClick(new RevisitAdapter.RevisitNavigationListener() {
            @Override
            public void onClick(int pos, QueuingNumberList_Bean.DataBeanX.RevisitBean data) {
                // Here only a null project content blocks navigation; an empty content would open
                // BASE_URL itself.
                if (data.getProject().getContent() == null) {
                    ToastUtil.showBottomToast("未设置导航");
                } else {
                    String platUrl = data.getProject().getContent();

                    startNewActicty(new Intent(context, NavigationPaga_Activity.class).putExtra("url", ApiUrls.BASE_URL + platUrl).putExtra("title", "项目导航"));
                }

            }
        });

    }

    @Override
    protected void initView() {
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#000000"));
        StatusUtil.setSystemStatus(this, true, false);

        // Read once per creation; every request in this screen uses this object's token and id.
        userInfo = MyApplication.getInstance().readLoginUser();

        actionBarText.setText("排队取号");

        hospitalId = getIntent().getStringExtra("hospital_id");
        // The adapters are built over the field lists here, before initData attaches listeners to
        // them.
        queueAdapter = new QueuingNumberAdapter(context, queueList);
        lv.setAdapter(queueAdapter);

        revisitAdapter = new RevisitAdapter(context, revisitList);
        lv2.setAdapter(revisitAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Nulling the field stops the polling: handleMessage checks it before rescheduling, so at
        // most one message already queued still runs a reload.
        refreshHandler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads silently each time the screen comes to the front, in addition to the five-second
        // poll.
        loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), false);

    }


    /**
     * Created on the main thread during field initialization, so the no-argument constructor ties
     * it to the main Looper and handleMessage runs on the UI thread, where the list views can be
     * changed.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //进行数据加载

            loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), false);
            //再次进行延时，延时5秒后，发送消息
            if (refreshHandler != null) {
                // A new Message is built each round, since the one being handled is still in use
                // by the Looper.
                Message message = new Message();
                refreshHandler.sendMessageDelayed(message, 5000);
            }
        }
    };


    /**
     * Tag "0" on a get-number button means its tap is ignored; loadQueuingNumberList sets both
     * tags after each successful load.
     */
    @OnClick({R.id.tv_refresh, R.id.tv_getNumber, R.id.tv_projectGetNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Only this manual refresh passes true, so only here are success and failure
                // reported by toast.
                loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), true);
                break;
            case R.id.tv_getNumber:
                // A followed department (subscription_id above zero) goes straight to the
                // registration detail; otherwise the user's visit cards are fetched with type "2"
                // for queue registration, using coordinates stored in SpUtils.
                if (((String) tvGetNumber.getTag()).equals("0")) {
                    //不能进行点击
                    return;
                } else {

                    //查询是否有关注的科室
                    checkSubscription(context, userInfo.getToken(), "" + userInfo.getId(),
                            hospitalId, SpUtils.getString(context, "latitude"), SpUtils.getString(context, "longitude"));
                }
                //项目排队取号
            case R.id.tv_projectGetNumber:


                if (((String) tvProjectGetNumber.getTag()).equals("0")) {
                    //不能进行点击
                } else {

                    // Type "1" sends the fetched cards to showPatientDialog, which picks a patient
                    // and then a single- or multi-project mode.
                    loadVisitCarList(context, "" + userInfo.getId(), userInfo.getToken(), "1", hospitalId, SpUtils.getString(context, "latitude"), SpUtils.getString(context, "longitude"));
                }
                break;
        }
    }


    private void checkSubscription(Context context, String token, String userId, String
            hospitalId, String latitude, String longitude) {

        // The loading dialog is dismissed in each of the three callbacks before any message or
        // screen is shown.
        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.isSubscription(context, token, userId, hospitalId, latitude, longitude,
                new DataCallback() {
                    @Override
                    public void dataError(String errorMsg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtil.showBottomToast(errorMsg);
                    }

                    @Override
                    public void dataSucceed(String result) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Gson gson = new Gson();
                        IsSubscription_Bean isSubscription_bean = gson.fromJson(result, IsSubscription_Bean.class);
                        if (isSubscription_bean != null) {
                            isSubscription_bean.getData();
                        }

                        // Only an id above zero counts as a subscription; a missing bean, missing
                        // data, or an id of 0 or below all take the visit-card path.
                        if (isSubscription_bean != null && isSubscription_bean.getData() != null && isSubscription_bean.getData().getSubscription_id() > 0) {

                            startActivity(new Intent(context, RegisterDetail_Activity.class)
                                    .putExtra("hospital_id", hospitalId)
                                    .putExtra("subscription_id", "" + isSubscription_bean.getData().getSubscription_id())
                                    .putExtra("lat", latitude)
                                    .putExtra("lng", longitude)
                                    .putExtra("visit_type", "" + isSubscription_bean.getData().getVisit_type())
                            );
                        } else {


                            // Type "2" makes loadVisitCarList route the cards to
                            // selectPatientAndRegister.
                            loadVisitCarList(context, "" + userInfo.getId(), userInfo.getToken(), "2", hospitalId, SpUtils.getString(context, "latitude"), SpUtils.getString(context, "longitude"));

                        }
                    }

                    @Override
                    public void dataSucceedFlag0(String errorMsg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtil.showBottomToast(errorMsg);
                    }
                });
    }

    /**
     * Fetches the user's visit cards and routes them by type: "2" goes to
     * selectPatientAndRegister, any other value to showPatientDialog. The list is parsed with
     * fastjson from the response's data field, and both consumers treat a null or empty list as
     * having no cards.
     */
    private void loadVisitCarList(Context context, String userId, String
            token, final String type, String hospitalId, String latitude, String longitude) {

        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.getVisitCarList(context, userId, token, type, hospitalId, latitude, longitude,
                new DataCallback() {
                    @Override
                    public void dataError(String errorMsg) {
                        ToastUtil.showBottomToast(errorMsg);

                        if (dialog != null) {
                            dialog.cancel();
                        }

                    }

                    @Override
                    public void dataSucceed(String result) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        JSONObject jsonObject = JSON.parseObject(result);

                        List<PatientInfo> list = JSON.parseArray(jsonObject.getString("data"), PatientInfo.class);
                        if (type.equals("2")) {
                            selectPatientAndRegister(list);
                        } else {
                            showPatientDialog(list);
                        }


                    }

                    @Override
                    public void dataSucceedFlag0(String errorMsg) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        ToastUtil.showBottomToast(errorMsg);
                    }
                });
    }


    private void showPatientDialog(List<PatientInfo> patientInfoList) {
        // With no card the user is told to bind one and sent to the binding screen instead of
        // seeing an empty picker.
        if (patientInfoList == null || patientInfoList.size() == 0) {
            ToastUtil.showBottomToast("请先绑定就诊卡");
            BindPatientActivity.laungh(context);
        } else {
            VisitSelectDialog visitSelectDialog = new VisitSelectDialog(context, patientInfoList);
            visitSelectDialog.showDialog(new VisitSelectDialog.VisitSelectListener() {
                @Override
                public void cancel() {
                    visitSelectDialog.hideDialog();
                }

                @Override
                public void confirm(int selectId) {
                    // After a patient is chosen, a second dialog offers single-project or
                    // multi-project queuing; selectId is used as an index into patientInfoList.
                    visitSelectDialog.hideDialog();
                    List<String> switchHospitalList = new ArrayList<>();
                    switchHospitalList.add("单项目排队取号");
                    switchHospitalList.add("多项目排队取号");
                    SwitchHospitalDialog switchHospitalDialog = new SwitchHospitalDialog(context, switchHospitalList, 0);
                    switchHospitalDialog.showDialog(new SwitchHospitalDialog.SwitchHospitalListener() {
                        @Override
                        public void cancel() {
                            switchHospitalDialog.hideDialog();
                        }

                        @Override
                        public void confirm(boolean isSwitch, int pos) {
                            switchHospitalDialog.hideDialog();

                            // The choice is matched by its label, so these labels must stay
                            // identical to the ones added above; single-project opens
                            // SelectSection_Activity, anything else SelectSuit_Activity, both with
                            // the chosen card's hospital and visit ids.
                            if (switchHospitalList.get(pos).equals("单项目排队取号")) {
                                startNewActicty(new Intent(context, SelectSection_Activity.class)
                                        .putExtra("hospital_id", patientInfoList.get(selectId).getHospital_id())
                                        .putExtra("visit_id", patientInfoList.get(selectId).getId())
                                );
                            } else {
                                startNewActicty(new Intent(context, SelectSuit_Activity.class)
                                        .putExtra("hospital_id", patientInfoList.get(selectId).getHospital_id())
                                        .putExtra("visit_id", patientInfoList.get(selectId).getId())
                                );
                            }

                        }
                    });


                }
            });

        }
    }


    /**
     * Cancels one ticket without a loading dialog; both failure callbacks show the same fixed
     * message, and success reloads the list.
     */
    private void cancelNumber(Context context, String token, String userId, String queueId) {

        MedicalApiRequests.cancelNumber(context, token, userId, queueId, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {

                ToastUtil.showBottomToast("取消失败");
            }

            @Override
            public void dataSucceed(String result) {

                ToastUtil.showBottomToast("取消成功");
                //刷新
                loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), false);
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {

                ToastUtil.showBottomToast("取消失败");
            }
        });
    }


    /**
     * Takes a number for a revisit entry; dataError shows a fixed failure message while
     * dataSucceedFlag0 shows the server's message, and success reloads the list.
     */
    private void getNumber(Context context, String token, String userId, String hospitalId, String visit_id,
                           String projectId, String type) {

        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.getNumber(context, token, userId, hospitalId, visit_id, projectId, type,
                new DataCallback() {
                    @Override
                    public void dataError(String errorMsg) {
                        ToastUtil.showBottomToast("取号失败");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void dataSucceed(String result) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtil.showBottomToast("取号成功");
                        //刷新
                        loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), false);

                    }

                    @Override
                    public void dataSucceedFlag0(String errorMsg) {
                        ToastUtil.showBottomToast(errorMsg);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                });
    }


    /**
     * Pays an order directly; the row listener uses it for zero-amount tickets with pay type "3".
     */
    private void payOrder(Context context, String userId, String token, String orderId, String payType) {
        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.orderPay(context, userId, token, orderId, payType, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }

            @Override
            public void dataSucceed(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                JSONObject jsonObject = JSON.parseObject(result);
                // Even a successful response is checked for a non-zero errCode in its body; in
                // that case its msg is shown and nothing reloads.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    ToastUtil.showBottomToast("取号成功");
                    //刷新
                    loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), false);
                }
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }
        });
    }


    /**
     * Registers in the hospital queue with the given visit id, "0" when the user has no cards; the
     * parameters take longitude before latitude, and both calls pass them in that order.
     */
    private void registerQueue(Context context, String token, String userId, String hospitalId, String visit_id, String
            longitude, String latitude) {
        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.queueRegister(context, token, userId, hospitalId, visit_id, longitude, latitude, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }

            @Override
            public void dataSucceed(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast("挂号成功");
                loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), false);
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }
        });

    }

    /**
     * Marks a ticket ready; the row listener calls it when the ticket's status name is the ready
     * label, and success reloads the list.
     */
    private void markQueueReady(Context context, String token, String userId, String id) {

        Dialog dialog = LoadingDialog.showDialog(context);

        MedicalApiRequests.queueReady(context, token, userId, id, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                ToastUtil.showBottomToast("操作失败");
            }

            @Override
            public void dataSucceed(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                ToastUtil.showBottomToast("已就绪");

                loadQueuingNumberList(context, userInfo.getToken(), "" + userInfo.getId(), false);
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast("操作失败");
            }
        });
    }


    /**
     * Fetches the ticket list and rebuilds both lists; isShowToast controls only the success and
     * failure toasts, so polling and resume reloads stay silent.
     */
    private void loadQueuingNumberList(Context context, String token, String id, boolean isShowToast) {
        MedicalApiRequests.queuingNumberList(context, token, id, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {

                if (isShowToast) {
                    ToastUtil.showBottomToast("刷新失败");
                }


            }

            @Override
            public void dataSucceed(String result) {

                // Returns before touching any view when actionBarText is null, taken here as the
                // views not being bound.
                if (actionBarText == null) {
                    return;
                }
                // Clearing first means a response without data leaves an empty list rather than
                // stale tickets; the adapter still holds this same list object until setData
                // below.
                queueList.clear();



                Gson gson = new Gson();
                QueuingNumberList_Bean queuingNumberList_bean = gson.fromJson(result, QueuingNumberList_Bean.class);

                if (queuingNumberList_bean != null && queuingNumberList_bean.getData() != null && queuingNumberList_bean.getData().getData() != null) {
                    // The server's ticket list replaces the field, then each combo entry is
                    // appended as a built ticket, so two tickets and one combo give three rows.
                    queueList = queuingNumberList_bean.getData().getData();


                    for (QueuingNumberList_Bean.DataBeanX.ComboBean beanX : queuingNumberList_bean.getData().getCombo()){
                       QueuingNumberList_Bean.DataBeanX.DataBean dataBean =
                               new QueuingNumberList_Bean.DataBeanX.DataBean();

                       // Built rows take the combo queue's id as ticket id and the combo's own id
                       // as combo_id, and are fixed at status 2 with is_comment 0, the values the
                       // row listener's comment branch tests.
                       dataBean.setId(beanX.getQueue().getId());
                       dataBean.setCombo_id(beanX.getId());
                       dataBean.setContent(beanX.getContent());
                       dataBean.setStatus(2);
                       dataBean.setIs_comment(0);
                       dataBean.setPoint(beanX.getPoint());
                       dataBean.setCombo_name(beanX.getName());


                        // Only the visiting member's id, name and mobile, and only the hospital's
                        // id and name, are copied into new nested beans.
                        QueuingNumberList_Bean.DataBeanX.DataBean.MemberVisitBean memberVisitBean =
                                new QueuingNumberList_Bean.DataBeanX.DataBean.MemberVisitBean();

                        memberVisitBean.setId(beanX.getQueue().getMember_visit().getId());
                        memberVisitBean.setName(beanX.getQueue().getMember_visit().getName());
                        memberVisitBean.setMobile(beanX.getQueue().getMember_visit().getMobile());

                        dataBean.setMember_visit(memberVisitBean);

                        QueuingNumberList_Bean.DataBeanX.DataBean.HospitalBean hospitalBean = new QueuingNumberList_Bean.DataBeanX.DataBean.HospitalBean();
                        hospitalBean.setId(beanX.getQueue().getHospital().getId());
                        hospitalBean.setHospital(beanX.getQueue().getHospital().getHospital());


                        dataBean.setHospital(hospitalBean);


                   queueList.add(dataBean);
                    }


                }

                // Button state is reset on every successful load whatever the content: the
                // get-number button is enabled with tag "1" and the project button set to tag "0".
                tvGetNumber.setBackgroundResource(R.drawable.ic_queuing2);
                tvGetNumber.setTag("1");

                tvProjectGetNumber.setBackgroundResource(R.drawable.ic_queuing4);
                tvProjectGetNumber.setTag("0");

                // setData is needed because queueList may now be a different list object from the
                // one the adapter was built with.
                queueAdapter.setData(queueList);
                queueAdapter.notifyDataSetChanged();


                revisitList.clear();

                // The revisit list is replaced only by a non-empty server list; otherwise it stays
                // cleared.
                if (queuingNumberList_bean != null && queuingNumberList_bean.getData() != null && queuingNumberList_bean.getData().getRevisit() != null
                        && queuingNumberList_bean.getData().getRevisit().size() > 0) {

                    revisitList = queuingNumberList_bean.getData().getRevisit();
                }
                revisitAdapter.setData(revisitList);
                revisitAdapter.notifyDataSetChanged();

                if (queueList.size() == 0) {
                    revisitList.size();
                }

                if (isShowToast) {
                    ToastUtil.showBottomToast("刷新成功");
                }

            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {

                if (isShowToast) {
                    ToastUtil.showBottomToast("刷新失败");
                }

            }
        });


    }


    /**
     * Registers the user in the queue after an optional card choice: with no cards it registers at
     * once with visit id "0", otherwise the chosen card's id is sent. Coordinates are read from
     * SpUtils once, before the dialog opens.
     */
    private void selectPatientAndRegister(List<PatientInfo> patientInfoList) {
        final String longitude = SpUtils.getString(context, "longitude");
        final String latitude = SpUtils.getString(context, "latitude");

        if (patientInfoList == null || patientInfoList.size() == 0) {
            registerQueue(context, userInfo.getToken(), "" + userInfo.getId(), hospitalId, "0", longitude, latitude);

        } else {
            VisitSelectDialog visitSelectDialog = new VisitSelectDialog(context, patientInfoList);
            visitSelectDialog.showDialog(new VisitSelectDialog.VisitSelectListener() {
                @Override
                public void cancel() {
                    visitSelectDialog.hideDialog();
                }

                @Override
                public void confirm(int selectId) {
                    visitSelectDialog.hideDialog();
                    registerQueue(context, userInfo.getToken(), "" + userInfo.getId(),
                            hospitalId, "" +
                                    patientInfoList.get(selectId).getId(), longitude, latitude);
                }
            });

        }
    }

}
