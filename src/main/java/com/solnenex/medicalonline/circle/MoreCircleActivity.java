/*
 * Shows a paged, pull-to-refresh list of circle posts and lets a logged-in user follow or unfollow
 * each post's author. onCreate reads the stored login user, builds the list and its empty-state
 * manager, wires the pull and retry listeners, and loads page 1. loadData fetches the page held in
 * the shared page field and replaces or extends circleList, which HotTopicAdapter renders row by
 * row. Follow and unfollow post to the server, then reset page to 1 and reload, so each row's
 * follow state comes from fresh data; each row nests a HotPicGVAdapter for up to three pictures.
 */
package com.solnenex.medicalonline.circle;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CircleList_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 更多圈子
 *
 */

public class MoreCircleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initViews; the pull listeners and every network callback end a refresh through
     * it, so initViews must run before bindview and loadData.
     */
    private PullToRefreshListView pullToRefreshListView = null;
    private HotTopicAdapter hotTopicAdapter;
    /**
     * Switches the list area between loading, retry, no-data and normal views; its retry action
     * reloads the current page with the loading view shown.
     */
    private EmptyViewManager emptyViewManager;
    /**
     * Rows rendered by HotTopicAdapter by position. It is cleared only when a page-1 request
     * succeeds, so the old rows stay on screen until replacement data arrives.
     */
    private List<CircleList_Bean.DataBeanX.DataBean> circleList = new ArrayList<>();
    /**
     * Page number sent by the next loadData call: reset to 1 after pull-down, follow or unfollow,
     * and raised by one on each pull-up.
     */
    private int page = 1;//第几页
    /**
     * Read once in onCreate; null counts as logged out, which keeps every follow button visible
     * and sends follow taps to the login screen.
     */
    private UserInfo userInfo;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page, so a successful reply replaces the whole
                // list.
                pullToRefreshListView.setRefreshing();
                page = 1;
                loadData(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullToRefreshListView.setRefreshing();
                // page is raised before the request, e.g. from 2 to 3, so loadData asks for the
                // next page and appends its rows.
                page++;
                loadData(false);
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadData(true);
            }
        });
    }

    /**
     * Opens this screen from any context; no extras are passed.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MoreCircleActivity.class);
        context.startActivity(intent);
    }

    /*关注*/
    private void followUser(int memberId, CircleList_Bean.DataBeanX.DataBean item) {
        //accounted_type : 被关注的类型(1=会员，2=专家)
        //accounted_id : 被关注的id（前面type 类型分别为1=member_id,2=manager_id）
        //member_id：用户id
        //token：令牌
        int id;
        String accounted_type;
        // A nonzero manager_id makes the manager the target, otherwise the member is: manager_id 7
        // gives accounted_id 7 with type "2", while manager_id 0 and member_id 12 give
        // accounted_id 12 with type "1".
        if (item.getManager_id() == 0) {
            id = item.getMember_id();
            accounted_type = "1";
        } else {
            id = item.getManager_id();
            accounted_type = "2";
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.followUrl;
        // userInfo is used without a check, so this may only be reached when logged in, which the
        // row's click handler ensures.
        params.put("member_id", userInfo.getId());
        params.put("token",userInfo.getToken());
        params.put("accounted_id", id);
        params.put("accounted_type", accounted_type);

        final String requestUrl = url + params;
        // The dialog is cancelled in every callback below, so it closes after either kind of
        // failure as well as on success.
        final Dialog dialog = LoadingDialog.showDialog(activity);//显示loading对话框
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();//取消loading对话框
                Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                dialog.cancel();//取消loading对话框
                Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                dialog.cancel();//取消loading对话框
                super.onSuccess(statusCode, headers, response);
                String json = UrlUtil.getObjectData(response);
                String data = UrlUtil.getObjectData(response);
                JSONObject jsonObject = JSON.parseObject(data);
                // The reply's errCode decides the outcome; a nonzero code shows the server's msg
                // text and leaves the list as it is.
                int code = jsonObject.getIntValue("errCode");
                if (code != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code == 0) {
                    Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
                    // Reloads from page 1 without the loading view, so the row shows the follow
                    // state returned by the server instead of an item edited in place.
                    page = 1;
                    loadData(false);
                }
            }
        });
    }

    /*取消关注*/
    private void unfollowUser(int memberId, CircleList_Bean.DataBeanX.DataBean item) {
        //accounted_type : 被关注的类型(1=会员，2=专家)
        //accounted_id : 被关注的id（前面type 类型分别为1=member_id,2=manager_id）
        //member_id：用户id
        //token：令牌

        int id;
        String accounted_type;
        // Chooses the target by the same rule as followUser, so a follow and its undo address the
        // same account.
        if (item.getManager_id() == 0) {
            id = item.getMember_id();
            accounted_type = "1";
        } else {
            id = item.getManager_id();
            accounted_type = "2";
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.unfollowUrl;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("accounted_id", id);
        params.put("accounted_type", accounted_type);

        final String requestUrl = url + params;
        final Dialog dialog = LoadingDialog.showDialog(activity);//显示loading对话框
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();//取消loading对话框
                Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                dialog.cancel();//取消loading对话框
                Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();//取消loading对话框
                String json = UrlUtil.getObjectData(response);
                String data = UrlUtil.getObjectData(response);
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getIntValue("errCode");
                if (code != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code == 0) {
                    Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show();
                    page = 1;
                    // As after following, the list is fetched again from page 1 so follower_count
                    // is refreshed.
                    loadData(false);
                }
            }
        });
    }

    /**
     * showLoadView only decides whether the loading view appears first: onCreate and retry pass
     * true, while pull refreshes and follow changes pass false so the current rows stay visible.
     */
    private void loadData(boolean showLoadView) {
        if (showLoadView) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.circleListUrl;
        params.put("page", page);
        params.put("type", "0");

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Either failure ends the pull animation and switches to the retry view, whose
                // action reloads with the current page value.
                pullToRefreshListView.onRefreshComplete();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                pullToRefreshListView.onRefreshComplete();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal view is set first and may be replaced by the no-data view below.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                pullToRefreshListView.onRefreshComplete();
                String data = UrlUtil.getObjectData(response);
                JSONObject jsonObject = JSON.parseObject(data);
                // Only errCode 0 changes circleList; any other code leaves the rows untouched,
                // though the refresh has already been ended.
                int code = jsonObject.getIntValue("errCode");
                if (code == 0) {
                    // Page 1 replaces the list and later pages append: after pages 1 and 2 with 10
                    // rows each, circleList holds 20.
                    if (page == 1) {
                        circleList.clear();
                    }
                    // The rows are read with Gson from the whole response, while errCode came from
                    // the part returned by UrlUtil.getObjectData.
                    CircleList_Bean circleList_bean = new Gson().fromJson(response.toString(), CircleList_Bean.class);

                    // Any level of the reply may be missing; a missing or empty page adds no rows.
                    if (circleList_bean != null && circleList_bean.getData() != null && circleList_bean.getData().getData() != null && circleList_bean.getData().getData().size() > 0) {
                        List<CircleList_Bean.DataBeanX.DataBean> dataBeanList = circleList_bean.getData().getData();
                        circleList.addAll(dataBeanList);
                        hotTopicAdapter.notifyDataSetChanged();
                    }
                }
                // When a page-1 reply has no rows, or any reply leaves the list empty, the no-data
                // view replaces the normal one set above.
                if (circleList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initViews looks up views, and initViews
        // must create the list and empty-view manager before bindview attaches listeners to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_circle);
        userInfo = MyApplication.getInstance().readLoginUser();//解析账号数据
        initViews();
        bindview();
        // The first load shows the loading view and requests page 1.
        loadData(true);
    }

    private void initViews() {
        ((TextView) (findViewById(R.id.action_bar_text))).setText("更多圈子");
        ((ImageView) (findViewById(R.id.action_right_IV))).setImageResource(R.drawable.search_img);
        pullToRefreshListView = (PullToRefreshListView) (findViewById(R.id.listPTR));
        // The empty-state manager works on the list view, so it must be built after that view is
        // found.
        emptyViewManager = new EmptyViewManager(this, pullToRefreshListView);
        hotTopicAdapter = new HotTopicAdapter();
        pullToRefreshListView.setAdapter(hotTopicAdapter);
        // BOTH enables the pull-down and pull-up callbacks set in bindview.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled here, and it closes the screen.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }



    /**
     * Renders one row per circleList entry and reuses row views through the ViewHolder kept in
     * each view's tag.
     */
    class HotTopicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (circleList != null) {
                return circleList.size();
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // A row is inflated only when no recycled view is passed in; its holder is stored
                // as the tag so later binds skip the view lookups.
                convertView = getLayoutInflater().inflate(R.layout.hot_topic_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CircleList_Bean.DataBeanX.DataBean item = circleList.get(position);
            CircleList_Bean.DataBeanX.DataBean.MemberBean member = item.getMember();
            String imagePath = "";
            String nickname = "";
            // A post with a member shows that member's avatar and nickname; otherwise the
            // manager's avatar and name are used, so each row needs one of the two. Missing values
            // become empty strings.
            if (member != null) {
                CircleList_Bean.DataBeanX.DataBean.MemberBean memberBean = item.getMember();
                imagePath = memberBean.getAvatar() != null ? memberBean.getAvatar() : "";
                nickname = memberBean.getNickname() != null ? memberBean.getNickname() : "";
            } else {
                CircleList_Bean.DataBeanX.DataBean.ManagerBean managerBean = item.getManager();
                imagePath = managerBean.getAvatar() != null ? managerBean.getAvatar() : "";
                nickname = managerBean.getName() != null ? managerBean.getName() : "";
            }
            // An empty avatar path leaves just the base URL; the same drawable is passed for each
            // of the three fallback arguments.
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + imagePath,
                    holder.UserIconImg, R.drawable.main_expert,
                    R.drawable.main_expert, R.drawable.main_expert);
            holder.nickname_tv.setText(nickname);
            holder.category_tv.setText(item.getCategory().getName());
            //该条圈子不是自己发的就可以关注/取消
            if(userInfo!=null){
                // Every branch sets visibility because row views are recycled; without this, a row
                // reused after the user's own post would keep its button hidden.
                if(userInfo.getId()==item.getMember_id()){
                    holder.is_followed_tv.setVisibility(View.GONE);
                }else{
                    holder.is_followed_tv.setVisibility(View.VISIBLE);
                }
            }else{
                holder.is_followed_tv.setVisibility(View.VISIBLE);
            }


            // follower_count 1 shows the followed style; any other value shows the follow style.
            if (item.getFollower_count() == 1) {
                holder.is_followed_tv.setText("已关注");
                holder.is_followed_tv.setTextColor(Color.parseColor("#E7749E"));
                holder.is_followed_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete2));
            } else {
                holder.is_followed_tv.setText("+关注");
                holder.is_followed_tv.setTextColor(Color.parseColor("#ADADAD"));
                holder.is_followed_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete));

            }
            holder.title_tv.setText(item.getTitle());
            holder.title_tv.getPaint().setFakeBoldText(true);//加粗
            holder.content_tv.setText(item.getContent());
            holder.created_tv.setText(item.getCreated_at());
            holder.read_nums_tv.setText("阅读量: " + item.getViewed_times() + "");
            // A new picture adapter is built on every bind, so the grid shows this item's images
            // and not those of the recycled row.
            HotPicGVAdapter hotPicGVAdapter = new HotPicGVAdapter(item.getImages());
            holder.hotPicGGV.setAdapter(hotPicGVAdapter);

            // Tapping the row or any of its pictures opens the post's detail screen with the item
            // captured for this bind.
            holder.item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleContentActivity.laungh(activity, item.getId());
                }
            });

            holder.hotPicGGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CircleContentActivity.laungh(activity, item.getId());
                }
            });


            holder.is_followed_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users go to login instead; a follower_count of 0 follows the
                    // author, and any other value unfollows.
                    if (userInfo == null) {
                        LoginActivity.laungh(activity);
                        return;
                    }
                    if (item.getFollower_count() == 0) {//未关注
                        followUser(item.getMember_id(), item);
                    } else {//已关注
                        unfollowUser(item.getMember_id(), item);
                    }
                }
            });


            return convertView;
        }


        /**
         * Each field must match a view id in the row layout; ButterKnife.bind fills them through
         * the matching ViewBinding class.
         */
        class ViewHolder {
            @BindView(R.id.hotPicGGV)
            GrapeGridView hotPicGGV;
            @BindView(R.id.UserIconImg)
            CircleImageView UserIconImg;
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
     * Feeds the picture grid of one row with that post's image paths.
     */
    class HotPicGVAdapter extends BaseAdapter {
        List<String> pictures;

        public HotPicGVAdapter(List<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            // At most three pictures are shown: 5 paths give 3 cells, 2 paths give 2, and a null
            // list gives none.
            if (pictures != null) {
                return pictures.size()<3?pictures.size():3;
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.hot_pic_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each stored path is appended to the image base URL, and the default picture is
            // passed for each fallback argument.
            String imagePath = ApiUrls.imageBaseUrl + pictures.get(position);
            ImageUtil.initImage(activity, imagePath,
                    holder.image, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            return convertView;
        }

        /**
         * Holds the single image view that its ViewBinding class fills when ButterKnife.bind runs.
         */
        class ViewHolder {
            @BindView(com.lsp.R.id.image)
            ImageView image;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
