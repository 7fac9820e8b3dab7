/*
 * Lists the logged-in user's own published circle posts in a pull-to-refresh list, fetches them
 * page by page from the server, and lets the user open or delete each one. onCreate reads the
 * saved login, builds the list and its EmptyViewManager, requests the first page, then wires the
 * listeners. loadReleases is the one fetch path: pull-down resets pageIndex to 1 and pull-up
 * advances it. A successful page-1 reply replaces the rows; later pages are appended.
 * ReleaseAdapter renders each post, and its delete button calls deleteMoment, which reloads from
 * page 1 when the server confirms the delete.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CircleList_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.circle.PublishCircle_Activity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Description:我的发布
 *
 */
public class MyReleaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Login record read once in onCreate. Its id and token go with every list and delete request,
     * so it must be set before loadReleases runs.
     */
    private UserInfo userInfo;
    /**
     * Switches the list area between the loading, normal, no-data and retry states. It is created
     * in initViews around refreshListView.
     */
    private EmptyViewManager emptyViewManager;
    private PullToRefreshListView refreshListView;
    private ReleaseAdapter releaseAdapter;

    /**
     * Backing list read by ReleaseAdapter. It is cleared only when a page-1 reply succeeds, so old
     * rows stay visible until the refreshed data arrives.
     */
    private List<CircleList_Bean.DataBeanX.DataBean> releases = new ArrayList<>();
    /**
     * 1-based page number sent as "page". Example: two pull-ups take it from 1 to 3. If the page-3
     * reply has a nonzero errCode, it steps back to 2, so the next pull-up asks for page 3 again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);

        userInfo = MyApplication.getInstance().readLoginUser();

        // Must run before loadReleases, which uses the emptyViewManager and refreshListView
        // created here.
        initViews();

        // true shows the full loading state for the first request. Later refreshes pass false and
        // rely on the pull indicator instead.
        loadReleases(true);

        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        ImageView action_right_IV = (ImageView) findViewById(R.id.action_right_IV);
        findViewById(R.id.action_right_IV).setOnClickListener(this);

        // Both gestures can fire because initViews sets the list mode to BOTH.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListView.setRefreshing();
                // Back at page 1, the success handler clears releases before adding rows, so a
                // pull-down replaces the list.
                pageIndex = 1;
                loadReleases(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListView.setRefreshing();
                // Advanced before the request is sent. The success handler undoes this when the
                // server answers with a nonzero errCode.
                pageIndex++;
                loadReleases(false);
            }
        });

        // Retry reuses the current pageIndex and shows the loading state again.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadReleases(true);
            }
        });
    }

    private void initViews() {
        TextView action_bar_text = (TextView) findViewById(R.id.action_bar_text);
        action_bar_text.setText("我的发表");

        refreshListView = (PullToRefreshListView) findViewById(R.id.listPTR);
        releaseAdapter = new ReleaseAdapter();
        refreshListView.setAdapter(releaseAdapter);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // Wraps refreshListView so the loading, empty and retry states can take the place of the
        // list content.
        emptyViewManager = new EmptyViewManager(activity, refreshListView);
    }

    /**
     * Requests page pageIndex of the user's posts with type 1 and merges the reply into releases.
     * isShowloading decides whether the full loading state is shown first.
     */
    private void loadReleases(boolean isShowloading) {
        if (isShowloading)
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        RequestParams params = new RequestParams();
        String url = ApiUrls.MY_MOMENTS;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("page", pageIndex);
        params.put("type", "1");    //我的发布传1

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is set and the pull indicator stopped before errCode is
                // checked, so both reset even on an error reply.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                refreshListView.onRefreshComplete();

                String strData = UrlUtil.getObjectData(response);
                // The text from UrlUtil.getObjectData is parsed with fastjson only to read errCode
                // and msg.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    // Rolls back a rejected pull-up so the same page is requested next time. Page
                    // 1 stays at 1.
                    if (pageIndex > 1) pageIndex--;
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    // Clearing only after a successful page-1 reply turns a pull-down, or the
                    // reload after a delete, into a replace rather than an append.
                    if (pageIndex == 1) {
                        releases.clear();
                        releaseAdapter.notifyDataSetChanged();
                    }
                    Gson gson = new Gson();
                    // The whole response is mapped again with Gson into CircleList_Bean. The posts
                    // sit under data.data.
                    CircleList_Bean circleList__bean = gson.fromJson(response.toString(), CircleList_Bean.class);
                    // A null level or an empty page adds nothing, so a pull-up past the last page
                    // leaves the rows as they are.
                    if (circleList__bean != null && circleList__bean.getData() != null && circleList__bean.getData().getData() != null && circleList__bean.getData().getData().size() > 0) {
                        List<CircleList_Bean.DataBeanX.DataBean> data = circleList__bean.getData().getData();
                        releases.addAll(data);
                        releaseAdapter.notifyDataSetChanged();
                    }

                    // The no-data state appears only when the whole list is empty. An empty later
                    // page keeps the existing rows.
                    if (releases.size() == 0)
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads show the retry state, stop the pull indicator and show
                // the same toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                refreshListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                refreshListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * 删除
     * 参数：
     * <p>member_id（用户id）
     * token（用户token）
     * moment_id（时刻id）
     */
    final void deleteMoment(final CircleList_Bean.DataBeanX.DataBean dataBean) {
        // Sends the post's id as moment_id together with the user's id and token. The list is not
        // edited locally; it is rebuilt from the server after a successful delete.
        RequestParams params = new RequestParams();
        String url = ApiUrls.DELETE_MOMENT;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("moment_id", dataBean.getId());

        String requestUrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String strData = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg and leaves the list untouched.
                if(jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(jsonObject.getIntValue("errCode") == 0) {
                    // reload from the first page so the list is rebuilt instead of appended to
                    pageIndex = 1;
                    // false keeps the current rows on screen, without the full loading state,
                    // until the page-1 reply replaces them.
                    loadReleases(false);
                }
            }
        });
    }

    /**
     * Static entry point that starts this screen from any Context. No extras are passed; the user
     * comes from the saved login.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyReleaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;

            case R.id.action_right_IV:
                // The right action-bar icon opens the screen for publishing a new post.
                startActivity(new Intent(this, PublishCircle_Activity.class));
                break;
        }
    }

    /**
     * Renders releases as rows. getCount follows releases, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    class ReleaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (releases != null)
                return releases.size();
            return 0;
        }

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
            // A recycled row keeps its ReleaseViewHolder in the view tag, so findViewById runs
            // only when a row is first inflated.
            ReleaseViewHolder holder;
            if (view == null) {
                holder = new ReleaseViewHolder();
                view = getLayoutInflater().inflate(R.layout.my_release_hot_topic_item_layout, null);
                holder.picGrid = (GrapeGridView) view.findViewById(R.id.hotPicGGV);
                holder.userIcon = (CircleImageView) view.findViewById(R.id.UserIconImg);
                holder.nicknameTv = (TextView) view.findViewById(R.id.nickname_tv);
                holder.categoryTv = (TextView) view.findViewById(R.id.category_tv);
                holder.deleteTv = (TextView) view.findViewById(R.id.delete_tv);
                holder.titleTv = (TextView) view.findViewById(R.id.title_tv);
                holder.contentTv = (TextView) view.findViewById(R.id.content_tv);
                holder.createdTv = (TextView) view.findViewById(R.id.created_tv);
                holder.readNumsTv = (TextView) view.findViewById(R.id.read_nums_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);

                view.setTag(holder);
            } else {
                holder = (ReleaseViewHolder) view.getTag();
            }

            final CircleList_Bean.DataBeanX.DataBean dataBean = releases.get(i);
            String avator = "";
            String nickname = "";
            // The author comes from member when present, otherwise from manager. A null avatar or
            // name is replaced by the empty defaults set just above.
            CircleList_Bean.DataBeanX.DataBean.MemberBean member = dataBean.getMember();
            if (member != null) {
                CircleList_Bean.DataBeanX.DataBean.MemberBean user = dataBean.getMember();
                if (user.getAvatar() != null)
                    avator = user.getAvatar();
                if (user.getNickname() != null)
                    nickname = user.getNickname();
            } else {
                CircleList_Bean.DataBeanX.DataBean.ManagerBean user = dataBean.getManager();
                if (user.getAvatar() != null)
                    avator = user.getAvatar();
                if (user.getName() != null)
                    nickname = user.getName();
            }

            // The avatar path is prefixed with IMAGE_URL_PREFIX, and default_pic fills all three
            // placeholder slots.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_URL_PREFIX + avator, holder.userIcon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nicknameTv.setText(nickname);
            holder.categoryTv.setText("发布于" + dataBean.getCategory().getName());
            holder.titleTv.setText(dataBean.getTitle());
            holder.contentTv.setText(dataBean.getContent());
            holder.createdTv.setText(dataBean.getCreated_at());
            holder.readNumsTv.setText("阅读量: " + dataBean.getViewed_times());
            // A fresh ImageGridAdapter is set on every bind, so a recycled row shows only this
            // post's images.
            holder.picGrid.setAdapter(new ImageGridAdapter(dataBean.getImages()));

            // Listeners are reattached on each bind so a recycled row's clicks capture the current
            // dataBean, not the one the row showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleContentActivity.laungh(activity, dataBean.getId());
                }
            });
            // Tapping any picture opens the same detail screen as tapping the row, keyed by the
            // post id.
            holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CircleContentActivity.laungh(activity, dataBean.getId());
                }
            });

            // Deletion goes through a confirmation dialog. Only the positive button calls
            // deleteMoment; the negative button's listener does nothing.
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyAlertDialog myAlertDialog = new MyAlertDialog(activity).builder().setTitle("提示")
                            .setMsg("是否删除文章？");
                    myAlertDialog.setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    myAlertDialog.setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteMoment(dataBean);
                        }
                    });
                    myAlertDialog.show();
                }
            });
            return view;
        }

        class ReleaseViewHolder {
            GrapeGridView picGrid;
            CircleImageView userIcon;
            TextView nicknameTv;
            TextView categoryTv;
            TextView deleteTv;
            TextView titleTv;
            TextView contentTv;
            TextView createdTv;
            TextView readNumsTv;
            View itemLayout;
        }
    }

    /**
     * Supplies one post's image paths to its picture grid. A null list yields zero cells.
     */
    class ImageGridAdapter extends BaseAdapter {

        List<String> images;

        public ImageGridAdapter(List<String> gridDatas) {
            this.images = gridDatas;
        }

        @Override
        public int getCount() {
            if (images != null)
                return images.size();
            return 0;
        }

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
            ImageViewHolder holder;
            if (view == null) {
                holder = new ImageViewHolder();
                // Same holder pattern as ReleaseAdapter: a cell's ImageViewHolder is kept in its
                // tag and reused on recycling.
                view = getLayoutInflater().inflate(R.layout.hot_pic_item_layout, null);
                holder.image = (ImageView) view.findViewById(com.lsp.R.id.image);
                view.setTag(holder);
            } else {
                holder = (ImageViewHolder) view.getTag();
            }

            // Each path is prefixed with IMAGE_URL_PREFIX, and default_pic is passed for all three
            // placeholder slots.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_URL_PREFIX + images.get(i), holder.image,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            return view;
        }

        class ImageViewHolder {
            public ImageView image;
        }
    }
}
