/*
 * Shows the consultation home screen: a department grid, a hot-search word grid and a paged list
 * of expert answers, all filled from one home-data request. onCreateView binds the views, builds
 * the three adapters, fires loadData for page 1 and then wires the click and pull-to-refresh
 * listeners. loadData's success callback replaces the department and trend lists, appends or
 * resets the shared answers list by pageNo, and notifies all three adapters. The adapters read the
 * fragment's fields on every call, so reassigning a list and notifying is enough to redraw.
 * Actions that need a signed-in user check userInfo, which onResume reloads.
 */
package com.solnenex.medicalonline.diagnosis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.DepartmentInfo;
import com.solnenex.medicalonline.bean.DiagAnserInfo;
import com.solnenex.medicalonline.bean.DiagHomeInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.RegistrationActivity;
import com.solnenex.medicalonline.main.FindHospitalActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshScrollView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiagnosisFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout; set in onCreateView and used by initViews and setListeners to look up child
     * views.
     */
    private View rootView;
    private ListView4ScrollView expertAnswerListView;
    /**
     * Grows across pages: page 1 clears it, later pages append, so pulling up adds rows under the
     * ones already shown.
     */
    private List<DiagAnserInfo> answers = new ArrayList<>();
    private GrapeGridView departmentGridView;
    /**
     * Replaced wholesale by each successful load rather than appended; DepartmentAdapter and the
     * grid click listener both read this field directly.
     */
    private List<DepartmentInfo> departments = new ArrayList<>();
    private GrapeGridView hotSearchGridView;
    /**
     * Null until the first successful load; HotSearchAdapter reports zero items while it is null.
     */
    private ArrayList<String> trends;
    private HotSearchAdapter  hotSearchAdapter;
    private ExpertAnswerAdapter expertAnswerAdapter;
    private DepartmentAdapter departmentAdapter;
    private PullToRefreshScrollView refreshScrollView;
    /**
     * Page sent as the "page" query parameter; set to 1 on create and pull-down, incremented on
     * pull-up.
     */
    private int pageNo = 1;
    /**
     * Read once in onCreateView; the traditional-medicine shortcut passes its id and coordinates.
     */
    private CityInfo cityInfo;
    /**
     * Reloaded in every onResume; null means no signed-in user, which sends gated actions to
     * LoginActivity.
     */
    private UserInfo userInfo;

    /**
     * Assigned by the ButterKnife bind call in onCreateView, before adjustStatusBarHeight resizes
     * it.
     */
    @BindView(R.id.view_title_statusHeight)
    View viewTitleStatusHeight;

    /**
     * Must run after initViews, because it uses the grid and refresh-view fields that initViews
     * assigns; called last in onCreateView.
     */
    private void setListeners(){
        rootView.findViewById(R.id.diag_expert_iv).setOnClickListener(this);
        rootView.findViewById(R.id.diag_quick_iv).setOnClickListener(this);
        rootView.findViewById(R.id.question_tv).setOnClickListener(this);
        rootView.findViewById(R.id.diag_homedoctor_iv).setOnClickListener(this);
        rootView.findViewById(R.id.chinese_medicine_iv).setOnClickListener(this);
        rootView.findViewById(R.id.answer_more_iv).setOnClickListener(this);
        rootView.findViewById(R.id.pregnant_knowledge_iv).setOnClickListener(this);
        rootView.findViewById(R.id.search_ll).setOnClickListener(this);

        departmentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //科室
                RegistrationActivity.launghDiag(getActivity(),"找医生",departments.get(position));
            }
        });
        hotSearchGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same trends list the hot-search adapter draws, so the
                // tapped word is passed as the search keyword.
                SearchActivity.laungh(getActivity(),trends.get(position));
            }
        });
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshScrollView.setRefreshing();
                // Resetting to 1 makes the success callback clear answers before adding, so a
                // pull-down replaces the list instead of duplicating it.
                pageNo = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshScrollView.setRefreshing();
                // For example, after one pull-up from a fresh screen pageNo is 2, and that page's
                // answers are appended below page 1's.
                pageNo++;
                loadData();
            }
        });
    }

    /**
     * Requests the home data for the current pageNo; the result arrives asynchronously and only
     * the callbacks below update the lists and adapters.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.diagHomeUrl;
        params.put("page", pageNo);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Stops the refresh indicator before the detach check, so it is cleared even when
                // no toast can be shown.
                refreshScrollView.onRefreshComplete();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"获取失败", Toast.LENGTH_SHORT).show();

                super.onFailure(statusCode, headers, responseString, throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                refreshScrollView.onRefreshComplete();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The indicator is stopped first, on every success path, including server-side
                // errors.
                refreshScrollView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                // Both variables read the same errCode key, so they always hold equal values.
                int error = json.getIntValue("errCode");
                int errcode = json.getIntValue("errCode");
                if (error != 0) {
                    // Code 880 also wipes the stored user records and logs out of the messaging
                    // client before the message toast.
                    if (errcode == 880) {
//                        连接鉴权失效
                        MyApplication.getInstance().saveUserInfo(null);
                        MyApplication.getInstance().saveAllUserInfo(null);
                        //退出消息服务器
                        EMClient.getInstance().logout(true);
                    }
                    Toast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (errcode==0){
                        // Only a first-page load discards earlier answers; departments and trends
                        // are replaced on every page.
                        if(pageNo == 1){
                            answers.clear();
                        }
                        // Departments and trends are swapped for the new lists here, so the
                        // adapters see them once notified below.
                        DiagHomeInfo diagHomeInfo = JSON.parseObject(json.getString("data"),DiagHomeInfo.class);
                        departments = diagHomeInfo.getDepartments(); //科室列表
                        trends = diagHomeInfo.getTrends(); //热搜词

//                        专家解答列表
                        com.alibaba.fastjson.JSONObject  dataJson = JSON.parseObject(json.getString("data"));
                        // The answers sit one level deeper: data.inquiries.data holds the array
                        // parsed on the next line.
                        com.alibaba.fastjson.JSONObject  inquiriesJson = JSON.parseObject(dataJson.getString("inquiries"));
                        List<DiagAnserInfo> expertAnswerList = JSON.parseArray(inquiriesJson.getString("data"),DiagAnserInfo.class);

                        // A null array leaves answers unchanged, though departments and trends
                        // above have already been replaced.
                        if(expertAnswerList != null ){
                            //过滤掉没有医生的专家解答
                            for (int i=0;i < expertAnswerList.size();i++){
                                DiagAnserInfo diagAnserInfo = expertAnswerList.get(i);
                                // Answers without a doctor are dropped, which lets
                                // ExpertAnswerAdapter call getDoctor() without a null check.
                                if(diagAnserInfo.getDoctor() == null){
                                    expertAnswerList.remove(i);
                                    // Stepping back keeps the next item from being skipped:
                                    // removing index 1 of [A, B(null), C] shifts C to index 1, and
                                    // i-- makes the loop examine it.
                                    i--;
                                }
                            }

                            answers.addAll(expertAnswerList);
                        }
                        // All three grids and lists are notified, because a single response can
                        // change all three data sets.
                        hotSearchAdapter.notifyDataSetChanged();
                        departmentAdapter.notifyDataSetChanged();
                        //更新adapter
                        expertAnswerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }
    /**
     * Sizes the placeholder view to the status bar height on KitKat and later so the title sits
     * below the bar; earlier versions keep the layout's size.
     */
    private void adjustStatusBarHeight() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            int statusBarHeight = StatusUtil.getStatusBarHeight(getActivity());
            // The cast requires the placeholder's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitleStatusHeight.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewTitleStatusHeight.setLayoutParams(layoutParams);
        }
    }

    /**
     * Creates the three adapters before loadData runs, since the success callback calls
     * notifyDataSetChanged on each of them.
     */
    private void initViews(){
        TextView titleView = (TextView) rootView.findViewById(R.id.action_bar_text);
        titleView.setText("问诊");
        View backView = rootView.findViewById(R.id.backIV);
        backView.setVisibility(View.GONE);

        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollviewPTRSV);
        // BOTH enables pull-down and pull-up, which map to the two refresh callbacks in
        // setListeners.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        expertAnswerListView = (ListView4ScrollView) rootView.findViewById(R.id.expertAnswerLV);
        expertAnswerAdapter = new ExpertAnswerAdapter();
        expertAnswerListView.setAdapter(expertAnswerAdapter);

        departmentGridView = (GrapeGridView) rootView.findViewById(R.id.departmentGV);
        departmentAdapter = new DepartmentAdapter();
        departmentGridView.setAdapter(departmentAdapter);

        hotSearchGridView = (GrapeGridView) rootView.findViewById(R.id.hotSearchGV);
        hotSearchAdapter = new HotSearchAdapter();
        hotSearchGridView.setAdapter(hotSearchAdapter);
    }

    /**
     * Asking a question and the quick consultation are gated on userInfo; the other shortcuts open
     * without a signed-in user.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.question_tv:
                if(userInfo == null){
                    LoginActivity.laungh(getActivity());
                    return;
                }
                ExpertQuestionActivity.laungh(getActivity());
                break;
            case  R.id.diag_expert_iv:
                RegistrationActivity.launghExpertDiag(getActivity(),"专家门诊", 2); //专家门诊
                break;
            case R.id.diag_homedoctor_iv:
                RegistrationActivity.launghDiagService(getActivity(),"找医生", 8); //家庭医生
                break;
            case R.id.diag_quick_iv:
                if(userInfo == null){
                    LoginActivity.laungh(getActivity());
                    return;
                }
                CreatDiagActivity.laungh(getActivity());
                break;
            case R.id.chinese_medicine_iv:
                // Uses the city read in onCreateView for its id and coordinates.
                FindHospitalActivity.laungh(getActivity(),3,3,cityInfo.getId(),cityInfo.getLatitude(),cityInfo.getLongitude());
                break;
            case R.id.search_ll:
                // A null keyword opens the search screen without a preset term, unlike the
                // hot-search items.
                SearchActivity.laungh(getActivity(),null);
                break;
            case R.id.answer_more_iv:
                ExpertAnswerListActivity.laungh(getActivity());
                break;
            case R.id.pregnant_knowledge_iv:
                PregnantKnowledgeActivity.laungh(getActivity());
                break;
        }
    }

    /**
     * Draws one text cell per hot-search word, reading the trends field live so a reassigned list
     * shows after a notify.
     */
    class HotSearchAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return trends == null ? 0 : trends.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are not served through getItem; click listeners index the fragment's lists
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotSearchViewHolder holder;
            // Standard holder recycling: a new row is inflated only when none is reused, and the
            // holder travels in the view's tag.
            if(convertView == null){
                holder = new HotSearchViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.hot_search_item_layout,null);
                holder.titleView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            }else{
                holder = (HotSearchViewHolder)convertView.getTag();
            }
            holder.titleView.setText(trends.get(position));
            return convertView;
        }

        class HotSearchViewHolder {
            TextView  titleView;
        }
    }
    /**
     * Draws one name-and-icon cell per department, reading the departments field live.
     */
    class DepartmentAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return departments == null ? 0 : departments.size();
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
            DepartmentViewHolder holder;
            if(convertView == null){
                holder = new DepartmentViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.department_item_layout,null);
                holder.nameView = (TextView) convertView.findViewById(R.id.textView);
                holder.iconView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            }else{
                holder = (DepartmentViewHolder)convertView.getTag();
            }
            DepartmentInfo department = departments.get(position);
            holder.nameView.setText(department.getName());
            // The icon path is appended to the image base URL; default_pic serves as the
            // placeholder, error and fallback image.
            ImageUtil.initImage(getActivity(),ApiUrls.imageBaseUrl+department.getIcon(),holder.iconView,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
            return convertView;
        }

        class DepartmentViewHolder {
            TextView nameView;
            ImageView iconView;
        }
    }
    /**
     * Shows one row per filtered expert answer. The manager, hospital and their texts are optional
     * and are cleared when absent.
     */
    class ExpertAnswerAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return answers == null ? 0 : answers.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ExpertAnswerViewHolder holder;
            if(convertView == null){
                holder = new ExpertAnswerViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.expert_answer_item_layout,null);
                holder.picGrid = (GrapeGridView) convertView.findViewById(R.id.picGGV);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.descriptionView = (TextView) convertView.findViewById(R.id.description_tv);
                holder.doctorView = (TextView) convertView.findViewById(R.id.doctor_tv);
                holder.hospitalView = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.listenerCountView = (TextView) convertView.findViewById(R.id.listener_count_tv);
                holder.lengthView = (TextView) convertView.findViewById(R.id.length_tv);
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                convertView.setTag(holder);
            }else{
                holder = (ExpertAnswerViewHolder)convertView.getTag();
            }
            final DiagAnserInfo answer = answers.get(position);
            // Safe to dereference getDoctor() because loadData filters out answers without a
            // doctor; only the manager and hospital may be null.
            DiagAnserInfo.DoctorBean.ManagerBean manager = answer.getDoctor().getManager();
            holder.descriptionView.setText(answer.getDescription());
            // Length and listener count come from the answer's reply object, each shown with a
            // suffix after the number.
            holder.lengthView.setText(answer.getInquiry_answer().getLength() + "\''");
            holder.listenerCountView.setText(answer.getInquiry_answer().getListener_count() + "人");
            if (manager != null) {
                holder.doctorView.setText(manager.getName());
                ImageUtil.initImage(getActivity(), ApiUrls.imageBaseUrl + manager.getAvatar(), holder.avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            } else {
                // Clearing matters with recycled rows, which would otherwise keep the previous
                // answer's doctor name and avatar.
                holder.doctorView.setText("");
                holder.avatarView.setImageResource(R.drawable.default_pic);
            }

            DiagAnserInfo.DoctorBean.HospitalBean hospital = answer.getDoctor().getHospital();
            if (hospital != null) {
                // The second line joins the department name and the doctor's title with a space.
                holder.hospitalView.setText(hospital.getHospital() + "\n" + answer.getDepartment().getName() + " " + answer.getDoctor().getTitle());
            } else {
                holder.hospitalView.setText("");
            }
            // A new HotPicAdapter is set on each bind, so a recycled row never keeps the previous
            // answer's pictures.
            holder.picGrid.setAdapter(new HotPicAdapter((ArrayList<String >)answer.getImages()));
            // The listener is replaced on each bind and captures this row's answer, so a recycled
            // row opens the right detail.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo == null){
                        LoginActivity.laungh(getActivity());
                        return;
                    }
                    //问诊详情
                    ExpertAnswerDetailActivity.laungh(getActivity(),answer.getId());
                }
            });
            // Tapping a picture does the same as tapping the row: a login check, then the answer
            // detail.
            holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if(userInfo == null){
                        LoginActivity.laungh(getActivity());
                        return;
                    }
                    //问诊详情
                    ExpertAnswerDetailActivity.laungh(getActivity(),answer.getId());
                }
            });
            return convertView;
        }

        class ExpertAnswerViewHolder {
            GrapeGridView picGrid;
            CircleImageView avatarView;
            View itemLayout;
            TextView descriptionView;
            TextView doctorView;
            TextView hospitalView;
            TextView listenerCountView;
            TextView lengthView;
        }
    }
    /**
     * Feeds an answer's picture grid from its image path list; the list is held as given and not
     * copied.
     */
    class HotPicAdapter extends BaseAdapter{
        ArrayList<String> images;
        public HotPicAdapter(ArrayList<String> images) {
            this.images = images;
        }
        @Override
        public int getCount() {
            if (images != null) {
                // Caps the grid at three pictures: 5 paths show 3, 2 paths show 2, null shows
                // none.
                return images.size() < 3 ? images.size():3;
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
            HotPicViewHolder holder;
            if(convertView == null){
                holder = new HotPicViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.hot_pic_item_layout,null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            }else{
                holder = (HotPicViewHolder)convertView.getTag();
            }
            // Positions stay below the capped count, so images.get never reads past the third
            // path.
            ImageUtil.initImage(getActivity(),ApiUrls.imageBaseUrl+images.get(position),holder.imageView,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
            return convertView;
        }

        class HotPicViewHolder {
            ImageView  imageView;
        }
    }

    /**
     * 初始化视图
     */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The order below matters: views are bound and adapters built before the first load,
            // and listeners are attached last.
            rootView = inflater.inflate(R.layout.fragment_diagnosis, container, false);
            ButterKnife.bind(this,rootView);
            // The stored city is read once here and not refreshed in onResume.
            cityInfo = MyApplication.getInstance().readCityInfo();
            initViews();
            adjustStatusBarHeight();
            // Starting from page 1 makes the first response clear answers before filling them.
            pageNo = 1;
            loadData();
            setListeners();
            return rootView;
        }


    /**
     * Only delegates to the superclass; the ButterKnife binding is not released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so signing in through LoginActivity takes effect when the user
        // returns here.
        userInfo = MyApplication.getInstance().readLoginUser();
    }
}
