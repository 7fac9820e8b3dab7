/*
 * Lists the logged-in user's follows in a pull-to-refresh list, paging through the server's follow
 * list with a shared page counter. onCreate builds the views, loads page 1 with the loading style,
 * then wires the pull gestures and the empty-view retry, each of which sets page and calls
 * loadConcerns. Each row's cancel control opens a confirmation through CancelConcernListener. On
 * confirm, cancelConcern posts the request and, on success, reloads from page 1. The concerns list
 * is shared state: loadConcerns clears it on page 1 and appends later pages, and the adapter
 * renders straight from it.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyFollow_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.circle.ConcernCircleActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ActivityStack;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *   我的关注页面
 */
public class MyConcernActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read once in onCreate. Its id and token go with every request, so it must be set before any
     * load.
     */
    private UserInfo user;
    private View recommendLayout;   //此页面为空时对应的布局
    private PullToRefreshListView listView;
    private ListView4ScrollView recommendListView;
    private ConcernAdapter adapter;
    /**
     * Pull up increments it before the request and a failed request steps it back, so it names the
     * last page asked for.
     */
    private int page=1;   //当前显示页的page
    /**
     * Backing list for ConcernAdapter. A page 1 response replaces its contents and later pages
     * append to it.
     */
    private List<MyFollow_Bean.DataBeanX.ListBean.DataBean> concerns= new ArrayList<>();
    /**
     * Created in initView over the pull list, and switched between loading, retry and normal
     * styles around each load.
     */
    private EmptyViewManager emptyViewManager;

    /**
     * Must run after initView, since it uses the listView and emptyViewManager that initView
     * creates.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.more_comm_tv).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pull down resets to page 1 so the success handler clears the list before adding
                // the fresh page.
                page=1;
                loadConcerns(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pull up moves to the next page. If the request fails, the failure handlers step
                // page back by one, e.g. 3 goes back to 2.
                page+=1;
                loadConcerns(false);
            }
        });
        // Retry starts again from page 1 and passes true to show the loading style. The pull
        // gestures pass false because the pull header already shows progress.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                page = 1;
                loadConcerns(true);
            }
        });
    }

    /**
     * Starts this screen from any Context with no extras, since onCreate reads the user from the
     * application.
     */
    public static void laungh(Context context){
        Intent intent = new Intent(context,MyConcernActivity.class);
        context.startActivity(intent);
    }

    /**
     *  取消关注网络请求
     */
    final void cancelConcern(MyFollow_Bean.DataBeanX.ListBean.DataBean bean){
        // Called from ConfirmCancelListener. Sends the entry's accounted id and type, as strings,
        // with the user's id and token.
        RequestParams params = new RequestParams();
        String url = ApiUrls.cancelFollowUrl;
        params.put("member_id",user.getId());
        params.put("token",user.getToken());
        params.put("accounted_id",  "" + bean.getAccounted_id());
        params.put("accounted_type", ""+bean.getAccounted_type());

        String allRequestString = url + params.toString();

        // Shown before the post. Each of the three handlers below cancels it first, so it comes
        // down whatever the outcome.
        final Dialog dialog = LoadingDialog.showDialog(activity);

        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler(){
            // The two failure overloads cover a plain-text body and a JSON body, and both show the
            // same toast.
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

                String objString = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject obj = JSON.parseObject(UrlUtil.getObjectData(response));
                // The body is unwrapped with UrlUtil and parsed with fastjson. A nonzero errCode
                // shows the server's msg and returns, leaving the list as it was.
                if(obj.getIntValue("errCode")!=0){
                    Toast.makeText(activity,obj.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if(obj.getIntValue("errCode")==0){
                    Toast.makeText(activity,"取消关注成功",Toast.LENGTH_SHORT).show();
                    // After a successful cancel the list is requested again without the loading
                    // overlay, starting from page 1.
                    page=1;
                    loadConcerns(false);
                }
            }
        });
    }

    /**
     * Requests the current page of follows with type 0 and merges it into concerns. In the shown
     * callers, needShowLoading is true only for the first load and for retry.
     */
    private void loadConcerns(final boolean needShowLoading){
        if(needShowLoading)
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        RequestParams params = new RequestParams();
        String url = ApiUrls.myFollowListUrl;
        params.put("member_id",user.getId());
        params.put("token",user.getToken());
        // page is read when the request is built, so callers set it before calling.
        params.put("page",page);
        params.put("type", "0");

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undoes the pull-up increment so the next pull up asks for the same page again.
                // Page 1 is not lowered.
                if(page>1) page-=1;
                // Switches to the retry style, whose retry handler reloads from page 1.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                // Ends the pull progress on failure too, so the header does not stay refreshing.
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if(page>1) page-=1;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Set to normal before parsing, so even a reply with no usable data clears the
                // loading or retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                listView.onRefreshComplete();
                // Gson maps the whole response into MyFollow_Bean. A null bean or null data
                // returns here with the list untouched.
                MyFollow_Bean followBean = new Gson().fromJson(response.toString(),MyFollow_Bean.class);


                if(followBean==null || followBean.getData()==null || followBean.getData()==null)
                    return;

                // Only page 1 clears the list, so a refresh replaces rows while a pull up adds to
                // them. For example, 10 rows plus a 10-row page 2 gives 20.
                if(page==1){
                    concerns.clear();
                }
                MyFollow_Bean.DataBeanX dataBeanX = followBean.getData();

                // The adapter is notified only when rows were added. A page 1 reply with no rows
                // clears concerns without a notify, and the visibility switch below then hides the
                // list.
                if(dataBeanX.getList()!=null && dataBeanX.getList().getData()!=null && dataBeanX.getList().getData().size()>0) {
                    //获取关注数据
                    List<MyFollow_Bean.DataBeanX.ListBean.DataBean> pageConcerns = dataBeanX.getList().getData();
                    concerns.addAll(pageConcerns);
                    adapter.notifyDataSetChanged();
                }

                // An empty result hides the list and shows recommendLayout in its place. Any rows
                // bring the list back.
                if(concerns.size()==0){
                    listView.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.VISIBLE);
                }else {
                    listView.setVisibility(View.VISIBLE);
                    recommendLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Must run before loadConcerns and bindview, which both use the list, adapter and
     * emptyViewManager created here.
     */
    private void initView() {
        ((TextView)findViewById(R.id.action_bar_text)).setText("我的关注");
        listView = ((PullToRefreshListView)findViewById(R.id.listviewPTR));
        adapter = new ConcernAdapter();
        listView.setAdapter(adapter);
        // BOTH enables pull down for refresh and pull up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        recommendLayout = findViewById(R.id.recommend_ll);
        recommendListView = ((ListView4ScrollView)findViewById(R.id.recommendLv));

        // Wraps listView so it can be swapped among the loading, retry and normal views.
        emptyViewManager = new EmptyViewManager(activity,listView);
    }

    //listview适配器
    class ConcernAdapter extends BaseAdapter{
        /**
         * Counts straight from concerns, so any change to that list needs notifyDataSetChanged to
         * show.
         */
        @Override
        public int getCount() {
            if(concerns!=null)
                return concerns.size();
            return 0;
        }
        /**
         * getItem and getItemId return placeholders, because getView reads concerns by position
         * itself.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ConcernViewHolder holder=null;
            // A recycled row brings its holder in its tag, so findViewById runs only when a row is
            // first inflated.
            if(view==null){
                holder = new ConcernViewHolder();
                view = getLayoutInflater().inflate(R.layout.my_concern_item_layout,null);
                holder.avatarImg = (CircleImageView) view.findViewById(R.id.userIconImg);
                holder.nicknameTv = (TextView) view.findViewById(R.id.nickname_tv);
                holder.cancelConcernTv = (TextView) view.findViewById(R.id.cancel_concern_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            }else{
                holder = (ConcernViewHolder) view.getTag();
            }
            final MyFollow_Bean.DataBeanX.ListBean.DataBean item = concerns.get(i);

            // Type 1 rows show the followed member's avatar and name. Any other type shows the
            // manager of the first getManagered() entry.
            if(item.getAccounted_type()==1){
                ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + item.getMembered().getAvatar(), holder.avatarImg,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
                holder.nicknameTv.setText(item.getMembered().getName());
            }else{
                MyFollow_Bean.DataBeanX.ListBean.DataBean.ManageredBean managerBean =  item.getManagered().get(0);
                ImageUtil.initImage(activity,ApiUrls.imageBaseUrl+managerBean.getManager().getAvatar(),holder.avatarImg,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
                holder.nicknameTv.setText(managerBean.getManager().getName());
            }

            // A new listener is set on each bind, so a recycled row acts on the item it now shows
            // rather than the one it was built for.
            holder.cancelConcernTv.setOnClickListener(new CancelConcernListener(MyConcernActivity.this,item));

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 2 is passed to ConcernCircleActivity as the doctor flag.
                    boolean isDoctor = item.getAccounted_type()==2;
                    ConcernCircleActivity.laungh(activity,item.getMembered().getId(),isDoctor);
                }
            });

            return view;
        }


        //viewholder复用item子view的对象
        class ConcernViewHolder{
            CircleImageView avatarImg;
            TextView nicknameTv,cancelConcernTv;
            View itemLayout;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);
        // The user must be loaded before loadConcerns, which reads its id and token.
        this.user = MyApplication.getInstance().readLoginUser();
        initView();
        // The first load shows the loading style. bindview follows, so the pull and retry handlers
        // are wired after initView has created the views they use.
        loadConcerns(true);

        bindview();
    }

    @Override
    public void onClick(View v) {
        // Handles the back icon and more_comm_tv, both registered in bindview.
        switch (v.getId()) {
            case R.id.backIV:
                this.finish();
                break;
            case R.id.more_comm_tv:
                // The last case, so there is no fall-through. It finishes through ActivityStack
                // and broadcasts "solnenex_toCircle".
                ActivityStack.finishActivity();
                sendBroadcast(new Intent("solnenex_toCircle"));
        }
    }
}
