/*
 * Shows the user's push messages as a paged, pull-to-refresh list and opens a matching screen when
 * one is tapped. initView builds the adapter and empty-state manager, and initData wires refresh,
 * load-more, item click and retry to requestMessages. onResume reloads page 1 each time the screen
 * returns. requestMessages fetches one page and either replaces or appends to the shared messages
 * list, which the adapter reads by position; pageNumber is the other shared state and is stepped
 * back when a load-more fails. A tap fetches the message detail by id, and openMessageDetail,
 * navigateByMessageType and openSettlementDetail pick the destination from the returned type and
 * status codes.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.PushMessageToComment_Activity;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.PushMessageDetail_Bean;
import com.solnenex.medicalonline.bean.PushMessage_Bean;
import com.solnenex.medicalonline.bean.SettlementDetail_Bean;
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
import com.solnenex.view.xrecyclerview.adapter.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class MessageNodificationList_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;

    private CommonAdapter adapter;
    private EmptyViewManager emptyViewManager;
    LoadMoreFooterView loadMoreFooter;
    /**
     * pageNumber is 1-based and names the page last requested. Every full reload resets it to 1
     * before the call, and load-more increments it. pageSize stays 20.
     */
    int pageNumber = 1, pageSize = 20;
    /**
     * Rows shown by the adapter, indexed by the same position the click handler uses. A full
     * reload swaps this reference for the freshly parsed list, so the adapter is handed the list
     * again with setData after each reply.
     */
    List<PushMessage_Bean.DataBeanX.DataBean> messages = new ArrayList<>();

