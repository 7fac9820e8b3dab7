/*
 * Shows the logged-in user's push messages in a pull-to-refresh list and opens the screen each
 * message points to. loadMessages asks MedicalApiRequests.pushMessage for one page, parses it with
 * Gson and either replaces or appends to the shared messages list that MessageAdapter reads.
 * Tapping a row calls showMessageDetail, which fetches the message detail and chooses an activity
 * from its type. For some types it hands off to routeMessage, and some of those branches first
 * make a second request (openSettlementDetail, requestComboPayment) before choosing a screen.
 * initViews must run before setListeners and any load, because those use listView,
 * emptyViewManager and backIV; while no login user is stored, no message request is sent.
 */
package com.solnenex.medicalonline.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.PushMessageToComment_Activity;
import com.solnenex.medicalonline.activity.ComboEittPay_Activity;
import com.solnenex.medicalonline.activity.ComboPaymentOrderDetail_Activity;
import com.solnenex.medicalonline.activity.HospitalizationComment_Activity;
import com.solnenex.medicalonline.activity.RegisterOrderDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementPay_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.ComboEditPayDetail_Bean;
import com.solnenex.medicalonline.bean.PushMessageDetail_Bean;
import com.solnenex.medicalonline.bean.PushMessage_Bean;
import com.solnenex.medicalonline.bean.SettlementDetail_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonline.main.LivingActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.my.AuthMessageActivity;
import com.solnenex.medicalonline.my.MessageDetailActivity;
import com.solnenex.medicalonline.my.MyActivityDetailActivity;
import com.solnenex.medicalonline.my.MyGeneDetailActivity;
import com.solnenex.medicalonline.my.MyNannyDetailActivity;
import com.solnenex.medicalonline.my.MyProjectOrderDetailActivity;
import com.solnenex.medicalonline.my.MyServiceOrderDetailActivity;
import com.solnenex.medicalonline.my.MySuitOrderDetailActivity;
import com.solnenex.medicalonline.my.MyWatsonDetailActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.PushMsgActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送
 */
public class PushMessageFragment extends Fragment {

    private PullToRefreshListView listView;
    private MessageAdapter adapter;
    private EmptyViewManager emptyViewManager;
    private View rootView;
    Unbinder unbinder;

