/*
 * Shows one category's expert courses in a pull-to-refresh list that pages through server results.
 * The category id travels in the fragment arguments set by newInstance. page is shared state:
 * pulling down or resuming resets it to 1, pulling up increments it, and loadCourses sends the
 * current value. On success, page 1 replaces the list and later pages append, unless the server
 * reports that the page is past its last. Each row shows the course cover, its details and a
 * purchase-state button, and tapping the row opens LivingActivity for that course.
 */
package com.solnenex.medicalonline.main;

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
import com.solnenex.medicalonline.bean.ExpertCourseInfo;
import com.solnenex.medicalonline.bean.MoreExpertCourseInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CourseListFragment extends Fragment {

    /**
     * 控件
     */
    private PullToRefreshListView listView;
    private CourseAdapter adapter;

    /**
     * 空界面管理器
     */
    private EmptyViewManager emptyView;

    /**
     * Inflated in onCreateView. initViews looks up the list and builds the empty view from it, so
     * it must be set first.
     */
    private View rootView;

    /**
     * 页码
     */
    private int page = 1;

    /**
     * 列表数据
     */
    private List<ExpertCourseInfo> courses = new ArrayList<>();

    /**
     * 分类ID
     */
    private int categoryId;

    /**
     * 启动CourseListFragment
     */
    public static CourseListFragment newInstance(int category_id) {
        // The category id goes into the arguments bundle so it survives re-creation of the
        // fragment; onCreate reads it back.
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments categoryId stays 0, and 0 is then sent as category_id.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_living_list, container, false);
        initViews();
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        //绑定"下拉刷新/上拉加载更多"事件监听器
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts at page 1, which makes the success handler clear the list
                // before adding the results.
                listView.setRefreshing();
                page = 1;
                loadCourses(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pulling up asks for the next page. For example, page 2 becomes 3, and that
                // page's rows are appended to those already shown.
                page++;
                loadCourses(false);
            }
        });

        //"重试"接口方法实现
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry passes true, so the loading view shows again while the request runs.
                loadCourses(true);
            }
        });
    }

    /**
     * 获取课程列表
     *
     * @param is_refresh 是否显示加载状态
     */
    private void loadCourses(boolean is_refresh) {
        // Only the retry path shows the loading view; pulls and resumes keep the current rows
        // visible.
        if (is_refresh) {
            emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.COURSE_LIST_URL;

        // member_id and token are added only for a signed-in user. A signed-out request carries
        // just category_id and page.
        if (MyApplication.getInstance().readLoginUser() != null) {
            params.put("member_id", MyApplication.getInstance().readLoginUser().getId());
            params.put("token", MyApplication.getInstance().readLoginUser().getToken());
        }
        params.put("category_id", categoryId);
        params.put("page", page);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads show the retry view and stop the pull animation first.
                // They then skip the toast when the fragment is detached and getActivity() returns
                // null.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state and refresh completion happen before errCode is checked, so a
                // server error still ends the spinner.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                String content = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(UrlUtil.getObjectData(response));
                Toast toast;
                // A non-zero errCode shows the server's msg and leaves courses untouched.
                if (dataObject.getIntValue("errCode") != 0) {
                    toast = Toast.makeText(getActivity(), dataObject.getString("msg"), Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (dataObject.getIntValue("errCode") == 0) {
                    //成功
                    if (page == 1) {
                        // The list is cleared only after a successful reply for page 1, so the old
                        // rows stay visible until new ones arrive.
                        courses.clear();
                    }
                    // data holds a paging wrapper: last_page gives the page count, and getData
                    // gives the rows of this page.
                    MoreExpertCourseInfo coursesArr = JSON.parseObject(dataObject.getString("data"), MoreExpertCourseInfo.class);
                    //无更多数据
                    if (page > coursesArr.getLast_page() && coursesArr.getLast_page() != 0) {
                        // Reached when page passes last_page. With last_page 3, a request for page
                        // 4 lands here and nothing is added. A last_page of 0 never triggers this,
                        // so such replies always take the append branch.
                        toast = Toast.makeText(getActivity(), "暂无更多数据!", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        // A null data list adds nothing. For example, page 1 with null data leaves
                        // courses empty and shows the no-data view.
                        List<ExpertCourseInfo> coursesList = coursesArr.getData();
                        if (coursesList != null) {
                            courses.addAll(coursesList);
                        }
                        //设置空背景
                        if (courses.size() == 0) {
                            // Set after NORMAL above, so an empty result ends on the no-data view.
                            emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listPTR);
        adapter = new CourseAdapter();
        listView.setAdapter(adapter);
        //下拉刷新/上拉加载更多
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The manager wraps rootView and listView, and it must exist before bindListeners
        // registers the retry listener.
        emptyView = new EmptyViewManager(rootView, listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, including the first display after onCreateView. The
        // list therefore refreshes after returning from a course, without showing the loading
        // view.
        page = 1;
        loadCourses(false);

    }

    /**
     * 适配器
     */
    class CourseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if (courses != null) {
                return courses.size();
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
            CourseViewHolder holder;
            if (convertView == null) {
                holder = new CourseViewHolder();
                // Inflated through the host activity's inflater with no parent. getActivity() is
                // read here, so the adapter relies on the fragment being attached while rows are
                // built.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.expert_course_item_layout, null);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.image);
                holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
                holder.lecturerText = (TextView) convertView.findViewById(R.id.expert_tv);
                holder.durationText = (TextView) convertView.findViewById(R.id.live_time_tv);
                holder.viewsText = (TextView) convertView.findViewById(R.id.show_nums_tv);
                holder.playButton = (Button) convertView.findViewById(R.id.play_btn);
                convertView.setTag(holder);
            } else {
                holder = (CourseViewHolder) convertView.getTag();
            }
            //设置数据
            final ExpertCourseInfo course = courses.get(position);

            //显示图片
            String imagePath = ApiUrls.IMAGE_BASE_URL + course.getImage();
            // The cover URL is IMAGE_BASE_URL followed by the course's image path, and default_pic
            // is passed for all three fallback slots.
            ImageUtil.initImage(getActivity(), imagePath, holder.coverImage, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.titleText.setText(course.getName());
            holder.lecturerText.setText("主讲专家: " + course.getLecturer());
            holder.durationText.setText("视频时长: " + course.getTime());
            holder.viewsText.setText("播放次数: " + course.getViewed_times());
            //设置状态
            if (course.getStatus() == 0) {
                //未购买
                if (course.getPrice() == 0) {
                    //免费
                    holder.playButton.setText("免费");
                    // Status 0 with price 0 means free and not yet bought: blue text and a blue
                    // outline.
                    holder.playButton.setTextColor(getResources().getColor(R.color.blue_title));
                    holder.playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape));
                } else {
                    //非免费
                    holder.playButton.setText("￥" + course.getPrice());
                    // Priced and not yet bought. For example, a price of 30 shows ￥30 in red with
                    // an orange outline.
                    holder.playButton.setTextColor(getResources().getColor(R.color.app_red));
                    holder.playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
                }

            } else {
                //已购买
                holder.playButton.setText("已购买");
                // Any non-zero status counts as bought and gets the grey style, whatever the
                // price.
                holder.playButton.setTextColor(getResources().getColor(R.color.word_gray));
                holder.playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
            }

            // The listener is set on every bind because rows are recycled. The final course
            // captured here ties the tap to the course id at this position.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LivingActivity.laungh(getActivity(),course.getId());
                }
            });
            return convertView;
        }

        /**
         * Caches the row's views in the tag, so recycled rows skip the findViewById lookups.
         */
        class CourseViewHolder {
            View itemLayout;
            ImageView coverImage;
            TextView titleText;
            TextView lecturerText;
            TextView durationText;
            TextView viewsText;
            Button playButton;
        }
    }
}