//    不同消息的item点击跳转
    private void navigateByMessageType(PushMessageDetail_Bean.DataBean dataBean) {
        // The switch key is the numeric string in param.value. Integer.valueOf throws
        // NumberFormatException when the value is not a decimal integer, and codes with no case
        // here (such as 13 or 16) open nothing.
        int  type = Integer.valueOf(dataBean.getParam().getValue());
        switch (type) {
            case 1:
                MyProjectOrderDetailActivity.laungh(context, dataBean.getParam().getLink_id(), 1);
                break;
            case 2:
                MyServiceOrderDetailActivity.launghPay(context, dataBean.getParam().getLink_id() + "");
                break;
            case 3:
                MyActivityDetailActivity.laungh(context, dataBean.getParam().getLink_id());
                break;
            case 4:
                MyNannyDetailActivity.laungh(context, dataBean.getParam().getLink_id());
                break;
            case 5:
                ExpertAnswerDetailActivity.laungh(context, dataBean.getParam().getLink_id(), 1);
                break;
            case 6:
                ExpertAnswerDetailActivity.laungh(context, dataBean.getParam().getLink_id());
                break;
            case 7:
                // Types 7, 9, 12, 15 and 17 all open the same suit-order screen and differ only in
                // the third argument: 2, 3, 4, 15 and 1 respectively.
                MySuitOrderDetailActivity.laungh(context, dataBean.getParam().getLink_id(), 2);
                break;
            case 8:
                MyGeneDetailActivity.laungh(context, dataBean.getParam().getLink_id());
                break;
            case 9:
                MySuitOrderDetailActivity.laungh(context, dataBean.getParam().getLink_id(), 3);
                break;
            // Chooses by param.status and screen_status. Status 2 opens the Living pair and status
            // 3 the Vod pair, using LivingNowActivity or VodLiveActivity when screen_status is 1
            // and the Horizontal variant otherwise. Status 1 opens LiveIntroduceActivity, and any
            // other status opens nothing. For example, status 3 with screen_status 0 opens
            // VodHorizontalActivity.
            case 10:
                if (dataBean.getParam().getStatus() == 2) {
                    if (dataBean.getParam().getScreen_status() == 1) {
                        LivingNowActivity.laungh(context, dataBean.getParam().getLink_id());
                    } else {
                        LivingHorizontalActivity.laungh(context, dataBean.getParam().getLink_id());
                    }
                } else if (dataBean.getParam().getStatus() == 3) {
                    if (dataBean.getParam().getScreen_status() == 1) {
                        VodLiveActivity.laungh(context, dataBean.getParam().getLink_id());
                    } else {
                        VodHorizontalActivity.laungh(context, dataBean.getParam().getLink_id());
                    }
                } else if (dataBean.getParam().getStatus() == 1) {
                    LiveIntroduceActivity.laungh(context, dataBean.getParam().getLink_id());
                }
                break;
            case 11:
                LivingActivity.laungh(context, dataBean.getParam().getLink_id());
                break;
            case 12:
                MySuitOrderDetailActivity.laungh(context, dataBean.getParam().getLink_id(), 4);
                break;
            case 14:
                MyWatsonDetailActivity.laungh(context, dataBean.getParam().getLink_id());
                break;
            case 15:
                MySuitOrderDetailActivity.laungh(context, dataBean.getParam().getLink_id(), 15);
                break;
            case 17:
                MySuitOrderDetailActivity.laungh(context, dataBean.getParam().getLink_id(), 1);
                break;
            case 18:
                // Type 18 needs another request before navigating, because the settlement screen
                // chosen depends on the order's state; link_id is passed as the order number.
                openSettlementDetail(context, loginUser.getId() + "", loginUser.getToken(), dataBean.getParam().getLink_id() + "");
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_nodification_list_;
    }

    @Override
    protected void loadContent() {
        // Shows the loading state; the request's callbacks replace it with the normal, no-data or
        // retry state.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // The fourth argument, pushType, is always "0" in this class; loadMore false means the
        // reply replaces the list.
        requestMessages(context, loginUser.getId() + "", loginUser.getToken(), "0", pageNumber + "", pageSize + "", false);
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 so the reply replaces the list instead of
                // appending to it.
                pageNumber = 1;
                requestMessages(context, loginUser.getId() + "", loginUser.getToken(), "0", pageNumber + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                pageNumber++;
                requestMessages(context, loginUser.getId() + "", loginUser.getToken(), "0", pageNumber + "", pageSize + "", true);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is used directly as an index into messages, the list the adapter was
                // last given through setData.
                PushMessage_Bean.DataBeanX.DataBean dataBean = messages.get(position);
                // Only the message id is sent; the screen to open is decided from the detail
                // reply, not from the list row.
                openMessageDetail(context, loginUser.getId() + "", loginUser.getToken(), dataBean.getId() + "");
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retries from page 1 and replaces the list (loadMore false).
                pageNumber = 1;
                requestMessages(context, loginUser.getId() + "", loginUser.getToken(), "0", pageNumber + "", pageSize + "", false);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("消息通知");//通知消息标题
        // emptyViewManager and adapter are created only here, while loadContent and initData use
        // both, so initView has to run before them.
        emptyViewManager = new EmptyViewManager(this,recycler);
        adapter = new CommonAdapter<PushMessage_Bean.DataBeanX.DataBean>(context, R.layout.item_message_notification_list, messages) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                PushMessage_Bean.DataBeanX.DataBean dataBean = messages.get(position);
                TextView tvPoint = (TextView) holder.getView(R.id.tv_point);
                // The unread marker shows only when is_read is 0; INVISIBLE rather than GONE keeps
                // the row layout from shifting.
                tvPoint.setVisibility(dataBean.getLog().getIs_read() == 0 ? View.VISIBLE : View.INVISIBLE);
                holder.setText(R.id.tv_msgType, "【" + dataBean.getType_name() + "】");
                holder.setText(R.id.tv_time, dataBean.getCreated_at());
                holder.setText(R.id.tv_desc, dataBean.getTicker());
                // The title is always cleared, so a reused holder never keeps text from an earlier
                // row.
                holder.setText(R.id.tv_title, "");
            }
        };
        recycler.setLoadMoreEnabled(true);//加载更多实现
        recycler.setRefreshEnabled(true);//刷新
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is cached so the load-more listener and stopRefreshing can change its status.
        // The cast requires the recycler's footer to be a LoadMoreFooterView.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view; they stay null until this returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1 and replaces the list, dropping any
        // further pages that were loaded.
        pageNumber = 1;
        requestMessages(context, loginUser.getId() + "", loginUser.getToken(), "0", pageNumber + "", pageSize + "", false);
    }

    /**
     * 推送消息列表
     *
     * @param id
     * @param userToken
     * @param pushType
     * @param page
     * @param size
     */
    private void requestMessages(Context context, String id, String userToken, String pushType, String page, String size, final boolean loadMore) {

        // The callback runs later; loadMore is final so that each reply still knows whether it
        // belongs to an append or a replace.
        MedicalApiRequests.pushMessage(context, id, userToken, pushType, page, size, new DataCallback() {
            @Override
            public void dataError(String message) {
                // Each callback first clears the refresh spinner and hides the footer, whichever
                // action started the request.
                stopRefreshing();
                // A failed load-more undoes the increment: pageNumber 3 falls back to 2, and the
                // next load-more asks for 3 again. A failed reload leaves pageNumber at 1. In both
                // cases messages is left unchanged and the retry state is set.
                if (loadMore && pageNumber > 1) {
                    pageNumber--;
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String message) {
                stopRefreshing();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                PushMessage_Bean pushMessage_bean = new Gson().fromJson(message, PushMessage_Bean.class);
                // Rows are used only if every level of the parsed reply is present and the page
                // holds at least one item; anything else goes to the branch below.
                if (pushMessage_bean != null && pushMessage_bean.getData() != null && pushMessage_bean.getData().getData() != null && pushMessage_bean.getData().getData().size() > 0) {
                    List<PushMessage_Bean.DataBeanX.DataBean> data = pushMessage_bean.getData().getData();
                    // Load-more appends the page to messages; a reload replaces messages with the
                    // parsed list and discards the older rows.
                    if (loadMore) {
                        messages.addAll(data);
                    } else {
                        messages = data;
                    }
                    adapter.setData(messages);
                    adapter.notifyDataSetChanged();
                    if (messages.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }


                } else {
                    // An empty page on reload clears the list and shows no-data. An empty page on
                    // load-more changes nothing, keeping both the rows and the advanced
                    // pageNumber.
                    if (!loadMore) {
                        messages.clear();
                        adapter.setData(messages);
                        adapter.notifyDataSetChanged();
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                stopRefreshing();
                // Leaves messages and the adapter as they were. A load-more (past the last page)
                // steps the page back and keeps the rows shown; otherwise, or with none, NODATA.
                if (loadMore && pageNumber > 1) {
                    pageNumber--;
                }
                if (!loadMore || messages.size() == 0)
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);

            }
        });
    }

//    点击推送消息进入详情

    /***
     * 推送消息详情
     *
     * @param id_         用户标识
     * @param token_      秘钥
     * @param message_id_ 消息主键标识
     */
    private void openMessageDetail(Context context, final String id_, final String token_, final String message_id_) {
        // The dialog is shown before the request and closed in every one of the three callbacks.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.pushMessageDetail(context, id_, token_, message_id_, new DataCallback() {
            @Override
            public void dataError(String message) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void dataSucceed(String message) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                PushMessageDetail_Bean pushMessageDetail_bean = new Gson().fromJson(message, PushMessageDetail_Bean.class);
                if (pushMessageDetail_bean != null && pushMessageDetail_bean.getData() != null) {
                    PushMessageDetail_Bean.DataBean dataBean = pushMessageDetail_bean.getData();
                    // The detail type decides the target. Type 1 shows the content text, 2 and 4
                    // go through navigateByMessageType using param.value, 3 opens
                    // CircleContentActivity by link_id, and 5 opens the auth screen. Types 6 and 7
                    // are handled below, and any other type opens nothing.
                    if (dataBean.getType() == 1) {
                        MessageDetailActivity.laungh(context, dataBean.getContent());
                    } else if (dataBean.getType() == 2) {
                        navigateByMessageType(dataBean);
                    } else if (dataBean.getType() == 3) {
                        CircleContentActivity.laungh(context, dataBean.getParam().getLink_id());
                    } else if (dataBean.getType() == 4) {
                        navigateByMessageType(dataBean);
                    } else if (dataBean.getType() == 5) {
                        AuthMessageActivity.laungh(context, dataBean.getContent(), dataBean.getParam().getLink_id());
                    } else if (dataBean.getType() == 6) {
                        // Type 6 opens the expert answer only when param carries a non-empty
                        // order_no; otherwise the title and content are shown in PushMsgActivity.
                        if (dataBean.getParam() != null && dataBean.getParam().getOrder_no() != null && !dataBean.getParam().getOrder_no().equals("")) {
                            ExpertAnswerDetailActivity.laungh(context, dataBean.getParam().getLink_id());
                        } else {
                            PushMsgActivity.laungh(context, dataBean.getTitle(), dataBean.getContent());
                        }
                    } else if (dataBean.getType() == 7) {
                        // status, is_comment, queue_id and combo_id are sent as strings, so the
                        // receiving screen must parse them back; queue_id carries param.link_id.
                        startActivity(new Intent(context, PushMessageToComment_Activity.class)
                                .putExtra("title", dataBean.getTitle())
                                .putExtra("text", dataBean.getContent())
                                .putExtra("status", dataBean.getParam().getStatus() + "")
                                .putExtra("is_comment", dataBean.getQueue().getIs_comment() + "")
                                .putExtra("queue_id", dataBean.getParam().getLink_id() + "")
                                .putExtra("combo_id", dataBean.getParam().getCombo_id() + ""));
                    }


                }

            }


            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        });
    }

    /**
     * 根据订单编号  账单编号  获取数据
     *
     * @param context
     * @param id_       用户的id
     * @param token_    用户的token
     * @param order_no_ 订单编号
     */
    private void openSettlementDetail(final Context context, final String id_, final String token_, final String order_no_) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);//显示一个加载的对话框
        MedicalApiRequests.settlementDetail(context, id_, token_, order_no_, new DataCallback() {
            @Override
            public void dataError(String message) {
                // Unlike the detail request, failures here also show the server message as a toast
                // before the dialog is closed.
                ToastUtil.showBottomToast(message);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void dataSucceed(String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                SettlementDetail_Bean settlementDetail_bean = new Gson().fromJson(message, SettlementDetail_Bean.class);
                if (settlementDetail_bean != null && settlementDetail_bean.getData() != null) {
                    SettlementDetail_Bean.DataBean dataBean = settlementDetail_bean.getData();
                    // When is_online is 0, the detail screen opens whatever the status. Otherwise
                    // status 1 or 7 opens the payment screen and every other status opens the
                    // detail screen. For example, status 7 with is_online 1 goes to
                    // SettlementPay_Activity, and status 7 with is_online 0 goes to
                    // SettlementDetail_Activity.
                    if (settlementDetail_bean.getData().getDuring() != null && settlementDetail_bean.getData().getDuring().getCharge_channel() != null && settlementDetail_bean.getData().getDuring().getCharge_channel().getIs_online() == 0) {
                        // Every branch passes the order number to its screen under the key
                        // order_id.
                        startActivity(new Intent(context, SettlementDetail_Activity.class)
                                .putExtra("order_id", order_no_));
                    } else if (dataBean.getStatus() == 1 || dataBean.getStatus() == 7) {
                        startActivity(new Intent(context, SettlementPay_Activity.class)
                                .putExtra("order_id", order_no_));
                    } else {
                        startActivity(new Intent(context, SettlementDetail_Activity.class)
                                .putExtra("order_id", order_no_));
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                ToastUtil.showBottomToast(msg);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
//    点击推送消息进入详情结束

    private void stopRefreshing() {
        // The null checks let a late callback proceed without a NullPointerException when recycler
        // or loadMoreFooter is not set.
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }
}