    /**
     * Page requested next: pull-down resets it to 1 and pull-up increments it, and every load
     * sends it together with pageSize as strings.
     */
    private int pageNumber = 1;
    private int pageSize = 1000;
    private UserInfo userInfo;
    /**
     * Rows the adapter draws; replaced by a non-load-more success and appended to by a load-more
     * success.
     */
    List<PushMessage_Bean.DataBeanX.DataBean> messages = new ArrayList<>();
    /**
     * Sent as the type parameter of the list request; "0" unless the two-argument constructor
     * supplies another value.
     */
    String messageType = "0";
    /**
     * A null or empty value hides the back button in initViews.
     */
    String sourcePage;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.backIV)
    ImageView backIV;

    @BindView(R.id.view_title_statusHeight)
    View viewTitleStatusHeight;

    public PushMessageFragment() {
    }

    /**
     * The values are kept only in fields, not in the arguments Bundle, so if the framework
     * recreates this fragment through the no-argument constructor, sourcePage becomes null and
     * messageType goes back to "0".
     */
    @SuppressLint("ValidFragment")
    public PushMessageFragment(String sourcePage, String messageType) {
        this.sourcePage = sourcePage;
        this.messageType = messageType;
    }

    private void setListeners() {
        // Mode BOTH from initViews enables both callbacks below; with no login user each one only
        // stops the refresh indicator so it does not spin forever.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (userInfo == null) {
                    listView.onRefreshComplete();
                    return;
                }
                listView.setRefreshing();
                pageNumber = 1;
                // Passing isLoadmore false makes a successful response replace the whole list with
                // page 1.
                loadMessages(getActivity(), "" + userInfo.getId(), userInfo.getToken(), messageType, "" + pageNumber, "" + pageSize, false, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (userInfo == null) {
                    listView.onRefreshComplete();
                    return;
                }
                listView.setRefreshing();
                pageNumber++;
                // Passing isLoadmore true makes a successful response append its rows after the
                // ones already shown.
                loadMessages(getActivity(), "" + userInfo.getId(), userInfo.getToken(), messageType, "" + pageNumber, "" + pageSize, false, true);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                if (userInfo != null) {
                    // Retries the page currently in pageNumber; showPage true puts the empty view
                    // into its loading style while the request runs.
                    loadMessages(getActivity(), "" + userInfo.getId(), userInfo.getToken(), messageType, "" + pageNumber, "" + pageSize, true, false);
                }
            }
        });

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * Fetches the combo order's payment detail and opens one of two screens: with payment_status 1
     * it opens MySuitOrderDetailActivity with the order id from the response and 1, otherwise
     * ComboEittPay_Activity with the orderId passed in. Both failure callbacks only toast the
     * server text.
     */
    private void requestComboPayment(Context context, String userId, String token, final String orderId) {
        MedicalApiRequests.comboEditPayDetail(context, userId, token, orderId, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                ComboEditPayDetail_Bean comboPayDetail_bean = new Gson().fromJson(data, ComboEditPayDetail_Bean.class);
                if (comboPayDetail_bean != null && comboPayDetail_bean.getData() != null) {
                    ComboEditPayDetail_Bean.DataBean dataBean = comboPayDetail_bean.getData();
                    //是否已经支付，已经支付则进入 查看权益
                    if (dataBean.getPayment_status() == 1) {
                        MySuitOrderDetailActivity.laungh(getActivity(), dataBean.getOrder_id(), 1);
                    } else {
                        Intent intent = new Intent(getActivity(), ComboEittPay_Activity.class);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void dataError(String data) {
                ToastUtil.showBottomToast(data);
            }

            @Override
            public void dataSucceedFlag0(String data) {
                ToastUtil.showBottomToast(data);
            }
        });
    }


    /**
     * Chooses a screen from param.value, parsed with Integer.valueOf, so a non-numeric value
     * throws NumberFormatException. Values that match no case, such as 13 or 16, open nothing.
     * Cases 18 and 20 read userInfo, which the row click handler has already checked is not null.
     */
    private void routeMessage(PushMessageDetail_Bean.DataBean dataBean) {
        switch (Integer.valueOf(dataBean.getParam().getValue())) {
            case 1:
                MyProjectOrderDetailActivity.laungh(getActivity(), dataBean.getParam().getLink_id(), 1);
                break;

            case 2:
                MyServiceOrderDetailActivity.launghPay(getActivity(), dataBean.getParam().getLink_id() + "");
                break;

            case 3:// 打开活动
                MyActivityDetailActivity.laungh(getActivity(), dataBean.getParam().getLink_id());
                break;

            case 4:
                MyNannyDetailActivity.laungh(getActivity(), dataBean.getParam().getLink_id());
                break;
            case 5:
                ExpertAnswerDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id(),1);
                break;

            case 6:// 打开订单详情 专家问答
                ExpertAnswerDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id());
                break;

            case 7:
                MySuitOrderDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id(),2);
                break;

            case 8:
                MyGeneDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id());
                break;
            case 9:
                MySuitOrderDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id(),3);
                break;

            case 10: // 打开直播
                // Status 2 and 3 each pick between two activities by screen_status: 1 selects
                // LivingNowActivity or VodLiveActivity, and any other value selects the horizontal
                // variant. Status 1 opens LiveIntroduceActivity, and any other status opens
                // nothing.
                if (dataBean.getParam().getStatus() == 2) {
                    if (dataBean.getParam().getScreen_status() == 1) {
                        LivingNowActivity.laungh(this.getActivity(), dataBean.getParam().getLink_id());
                    } else {
                        LivingHorizontalActivity.laungh(this.getActivity(), dataBean.getParam().getLink_id());
                    }
                } else if (dataBean.getParam().getStatus() == 3) {
                    if (dataBean.getParam().getScreen_status() == 1) {
                        VodLiveActivity.laungh(this.getActivity(), dataBean.getParam().getLink_id());
                    } else {
                        VodHorizontalActivity.laungh(this.getActivity(), dataBean.getParam().getLink_id());
                    }
                } else if (dataBean.getParam().getStatus() == 1) {
                    LiveIntroduceActivity.laungh(this.getActivity(), dataBean.getParam().getLink_id());
                }

                break;
            case 12:
                MySuitOrderDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id(),4);
                break;

            case 11:
                LivingActivity.laungh(this.getActivity(), dataBean.getParam().getLink_id());
                break;
            case 14:
                MyWatsonDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id());
                break;
            case 15:
                MySuitOrderDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id(),15);
                break;

            case 17:
                MySuitOrderDetailActivity.laungh(this.getActivity(),dataBean.getParam().getLink_id(),1);
                break;

            case 18: //打开住院缴费详情
                openSettlementDetail(getActivity(), "" + userInfo.getId(), userInfo.getToken(), dataBean.getParam().getLink_id() + "");
                break;

            case 19: //打开问诊缴费详情
                startActivity(new Intent(getActivity(), RegisterOrderDetail_Activity.class).putExtra("order_id", dataBean.getParam().getLink_id() + ""));
                break;

            case 20: //打开特护套餐缴费详情
                // getType() is dereferenced directly, so a null type throws NullPointerException;
                // the refund type matches but starts nothing.
                if (dataBean.getParam().getType().equals("order_combo_audit")) {
                    requestComboPayment(getActivity(), "" + userInfo.getId(), userInfo.getToken(), dataBean.getParam().getLink_id() + "");
                } else if (dataBean.getParam().getType().equals("order_combo_audit_refund")) {
                    //退款
                }
                break;

            case 23:
                startActivity(new Intent(getActivity(), ComboPaymentOrderDetail_Activity.class).putExtra("order_id", dataBean.getParam().getLink_id() + ""));
                break;

        }
    }

    /**
     * Sizes the spacer view to the status bar height on API 19 and above. The cast assumes the
     * spacer's parent is a LinearLayout; another parent would throw ClassCastException.
     */
    private void adjustStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取当前控件的布局对象
            LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) viewTitleStatusHeight.getLayoutParams();
            //设置当前控件布局的高度
            parames.height = StatusUtil.getStatusBarHeight(getActivity());
            //为当前控件设置布局参数
            viewTitleStatusHeight.setLayoutParams(parames);
        }
    }

    /**
     * The Bundle is empty, so an instance made here hides the back button and requests message
     * type "0".
     */
    public static PushMessageFragment newInstance() {

        Bundle args = new Bundle();

        PushMessageFragment fragment = new PushMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the list, its adapter and the empty-view manager that later loads and listeners
     * depend on. The two findViewById calls reassign fields ButterKnife has already bound to the
     * same ids.
     */
    private void initViews() {
        actionBarText = (TextView) rootView.findViewById(R.id.action_bar_text);
        backIV = (ImageView) rootView.findViewById(R.id.backIV);
        actionBarText.setText("我的消息");
        if (sourcePage == null || sourcePage.equals("")) {
            backIV.setVisibility(View.GONE);
        } else {
            backIV.setVisibility(View.VISIBLE);
        }
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listViewPTR);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(rootView, listView);
    }

    /**
     * showPage only controls the loading style shown before the request, and isLoadmore decides
     * append versus replace on success.
     */
    private void loadMessages(Context context, String usrId, String token, String type, String pageNumber, String pageSize, boolean showPage, final boolean isLoadmore) {
        if (showPage) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        MedicalApiRequests.pushMessage(context, usrId, token, type, pageNumber, pageSize, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                // onDestroyView unbinds and sets actionBarText to null, so a response that arrives
                // after the view is gone returns here before touching any destroyed view.
                if (actionBarText == null) {
                    return;
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();

                PushMessage_Bean bean = new Gson().fromJson(data, PushMessage_Bean.class);
                // Only a non-empty list changes the data, so an empty or missing page leaves the
                // current rows on screen. For example, a pull-down that returns no rows keeps the
                // old list.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                    List<PushMessage_Bean.DataBeanX.DataBean> messages = bean.getData().getData();
                    if (isLoadmore) {
                        PushMessageFragment.this.messages.addAll(messages);
                    } else {
                        // Replacing the field's reference is enough, because the adapter reads the
                        // outer messages field on every call; the local variable shadows it, hence
                        // the qualified name.
                        PushMessageFragment.this.messages = messages;
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataError(String data) {
                // Both failure paths switch the empty view to its retry style, whose listener set
                // in setListeners reloads the current page.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                ToastUtil.showBottomToast(data);
            }

            @Override
            public void dataSucceedFlag0(String data) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                ToastUtil.showBottomToast(data);
            }
        });
    }

    /**
     * Shows a loading dialog, fetches one message's detail and dispatches on its type. Types 2 and
     * 4 go through routeMessage, and any type without its own branch shows the content in
     * MessageDetailActivity. All three callbacks cancel the dialog, but the failure callbacks show
     * no toast.
     */
    private void showMessageDetail(Context context, String usrId, String token, String messageId) {

        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.pushMessageDetail(context, usrId, token, messageId, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) loadingDialog.cancel();
                PushMessageDetail_Bean bean = new Gson().fromJson(data, PushMessageDetail_Bean.class);
                if (bean != null && bean.getData() != null) {
                    PushMessageDetail_Bean.DataBean dataBean = bean.getData();
                    if (dataBean.getType() == 1) { //通知消息，显示消息内容
                        MessageDetailActivity.laungh(getActivity(), dataBean.getContent());
                    } else if (dataBean.getType() == 2) { //跳转页面
                        routeMessage(dataBean);
                    } else if (dataBean.getType() == 3) { //打开发现详情
                        CircleContentActivity.laungh(getActivity(), dataBean.getParam().getLink_id());
                    } else if (dataBean.getType() == 4) {
                        routeMessage(dataBean);
                    } else if (dataBean.getType() == 5) { //认证通知
                        AuthMessageActivity.laungh(getActivity(), dataBean.getContent(), dataBean.getParam().getLink_id());
                    } else if (dataBean.getType() == 6) {
                        // An order_no that is present and non-empty opens the answer detail for
                        // link_id; otherwise the title and content are shown in PushMsgActivity.
                        if (dataBean.getParam() != null && dataBean.getParam().getOrder_no() != null && !dataBean.getParam().getOrder_no().equals("")) {  //params上有order_no就打开对应ID的回答详情
                            ExpertAnswerDetailActivity.laungh(getActivity(), dataBean.getParam().getLink_id());
                        } else {
                            PushMsgActivity.laungh(getActivity(), dataBean.getTitle(), dataBean.getContent());
                        }
                    } else if (dataBean.getType() == 7) { //评价
                        // The comment screen needs both param and queue, so if either is missing
                        // the message falls back to the plain title-and-content screen.
                        if (dataBean.getParam() == null || dataBean.getQueue() == null) {
                            PushMsgActivity.laungh(getActivity(), dataBean.getTitle(), dataBean.getContent());
                        } else {
                            // Every numeric extra is turned into a String with + "", so the
                            // receiving activity has to read them as strings.
                            startActivity(new Intent(getActivity(), PushMessageToComment_Activity.class)
                                    .putExtra("title", dataBean.getTitle())
                                    .putExtra("text", dataBean.getContent())
                                    .putExtra("status", dataBean.getParam().getStatus() + "")
                                    .putExtra("is_comment", dataBean.getQueue().getIs_comment() + "")
                                    .putExtra("queue_id", dataBean.getParam().getLink_id() + "")
                                    .putExtra("combo_id", dataBean.getParam().getCombo_id() + "")
                            );
                        }
                    } else if (dataBean.getType() == 11) { //进入评价界面
                        // Any non-zero is_comment only toasts the already-rated text; 0 opens
                        // HospitalizationComment_Activity with the id of the detail's log.
                        if (dataBean.getParam().getIs_comment() != 0) {
                            ToastUtil.showBottomToast("已评价");
                        } else {
                            startActivity(new Intent(getActivity(), HospitalizationComment_Activity.class).putExtra("id", dataBean.getLog().getId() + "").putExtra("title", "评价"));
                        }
                    } else { //其他类型，显示消息内容
                        MessageDetailActivity.laungh(getActivity(), dataBean.getContent());
                    }
                }
            }

            @Override
            public void dataError(String data) {
                if (loadingDialog != null) loadingDialog.cancel();
            }

            @Override
            public void dataSucceedFlag0(String data) {
                if (loadingDialog != null) loadingDialog.cancel();
            }
        });


    }


    /**
     * Fetches the settlement detail and chooses between the pay screen and the detail screen. Both
     * failure callbacks toast the server text and dismiss the dialog.
     */
    private void openSettlementDetail(final Context context, String usrId, String token, final String orderId) {

        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.settlementDetail(context, usrId, token, orderId, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) loadingDialog.dismiss();
                SettlementDetail_Bean bean = new Gson().fromJson(data, SettlementDetail_Bean.class);
                if (bean != null && bean.getData() != null) {
                    SettlementDetail_Bean.DataBean dataBean = bean.getData();

                    // An offline charge channel (is_online 0) always goes to the detail screen. If
                    // during or its charge_channel is null, the choice falls through to the status
                    // check below.
                    if (bean.getData().getDuring() != null && bean.getData().getDuring().getCharge_channel() != null && bean.getData().getDuring().getCharge_channel().getIs_online() == 0) {
                        startActivity(new Intent(context, SettlementDetail_Activity.class).putExtra("order_id", orderId));
                    } else {
                        // Status 1 or 7 opens the pay screen. For example, is_online 1 with status
                        // 7 opens SettlementPay_Activity, while status 2 opens
                        // SettlementDetail_Activity.
                        if (dataBean.getStatus() == 1 || dataBean.getStatus() == 7) {

                            startActivity(new Intent(context, SettlementPay_Activity.class).putExtra("order_id", orderId));
                        } else {

                            startActivity(new Intent(context, SettlementDetail_Activity.class).putExtra("order_id", orderId));
                        }
                    }
                }
            }

            @Override
            public void dataError(String data) {
                ToastUtil.showBottomToast(data);
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            @Override
            public void dataSucceedFlag0(String data) {
                ToastUtil.showBottomToast(data);
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_my_message, container, false);
        // This binding fills actionBarText, backIV and viewTitleStatusHeight, and its unbinder is
        // the one onDestroyView releases. adjustStatusBarHeight depends on it, because initViews
        // does not look up the spacer view.
        unbinder = ButterKnife.bind(this, rootView);
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        adjustStatusBarHeight();
        if (userInfo != null) {
            // The first load shows the loading style. On first display onResume also runs and
            // issues another non-load-more request for the same page.
            loadMessages(getActivity(), "" + userInfo.getId(), userInfo.getToken(), messageType, "" + pageNumber, "" + pageSize, true, false);
        }
        // Runs after initViews, because the listeners are attached to listView, emptyViewManager
        // and backIV, which initViews has just set.
        setListeners();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored login user, so a login or logout made elsewhere changes both this
        // reload and later clicks.
        userInfo = MyApplication.getInstance().readLoginUser();
        if (userInfo != null) {
            // Reloads without the loading style and with isLoadmore false, so a non-empty response
            // replaces the list with page pageNumber.
            loadMessages(getActivity(), "" + userInfo.getId(), userInfo.getToken(), messageType, "" + pageNumber, "" + pageSize, false, false);
        }
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards against a null list, which only a response whose parsed rows are null could
            // leave in the field.
            if (messages != null) {
                return messages.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;
            // Rows are inflated once and their child views cached in a ViewHolder tag; recycled
            // rows reuse the holder instead of calling findViewById again.
            if (view == null) {
                holder = new ViewHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.my_message_item_layout, null);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                holder.redDot = (TextView) view.findViewById(R.id.red_tv);
                holder.typeText = (TextView) view.findViewById(R.id.type_tv);
                holder.timeText = (TextView) view.findViewById(R.id.time_tv);
                holder.titleText = (TextView) view.findViewById(R.id.title_tv);
                holder.dateText = (TextView) view.findViewById(R.id.tv_date);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final PushMessage_Bean.DataBeanX.DataBean item = messages.get(position);

            //时间显示
            if (position == 0 || !messages.get(position - 1).getDate().equals(item.getDate())) {
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
            holder.redDot.setVisibility(item.getLog().getIs_read() == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.typeText.setText(item.getType_name());
            holder.timeText.setText(item.getTime());
            holder.dateText.setText(item.getDate());
            holder.titleText.setText(item.getTitle());
            // The listener is replaced on every bind, so a recycled row always opens the item now
            // at its position.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userInfo == null) {
                        return;
                    }
                    showMessageDetail(getActivity(), "" + userInfo.getId(), userInfo.getToken(), "" + item.getId());
                    // Marks the row read only in local data and redraws it, so the red dot
                    // disappears at once without reloading the list.
                    item.getLog().setIs_read(1);
                    adapter.notifyDataSetChanged();
                }
            });

            return view;
        }

        class ViewHolder {
            View itemLayout;
            TextView redDot;
            TextView typeText;
            TextView timeText;
            TextView titleText;
            TextView dateText;
        }
    }
}
