/*
 * Shows one hospital's home page: a banner, a horizontally auto-scrolling CMS strip, hot packages,
 * news, recommended doctors in batches of six and offline activities, plus shortcuts to chat,
 * complaints, queue numbers, messages, the map and sharing. onCreate reads the hospital id, name,
 * order type and hospital type from the Intent, builds the views, starts the home page request and
 * then wires the click handlers. onResume re-reads the login user and refreshes the unread badge.
 * A successful home page response replaces hospitalInfo and the shared list fields; the adapters,
 * which read those fields directly, are then refreshed, and putData and setupBanner fill the
 * header, CMS clicks, doctor grid and banner.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.ProjectList_Activity;
import com.solnenex.medicalonline.activity.PushMessage_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ActivityOfflineInfo;
import com.solnenex.medicalonline.bean.CmsInfo;
import com.solnenex.medicalonline.bean.DoctorInfo;
import com.solnenex.medicalonline.bean.HospDynamicInfo;
import com.solnenex.medicalonline.bean.HospitalHomePageInfo;
import com.solnenex.medicalonline.bean.MessageNumEvent;
import com.solnenex.medicalonline.bean.SuitInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.dialog.DeleteDialog;
import com.solnenex.medicalonline.main.ActivityDetailActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.my.QueuingNumber_Activity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.CallUtils;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.AutoPollRecyclerView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.imagecycleview.ImageCycleView;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.share.ui.dialog.ShareDialog;

public class HospitalHomePageActivity extends BaseActivity implements View.OnClickListener {

    private TextView actionBarTitle;
    /**
     * Filled by ButterKnife.bind in onCreate, as is tvMessageNum, so both are null before that
     * call.
     */
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;
    /**
     * Read from the "hospitalId" extra, 0 when absent, and sent with the home page, unread count,
     * chat, queue and message requests.
     */
    private int hospitalId;
    private String hospitalName;

    /**
     * Source of the header texts, banner images, map coordinates and share content; it is replaced
     * on each successful home page load.
     */
    private HospitalHomePageInfo hospitalInfo;
    /**
     * These lists start empty and are swapped for freshly parsed lists on each successful load;
     * the adapters look the fields up at bind time, so a swap only needs a notify, except the CMS
     * adapter, which is rebuilt around the new list.
     */
    private List<CmsInfo> cmsList = new ArrayList<>();
    private List<SuitInfo> suitList = new ArrayList<>();
    private List<HospDynamicInfo> dynamicList = new ArrayList<>();
    private TextView addressTv, hotlineTv;
    private AutoPollRecyclerView recyclerView;
    private RecyclerViewAdapter cmsAdapter;

    private ImageCycleView imageCycleView;
    private ListView4ScrollView suitListView, dynamicListView;
    private SuitAdapter suitAdapter;
    private DynamicAdapter dynamicAdapter;
    private GrapeGridView doctorGrid;
    private DoctorAdapter doctorAdapter;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    private List<DoctorInfo> doctorList = new ArrayList<>();
    private TextView nextBatchTv;
    private LinearLayout onlineBookingLayout;
    /**
     * Zero-based index of the six-doctor batch shown in the grid; putData resets it to 0, and
     * loadMoreDoctors sets it to -1 after the last batch so the next click wraps back to batch 0.
     */
    private int pageIndex = 0;
    private List<ActivityOfflineInfo> activityList = new ArrayList<>();
    private ActivityAdapter activityAdapter;

    /**
     * From the "order_type" extra, default 1; it is sent with the home page request, passed to the
     * package screens, and the value 15 hides the online booking section.
     */
    private int orderType;
    private UserInfo currentUser;
    private EmptyViewManager emptyViewManager;
    /**
     * From the "hospital_type" extra, default 1; sent as an int with the home page request but
     * passed as a string to the package screens and the package list.
     */
    private int hospitalType;

    /**
     * 加载轮播图
     */
    private void setupBanner() {
        // Each image path from the loaded hospitalInfo is prefixed with the image host and shown
        // with the default picture as placeholder and error image; taps on banner images do
        // nothing.
        imageCycleView.setImageResources(hospitalInfo.getImages(), new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageUrl, ImageView imageView) {
                ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + imageUrl, imageView,
                        R.drawable.default_pic,
                        R.drawable.default_pic, R.drawable.default_pic);
            }

            @Override
            public void onImageClick(int position, View imageView) {

            }
        });
    }

    /**
     * 加载首页内容
     */
    private void loadHomePage() {
        // The loading state is replaced by retry on a transport failure and by normal on any
        // successful response, including one whose errCode is non-zero.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.HOSPITAL_HOME_PAGE;
        params.put("hospital_id", hospitalId);
        params.put("order_type", orderType);
        params.put("hospital_type", hospitalType);
        // Login fields are added only for a signed-in user, so the page also loads for anonymous
        // visitors.
        if (currentUser != null) {
            params.put("member_id", currentUser.getId());
            params.put("token", currentUser.getToken());
        }
        String urlParams = url + params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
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
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {
                super.onSuccess(statusCode, headers, responseJson);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String dataString = UrlUtil.getObjectData(responseJson);
                dataString = UrlUtil.getObjectData(responseJson);
                String responseData = UrlUtil.getObjectData(responseJson);
                // The payload carries errCode, msg and data; a non-zero errCode shows msg and
                // returns, leaving the previously loaded content and lists untouched.
                com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(responseData);
                if (jsonObj.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObj.getIntValue("errCode") == 0) {
                    // data holds info, cms, hots, news, doctors and activity, each parsed into its
                    // own field below.
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(jsonObj.getString("data"));
                    // hospitalInfo stays null until the first successful load. share and the map
                    // button do nothing while it is null; the suit item click reads it without a check.
                    hospitalInfo = JSON.parseObject(json.getString("info"), HospitalHomePageInfo.class);
                    cmsList = JSON.parseArray(json.getString("cms"), CmsInfo.class);
                    suitList = JSON.parseArray(json.getString("hots"), SuitInfo.class);
                    dynamicList = JSON.parseArray(json.getString("news"), HospDynamicInfo.class);
                    doctorList = JSON.parseArray(json.getString("doctors"), DoctorInfo.class);
                    activityList = JSON.parseArray(json.getString("activity"), ActivityOfflineInfo.class);
                    // The CMS adapter is constructed with the list instance, so a new one is
                    // created for every load and start is called again on the auto-poll view.
                    cmsAdapter = new RecyclerViewAdapter(activity, cmsList);
                    recyclerView.setAdapter(cmsAdapter);
                    recyclerView.start();
                    // The package, news and activity adapters read suitList, dynamicList and
                    // activityList directly, so notifying them is enough after the swap.
                    suitAdapter.notifyDataSetChanged();
                    dynamicAdapter.notifyDataSetChanged();
                    activityAdapter.notifyDataSetChanged();
                    // putData must come after the new cmsAdapter exists, because it installs that
                    // adapter's click listener, and after the parsing, because it reads
                    // hospitalInfo and doctorList.
                    putData();
                    setupBanner();
                }

            }

        });
    }

    /**
     * 获取未读数量
     */
    private void loadMessageCount() {
        // Without a logged-in user no request is made and the badge keeps whatever state it
        // already has.
        if (currentUser == null) {
            return;
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.UNREAD_MESSAGE_COUNT;
        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());
        params.put("hospital_id", hospitalId + "");
        String urlParams = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {
                super.onSuccess(statusCode, headers, responseJson);
                String dataString = UrlUtil.getObjectData(responseJson);
                dataString = UrlUtil.getObjectData(responseJson);
                String responseData = UrlUtil.getObjectData(responseJson);
                com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(responseData);
                int errCode = jsonObj.getIntValue("errCode");
                // errCode 880 is dropped silently; any other non-zero code shows the server's msg
                // as a toast.
                if (jsonObj.getIntValue("errCode") != 0) {
                    if (errCode == 880) {
                        return;
                    }
                    Toast.makeText(activity, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObj.getIntValue("errCode") == 0) {
                    // data is the unread count: 0 hides the badge, any other value is shown as its
                    // number, e.g. 3 shows "3".
                    int unreadCount = jsonObj.getIntValue("data");

                    if (unreadCount == 0) {
                        tvMessageNum.setVisibility(View.GONE);
                    } else {
                        tvMessageNum.setVisibility(View.VISIBLE);
                        tvMessageNum.setText(unreadCount + "");
                    }
                    // The same count is posted on the default EventBus as a MessageNumEvent, so
                    // subscribers outside this screen can update their own badges.
                    EventBus.getDefault().post(new MessageNumEvent(unreadCount));
                }
            }
        });
    }

    /**
     * 加载更多推荐医生
     */
    private void loadMoreDoctors() {
        // Advances one batch of six over doctorList. With 14 doctors: batch 0 shows 0–5 from
        // putData; a click makes pageIndex 1 and, since 14 > 12, shows 6–11; the next makes it 2,
        // 14 > 18 fails, so it shows 12–13 and sets -1; the next click makes it 0 and shows 0–5
        // again.
        pageIndex++;
        List<DoctorInfo> list;
        // The comparison is strict, so a batch that ends exactly at the list size takes the else
        // branch: with 12 doctors, batch 1 shows 6–11 and also wraps pageIndex to -1.
        if (doctorList.size() > (pageIndex + 1) * 6) {
            list = doctorList.subList(pageIndex * 6, (pageIndex + 1) * 6);
        } else {
            list = doctorList.subList(pageIndex * 6, doctorList.size());
            pageIndex = -1;
        }
        // The grid gets a subList view backed by doctorList, not a copy.
        doctorAdapter.setDoctorsList(list);
    }

    private void initViews() {
        // The empty view manager wraps the scroll view and must exist before loadHomePage runs,
        // since that method sets its state straight away.
        emptyViewManager = new EmptyViewManager(activity, findViewById(R.id.scrollview));
        action_right_IV.setImageResource(R.drawable.circle_share);
        actionBarTitle = (TextView) findViewById(R.id.action_bar_text);
        actionBarTitle.setText(hospitalName);
        imageCycleView = (ImageCycleView) findViewById(R.id.advPages);
        ViewGroup.LayoutParams layoutParams = imageCycleView.getLayoutParams();
        // The banner is two fifths as tall as the screen is wide, e.g. 1080 px wide gives 1080 * 2
        // / 5 = 432 px.
        layoutParams.height = MyApplication.getInstance().screenWidth * 2 / 5;
        imageCycleView.setLayoutParams(layoutParams);
        addressTv = (TextView) findViewById(R.id.address_tv);
        hotlineTv = (TextView) findViewById(R.id.hotline_tv);
        nextBatchTv = (TextView) findViewById(R.id.next_batch_tv);
        onlineBookingLayout = (LinearLayout) findViewById(R.id.ll_onlineooking);
        recyclerView = (AutoPollRecyclerView) findViewById(R.id.recyclerview);
        // A horizontal linear layout for the CMS strip; its adapter is attached only when the home
        // page data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        suitListView = (ListView4ScrollView) findViewById(R.id.suitLV);
        suitListView.setFocusable(false);
        suitAdapter = new SuitAdapter();
        suitListView.setAdapter(suitAdapter);

        dynamicListView = (ListView4ScrollView) findViewById(R.id.hospitalLV);
        dynamicListView.setFocusable(false);
        dynamicAdapter = new DynamicAdapter();
        dynamicListView.setAdapter(dynamicAdapter);
        doctorGrid = (GrapeGridView) findViewById(R.id.doctorGGV);
        doctorGrid.setFocusable(false);
        doctorAdapter = new DoctorAdapter();
        doctorGrid.setAdapter(doctorAdapter);
        // 线下活动
        ListView4ScrollView activityListView = (ListView4ScrollView) findViewById(R.id.activityOfflineLv);
        activityListView.setFocusable(false);
        activityAdapter = new ActivityAdapter();
        activityListView.setAdapter(activityAdapter);
        // Order type 15 hides the online booking section; every other value leaves it as the
        // layout defines it.
        if (orderType == 15) {
            onlineBookingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after initViews, because it uses suitListView, emptyViewManager and hotlineTv
     * created there.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.hospital_more_iv).setOnClickListener(this);
        findViewById(R.id.next_batch_tv).setOnClickListener(this);
        findViewById(R.id.more_suit_iv).setOnClickListener(this);
        findViewById(R.id.goto_map_iv).setOnClickListener(this);
        findViewById(R.id.ll_customer).setOnClickListener(this);
        findViewById(R.id.ll_complaint).setOnClickListener(this);
        findViewById(R.id.ll_tabHome).setOnClickListener(this);
        findViewById(R.id.ll_Message).setOnClickListener(this);
        findViewById(R.id.ll_queuingNumber).setOnClickListener(this);
        suitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a package requires login; a logged-out user is sent to LoginActivity
                // instead.
                if (currentUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                // is_combo 1 opens the package detail screen, any other value opens the single
                // project detail screen; both get the id from the loaded hospitalInfo, not the
                // hospitalId extra.
                if (suitList.get(position).getIs_combo() == 1) {
                    SuitDetailActivity.laungh(activity, suitList.get(position).getId(), hospitalInfo.getId(), orderType, hospitalType + "");
                } else {
                    ProjectDetail_Activity.laungh(activity, suitList.get(position).getId(), hospitalInfo.getId(), orderType, hospitalType + "");
                }
            }
        });
        // The retry state shown after a failed load reruns the whole home page request.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadHomePage();
            }
        });
        hotlineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is taken from the text putData set from the hotline; an empty text or
                // the "--" placeholder makes the tap do nothing.
                final String phone = hotlineTv.getText().toString();
                if (phone == null || phone.equals("") || phone.equals("--")) {
                    return;
                }
                final DeleteDialog dialog = new DeleteDialog(activity);
                // The call starts only when the confirm button is pressed; the dialog is hidden
                // first, then the dialer is opened with the same number.
                dialog.showDialog("是否拨打" + phone + "?", "否", "是", new DeleteDialog.ConfirmListener() {
                    @Override
                    public void confrim() {
                        dialog.hideDialog();
                        CallUtils.callPhone(activity, phone);
                    }
                });
            }
        });
    }

    /**
     * Overloads add extras step by step; a missing "order_type" or "hospital_type" falls back to 1
     * in onCreate.
     */
    public static void laungh(Context context, int hospitalId, String hospital) {
        Intent intent = new Intent(context, HospitalHomePageActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospital", hospital);
        context.startActivity(intent);
    }

    public static void laungh(Context context, int hospitalId, String hospital, int orderType) {
        Intent intent = new Intent(context, HospitalHomePageActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospital", hospital);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    public static void laungh(Context context, int hospitalId, String hospital, int orderType, int hospital_type) {
        Intent intent = new Intent(context, HospitalHomePageActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospital", hospital);
        intent.putExtra("order_type", orderType);
        intent.putExtra("hospital_type", hospital_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_homepage);
        ButterKnife.bind(activity);
        // Defaults apply when the launcher omits an extra: hospital id 0, order type 1, hospital
        // type 1, and a null name.
        hospitalId = getIntent().getIntExtra("hospitalId", 0);
        hospitalName = getIntent().getStringExtra("hospital");
        orderType = getIntent().getIntExtra("order_type", 1);
        hospitalType = getIntent().getIntExtra("hospital_type", 1);
        // A snapshot of the login user taken here; onResume takes a new one each time the screen
        // comes back.
        currentUser = MyApplication.getInstance().readLoginUser();
        // initViews creates the empty view manager and adapters that loadHomePage and its response
        // handler use, so it must come first.
        initViews();
        loadHomePage();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the user here lets a login made on LoginActivity take effect on return;
        // onResume also follows onCreate, so it performs the first unread count load.
        currentUser = MyApplication.getInstance().readLoginUser();
        loadMessageCount();
    }

    private void putData() {
        // Installed on the adapter created for the current load, so each reload needs a new
        // listener.
        cmsAdapter.setOnItemClickLitener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CmsInfo cmsInfo;
                // With more than four items the position is wrapped by the list size, e.g. 5 items
                // and position 7 read item 2; with four or fewer the position is used as is.
                if (cmsList.size() > 4) {
                    cmsInfo = cmsList.get(position % cmsList.size());
                } else {
                    cmsInfo = cmsList.get(position);
                }
                CmsActivity.laungh(activity, cmsInfo.getId(), cmsInfo.getName());
            }
        });
        List<String> imageList = hospitalInfo.getImages();
        if (imageList == null || imageList.size() == 0) {
        } else {
            String image = imageList.get(0);
        }
        // The address gets a fixed label, while the hotline is shown bare because the hotline tap
        // handler reads this text back as the number to dial.
        addressTv.setText("地址: " + hospitalInfo.getAddress());
        hotlineTv.setText(hospitalInfo.getHotline());
        actionBarTitle.setText(hospitalInfo.getHospital());
        // Each reload restarts the doctor grid at the first batch.
        pageIndex = 0;
        if (doctorList != null) {
            // Up to six doctors fit in one batch, so the next-batch button is hidden; above six it
            // is shown and the grid starts with the first six.
            if (doctorList.size() <= 6) {
                nextBatchTv.setVisibility(View.GONE);
                doctorAdapter.setDoctorsList(doctorList);
            } else {
                nextBatchTv.setVisibility(View.VISIBLE);
                doctorAdapter.setDoctorsList(doctorList.subList(0, 6));
            }
        }
    }

    @OnClick(R.id.action_right_IV)
    public void doShare() {
        share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the sharing library, which uses it to complete the share
        // flows started from share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.hospital_more_iv:
                // Opens the hospital news list for this hospital, passing 2 as the first argument.
                DynamicsHosActivity.Hoslaungh(activity, 2, hospitalId);
                break;
            case R.id.next_batch_tv:
                loadMoreDoctors();
                break;
            case R.id.more_suit_iv:
                // The package list requires login, like the chat, complaint, queue and message
                // entries below.
                if (currentUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                // hospital_id and order_type are put as ints but hospital_type as a string.
                startActivity(new Intent(activity, ProjectList_Activity.class).putExtra("hospital_id", hospitalId).putExtra("order_type", orderType).putExtra("hospital_type",hospitalType+""));
                break;
            case R.id.goto_map_iv:
                // The map stays unavailable until the home page has loaded.
                if (hospitalInfo == null) {
                    break;
                }
                intent = new Intent(activity, MapActivity.class);
                intent.putExtra("latitude", hospitalInfo.getLat());
                intent.putExtra("longitude", hospitalInfo.getLng());
                // The address passed to the map is the city, district and street address joined
                // with no separators.
                intent.putExtra("address", hospitalInfo.getCity().getCity() + hospitalInfo.getDistrict().getDistrict() + hospitalInfo.getAddress());
                intent.putExtra("hospital", hospitalInfo.getHospital());
                startActivity(intent);
                break;
            case R.id.ll_customer:
                if (currentUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                // Opens customer service chat for this hospital; the complaint entry below calls
                // the same method with "3" instead of "2" as the last argument.
                CustomerServiceUtils.getInstance(activity).startChatActivity("" + hospitalId, "1", "2");
                break;
            case R.id.ll_complaint:
                if (currentUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                CustomerServiceUtils.getInstance(activity).startChatActivity("" + hospitalId, "1", "3");
                break;
            case R.id.ll_queuingNumber:
                if (currentUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                intent = new Intent(activity, QueuingNumber_Activity.class);
                // Both the queue and message screens receive the hospital id as a string extra.
                intent.putExtra("hospital_id", hospitalId + "");
                startActivity(intent);
                break;
            case R.id.ll_Message: {
                if (currentUser == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                intent = new Intent(activity, PushMessage_Activity.class);
                intent.putExtra("hospital_id", hospitalId + "");
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Renders the news list from dynamicList by position; getItem and getItemId return
     * placeholders and are not used for binding.
     */
    class DynamicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dynamicList != null ? dynamicList.size() : 0;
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
            DynamicViewHolder viewHolder = null;
            // Rows are inflated once and their child views cached in a holder stored as the view's
            // tag, so recycled rows skip the lookups.
            if (convertView == null) {
                viewHolder = new DynamicViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.hospital_item_layout, null);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.countTv = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DynamicViewHolder) convertView.getTag();
            }
            final HospDynamicInfo dynamicInfo = dynamicList.get(position);
            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + dynamicInfo.getImage(), viewHolder.icon,
                    R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            viewHolder.titleTv.setText(dynamicInfo.getTitle());
            viewHolder.timeTv.setText(dynamicInfo.getCreated_at());
            viewHolder.countTv.setText(dynamicInfo.getViewed_times());
            // Only the icon opens the news detail; the listener is set on each bind so a recycled
            // row opens its current item, not the one it showed before.
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HosDynamicsDetailActivity.laungh(activity, 2, dynamicInfo.getId(),dynamicInfo.getImage());
                }
            });
            return convertView;
        }

        class DynamicViewHolder {
            ImageView icon;
            TextView titleTv;
            TextView timeTv;
            TextView countTv;
        }
    }

    /**
     * Unlike the other adapters it keeps its own list reference, normally a six-item subList
     * window of doctorList, changed only through setDoctorsList.
     */
    class DoctorAdapter extends BaseAdapter {
        private List<DoctorInfo> doctors;

        @Override
        public int getCount() {
            return doctors != null ? doctors.size() : 0;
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
            DoctorViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new DoctorViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.doctor_item_layout, null);
                viewHolder.avatar = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DoctorViewHolder) convertView.getTag();
            }
            // Avatar and name come from the doctor's manager object, the title from the doctor
            // itself; tapping the row opens the expert screen with the doctor's id.
            final DoctorInfo doctor = doctors.get(position);
            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + doctor.getManager().getAvatar(), viewHolder.avatar,
                    R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            viewHolder.nameTv.setText(doctor.getManager().getName());
            viewHolder.titleTv.setText(doctor.getTitle());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpertActivity.laungh(activity, doctor.getId());
                }
            });
            return convertView;
        }

        /**
         * Notifies through the outer doctorAdapter field, which refers to the single instance
         * created in initViews.
         */
        public void setDoctorsList(List<DoctorInfo> doctors) {
            this.doctors = doctors;
            doctorAdapter.notifyDataSetChanged();
        }

        class DoctorViewHolder {
            ImageView avatar;
            TextView titleTv;
            TextView nameTv;
            View itemLayout;
        }
    }

    /**
     * Renders the hot package list from suitList; item clicks are handled by the listener set in
     * bindview.
     */
    class SuitAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return suitList != null ? suitList.size() : 0;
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
            SuitViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new SuitViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.suit_item_layout, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.priceTv = (TextView) convertView.findViewById(R.id.tv_price);
                viewHolder.specialPriceTv = (TextView) convertView.findViewById(R.id.tv_special_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SuitViewHolder) convertView.getTag();
            }
            SuitInfo suitInfo = suitList.get(position);
            // Package images load through the application's shared image loader and options rather
            // than ImageUtil.
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_HOST + suitInfo.getImg(), viewHolder.image, MyApplication.getInstance().getOptions());
            viewHolder.nameTv.setText(suitInfo.getName());
            // The view named priceTv shows the special price with its label, while specialPriceTv
            // shows the regular price struck through.
            viewHolder.priceTv.setText("亲亲价: ￥" + suitInfo.getSpecial_price());
            viewHolder.specialPriceTv.setText("￥" + suitInfo.getPrice());
            // setFlags replaces the paint's flags on each bind, giving strike-through plus
            // anti-aliasing.
            viewHolder.specialPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            return convertView;
        }

        class SuitViewHolder {
            ImageView image;
            TextView nameTv, priceTv, specialPriceTv;
        }
    }

    // 快速分享
    public void share() {
        // Login is checked against a fresh read from the application, not the currentUser field.
        if (MyApplication.getInstance().readLoginUser() == null) {
            LoginActivity.laungh(activity);
            return;
        }
        // Nothing is shared until the home page has loaded.
        if (hospitalInfo == null) {
            return;
        }
        final String title = hospitalInfo.getHospital();
        final String targetUrl = hospitalInfo.getShare_url();
        // The share text joins the address and hotline, e.g. "地址:X-电话:Y".
        final String text = "地址:" + hospitalInfo.getAddress() + "-电话:" + hospitalInfo.getHotline();
        final String imageUrl = hospitalInfo.getImage();

        // All three handlers build the same title, text, link and image and differ only in the
        // target platform, reporting back to shareListener.
        ShareDialog dialog = ShareDialog.getInstance(this);

        dialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, imageUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        dialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, imageUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        dialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, imageUrl);
                shareAction.withText(text);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(targetUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }

    /**
     * Turns share outcomes into toasts; the platform name is part of the message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The WEIXIN_FAVORITE platform gets a "saved" message, every other platform a "shared"
            // message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every error shows the same failure toast whatever the throwable.
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                String msg = "throw:" + t.getMessage();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * 线下活动列表
     */
    class ActivityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return activityList != null ? activityList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are inflated once and cached in an ActivityViewHolder stored as the view's tag.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ActivityViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ActivityViewHolder();
                view = getLayoutInflater().inflate(R.layout.activity_offline_item_layout, null);
                viewHolder.activityNameTv = (TextView) view.findViewById(R.id.activity_name_tv);
                viewHolder.hospitalTv = (TextView) view.findViewById(R.id.hospital_tv);
                viewHolder.startTimeTv = (TextView) view.findViewById(R.id.start_time_tv);
                viewHolder.endTimeTv = (TextView) view.findViewById(R.id.end_time_tv);
                viewHolder.peopleTv = (TextView) view.findViewById(R.id.people_tv);
                viewHolder.signUpBtn = (TextView) view.findViewById(R.id.sign_up_btn);
                viewHolder.addressTv = (TextView) view.findViewById(R.id.tv_activityAddress);
                viewHolder.image = (ImageView) view.findViewById(com.lsp.R.id.image);
                viewHolder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ActivityViewHolder) view.getTag();
            }
            final ActivityOfflineInfo activityInfo = activityList.get(position);
            ImageUtil.initImage(activity, ApiUrls.IMAGE_HOST + activityInfo.getImage(), viewHolder.image, R.drawable.default_pic,
                    R.drawable.default_pic, R.drawable.default_pic);
            viewHolder.activityNameTv.setText(activityInfo.getName());
            // The organiser name comes from the activity's nested hospital object.
            viewHolder.hospitalTv.setText("主办单位: " + activityInfo.getHospital().getHospital());
            // startTimeTv shows the sign-up period and endTimeTv the period of the activity
            // itself, each as start "--" end.
            viewHolder.startTimeTv.setText("报名时间: " + activityInfo.getStarted_at() + "--" + activityInfo.getEnded_at());
            viewHolder.endTimeTv.setText("活动时间: " + activityInfo.getStarted_of_activity() + "--" + activityInfo.getEnded_of_activity());
            viewHolder.addressTv.setText("活动地点: " + activityInfo.getAddress());
            // Shows how many have joined against the cap, e.g. 12 joined of 30 gives
            // "已有12人报名(限30人)".
            viewHolder.peopleTv.setText("已有" + activityInfo.getJoined() + "人报名(限" + activityInfo.getMax() + "人)");
            // The status sets the button label; status 1 is the only one with the orange
            // background, while 0 and 2–5 use the grey shape.
            switch (activityInfo.getStatus()) {
                case 0:
                    viewHolder.signUpBtn.setText("未开始");
                    viewHolder.signUpBtn.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                    break;
                case 1:
                    viewHolder.signUpBtn.setText("参加活动");
                    viewHolder.signUpBtn.setBackgroundResource(R.drawable.bg_small_orange_btn);
                    break;
                case 2:
                    viewHolder.signUpBtn.setText("我已报名");
                    viewHolder.signUpBtn.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                    break;
                case 3:
                    viewHolder.signUpBtn.setText("已开始");
                    viewHolder.signUpBtn.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                    break;
                case 4:
                    viewHolder.signUpBtn.setText("已结束");
                    viewHolder.signUpBtn.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                    break;
                case 5:
                    viewHolder.signUpBtn.setText("已满");
                    viewHolder.signUpBtn.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                default:
                    break;
            }
            // The row opens the activity detail screen whatever the status shown on the button.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityDetailActivity.laungh(activity, activityInfo.getId());
                }
            });
            return view;
        }

        class ActivityViewHolder {
            TextView activityNameTv;
            TextView hospitalTv;
            TextView startTimeTv;
            TextView endTimeTv;
            TextView peopleTv;
            TextView addressTv;
            TextView signUpBtn;
            ImageView image;
            View itemLayout;
        }
    }
}
