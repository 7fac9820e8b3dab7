/*
 * Shows one expert answer to a patient question and plays its recorded reply. onCreate reads the
 * inquiry id and the endpoint choice from the launching Intent, then builds the views and click
 * handlers. Each onResume fetches the detail again; the success callback stores the answer and its
 * images, refreshes the picture grid and fills the text through putData. The fetched answer is the
 * shared state that the click handler, playback and the picture adapter all read. Playback goes
 * through one MediaPlayer, which is reset, prepared asynchronously, started behind a loading
 * dialog and released in onDestroy.
 */
package com.solnenex.medicalonline.diagnosis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AnswerDetai_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ExpertAnswerDetailActivity extends BaseActivity implements View.OnClickListener {


    private TextView questionerNameTv;
    private TextView descriptionTv;
    private TextView lengthTv, doctorTv, skillTv;
    private CircleImageView questionerIcon, userIconImg;
    /**
     * Sent as inquiry_id to the detail endpoint; it is 0 when the Intent carries no such extra.
     */
    private int inquiryId;
    private UserInfo user;
    private GrapeGridView picGGV;
    private ArrayList<String> images;
    private ImagesAdapter imagesAdapter;
    /**
     * Detail from the last successful load. It stays null until the first response arrives, and
     * putData, onClick and playSound all read it.
     */
    private AnswerDetai_Bean.DataBean answer;
    private View bottomLayout;
    private View answerDoctorLayout;
    private Button auditButton;
    /**
     * A single player created in initView, reused for every playback and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set only once a prepare succeeds, so it can still be null when completion or onDestroy
     * checks it.
     */
    private Dialog playingDialog;
    /**
     * Chooses the endpoint: 0 picks ANSWER_DETAIL_URL and any other value picks
     * INDEXED_ANSWER_DETAIL_URL.
     */
    private int index;


    /**
     * Must run after initView, because auditButton is only looked up there and would be null
     * before it.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.goto_diag_btn).setOnClickListener(this);
        findViewById(R.id.play_sound_iv).setOnClickListener(this);
        auditButton.setOnClickListener(this);
    }

    /**
     * Sends the logged-in member's id and token, so user must be non-null. The list screen
     * launches this activity only after it has checked for a stored user.
     */
    private void loadDetail() {
        String url = ApiUrls.ANSWER_DETAIL_URL;
        RequestParams params = new RequestParams();
        if (index == 0) {
            url = ApiUrls.ANSWER_DETAIL_URL;
        } else {
            url = ApiUrls.INDEXED_ANSWER_DETAIL_URL;
        }
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("inquiry_id", inquiryId);
        String logurl = url + "?" + params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject data= JSON.parseObject(UrlUtil
                        .getObjectData(response));
                // A non-zero errCode shows the server's msg and closes the screen, so no
                // half-filled detail stays on view.
                if(data.getIntValue("errCode")!=0){
                    Toast.makeText(activity, data.getString("msg"), Toast.LENGTH_SHORT).show();
                    ExpertAnswerDetailActivity.this.finish();
                    return;
                }
                if (data.getIntValue("errCode")==0) {
                    Gson gson = new Gson();
                    // Gson parses the whole response again into the typed bean; the fastjson
                    // object above only serves the errCode check.
                    AnswerDetai_Bean answerDetail = gson.fromJson(response.toString(), AnswerDetai_Bean.class);
                    if (answerDetail != null && answerDetail.getData() != null) {
                        answer = answerDetail.getData();

                        // The adapter reads the images field on every call, so replacing the
                        // reference and notifying is enough to redraw the grid.
                        images = (ArrayList<String>) answerDetail.getData().getImages();
                        imagesAdapter.notifyDataSetChanged();
                        putData();

                    }
                }

            }
        });


    }

    /**
     * Leaves out the index extra, so onCreate falls back to 0 and the plain detail endpoint.
     * NEW_TASK lets callers start it from a Context that is not an activity.
     */
    public static void laungh(Context context, int id) {
        Intent intent = new Intent(context, ExpertAnswerDetailActivity.class);
        intent.putExtra("inquiry_id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes index as well, so a non-zero value switches loadDetail to the indexed endpoint.
     */
    public static void laungh(Context context, int id, int index) {
        Intent intent = new Intent(context, ExpertAnswerDetailActivity.class);
        intent.putExtra("inquiry_id", id);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initView() {
        TextView actionBarTV = (TextView) findViewById(R.id.action_bar_text);
        ImageView rightIV = (ImageView) findViewById(R.id.action_right_IV);
        actionBarTV.setText("问答详情");

        questionerNameTv = (TextView) findViewById(R.id.questioner_name_tv);
        descriptionTv = (TextView) findViewById(R.id.description_tv);
        doctorTv = (TextView) findViewById(R.id.doctor_tv);
        lengthTv = (TextView) findViewById(R.id.length_tv);
        skillTv = (TextView) findViewById(R.id.skill_tv);
        userIconImg = (CircleImageView) findViewById(R.id.userIconImg);
        questionerIcon = (CircleImageView) findViewById(R.id.questioner_icon);
        bottomLayout = findViewById(R.id.bottom_ll);
        answerDoctorLayout = findViewById(R.id.answer_doctor_ll);
        auditButton = (Button) findViewById(R.id.one_audit_btn);
        // Both answer sections start hidden; putData shows them only for a question that has an
        // answerer.
        answerDoctorLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        picGGV = (GrapeGridView) findViewById(R.id.picGGV);
        imagesAdapter = new ImagesAdapter();
        picGGV.setAdapter(imagesAdapter);

        mediaPlayer = new MediaPlayer();

    }

    /**
     * Reset returns the player to idle, so setDataSource works again when the user taps a second
     * time after an earlier playback. The audio path from the answer is appended to FILE_BASE_URL,
     * and prepareAsync hands control to the two listeners below. An IOException only prints its
     * trace, and nothing plays.
     */
    private void playSound() {
        mediaPlayer.reset();

        try {
            String url = ApiUrls.FILE_BASE_URL + answer.getInquiry_answer().getPath();
            String logurl = "url:" + url;
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new PlayPreparedListener());
            mediaPlayer.setOnCompletionListener(new PlayCompletionListener());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // playingDialog is null when a failed prepare ends in completion before onPrepared.
            if (playingDialog != null) playingDialog.cancel();
        }
    }


    /**
     * Opens the dialog only once the audio is ready, then starts playback; PlayCompletionListener
     * closes the dialog.
     */
    private final class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            playingDialog = LoadingDialog.showDialogCustom(activity, "播放中");
            mediaPlayer.start();// 开始播放

        }
    }

    /**
     * Fills the views from answer, so it must run after answer is set, as loadDetail's success
     * callback does. The doctor and bottom sections appear only when answerer_id is non-zero.
     */
    private void putData() {
        descriptionTv.setText(answer.getDescription());
        questionerNameTv.setText(answer.getMember().getNickname());
        ImageUtil.initImage(activity,
                ApiUrls.FILE_BASE_URL + answer.getMember().getAvatar(),
                questionerIcon,
                R.drawable.default_pic,
                R.drawable.default_pic,
                R.drawable.default_pic);

        if (answer.getAnswerer_id() != 0) {
            answerDoctorLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            AnswerDetai_Bean.DataBean.DoctorBean doctor =
                    answer.getDoctor();
            // The length gets two apostrophes as a seconds mark, e.g. 45 becomes 45''.
            lengthTv.setText(answer.getInquiry_answer().getLength() + "''");
            if (doctor != null) {
                // Joins the manager name, the title and the hospital name with single spaces.
                doctorTv.setText(answer.getDoctor().getManager().getName() + " " +
                        doctor.getTitle() + " " +
                        answer.getDoctor().getHospital().getHospital());
                List<String> skill = doctor.getSkill();
                if (skill != null && skill.size() > 0) {
                    // Only the first listed skill is shown; an empty or missing list leaves just
                    // the label.
                    skillTv.setText("擅长:" + skill.get(0));
                } else {
                    skillTv.setText("擅长:");
                }
                ImageUtil.initImage(activity,
                        ApiUrls.FILE_BASE_URL + answer.getDoctor().getManager().getAvatar(),
                        userIconImg,
                        R.drawable.default_pic,
                        R.drawable.default_pic,
                        R.drawable.default_pic);
            }

            // Any value other than -1 counts as purchased, so the button turns grey and stops
            // taking clicks. A value of -1 leaves the button as the layout defines it.
            if (answer.getPurchased() != -1) {
                auditButton.setText("已购买");
                auditButton.setClickable(false);
                auditButton.setBackgroundResource(R.drawable.bg_small_grey_shape);
            }
        } else {
            answerDoctorLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.goto_diag_btn:
                if (answer != null) {
                    ExpertActivity.laungh(activity, answer.getAnswerer_id());
                }
                break;
            case R.id.one_audit_btn:
                // Opens the purchase screen for this answer, taking the hospital id from the
                // doctor's hospital object.
                OneAuditActivity.launch(activity, answer.getId(), answer.getAnswerer_id(), answer.getDoctor().getHospital().getId());
                break;
            case R.id.play_sound_iv:
                // A value of -1 means not bought, so the user goes to the purchase screen instead
                // of hearing the reply. onResume reloads the detail when they return, so purchased
                // is current on the next tap.
                if (answer.getPurchased()==-1){
                    Toast.makeText(activity, "请先购买", Toast.LENGTH_SHORT).show();
                    OneAuditActivity.launch(activity, answer.getId(), answer.getAnswerer_id(), answer.getDoctor().getHospital_id());
                }else {
                    playSound();
                }

                break;
        }
    }

    class ImagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero cells until the first load assigns images.
            if (images != null) {

                return images.size();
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
            // Reuses the holder stored in the view tag, so findViewById runs only when a cell is
            // first inflated.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_answer_detail);
        // Both extras default to 0 when absent.
        inquiryId = getIntent().getIntExtra("inquiry_id", 0);
        index = getIntent().getIntExtra("index", 0);
        // The login user is read once here and reused for every request.
        user = MyApplication.getInstance().readLoginUser();
        // initView must come before bindview, which uses auditButton.
        initView();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the detail, including the purchase
        // state, each time the screen comes back to the front.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still open from playback before the player is released; after release
        // the player cannot be used again.
        if (playingDialog != null) {
            playingDialog.cancel();
        }
        mediaPlayer.release();
        super.onDestroy();
    }
}
