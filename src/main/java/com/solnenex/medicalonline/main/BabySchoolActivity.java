/*
 * Builds a screen of expert courses, offline activities, experience articles, live sessions and a
 * banner carousel, all filled from one GET request. onCreate binds the course RecyclerView,
 * creates the adapters and wires the clicks, and every onResume re-reads the stored login user and
 * reloads, so member_id and token are sent only when a user is stored. On success the response's
 * data object is split into five lists held in fields. The three BaseAdapters read those fields
 * directly and are told to refresh, while the course adapter is rebuilt around the new list. An
 * EmptyViewManager over the scroll view switches between loading, retry and normal states, and its
 * retry reloads with the loading state shown.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ActivityOfflineInfo;
import com.solnenex.medicalonline.bean.BabyExperiencesInfo;
import com.solnenex.medicalonline.bean.BabySchoolLiveInfo;
import com.solnenex.medicalonline.bean.BannersInfo;
import com.solnenex.medicalonline.bean.ExpertCourseInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingListActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.FullyLinearLayoutManager;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.imagecycleview.ImageCycleView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles clicks for the back icon and the four section "more" icons itself; row clicks are set
 * inside each adapter.
 */
public class BabySchoolActivity extends BaseActivity implements View.OnClickListener {

    private GrapeGridView activityGrid;
    private GrapeGridView liveGrid;
    private ActivityAdapter activityAdapter;
    private ListView4ScrollView experienceList;
    private ExperienceAdapter experienceAdapter;
    private LiveAdapter liveAdapter;
    private EmptyViewManager emptyViewManager;
    private ImageCycleView advPager;

    @BindView(R.id.courseRV)
    RecyclerView courseRV;
    private CourseRecyclerViewAdapter courseAdapter;

    /**
     * Starts empty so the adapters report zero rows before the first response; on success each
     * list is replaced by a new one, never changed in place, and the adapters re-read the field on
     * every call.
     */
    private List<ExpertCourseInfo> courses = new ArrayList<>();
    private List<ActivityOfflineInfo> activities = new ArrayList<>();
    private List<BabyExperiencesInfo> experiences = new ArrayList<>();
    private List<BabySchoolLiveInfo> lives = new ArrayList<>();
    /**
     * Null when no login is stored; it decides whether the request carries member_id and token,
     * and whether a priced live click is sent to login first.
     */
    private UserInfo user;
    /**
     * Stays null until the first successful load, which is why loadBanners returns early while it
     * is null.
     */
    private List<BannersInfo> banners;

