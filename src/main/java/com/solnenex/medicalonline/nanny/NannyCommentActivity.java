/*
 * Shows a nanny's overall and per-category star ratings, then a paginated list of user comments,
 * each with avatar, nickname, text, time, stars and a photo grid. Callers start it through laungh,
 * which passes a NannyDetailInfo that onCreate reads back to fill the header. loadComments fetches
 * the current page from the server. The pull-to-refresh listeners set that page first: pull-down
 * resets it to 1 and pull-up advances it. The page counter and the comments list are shared state:
 * the response callback changes both, and CommentAdapter reads the list directly.
 */
package com.solnenex.medicalonline.nanny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CommentOrderInfo;
import com.solnenex.medicalonline.bean.NannyDetailInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshScrollView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 月嫂评论
 */
public class NannyCommentActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Pull-to-refresh container around the whole content; emptyManager also attaches its empty,
     * retry and no-data states to it.
     */
    private PullToRefreshScrollView scrollView;
    private TextView serviceNumView, timeView;
    private EmptyViewManager emptyManager;
    private ListView4ScrollView commentList;

    private NannyDetailInfo nannyInfo;
    private CommentAdapter commentAdapter;

    /**
     * One-based page index sent with every request; the refresh listeners and the error branch in
     * onSuccess change it.
     */
    private int page = 1;
    /**
     * Comments gathered across loaded pages, backing CommentAdapter; it is cleared only when a
     * successful response arrives while page is 1.
     */
    private List<CommentOrderInfo> comments = new ArrayList<CommentOrderInfo>();

    /**
     * The extra key must match the one onCreate reads, or nannyInfo would be null and initViews
     * would fail on it.
     */
    public static void laungh(Context context, NannyDetailInfo nanny)
    {
        Intent intent = new Intent(context, NannyCommentActivity.class);
        intent.putExtra("nannyDetailInfo", nanny);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nanny_comment);
        nannyInfo = (NannyDetailInfo) getIntent().getSerializableExtra("nannyDetailInfo");
        initViews();
        // initViews must come first because the response callbacks use scrollView, emptyManager
        // and commentAdapter.
        loadComments();
        bindview();
    }

    private void initViews()
    {
        ((TextView) findViewById(R.id.action_bar_text)).setText("全部评价");
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollviewPTRSV);
        // Load results switch this manager between the normal, retry and no-data styles.
        emptyManager = new EmptyViewManager(activity, scrollView);

        serviceNumView = (TextView) findViewById(R.id.servece_num_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        RatingBar allRatingBar = (RatingBar) findViewById(R.id.all_rb_tv);
        RatingBar star_care = (RatingBar) findViewById(R.id.star_care);
        RatingBar star_nursing = (RatingBar) findViewById(R.id.star_nursing);
        RatingBar star_hygiene = (RatingBar) findViewById(R.id.star_hygiene);
        RatingBar star_cooking = (RatingBar) findViewById(R.id.star_cooking);
        RatingBar star_communicate = (RatingBar) findViewById(R.id.star_communicate);
        RatingBar star_attitude = (RatingBar) findViewById(R.id.star_attitude);

        commentList = (ListView4ScrollView) findViewById(R.id.commentLV);
        // Keeps the nested list from taking focus inside the scroll view.
        commentList.setFocusable(false);
        commentAdapter = new CommentAdapter();
        commentList.setAdapter(commentAdapter);

        // For example, an order_total of 12 shows "12次", and created_at is followed by "至今" (until
        // now).
        serviceNumView.setText(nannyInfo.getOrder_total() + "次");
        timeView.setText(nannyInfo.getCreated_at() + "至今");

        // Header ratings are copied once from the passed detail object; refreshing reloads only
        // the comment list, not these bars.
        allRatingBar.setRating(nannyInfo.getStar());
        star_care.setRating(nannyInfo.getStar_info().getStar_care());
        star_nursing.setRating(nannyInfo.getStar_info().getStar_nursing());
        star_hygiene.setRating(nannyInfo.getStar_info().getStar_hygiene());
        star_cooking.setRating(nannyInfo.getStar_info().getStar_cooking());
        star_communicate.setRating(nannyInfo.getStar_info().getStar_communicate());
        star_attitude.setRating(nannyInfo.getStar_info().getStar_attitude());

        // BOTH enables pull-down and pull-up, which call the two methods of the OnRefreshListener2
        // registered in bindview.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void bindview()
    {
        findViewById(R.id.backIV).setOnClickListener(this);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
                scrollView.setRefreshing();
                // Resetting to the first page makes a successful response clear the list and
                // replace it with fresh data.
                page = 1;
                loadComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
                scrollView.setRefreshing();
                // The page number moves forward before the request. A server error rolls it back;
                // after a failure the retry asks for the advanced value again.
                page = page + 1;
                loadComments();
            }
        });

        // The retry button re-requests with page unchanged.
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener()
        {

            @Override
            public void doRetry()
            {
                loadComments();
            }
        });

    }

    /**
     * Sends a GET request with maternity_id and page. Both failure overloads react the same way:
     * they stop the refresh indicator, show the retry style and show a toast saying the fetch
     * failed.
     */
    private void loadComments()
    {
        RequestParams params = new RequestParams();
        String url = ApiUrls.NANNY_COMMENTS;
        params.put("maternity_id", nannyInfo.getId());
        params.put("page", page);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler()
        {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                super.onFailure(statusCode, headers, responseString, throwable);
                scrollView.onRefreshComplete();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

            }

            // This overload covers failures whose body was parsed as JSON; the other handles a
            // string body.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                scrollView.onRefreshComplete();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                // The result is discarded; the same call is repeated below to get the string that
                // is parsed.
                UrlUtil.getObjectData(response);
                scrollView.onRefreshComplete();
                // Normal style is set before the checks so an earlier retry or no-data view is
                // hidden; the empty check below may switch it to no-data.
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode undoes the page advance, and only above 1, so page never
                // drops below 1. For example, a pull-up from 2 to 3 that fails puts page back to
                // 2. The server's msg is shown as a toast.
                if (json.getIntValue("errCode") != 0)
                {
                    if (page > 1) page--;
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (json.getIntValue("errCode") == 0)
                {
                    // The first page replaces the list; later pages append to it.
                    if (page == 1)
                    {
                        comments.clear();
                    }
                    // The data payload is itself an object whose last_page gives the page count
                    // and whose data holds the items.
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(json.getString("data"));

                    // For example, with last_page 3 and page 4 a "no more data" toast appears. A
                    // last_page of 0 skips the check. Page is not rolled back in this branch, so
                    // it stays 4.
                    if ((page > data.getIntValue("last_page")) && (data.getIntValue("last_page") != 0))
                    {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    // Guarded for null so that a missing item array appends nothing.
                    List<CommentOrderInfo> commentOrderInfos = JSON.parseArray(data.getString("data"),
                            CommentOrderInfo.class);
                    if (commentOrderInfos != null)
                    {
                        comments.addAll(commentOrderInfos);
                    }
                    // No-data is decided on the whole gathered list, so it shows only when nothing
                    // is loaded at all, such as page 1 returning zero items.
                    if (comments.size() == 0)
                    {
                        emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The back icon closes the screen.
            case R.id.backIV:
                finish();

                break;
            default:
                break;
        }
    }

    /**
     * Lists the outer comments list directly. getItem returns null and getItemId returns 0, so
     * item lookups through the adapter give no data.
     */
    class CommentAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            if (comments != null)
            {
                return comments.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            // Holder pattern: child views are looked up once at inflation and kept in the tag, so
            // recycled rows skip findViewById.
            CommentViewHolder holder = null;
            if (view == null)
            {
                holder = new CommentViewHolder();
                view = getLayoutInflater().inflate(R.layout.nanny_comment_item_layout, null);
                holder.avatarView = (CircleImageView) view.findViewById(R.id.userIconImg);
                holder.nicknameView = (TextView) view.findViewById(R.id.nickname_tv);
                holder.contentView = (TextView) view.findViewById(R.id.content_tv);
                holder.timeView = (TextView) view.findViewById(R.id.time_tv);
                holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                holder.photoGridView = (GrapeGridView) view.findViewById(R.id.gridGGv);
                view.setTag(holder);
            }
            else
            {
                holder = (CommentViewHolder) view.getTag();
            }
            // Each row is bound from the shared list at the given position.
            CommentOrderInfo comment = comments.get(i);
            // The avatar URL is IMAGE_BASE plus the comment's avatar path; the same default
            // drawable is passed for all three image arguments.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE + comment.getAvatar(), holder.avatarView, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            holder.nicknameView.setText(comment.getNickname());
            holder.contentView.setText(comment.getContent());
            holder.timeView.setText(comment.getCreated_at());
            holder.ratingBar.setRating(comment.getStar());
            // A fresh photo adapter is set on every bind, because a recycled row may still show
            // another comment's images.
            holder.photoGridView.setAdapter(new CommentPhotoAdapter(comment.getImages()));

            return view;
        }

        class CommentViewHolder
        {
            CircleImageView avatarView;
            TextView nicknameView;
            TextView contentView;
            TextView timeView;
            RatingBar ratingBar;
            GrapeGridView photoGridView;

        }
    }

    /**
     * Serves one comment's image paths to its grid; a null list gives zero cells.
     */
    class CommentPhotoAdapter extends BaseAdapter
    {

        ArrayList<String> images;

        public CommentPhotoAdapter(ArrayList<String> images)
        {
            this.images = images;
        }

        @Override
        public int getCount()
        {
            if (images != null)
            {
                return images.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            PhotoViewHolder holder = null;
            if (view == null)
            {
                holder = new PhotoViewHolder();
                view = getLayoutInflater().inflate(R.layout.comment_photo_item_layout, null);
                // This ID comes from the com.lsp.R resource class, not the app's own R.
                holder.photoView = (ImageView) view.findViewById(com.lsp.R.id.image);
                view.setTag(holder);
            }
            else
            {
                holder = (PhotoViewHolder) view.getTag();
            }
            // Photo URLs use the same IMAGE_BASE prefix as avatars.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE + images.get(i), holder.photoView, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);

            return view;
        }

        class PhotoViewHolder
        {
            ImageView photoView;

        }

    }

}
