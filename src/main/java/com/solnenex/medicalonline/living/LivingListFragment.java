/*
 * Shows one type of live session as a paged, pull-to-refresh list. onResume re-reads the logged-in
 * user and reloads page 1. Pulling down resets the page, and pulling up advances it; both then
 * call loadData. loadData's callback replaces or extends the shared items list, then refreshes the
 * adapter and the empty-view state. Tapping a row routes by status, price, purchase count and
 * screen status to a live, replay or introduction screen, or to login.
 */
package com.solnenex.medicalonline.living;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.LivingInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LivingListFragment extends Fragment{
    private View rootView;
    /**
     * Set from the "index" argument and sent as the "type" parameter. It stays 0 if no arguments
     * were given.
     */
    private int pageType;
    private PullToRefreshListView listView;
    private LivingAdapter adapter;
    //分页页数
    private int page = 1;
    // 数据集合
    private List<LivingInfo> items = new ArrayList<LivingInfo>();
    /**
     * Created in initViews. It switches among loading, retry, normal and no-data states, and its
     * retry callback reloads the current page.
     */
    EmptyViewManager emptyViewManager;
    /**
     * Refreshed on every onResume. Null means logged out, which drops the member parameters and
     * sends taps on paid rows to login.
     */
    private UserInfo userInfo;
    /**
     * 设置监听事件
     */
    private void setListeners() {
        // 刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            /**
             * 下拉刷新
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();

                // Returning to page 1 makes a successful reply clear items, so the list is
                // replaced rather than extended.
                page = 1;
                loadData(false);
            }

            /**
             * 上拉加载
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // The page is advanced before the request. onSuccess steps it back when the server
                // reports a nonzero errCode.
                page++;
                loadData(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Passes true so the loading state shows, and it reloads whatever page is current.
                loadData(true);
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData(boolean needProgressbar) {
        // Only the retry path passes true; pulls and onResume load without switching to the
        // loading state.
        if (needProgressbar) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.LIVING_LIST_URL;
        // A logged-out request carries only type and page.
        if (userInfo != null) {
            params.put("member_id", userInfo.getId());
            params.put("token", userInfo.getToken());
        }
        params.put("type",pageType);
        params.put("page", page);
        String real_url = url + params;
        // The request is asynchronous, so these callbacks can run after the user has left the
        // screen.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                    Throwable throwable) {

                // A failure that comes after the screen was left has no activity to show its toast.
                if (getActivity() == null) return;
                // The retry state lets the user tap to run loadData(true).
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                    JSONObject errorResponse) {

                // A failure that comes after the screen was left has no activity to show its toast.
                if (getActivity() == null) return;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Set to normal first; an empty result below switches it to no-data.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                String getJsonString = UrlUtil.getObjectData(response);
                // The body is unwrapped by UrlUtil and parsed; a nonzero errCode shows the
                // server's msg.
                com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(UrlUtil.getObjectData(
                        response));
                if (jsonObj.getIntValue("errCode") != 0) {
                    // For example, a failed page 3 leaves page at 2, so the next pull-up asks for
                    // page 3 again.
                    if (page > 1) page--;
                    Toast.makeText(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObj.getIntValue("errCode") == 0) {
                    // 解析数据
                    if (page == 1) {
                        items.clear();
                    }
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonObj.getString
                            ("data"));
                    // For example, with last_page 4 and page 5 the no-more toast shows, and page
                    // stays 5. When last_page is 0 no toast is shown.
                    if (page > jsonObject.getIntValue("last_page") && jsonObject.getIntValue("last_page") != 0) {
                        Toast.makeText(getActivity(), "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    // The inner "data" array becomes LivingInfo rows. A null result adds nothing.
                    List<LivingInfo> dataList = JSON.parseArray(jsonObject.getString("data"), LivingInfo.class);
                    if (dataList != null) {
                        items.addAll(dataList);
                    }
                    // No-data shows only when the whole list is empty, such as a first page with
                    // zero rows.
                    if (items.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }
    /**
     * The index is stored under "index" and read back in onCreate, so it survives fragment
     * recreation.
     */
    public static LivingListFragment newInstance(int index) {
        LivingListFragment fragment = new LivingListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_living_list, container, false);
        // Views come first because setListeners uses listView and emptyViewManager.
        initViews();
        setListeners();
        return rootView;
    }

    private void initViews() {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listPTR);

        adapter = new LivingAdapter();
        listView.setAdapter(adapter);
        // BOTH enables the two pull directions handled by the refresh listener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(rootView, listView);
    }


    class LivingAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Rows come straight from the fragment's items list.
            if (items != null) {
                return items.size();
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            View view;
            // A new row inflates the layout and caches its views in a tag holder; a recycled row
            // reuses that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // 创建视图
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.living_item_layout, null);
                viewHolder.itemLayout = view.findViewById(R.id.item_ll);
                // The image view's id comes from the com.lsp R class, unlike the other ids.
                viewHolder.image = (ImageView) view.findViewById(com.lsp.R.id.image);
                viewHolder.title = (TextView) view.findViewById(R.id.title_tv);
                viewHolder.expert = (TextView) view.findViewById(R.id.expert_tv);
                viewHolder.liveTime = (TextView) view.findViewById(R.id.live_time_tv);
                viewHolder.playStatus = (TextView) view.findViewById(R.id.play_status_tv);
                viewHolder.playButton = (Button) view.findViewById(R.id.play_btn);
                view.setTag(viewHolder);
            } else {
                view = convertView;

                viewHolder = (ViewHolder) convertView.getTag();
            }

            LivingInfo livingInfo = items.get(position);
            // The image URL is IMAGE_BASE_URL plus the row's img value. default_pic is passed for
            // all three fallback drawables.
            ImageUtil.initImage(getActivity(), ApiUrls.IMAGE_BASE_URL + livingInfo.getImg(), viewHolder.image, R.drawable.default_pic, R.drawable.default_pic,R.drawable.default_pic);
            viewHolder.title.setText(livingInfo.getTitle());
            viewHolder.expert.setText("主讲人: "+livingInfo.getNickname());
            viewHolder.liveTime.setText("直播时间: "+livingInfo.getStart_at());
            // Statuses "1", "2" and "3" get labels. Any other value sets no text, so a recycled
            // row keeps its earlier label.
            switch (livingInfo.getLive_status()) {
                case "1":
                    viewHolder.playStatus.setText("未开始");
                    break;
                case "2":
                    viewHolder.playStatus.setText("直播中");
                    break;
                case "3":
                    viewHolder.playStatus.setText("回放中");
                    break;
            }

            // A nonzero purchase count shows the bought style. Otherwise an amount of "0.00" shows
            // the free style, and "19.9" shows "￥19.9". The amount must be numeric, since
            // Double.valueOf throws otherwise.
            if (livingInfo.getOrder_live_count().equals("0")) {
                if (Double.valueOf(livingInfo.getAmount()) == 0) {
                    viewHolder.playButton.setText("免费");
                    viewHolder.playButton.setTextColor(getResources().getColor(R.color.blue_title));
                    viewHolder.playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape));
                } else {
                    viewHolder.playButton.setText("￥"+livingInfo.getAmount());
                    viewHolder.playButton.setTextColor(getResources().getColor(R.color.app_red));
                    viewHolder.playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
                }
            } else {
                viewHolder.playButton.setText("已购买");
                viewHolder.playButton.setTextColor(getResources().getColor(R.color.word_gray));
                viewHolder.playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
            }
            // A new listener is set on each bind so it captures this position's livingInfo.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Paid sessions send logged-out users to login; free ones continue.
                    if (Double.valueOf(livingInfo.getAmount()) != 0) {
                        if( userInfo == null)
                        {

                            LoginActivity.laungh(getActivity());
                            return;
                        }
                    }
                    // Status "2" that is bought or free opens a live screen: LivingNowActivity
                    // when screen_status is "1", the horizontal one otherwise. Status "2" that is
                    // paid and not bought falls through to the introduction.
                    if (livingInfo.getLive_status().equals("2")) {
                        if (livingInfo.getOrder_live_count().equals("0") && Double.valueOf(livingInfo.getAmount()) != 0) {

                        } else {
                            if (livingInfo.getScreen_status().equals("1")) {
                                LivingNowActivity.laungh(getActivity(), livingInfo.getId());

                            } else {

                                LivingHorizontalActivity.laungh(getActivity(), livingInfo.getId());

                            }
                            return;
                        }
                    } else if (livingInfo.getLive_status().equals("3")) {
                        if (livingInfo.getOrder_live_count().equals("0") && Double.valueOf(livingInfo.getAmount()) != 0) {

                        } else {
                            if (livingInfo.getScreen_status().equals("1")) {
                                VodLiveActivity.laungh(getActivity(), livingInfo.getId());
                            } else {
                                VodHorizontalActivity.laungh(getActivity(), livingInfo.getId());
                            }
                            return;
                        }
                    } else if (!livingInfo.getLive_status().equals("1")) {
                        return;
                    }
                    LiveIntroduceActivity.laungh(getActivity(), livingInfo.getId());
                }
            });
            return view;
        }


        class ViewHolder {
            View itemLayout;
            ImageView image;
            TextView title;
            TextView expert;
            TextView liveTime;
            TextView playStatus;
            Button playButton;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the user here picks up a login made in LoginActivity. Each resume then
        // reloads from page 1.
        userInfo = MyApplication.getInstance().readLoginUser();
        page = 1;
        loadData(false);
    }
}