    public static void laungh(Context context) {
        Intent intent = new Intent(context, BabySchoolActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after initViews, because emptyViewManager is only created there; the retry callback
     * reloads with the loading state shown.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.expert_more_iv).setOnClickListener(this);
        findViewById(R.id.offline_more_iv).setOnClickListener(this);
        findViewById(R.id.experiences_more_iv).setOnClickListener(this);
        findViewById(R.id.living_more_iv).setOnClickListener(this);

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadData(true);
            }
        });
    }

    /**
     * Image paths are added in the same order as banners, so the carousel position handed to
     * onImageClick is also an index into banners.
     */
    private void loadBanners() {
        if (banners == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String image="image:"+banners.get(i).getImage();
            images.add(banners.get(i).getImage());
        }
        advPager.setImageResources(images, new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // The stored path is relative, so it is joined to the image base URL; default_pic
                // serves as the placeholder and error image.
                ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + imageURL,
                        imageView, R.drawable.default_pic,
                        R.drawable.default_pic, R.drawable.default_pic);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                // Reads the banners field at click time, so it indexes the list from the most
                // recent load.
                BannersInfo info = banners.get(position);
                // A "link" banner opens its link text and does nothing when that text is empty; a
                // banner of any other type opens by its id.
                if (info.getType().equals("link")) {
                    if (TextUtils.isEmpty(info.getLink())) {
                        return;
                    }
                    BannerDetailActivity.laungh(activity,
                            info.getLink());
                } else {
                    BannerDetailActivity.laungh(activity,
                            info.getId());
                }

            }
        });
    }

    /**
     * showLoading is true only on retry; onResume passes false, so content already on screen stays
     * visible while it refreshes.
     */
    private void loadData(boolean showLoading) {
        if (showLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.babySchoolUrl;
        // With no stored user the request goes out with no parameters.
        if (user != null) {
            params.put("member_id", user.getId());
            params.put("token", user.getToken());
        }
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            // This overload covers a failure whose body is not JSON, and the next one a failure
            // with a JSON body; both switch to the retry state and show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is set before the body is checked, so a nonzero errCode shows
                // the content area plus the server's msg toast rather than the retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));

                // errCode 0 means success; any other value shows msg and leaves every list and
                // adapter as it was.
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.getIntValue("errCode") == 0) {
                    // data holds a nested JSON string; the section keys are capitalised except
                    // "banners", and they must match exactly for parseArray to find them.
                    com.alibaba.fastjson.JSONObject info = JSON.parseObject(result.getString("data"));
                    courses = JSON.parseArray(info.getString("Courses"), ExpertCourseInfo.class);
                    activities = JSON.parseArray(info.getString("Activities"), ActivityOfflineInfo.class);
                    experiences = JSON.parseArray(info.getString("Experiences"), BabyExperiencesInfo.class);
                    lives = JSON.parseArray(info.getString("Lives"), BabySchoolLiveInfo.class);
                    banners = JSON.parseArray(info.getString("banners"), BannersInfo.class);
                    // The course adapter is recreated on each load rather than notified, so its
                    // click listener has to be attached again below, after the new adapter is
                    // built.
                    courseAdapter = new CourseRecyclerViewAdapter(activity, courses);
                    courseRV.setAdapter(courseAdapter);
                    loadBanners();
                    // These adapters keep no list of their own, so a notify is enough for them to
                    // pick up the replaced fields.
                    activityAdapter.notifyDataSetChanged();
                    experienceAdapter.notifyDataSetChanged();
                    liveAdapter.notifyDataSetChanged();

                    courseAdapter.setOnItemClickLitener(new CourseRecyclerViewAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Uses the courses field at click time, which is the same list the
                            // current adapter was built with.
                            LivingActivity.laungh(activity,courses.get(position).getId());
                        }
                    });

                }

            }
        });

    }


    /**
     * Needs ButterKnife.bind to have run first, since courseRV is the bound field. The nested
     * lists are made non-focusable so they don't take focus inside the scroll view.
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.action_bar_text);
        title.setText("亲亲学堂");
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
        emptyViewManager = new EmptyViewManager(activity, scrollView);

        // Lays the course cards out as one horizontal row.
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        courseRV.setLayoutManager(layoutManager);
        courseRV.setFocusable(false);

        liveGrid = (GrapeGridView) findViewById(R.id.liveGGV);
        liveAdapter = new LiveAdapter();
        liveGrid.setAdapter(liveAdapter);
        liveGrid.setFocusable(false);
        activityGrid = (GrapeGridView) findViewById(R.id.activityGGV);
        activityAdapter = new ActivityAdapter();
        activityGrid.setAdapter(activityAdapter);
        activityGrid.setFocusable(false);
        experienceList = (ListView4ScrollView) findViewById(R.id.experiencesLV);
        experienceAdapter = new ExperienceAdapter();
        experienceList.setAdapter(experienceAdapter);
        experienceList.setFocusable(false);
        advPager = (ImageCycleView) findViewById(R.id.advPages);

        ViewGroup.LayoutParams layoutParams = advPager.getLayoutParams();
        // Gives the carousel a 2:1 shape; for example, a screen width of 1080 gives a height of
        // 540.
        layoutParams.height = MyApplication.getInstance().screenWidth / 2;
        advPager.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_school);
        ButterKnife.bind(activity);
        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        // The user is re-read each time the screen returns, so after a login on another screen the
        // next load carries the new member_id and token.
        super.onResume();
        user = MyApplication.getInstance().readLoginUser();
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.expert_more_iv:
                ExpertCourseActivity.laungh(activity);
                break;
            case R.id.offline_more_iv:
                ActivityOfflineActivity.laungh(activity);
                break;
            case R.id.experiences_more_iv:
                ExperienceListActivity.laungh(activity);
                break;
            case R.id.living_more_iv:
                LivingListActivity.laungh(activity);
                break;
        }
    }

    /**
     * Shows at most three offline activities: five items give 3 rows, two give 2, and a null list
     * gives 0.
     */
    class ActivityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (activities != null) {
                return activities.size() < 3 ? activities.size() : 3;
            }
            return 0;
        }

        /**
         * Neither getItem nor getItemId is used by the rows; each row reads activities by
         * position.
         */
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
            ActivityHolder holder = null;
            // A new row is inflated and its views are cached in a holder tag; a recycled row
            // reuses that holder.
            if (convertView == null) {
                holder = new ActivityHolder();
                convertView = getLayoutInflater().inflate(R.layout.baby_activityoffline_item_layout, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.signUpButton = (TextView) convertView.findViewById(R.id.sign_up_btn);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (ActivityHolder) convertView.getTag();
            }
            // Safe to index because position is below getCount, which never exceeds the list size.
            ActivityOfflineInfo activityInfo = activities.get(position);
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + activityInfo.getImage(),
                    holder.imageView, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            holder.titleView.setText(activityInfo.getName());
            // Each status from 0 to 4 sets its own label, text colour and border. Any other value
            // leaves a recycled row with the previous item's label and style.
            int status = activityInfo.getStatus();
            switch (status) {
                case 0:
                    holder.signUpButton.setText("已满");
                    holder.signUpButton.setTextColor(getResources().getColor(R.color.word_gray));
                    holder.signUpButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
                    break;
                case 1:
                    holder.signUpButton.setText("我要报名");
                    holder.signUpButton.setTextColor(getResources().getColor(R.color.app_red));
                    holder.signUpButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
                    break;
                case 2:
                    holder.signUpButton.setText("我已报名");
                    holder.signUpButton.setTextColor(getResources().getColor(R.color.blue_title));
                    holder.signUpButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape));
                    break;
                case 3:
                    holder.signUpButton.setText("未开始");
                    holder.signUpButton.setTextColor(getResources().getColor(R.color.word_gray));
                    holder.signUpButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
                    break;

                case 4:
                    holder.signUpButton.setText("已结束");
                    holder.signUpButton.setTextColor(getResources().getColor(R.color.word_gray));
                    holder.signUpButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
                    break;

            }
            // The listener is set again on every bind so that a recycled row opens the activity it
            // now shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityDetailActivity.laungh(activity, activityInfo.getId());
                }
            });


            return convertView;
        }

        class ActivityHolder {
            ImageView imageView;
            TextView titleView;
            TextView signUpButton;
            View itemLayout;
        }

    }

    /**
     * Unlike the other two grids, it lists every experience with no cap.
     */
    class ExperienceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (experiences != null) {
                return experiences.size();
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
            ExperienceHolder holder = null;
            if (convertView == null) {
                holder = new ExperienceHolder();
                convertView = getLayoutInflater().inflate(R.layout.eat_regulation_item_layout, null);
                holder.itemImage = (ImageView) convertView.findViewById(R.id.image);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.viewedTimesView = (TextView) convertView.findViewById(R.id.viewed_times_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (ExperienceHolder) convertView.getTag();
            }
            final BabyExperiencesInfo experience = experiences.get(position);
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + experience.getImage(),
                    holder.itemImage, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            holder.titleView.setText(experience.getTitle());
            // Shows a fixed prefix followed by the viewed count.
            holder.viewedTimesView.setText("阅读量:" + experience.getViewed_times());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the title, id and image path to the detail screen.
                    ExperienceDetailActivity.laungh(activity, experience.getTitle(), experience.getId(), experience.getImage());
                }
            });

            return convertView;
        }

        class ExperienceHolder {
            ImageView itemImage;
            TextView titleView;
            TextView viewedTimesView;
            View itemLayout;
        }
    }

    /**
     * Capped at three rows in the same way as ActivityAdapter.
     */
    class LiveAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (lives != null) {
                return lives.size() < 3 ? lives.size() : 3;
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
            LiveHolder holder = null;
            if (convertView == null) {
                holder = new LiveHolder();
                convertView = getLayoutInflater().inflate(R.layout.baby_live_item_layout, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.signUpButton = (TextView) convertView.findViewById(R.id.sign_up_btn);
                holder.playStatusView = (TextView) convertView.findViewById(R.id.play_status_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (LiveHolder) convertView.getTag();
            }
            final BabySchoolLiveInfo liveInfo = lives.get(position);
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + liveInfo.getImg(),
                    holder.imageView, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            holder.titleView.setText(liveInfo.getName());
            int liveStatus = liveInfo.getLive_status();
            // Status 1, 2 and 3 each set their own play label; the click handler below treats 2 as
            // live and 3 as replay. Any other value keeps a recycled row's previous label.
            switch (liveStatus) {
                case 1:
                    holder.playStatusView.setText("未开始");
                    break;
                case 2:
                    holder.playStatusView.setText("进入直播");
                    break;
                case 3:
                    holder.playStatusView.setText("重播");
                    break;
            }

            // An item not yet bought is shown as free when its amount is 0, otherwise as a red
            // price, for example an amount of 30 shows "￥30". A bought item always gets the grey
            // label.
            if (liveInfo.getIs_bought() == 0) {
                if (liveInfo.getAmount() == 0) {
                    holder.signUpButton.setText("免费");
                    holder.signUpButton.setTextColor(Color.parseColor("#fa6d6b"));
                    holder.signUpButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_small_stroke_red2_white_shape));
                } else {
                    holder.signUpButton.setText("￥" + liveInfo.getAmount());
                    holder.signUpButton.setTextColor(getResources().getColor(R.color.app_red));
                    holder.signUpButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
                }
            } else {
                holder.signUpButton.setText("已购买");
                holder.signUpButton.setTextColor(getResources().getColor(R.color.word_gray));
                holder.signUpButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paid content needs a logged-in user
                    if (liveInfo.getAmount() != 0 && user == null) {
                        LoginActivity.laungh(activity);
                        return;
                    }
                    // Routing, for example: status 3, not bought, amount 0 and screen_status 0
                    // opens VodHorizontalActivity. An unbought priced session goes to the intro
                    // page in status 2 or 3, and status 1 always does. Screen_status 1 picks the
                    // portrait player; any other value picks the horizontal one.
                    if (liveInfo.getLive_status() == 2) {
                        if (liveInfo.getIs_bought() == 0 && liveInfo.getAmount() != 0) {
                            LiveIntroduceActivity.laungh(activity, liveInfo.getId());
                        } else {
                            if (liveInfo.getScreen_status() == 1) {
                                LivingNowActivity.laungh(activity, liveInfo.getId());
                            } else {
                                LivingHorizontalActivity.laungh(activity, liveInfo.getId());
                            }
                        }
                    } else if (liveInfo.getLive_status() == 3) {
                        if (liveInfo.getIs_bought() == 0 && liveInfo.getAmount() != 0) {
                            LiveIntroduceActivity.laungh(activity, liveInfo.getId());
                        } else {
                            if (liveInfo.getScreen_status() == 1) {
                                VodLiveActivity.laungh(activity, liveInfo.getId());
                            } else {
                                VodHorizontalActivity.laungh(activity, liveInfo.getId());
                            }
                        }
                    } else if (liveInfo.getLive_status() == 1) {
                        // Any live_status other than 1, 2 or 3 makes the click do nothing.
                        LiveIntroduceActivity.laungh(activity, liveInfo.getId());
                    }

                }
            });
            return convertView;
        }

        class LiveHolder {
            ImageView imageView;
            TextView titleView;
            TextView signUpButton;
            TextView playStatusView;
            View itemLayout;
        }
    }
}
