/*
 * Shows a baby's home card (avatar, age in the title, height, weight, birthday countdown and a
 * collapsible tip) and routes taps on nine tiles and the title-bar text to other screens. It
 * overrides the base activity's hooks: initView reads the baby id from the launching intent,
 * loadContent fetches the card for the logged-in user, and initData wires the tip's expand toggle.
 * The network callback fills the views, keeps the parsed data in babyInfo, then posts a check that
 * shows the toggle only when the tip is truncated. The baby id is never sent with the fetch; it is
 * only forwarded to the tile screens.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.Recipes_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.BabyHome_Bean;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.diagnosis.PregnantKnowledgeActivity;
import com.solnenex.medicalonline.main.BabySchoolActivity;
import com.solnenex.medicalonline.main.FindHospitalActivity;
import com.solnenex.medicalonline.nanny.BabyNannyActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonlineapp.R;

public class Childcare_Activity extends ErshuBaseActivity {


    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    /**
     * Baby id from the launching intent's "baby_id" extra; null when the extra is absent, and
     * passed on unchanged under the same key to the tile screens that take it.
     */
    String babyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_childcare_;
    }

    @Override
    protected void loadContent() {
        // The fetch keys on the logged-in user's token and id; concatenating with an empty string
        // turns the id into the string the request expects.
        loadBabyHome(context, loginUser.getToken(), loginUser.getId() + "");
    }

    @Override
    protected void initData() {

        // Collapsing restores a two-line tip ending in an ellipsis; expanding clears the ellipsis
        // and lets the text wrap freely, with the button label naming the next action.
        tv_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {//伸缩
                    tvTip.setEllipsize(TextUtils.TruncateAt.END);
                    tvTip.setLines(2);
                    tv_show_more.setText("展开");
                } else {
                    tvTip.setEllipsize(null);
                    tvTip.setSingleLine(false);
                    tv_show_more.setText("收起");
                }
                // Flipped only after restyling, so expanded always matches what the tip currently
                // shows.
                expanded = !expanded;
            }
        });

    }

    @Override
    protected void initView() {
        babyId = getIntent().getStringExtra("baby_id");
    }

    /**
     * Last successfully parsed card; replaced on each successful fetch and left as it was when a
     * response has no data.
     */
    BabyHome_Bean.DataBean babyInfo;

    private void loadBabyHome(Context context, String token, String user_id) {
        MedicalApiRequests.pregnantIndex(context, token, user_id, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                // A null bean or missing data skips every view update below, so the screen keeps
                // its previous content.
                BabyHome_Bean bean = new Gson().fromJson(result, BabyHome_Bean.class);
                if (bean != null && bean.getData() != null) {
                    babyInfo = bean.getData();
                    // The avatar path is appended to the image host prefix; the 180 given to the
                    // displayer is its corner radius in pixels.
                    MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_URL + babyInfo.getAvatar(), ivHeading, MyApplication.getInstance().getOptions(new RoundedBitmapDisplayer(180)));
                    if (babyInfo.getPassed_day() != null) {
                        // Every zero/non-zero mix of year, month and day falls into exactly one
                        // branch, so the title is always set when passed_day is present; e.g. Y=1,
                        // M=2, D=3 gives nickname + "1年2个月3天".
                        if (babyInfo.getPassed_day().getY() != 0 && babyInfo.getPassed_day().getM() != 0 && babyInfo.getPassed_day().getD() != 0){
                            actionBarText.setText(babyInfo.getNickname() + babyInfo.getPassed_day().getY() + "年" + babyInfo.getPassed_day().getM() + "个月"+ babyInfo.getPassed_day().getD() + "天");
                        }else if (babyInfo.getPassed_day().getY() == 0 && babyInfo.getPassed_day().getM() == 0){
                            // With year and month both zero, only days show, even when D is 0
                            // (nickname + "0天").
                            actionBarText.setText(babyInfo.getNickname() + babyInfo.getPassed_day().getD() + "天");
                        }else if (babyInfo.getPassed_day().getY() == 0 && babyInfo.getPassed_day().getM() != 0 && babyInfo.getPassed_day().getD() != 0){
                            actionBarText.setText(babyInfo.getNickname() + babyInfo.getPassed_day().getM() + "个月"+ babyInfo.getPassed_day().getD() + "天");
                        }else if (babyInfo.getPassed_day().getY() == 0 && babyInfo.getPassed_day().getM() != 0 && babyInfo.getPassed_day().getD() == 0){
                            actionBarText.setText(babyInfo.getNickname() + babyInfo.getPassed_day().getM() + "个月");
                        }else if (babyInfo.getPassed_day().getY() != 0 && babyInfo.getPassed_day().getM() == 0 && babyInfo.getPassed_day().getD() == 0){
                            actionBarText.setText(babyInfo.getNickname() + babyInfo.getPassed_day().getY() + "年"+ babyInfo.getPassed_day().getD() + "天");
                        }else if (babyInfo.getPassed_day().getY() != 0 && babyInfo.getPassed_day().getM() != 0 && babyInfo.getPassed_day().getD() == 0){
                            actionBarText.setText(babyInfo.getNickname() + babyInfo.getPassed_day().getY() + "年"+ babyInfo.getPassed_day().getM() + "个月");
                        }else if (babyInfo.getPassed_day().getY() != 0 && babyInfo.getPassed_day().getM() == 0 && babyInfo.getPassed_day().getD() != 0){
                            actionBarText.setText(babyInfo.getNickname() + babyInfo.getPassed_day().getY() + "年"+ babyInfo.getPassed_day().getD() + "天");
                        }
                    }
                    tvWeight.setText(babyInfo.getWeight());
                    tvHeight.setText(babyInfo.getHeight());
                    // Birthday must split on '-' into at least three parts (year, month, day) or
                    // the indexing throws ArrayIndexOutOfBoundsException; parts a-b-c render as
                    // "a年b月c日", followed by the days until the next birthday.
                    String bir[] = babyInfo.getBirthday().split("-");
                    tvBirthday.setText(babyInfo.getNickname() + "生日：" + bir[0] + "年" + bir[1] + "月" + bir[2] + "日" + "距宝宝生日还有" + babyInfo.getNext_birthday_days() + "天");
                    // A null or empty content clears the tip instead of showing a bare "提示："
                    // prefix.
                    tvTip.setText((babyInfo.getContent() == null || babyInfo.getContent().equals("")) ? "" : "提示：" + babyInfo.getContent());

                    // Posted so the check runs after the new text has been laid out; before layout
                    // getLayout can return null and the ellipsis count would not reflect the new
                    // text.
                    tvTip.post(new Runnable() {
                        @Override
                        public void run() {
                            Layout layout = tvTip.getLayout();
                            if (null != layout) {
                                int lineCount = layout.getLineCount();
                                if (0 < lineCount) {
                                    // A positive ellipsis count on the last line means the tip was
                                    // cut off (e.g. five lines of text in a two-line view), so the
                                    // toggle is shown; a missing layout, zero lines or no ellipsis
                                    // all hide it.
                                    if (0 < layout.getEllipsisCount(lineCount - 1)) {
                                        tv_show_more.setVisibility(View.VISIBLE);

                                    } else {
                                        tv_show_more.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_show_more.setVisibility(View.GONE);
                                }
                            } else {
                                tv_show_more.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            }

            // Errors and flag-0 responses are ignored, leaving the screen as it was.
            @Override
            public void dataError(String erroe) {

            }

            @Override
            public void dataSucceedFlag0(String error) {
            }
        });

    }

    @BindView(R.id.iv_heading)
    ImageView ivHeading;
    @BindView(R.id.ll_topChild)
    LinearLayout llTopChild;
    @BindView(R.id.ll_topParent)
    LinearLayout llTopParent;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_show_more)
    TextView tv_show_more;
    /**
     * Whether the tip is shown in full; starts false (collapsed) and is flipped only by the
     * toggle.
     */
    boolean expanded = false;
    @BindView(R.id.action_bar_rightText)
    TextView action_bar_rightText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the layout exists; binds the annotated fields and the
        // click handler through Childcare_Activity_ViewBinding.
        ButterKnife.bind(this);

    }

    /**
     * Single dispatcher for the title-bar text and the nine tiles; the binding class forwards each
     * click here and the switch picks the target by view id.
     */
    @OnClick({R.id.action_bar_rightText, R.id.ll_click1, R.id.ll_click2, R.id.ll_click3, R.id.ll_click4, R.id.ll_click5, R.id.ll_click6, R.id.ll_click7, R.id.ll_click8,R.id.ll_click9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_rightText:
                ChoiceBabyActivity.laungh(context);
                break;
            case R.id.ll_click1://生长发育
                // Tiles 1 to 4 pass babyId on as the "baby_id" extra; the other tiles open screens
                // without it.
                startNewActicty(new Intent(context, Grow_Avrivity.class).putExtra("baby_id", babyId));
                break;
            case R.id.ll_click2://预防接种
                startNewActicty(new Intent(context, Vaccine_Activity.class).putExtra("baby_id", babyId));
                break;
            case R.id.ll_click3://大便记录
                startNewActicty(new Intent(context, StoolRecord_Activity.class).putExtra("baby_id", babyId));
                break;
            case R.id.ll_click4://口腔保健
                startNewActicty(new Intent(context, OralHealthCare_Activity.class).putExtra("baby_id", babyId));
                break;
            case R.id.ll_click5://母婴百科
                PregnantKnowledgeActivity.laungh(context);
                break;
            case R.id.ll_click6:
                // Relies on the city JSON and both coordinates already stored in preferences;
                // Double.valueOf throws when a stored coordinate is not numeric text.
                CityInfo city = JSON.parseObject(SpUtils.getString(context, "cityInfoJson"), CityInfo.class);
                FindHospitalActivity.laungh(context, 44, 95,
                        city.getId(),
                        Double.valueOf(SpUtils.getString(context, "latitude")),
                        Double.valueOf(SpUtils.getString(context, "longitude")));
                break;
            case R.id.ll_click7://宝宝学校
                BabySchoolActivity.laungh(context);
                break;
            case R.id.ll_click8://育婴师
                BabyNannyActivity.laungh(context);
                break;
            case R.id.ll_click9://宝宝食谱
                startNewActicty(new Intent(context, Recipes_Activity.class));
                break;
        }
    }


}
