/*
 * Hospital home tab. A single request to hospitalHomeUrl returns a data object holding the banner
 * images (read through HospitalHeadInfo), a "qa" question list and a "hospitals" list.
 * onCreateView inflates the layout, initViews creates the empty view and both adapters, loadData
 * starts the request, and bindListeners attaches the click and retry handlers. On success the two
 * list fields are replaced and the adapters are notified. The inner adapters read those fields
 * directly, so replacing a reference is enough to show the new rows. Tapping a question opens
 * QuestionDetailActivity, tapping a hospital opens HospitalHomePageActivity, and the "more"
 * buttons open the full list screens.
 */
package com.solnenex.medicalonline.hospital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.HospitalHeadInfo;
import com.solnenex.medicalonline.bean.HospitalInfo;
import com.solnenex.medicalonline.bean.HospitalQuestionInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.imagecycleview.ImageCycleView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HospitalFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HospitalFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment was created without
     * arguments.
     */
    private String param1;
    private String param2;
    private View rootView;
    private ListView4ScrollView questionListView;
    private ListView4ScrollView hospitalListView;
    private QuestionAdapter questionAdapter;
    private HospitalInfoAdapter hospitalAdapter;
    private EmptyViewManager emptyView;

    /**
     * Starts empty so the adapters report zero rows before the first load. A successful load
     * replaces the list object instead of changing it in place.
     */
    private List<HospitalQuestionInfo> questionList = new ArrayList<>();
    private List<HospitalInfo> hospitalList = new ArrayList<>();
    private ImageCycleView bannerView;
    /**
     * Parsed from the same "data" object as the two lists; loadBanners reads its banner list.
     */
    private HospitalHeadInfo headInfo;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so any
     * parameters have to travel through newInstance's arguments Bundle.
     */
    public HospitalFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HospitalFragment.
     */
    public static HospitalFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle so they survive recreation, unlike fields
        // set directly on the instance.
        HospitalFragment fragment = new HospitalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_hospital, container, false);
        // initViews must run first: loadData uses emptyView, and the success handler notifies
        // adapters that initViews creates.
        initViews();
        loadData();
        bindListeners();
        return rootView;
    }

    private void loadBanners() {
        // Called only from the success handler, after headInfo has been assigned.
        ArrayList<String> imagesList = headInfo.getBanners();

        bannerView.setImageResources(imagesList, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Banner URLs are used as the server gives them, while avatar and hospital image
                // paths below are prefixed with ApiUrls.baseUrl. default_pic fills all three
                // placeholder slots.
                ImageUtil.initImage(getActivity(), imageURL, imageView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            }

            @Override
            public void onImageClick(int position, View imageView) {

            }
        });
    }

    private void bindListeners() {
        rootView.findViewById(R.id.registration_img).setOnClickListener(this);
        rootView.findViewById(R.id.question_more_iv).setOnClickListener(this);
        rootView.findViewById(R.id.more_hospital_iv).setOnClickListener(this);
        questionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the current questionList directly, because getItem in
                // the adapter always returns null.
                HospitalQuestionInfo info = questionList.get(position);
                QuestionDetailActivity.laungh(getActivity(), info);
            }
        });

        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HospitalInfo info = hospitalList.get(position);
                // Passes the hospital's id and name, the same values the row's own item_ll click
                // listener sends.
                HospitalHomePageActivity.laungh(getActivity(), info.getId(), info.getHospital());
            }
        });
        // A retry reloads the whole page: banners and both lists.
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadData();
            }
        });
    }

    private void loadData() {
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        // The request sends no parameters; one response fills the whole page.
        ManGoHttpClient.get(ApiUrls.hospitalHomeUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                String dataStr = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject objectResponse = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg and keeps the earlier lists and
                // banners.
                if (objectResponse.getIntValue("errCode")!=0) {
                    Toast.makeText(getActivity(), objectResponse.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (objectResponse.getIntValue("errCode") == 0) {
                    // The data string is parsed twice: once as a generic object to pull out the
                    // "qa" and "hospitals" arrays, and once into HospitalHeadInfo for the banners.
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(objectResponse.getString("data"));

                    headInfo = JSON.parseObject(objectResponse.getString("data"), HospitalHeadInfo.class);
                    questionList = JSON.parseArray(object.getString("qa"), HospitalQuestionInfo.class);
                    hospitalList = JSON.parseArray(object.getString("hospitals"), HospitalInfo.class);

                    // 加载数据
                    loadBanners();
                    // Notifying is enough because the adapters read questionList and hospitalList
                    // again each time they are asked for a count or a row.
                    questionAdapter.notifyDataSetChanged();
                    hospitalAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                // getActivity is null once the fragment is detached. emptyView still switches to
                // retry before the early return, but the toast is skipped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    private void initViews() {

        View homeView = rootView.findViewById(R.id.scrollview);
        // The manager covers the scroll view, so the loading and retry states replace the whole
        // page content.
        emptyView = new EmptyViewManager(rootView, homeView);

        questionListView = (ListView4ScrollView) rootView.findViewById(R.id.questionLV);
        hospitalListView = (ListView4ScrollView) rootView.findViewById(R.id.hospitalListview);
        questionAdapter = new QuestionAdapter();
        questionListView.setAdapter(questionAdapter);
        hospitalAdapter = new HospitalInfoAdapter();
        hospitalListView.setAdapter(hospitalAdapter);

        // The banner carousel is filled later by loadBanners.
        bannerView = (ImageCycleView) rootView.findViewById(R.id.advPages);
    }

    @Override
    public void onClick(View view) {
        // Only the two "more" buttons are handled here; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.question_more_iv:
                QuestionActivity.laungh(getActivity());
                break;
            case R.id.more_hospital_iv:
                MoreHospitalActivity.laungh(getActivity());
                break;
        }
    }

    /**
     * An inner class, so getCount and getView read the fragment's current questionList field.
     * getCount also returns 0 if that field is null. getItem returns null and getItemId returns 0,
     * so callers take rows from questionList by position.
     */
    class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (questionList != null) {
                return questionList.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            QuestionViewHolder holder = null;
            // Each row layout is inflated once, and its child views are cached in a holder stored
            // as the view's tag; recycled rows reuse the holder instead of calling findViewById
            // again.
            if (convertView == null) {
                holder = new QuestionViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.question_item_layout, null);
                holder.questionText = (TextView) convertView.findViewById(R.id.question_tv);
                holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
                holder.answerText = (TextView) convertView.findViewById(R.id.answer_tv);
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                convertView.setTag(holder);
            } else {
                holder = (QuestionViewHolder) convertView.getTag();
            }

            HospitalQuestionInfo info = questionList.get(position);
            // The avatar is a relative path, so it is prefixed with ApiUrls.baseUrl before
            // loading.
            ImageUtil.initImage(getActivity(), ApiUrls.baseUrl + info.getAvatar(), holder.avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            // Adds fixed "Q:" and "Expert answer:" labels in front of the question and answer
            // text.
            holder.questionText.setText("问: " + info.getQuestion());
            holder.nicknameText.setText(info.getNickname());
            holder.timeText.setText(info.getCreated_at());
            holder.answerText.setText("专家回答:" + info.getAnswer());

            return convertView;
        }

        class QuestionViewHolder {
            TextView questionText;
            TextView nicknameText;
            TextView timeText;
            TextView answerText;
            CircleImageView avatarView;
        }
    }

    /**
     * Shows one row per hospital from the fragment's hospitalList, with the same null guard and
     * null getItem as QuestionAdapter.
     */
    class HospitalInfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (hospitalList != null) {
                return hospitalList.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            HospitalViewHolder holder = null;
            if (convertView == null) {
                holder = new HospitalViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.hosp_show_item_layout, null);
                // This image id comes from com.lsp.R, not from the app's own R class.
                holder.imageView = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.abstractText = (TextView) convertView.findViewById(R.id.abstract_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (HospitalViewHolder) convertView.getTag();
            }

            final HospitalInfo info = hospitalList.get(position);
            List<String> images = info.getImages();

            // Only the first image is shown. When images is null or empty the path stays empty, so
            // the requested URL is ApiUrls.baseUrl alone.
            String imageUrl = "";

            if (images != null && images.size() != 0) {
                imageUrl = images.get(0);
            }

            ImageUtil.initImage(getActivity(), ApiUrls.baseUrl + imageUrl, holder.imageView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.hospitalName.setText(info.getHospital());
            holder.abstractText.setText("简介: " + info.getDescription());
            // A new listener is set on every bind, replacing the old one, so a recycled row opens
            // the hospital it now shows and not the one it showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HospitalHomePageActivity.laungh(getActivity(), info.getId(), info.getHospital());
                }
            });
            return convertView;
        }

        class HospitalViewHolder {
            ImageView imageView;
            TextView hospitalName;
            TextView abstractText;
            View itemLayout;
        }
    }
}
