/*
 * Shows the signed-in user's message list with pull-to-refresh paging and opens the screen each
 * message points to. onResume reads the login and reloads page 1. loadData sends page and
 * pagesize, replaces messages on page 1 or appends to them on later pages, and drives the
 * EmptyViewManager states. Tapping an unread row first marks it read on the server, then opens its
 * target and reloads page 1; a read row opens its target directly. The messages list is filled by
 * the request callbacks and read by the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.solnenex.medicalonline.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.MyMessageInfo;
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
import com.solnenex.medicalonline.my.MyServiceOrderDetailActivity;
import com.solnenex.medicalonline.my.MySuitOrderDetailActivity;
import com.solnenex.medicalonline.my.MyWatsonDetailActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyMessageFragment extends Fragment {
    private View rootView;

    /**
     * page is 1-based; it is reset to 1 before each full reload and raised by one on each pull-up,
     * so it names the page the next request asks for.
     */
    private int page = 1;
    /**
     * Each request asks for up to this many rows per page.
     */
    private int pageSize = 1000;

    private PullToRefreshListView listView;
    private MessageAdapter adapter;
    private EmptyViewManager emptyViewManager;

    /**
     * Stays null until onResume reads the login, and loadData does nothing while it is null.
     */
    private UserInfo user;

    /**
     * Filled by the success callback and read by the adapter by position.
     */
    private List<MyMessageInfo> messages = new ArrayList<>();

    private void setListeners() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pull-down restarts at page 1 so the success handler clears the list before
                // adding rows.
                page = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pull-up asks for the next page, whose rows are appended; from page 1 this
                // requests page 2.
                page +=1;
                loadData(false);
            }
        });


        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry keeps the current page and shows the loading state while it waits.
                loadData(true);
            }
        });
    }
    /**
     * needEmpty true shows the loading state over the list; refreshes pass false so the rows stay
     * visible during the request.
     */
    private void loadData(final boolean needEmpty) {
        if (user == null) return;
        if (needEmpty) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams mParams = new RequestParams();
        String url = ApiUrls.MY_MESSAGE_LIST_URL;
        mParams.put("member_id", user.getId());
        mParams.put("token", user.getToken());
        mParams.put("page", page);
        mParams.put("pagesize", pageSize);
        String requestUrl = url + mParams;
        // Both failure overloads do the same work: show the retry state, stop the spinner, and
        // toast only while attached, since getActivity() is null once the fragment is detached.
        ManGoHttpClient.get(url, mParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is set first; the no-data state may replace it below once the
                // merged list is known.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                String result = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                int errCode = json.getIntValue("errCode");
                int status = json.getIntValue("errCode");
                // On a nonzero code the server's msg is shown and the list is left as it was,
                // except for 880. The refresh spinner was already stopped above.
                if (errCode != 0) {
                    // For 880 the stored login and chat session are cleared, user is read
                    // again so later loads use the cleared login, and the shown rows are dropped.
                    if (status == 880) {
                        MyApplication.getInstance().saveUserInfo(null);
                        MyApplication.getInstance().saveAllUserInfo(null);

                        EMClient.getInstance().logout(true);
                        user = MyApplication.getInstance().readLoginUser();
                        messages.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Past the early return errCode is 0, and status is read from the same errCode
                // field, so this branch runs for every successful reply.
                if (status == 0) {

                    if (page == 1) {
                        messages.clear();
                    }
                    // The rows sit two levels down. The top-level data field is parsed as an
                    // object, and that object's own data field is parsed as the MyMessageInfo
                    // array.
                    json = JSON.parseObject(json.getString("data"));
                    List<MyMessageInfo> infos = JSON.parseArray(json.getString("data"), MyMessageInfo.class);
                    // A missing inner array yields null and adds nothing, so an empty later page
                    // leaves the list as it was.
                    if (infos != null) {
                        messages.addAll(infos);
                    }
                    // The no-data view replaces the normal one only when the merged list is empty,
                    // which on page 1 means the server sent no rows.
                    if (messages.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();

                }


            }
        });
    }

    // Opens the screen for the order or live stream the message links to
    private void openMessageTarget(MyMessageInfo messageInfo) {

        // Each order_type opens one detail screen with link_id. Types 1, 7, 9 and 12 all open
        // MySuitOrderDetailActivity, with no extra argument or with 2, 3 or 4. Types 5 and 6 share
        // ExpertAnswerDetailActivity, with 1 passed only for 5. A type with no case here, such as
        // 13, opens nothing.
        switch (messageInfo.getOrder_type()) {
            case 1:
                MySuitOrderDetailActivity.laungh(getActivity(), messageInfo.getLink_id());
                break;
            case 2:
                // This screen takes link_id as a string, so it is converted by concatenation.
                MyServiceOrderDetailActivity.launghPay(getActivity(), messageInfo.getLink_id() + "");
                break;
            case 3:
                MyActivityDetailActivity.laungh(getActivity(), messageInfo.getLink_id());
                break;
            case 4:
                MyNannyDetailActivity.laungh(getActivity(), messageInfo.getLink_id());
                break;
            case 5:
                ExpertAnswerDetailActivity.laungh(getActivity(), messageInfo.getLink_id(), 1);
                break;
            case 6:
                ExpertAnswerDetailActivity.laungh(getActivity(), messageInfo.getLink_id());
                break;
            case 7:
                MySuitOrderDetailActivity.laungh(getActivity(), messageInfo.getLink_id(), 2);
                break;
            case 8:
                MyGeneDetailActivity.laungh(getActivity(), messageInfo.getLink_id());
                break;
            case 9:
                MySuitOrderDetailActivity.laungh(getActivity(), messageInfo.getLink_id(), 3);
                break;
            case 10:
                // For type 10, live_status picks the screen family and screen_status picks the
                // variant. Status 2 opens LivingNowActivity when screen_status is 1 and
                // LivingHorizontalActivity otherwise. Status 3 does the same with VodLiveActivity
                // and VodHorizontalActivity, 1 opens LiveIntroduceActivity, and any other value
                // opens nothing.
                if(messageInfo.getLive_status()==2){
                    if(messageInfo.getScreen_status()==1){
                        LivingNowActivity.laungh(getActivity(),messageInfo.getLink_id());
                    }else{
                        LivingHorizontalActivity.laungh(getActivity(),messageInfo.getLink_id());
                    }
                }else if(messageInfo.getLive_status()==3){
                    if(messageInfo.getScreen_status()==1){
                        VodLiveActivity.laungh(getActivity(),messageInfo.getLink_id());
                    }else{
                        VodHorizontalActivity.laungh(getActivity(),messageInfo.getLink_id());
                    }
                }else if(messageInfo.getLive_status()==1){
                    LiveIntroduceActivity.laungh(getActivity(),messageInfo.getLink_id());
                }
                break;
            case 11:
                LivingActivity.laungh(getActivity(), messageInfo.getLink_id());
                break;
            case 12:
                MySuitOrderDetailActivity.laungh(getActivity(), messageInfo.getLink_id(), 4);
                break;
            case 14:
                MyWatsonDetailActivity.laungh(getActivity(), messageInfo.getLink_id());
                break;

        }
    }

    public static MyMessageFragment newInstance() {
        MyMessageFragment fragment = new MyMessageFragment();
        // The arguments bundle is left empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void initViews() {
        listView = rootView.findViewById(R.id.listViewPTR);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page, as
        // wired in setListeners.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Must exist before loadData or setListeners runs, since both use it.
        emptyViewManager = new EmptyViewManager(rootView, listView);
    }

    //标记消息已读
    private void markMessageRead(Context context, final MyMessageInfo messageInfo, String member_id, String token, String id) {
        // On success the message is opened by type, as in the read-row branch of getView, and page
        // 1 is then refetched so the list shows the server's current read state. Both failure
        // callbacks only show a toast and open nothing.
        MedicalApiRequests.orderMsgAlreadyRaed(context, member_id, token, id, new DataCallback() {
            @Override
            public void dataError(String error) {
                ToastUtil.showBottomToast("消息读取失败");
            }

            @Override
            public void dataSucceed(String data) {
                if (messageInfo.getType() == 1) {
                    MessageDetailActivity.laungh(getActivity(), messageInfo.getContent());

                } else if (messageInfo.getType() == 2) {

                    openMessageTarget(messageInfo);

                } else if (messageInfo.getType() == 3) {
                    CircleContentActivity.laungh(getActivity(), messageInfo.getLink_id());
                } else if (messageInfo.getType() == 4) {

                    openMessageTarget(messageInfo);

                } else if (messageInfo.getType() == 5) {
                    AuthMessageActivity.laungh(getActivity(), messageInfo.getContent(), messageInfo.getLink_id());
                }
                // Reloading from page 1 replaces the list, so rows added by earlier pull-ups are
                // dropped until the user pulls up again.
                page = 1;
                loadData(false);
            }

            @Override
            public void dataSucceedFlag0(String data) {
                // Like dataError, this opens nothing and reloads nothing.
                ToastUtil.showBottomToast("消息读取失败");
            }

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_my_message, container, false);
        initViews();
        // On first creation user is still null because onResume has not run yet, so this call
        // returns at once and the first request comes from onResume.
        loadData(true);
        setListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login is read again on each resume, so a change made elsewhere is picked up before
        // page 1 is reloaded.
        user = MyApplication.getInstance().readLoginUser();
        page = 1;
        loadData(false);
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages != null ? messages.size() : 0;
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
            // A new row is inflated and its child views cached in a ViewHolder tag only when
            // convertView is null; otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.my_message_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.redDot = convertView.findViewById(R.id.red_tv);

                holder.typeText = convertView.findViewById(R.id.type_tv);
                holder.timeText = convertView.findViewById(R.id.time_tv);
                holder.titleText = convertView.findViewById(R.id.title_tv);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MyMessageInfo message = messages.get(position);
            // status 0 marks an unread row; INVISIBLE hides the dot but keeps its space, so the
            // other texts keep their place.
            holder.redDot.setVisibility(message.getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
            // The type label comes from StatusLabels and is wrapped in corner brackets.
            holder.typeText.setText("【" + StatusLabels.getMessageType(message.getType()) + "】");
            holder.timeText.setText(message.getCreated_at());
            holder.titleText.setText(message.getTitle());
            // A new listener is set on each bind so a click acts on the message now at this
            // position, not on the one the recycled view showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unread rows go through markMessageRead, which opens the target only after
                    // the server accepts the read; user must be set here, since its id and token
                    // are sent.
                    if (message.getStatus() == 0) { //未读

                        markMessageRead(getActivity(), message, user.getId() + "", user.getToken(), message.getId() + "");

                    } else {//已读

                        // Types 1 and 5 open with content, 3 opens the circle screen by link_id,
                        // and 2 and 4 both go through openMessageTarget; any other type does
                        // nothing.
                        if (message.getType() == 1) {
                            MessageDetailActivity.laungh(getActivity(), message.getContent());
                        } else if (message.getType() == 2) {
                            openMessageTarget(message);
                        } else if (message.getType() == 3) {
                            CircleContentActivity.laungh(getActivity(), message.getLink_id());
                        } else if (message.getType() == 4) {
                            openMessageTarget(message);
                        } else if (message.getType() == 5) {
                            AuthMessageActivity.laungh(getActivity(), message.getContent(), message.getLink_id());
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches a row's child views so findViewById runs once per inflated row.
         */
        class ViewHolder {
            View itemLayout;
            TextView redDot;
            TextView typeText;
            TextView timeText;
            TextView titleText;
        }
    }
}
