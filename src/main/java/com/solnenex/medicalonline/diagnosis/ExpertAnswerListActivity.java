/*
 * Lists expert answers from a paged endpoint and lets the user search them by description text.
 * loadExperts is the single fetch path. The first load, pull-down and clearing the search box
 * replace the list with unfiltered results, a submitted search replaces it with matches, and
 * pull-up appends the next page using the stored keyword. The shared state is page, keyword and
 * the experts list, which ExpertAdapter reads on every call. Tapping a row or its pictures opens
 * the detail screen, and the ask button opens the question screen; both need a logged-in user and
 * otherwise open the login screen.
 */
package com.solnenex.medicalonline.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ExpertList_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 专家问答列表
 */
public class ExpertAnswerListActivity extends BaseActivity implements View.OnClickListener {


    private PullToRefreshListView listView;
    private ExpertAdapter expertAdapter;
    /**
     * Read once in onCreate; while it is null, row taps and the ask button open the login screen.
     */
    UserInfo user;
    /**
     * The page that pull-up requests; replacement loads always ask for page 1.
     */
    private int page = 1;
    /**
     * The description of the last load that replaced the list. Pull-up pages continue with it.
     */
    private String keyword = "";
    /**
     * The rows ExpertAdapter shows. New loads replace it by reference and pull-up extends it, so
     * the adapter must read this field each time rather than keep a copy.
     */
    List<ExpertList_Bean.DataBeanX.DataBean> experts = new ArrayList<>();
    /**
     * Injected by ButterKnife.bind in onCreate, which must run before bindview uses it.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        // Pull-down loads with an empty description, so a refresh drops any search keyword
        // that is still in the box. Pull-up continues the list that is shown.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page = 1;
                loadExperts("", false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Incremented before the request, so from page 1 the next pull-up asks for page 2
                // with the current keyword.
                page++;
                loadExperts(keyword, true);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard is hidden on every editor action, whether or not that action starts
                // a search.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // Accepts the search IME action or an Enter key; keyEvent can be null for IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String keys = etSearch.getText().toString().trim();
                    // A blank query only shows a toast; returning true consumes the action in both
                    // branches.
                    if (keys == null || keys.equals("")) {
                        ToastUtil.showBottomToast("请输入搜索内容");
                        return true;
                    } else {

                        // The search starts again from page one.
                        loadExperts(keys, false);
                        return true;
                    }
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the box brings back the unfiltered list from page 1, the same as a
                // pull-down.
                if (charSequence == null || charSequence.toString().equals("")) {

                    page = 1;
                    loadExperts("", false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Fetches one page of answers filtered by description. When append is false the request always
     * sends page 1, whatever the field holds; when it is true the request sends the current page.
     * The success branch decides whether the list is extended, replaced or kept.
     */
    private void loadExperts(String description, final boolean append) {
        RequestParams params = new RequestParams();
        String url = ApiUrls.EXPERT_ANSWER_LIST_URL;
        params.put("page", append ? page : 1);
        params.put("description", description);

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // Every failure and success path ends the refresh, so the pull indicator stops
                // spinning.
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                listView.onRefreshComplete();
                Gson gson = new Gson();
                ExpertList_Bean expertList = gson.fromJson(response.toString(), ExpertList_Bean.class);
                // A response without the nested data list leaves everything unchanged.
                if (expertList != null && expertList.getData() != null && expertList.getData().getData() != null) {
                    List<ExpertList_Bean.DataBeanX.DataBean> expertsTemp = expertList.getData().getData();
                    // Pull-up: a non-empty page is added after the existing rows, and an empty one
                    // only shows a toast that there is no more.
                    if (append) {
                        if (expertsTemp.size() > 0) {
                            experts.addAll(expertsTemp);
                            expertAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showBottomToast("暂无更多");
                        }
                    } else {
                        // Unfiltered reload: the list is always replaced and keyword cleared, so
                        // an empty result leaves an empty list and a toast.
                        if (description.equals("")) {
                            if (expertsTemp.size() > 0) {
                                experts = expertsTemp;
                                expertAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showBottomToast("暂无数据");
                            }

                            experts = expertsTemp;
                            keyword = description;
                            expertAdapter.notifyDataSetChanged();
                        } else {
                            // Search: matches replace the list, become the keyword for later
                            // pull-ups and reset page to 1. With no matches the current list and
                            // keyword stay, and only a toast appears. E.g. a search for "abc" that
                            // returns rows sets keyword to "abc", so the next pull-up sends page 2
                            // with "abc".
                            if (expertsTemp.size() > 0) {
                                experts = expertsTemp;
                                keyword = description;
                                page = 1;
                                expertAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showBottomToast("无搜索结果");
                            }
                        }


                    }


                }
            }
        });
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listPTR);
        expertAdapter = new ExpertAdapter();
        listView.setAdapter(expertAdapter);
        // BOTH enables pull-down refresh and pull-up paging, which the listener set in bindview
        // handles.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }


    public static void laungh(Context context) {
        Intent intent = new Intent(context, ExpertAnswerListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_answer_list);
        ButterKnife.bind(this);
        user = MyApplication.getInstance().readLoginUser();
        // initView must come before loadExperts and bindview, since both use listView.
        initView();
        loadExperts("", false);
        bindview();
    }

    class ExpertAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (experts != null) {
                return experts.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ExpertViewHolder holder = null;
            if (view == null) {
                holder = new ExpertViewHolder();
                view = activity.getLayoutInflater().inflate(R.layout.expert_answer_item_layout, null);
                holder.gridView = (GrapeGridView) view.findViewById(R.id.picGGV);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                holder.descriptionTv = (TextView) view.findViewById(R.id.description_tv);
                holder.doctorNameTv = (TextView) view.findViewById(R.id.doctor_tv);
                holder.hospitalNameTv = (TextView) view.findViewById(R.id.hospital_tv);
                holder.listenerCountTv = (TextView) view.findViewById(R.id.listener_count_tv);
                holder.lengthTv = (TextView) view.findViewById(R.id.length_tv);
                holder.icon = (CircleImageView) view.findViewById(R.id.userIconImg);
                view.setTag(holder);
            } else {
                holder = (ExpertViewHolder) view.getTag();
            }
            // The bindings below run on every call, reused cells included, so each row shows its
            // own expert.
            final ExpertList_Bean.DataBeanX.DataBean expert = experts.get(position);
            final ExpertList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean manager =
                    expert.getDoctor().getManager();

            holder.descriptionTv.setText(expert.getDescription());
            // The length gets a seconds mark, e.g. 30 becomes 30'', and the listener count gets a
            // fixed suffix.
            holder.lengthTv.setText(expert.getInquiry_answer().getLength() + "''");
            holder.listenerCountTv.setText(expert.getInquiry_answer().getListener_count() + "人");
            // The name and avatar are set only when a manager is present.
            if (manager != null) {
                holder.doctorNameTv.setText(manager.getName());
                ImageUtil.initImage(activity, ApiUrls.FILE_BASE_URL + manager.getAvatar(),
                        holder.icon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            }

            ExpertList_Bean.DataBeanX.DataBean.DoctorBean.HospitalBean hospital = expert.getDoctor().getHospital();
            if (hospital != null) {
                // The hospital name goes on the first line, followed by the department and the
                // doctor's title separated by a space.
                holder.hospitalNameTv.setText(hospital.getHospital() + "\n" + expert.getDepartment().
                        getName() +
                        " " + expert.getDoctor().getTitle());

            }


            // A fresh ImagesAdapter on each bind, since the grid in a reused cell must show this
            // row's pictures.
            holder.gridView.setAdapter(new ImagesAdapter((ArrayList<String>) expert.getImages()));
            // Without a stored user the tap opens login; otherwise it opens the detail through the
            // one-argument launcher, so the detail uses its default endpoint.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (user == null) {
                        LoginActivity.laungh(activity);
                    } else {
                        ExpertAnswerDetailActivity.laungh(activity, expert.getId());
                    }
                }
            });

            // Picture taps do the same as row taps rather than opening the picture.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (user == null) {
                        LoginActivity.laungh(activity);
                    } else {
                        ExpertAnswerDetailActivity.laungh(activity, expert.getId());
                    }
                }
            });

            return view;
        }

        class ExpertViewHolder {
            GrapeGridView gridView;
            TextView descriptionTv, doctorNameTv, hospitalNameTv, listenerCountTv;
            CircleImageView icon;
            TextView lengthTv;
            View itemLayout;
        }
    }

    /**
     * Shows at most three of a row's pictures, one per cell.
     */
    class ImagesAdapter extends BaseAdapter {
        ArrayList<String> images;

        public ImagesAdapter(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            if (images != null) {
                // Caps the count at three, e.g. five images show three and two show two; a null
                // list shows none.
                return images.size() < 3 ? images.size() : 3;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ImageViewHolder holder = null;
            if (view == null) {
                holder = new ImageViewHolder();
                view = getLayoutInflater().inflate(R.layout.hot_pic_item_layout, null);
                holder.image = (ImageView) view.findViewById(com.lsp.R.id.image);
                view.setTag(holder);
            } else {
                holder = (ImageViewHolder) view.getTag();
            }
            ImageUtil.initImage(activity, ApiUrls.FILE_BASE_URL + images.get(position), holder.image,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            return view;
        }

        class ImageViewHolder {
            ImageView image;
        }
    }

    /**
     * The ask button needs a stored user; without one it opens the login screen.
     */
    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        if (user == null) {
            LoginActivity.laungh(activity);
        } else {
            ExpertQuestionActivity.laungh(activity);
        }

    }
}
