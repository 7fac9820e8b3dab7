/*
 * Runs a fetal-movement counting screen. The first tap on the baby image starts a session and a
 * one-second timer. Later taps raise a raw click count, and an effective count that grows at most
 * once per five minutes. The end button either discards a session shorter than thirty minutes or
 * uploads both counts with start and end timestamps. The click handler and timerHandler share
 * session state through isStopped, elapsedSeconds and lastMoveTime, while the counts themselves
 * live only in their TextViews; on load, the week's records from the server highlight each weekday
 * that has entries.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.FetalMovementRecodeWeek_Bean;
import com.solnenex.medicalonline.dialog.DeleteDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

public class FetalMovement_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_right_IV)
    ImageView actionRightIV;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.tv_fetalMovementCount)
    TextView tvFetalMovementCount;
    @BindView(R.id.tv_clickCount)
    TextView tvClickCount;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.iv_baby)
    ImageView ivBaby;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    String tipDefault="5分钟之内的连续活动只算一次有效胎动哦!";
    String tipHurry="别着急，胎动五分钟内只算一次哦!";

    /**
     * Wall-clock start of the current session in milliseconds; it is the only session value kept
     * across instance-state saves, and it feeds both the shown start time and the uploaded start
     * timestamp.
     */
    long startTime;
    /**
     * Seconds counted by timerHandler since the session began; the end button compares it with
     * 1800 to choose between discarding and uploading.
     */
    int elapsedSeconds = 0;
    /**
     * Time of the last tap that raised the effective count; zero means no movement has been
     * counted yet in this session.
     */
    long lastMoveTime=0;
    /**
     * While true, timerHandler stops rescheduling itself, so the tick chain ends with the message
     * already queued.
     */
    boolean isStopped = true;

    // 定时器，用于更新当前计时时间
    Handler timerHandler = new Handler(){
        // Each tick posts the next one-second message before updating the label, so the timer runs
        // as a self-rescheduling chain until isStopped is set.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (!isStopped) {
                android.os.Message nextTick = new android.os.Message();
                nextTick.what = 1;
                this.sendMessageDelayed(nextTick, 1000);// 该方法内部会调用handleMessage(),并传入参数nextTick
                // Every tick message is sent with what set to 1, so this adds one second per tick.
                elapsedSeconds += msg.what;
                // Example: 3725 seconds shows as 01:02:05, while exactly 3600 still takes the
                // minutes branch.
                if (elapsedSeconds > 3600) {// 第一检查已过时间是否超过1小时，如果超过则使用format为“HH:mm:ss”的格式显示
                    tvDuration.setText(String.format(java.util.Locale.US, "%02d:%02d:%02d", elapsedSeconds / 3600, elapsedSeconds / 60 % 60, elapsedSeconds % 60));
                } else {// 否则使用format为“mm:ss”的格式显示
                    tvDuration.setText((DateUtil.getStringByFormat(elapsedSeconds * 1000, "mm:ss")));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping pending ticks here keeps the handler from touching views after the activity is
        // destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fetal_movement_;
    }

    @Override
    protected void loadContent() {
        // The user id is turned into text for the request; the result only colours the weekday
        // labels.
        loadWeekRecords(context, loginUser.getId() + "", loginUser.getToken());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("数胎动");
        actionRightIV.setVisibility(View.VISIBLE);
        actionRightIV.setImageResource(R.drawable.ic_fetal_movement1);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView stay null until this call, so nothing may touch them
        // before it.
        ButterKnife.bind(this);
        // Only startTime is restored; counts and elapsed time start again from their defaults.
        if (savedInstanceState != null) {
            startTime = savedInstanceState.getLong("startTime");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("startTime", startTime);
    }

    @OnClick({R.id.action_right_IV, R.id.iv_baby, R.id.tv_end,R.id.ll_more})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.action_right_IV://胎动提示页
                intent = new Intent(context, FetalMovementTip_Activity.class);
                break;
            case R.id.iv_baby://点击了开始或者动了
                // Whether a session is running is read from the second tip label: its idle text
                // means not started, and any other text means counting.
                if (tvTip2.getText().toString().equals("点我开始")) {//未开始计数
                    tvTip1.setText(tipHurry);
                    tvTip2.setText("动了就点点");
                    ivCircle.setBackgroundResource(R.drawable.ic_fetal_movement7);
                    tvEnd.setVisibility(View.VISIBLE);
                    // All session fields are reset here because a previous session leaves
                    // elapsedSeconds and lastMoveTime behind.
                    startTime=System.currentTimeMillis();
                    isStopped = false;
                    elapsedSeconds = 0;
                    lastMoveTime=0;
                    llTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText((DateUtil.getStringByFormat(startTime, "HH:mm")) + " 开始");
                    tvDuration.setText("00:00");
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    // Removing queued ticks first stops two chains from running at once, which
                    // would advance the clock two seconds per real second.
                    timerHandler.removeMessages(1);
                    timerHandler.sendMessageDelayed(msg, 1000);// 表示延时1秒进行任务的执行
                } else {//已经开始计数
                    // Counts are parsed back from the labels, so the labels must always hold plain
                    // integers, as the resets to "0" ensure.
                    tvClickCount.setText(Integer.valueOf(tvClickCount.getText().toString())+1+"");
                    // The first tap of a session always counts as one effective movement.
                    if(lastMoveTime==0&&Integer.valueOf(tvFetalMovementCount.getText().toString())==0){
                        lastMoveTime=System.currentTimeMillis();
                        tvFetalMovementCount.setText(Integer.valueOf(tvFetalMovementCount.getText().toString()) + 1 + "");
                    }else{
                        // Later taps count only once five minutes have passed since the last
                        // counted one; for example, taps at 0:00, 2:00 and 5:30 give 3 clicks but
                        // 2 movements.
                        if(System.currentTimeMillis()-lastMoveTime>=5*60*1000){
                            lastMoveTime=System.currentTimeMillis();
                            tvFetalMovementCount.setText(Integer.valueOf(tvFetalMovementCount.getText().toString()) + 1 + "");
                        }
                    }

                }
                break;
            case R.id.tv_end:
                // Sessions under 1800 seconds (30 minutes) are never uploaded; confirming the
                // dialog resets the screen and drops the counts.
                if (elapsedSeconds < 1800) {
                    DeleteDialog dialog = new DeleteDialog(context);
                    dialog.showDialog("计时未满30分钟,结束无法保存记录哦!", "取消", "确定结束", new DeleteDialog.ConfirmListener() {
                        @Override
                        public void confrim() {
                            dialog.hideDialog();
                            isStopped=true;
                            tvFetalMovementCount.setText("0");
                            tvClickCount.setText("0");
                            ivCircle.setBackgroundResource(R.drawable.ic_fetal_movement8);
                            llTime.setVisibility(View.GONE);
                            tvTip1.setText(tipDefault);
                            tvTip2.setText("点我开始");
                            tvEnd.setVisibility(View.GONE);
                        }
                    });

                } else {//已经顺利结束
                    isStopped = true;
                    // The counts are read before the labels are reset below, and the end time is
                    // taken now; the screen resets at once, without waiting for the upload result.
                    uploadRecord(context, loginUser.getId() + "", loginUser.getToken(), tvFetalMovementCount.getText().toString(), tvClickCount.getText().toString(), DateUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"),DateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    tvFetalMovementCount.setText("0");
                    tvClickCount.setText("0");
                    ivCircle.setBackgroundResource(R.drawable.ic_fetal_movement8);
                    llTime.setVisibility(View.GONE);
                    tvTip1.setText(tipDefault);
                    tvTip2.setText("点我开始");
                    tvEnd.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_more://更多记录
                intent=new Intent(context,FetalMovementRecord_Activity.class);
                break;

        }
        // Only the two navigation cases set an intent; the counting and end cases leave it null.
        if (intent != null) {
            startNewActicty(intent);
        }
    }


    /**
     * A loading dialog covers the request, and each of the three callbacks dismisses it before
     * showing a toast.
     */
    private void uploadRecord(Context context, String userId, String userToken, String totalCount, String clickCount, String startTime,String endTime) {
        Dialog mDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.addFetalMovement(context, userId, userToken,totalCount,clickCount,startTime,endTime, new DataCallback() {
            @Override
            public void dataError(String error) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtil.showBottomToast(error);
            }

            @Override
            public void dataSucceed(String result) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtil.showBottomToast("上传成功");

            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }
        });

    }

    /**
     * Failure and the third callback are ignored, leaving every weekday label in its default look.
     */
    private void loadWeekRecords(Context context, String userId, String token) {
        MedicalApiRequests.weeksFetalMovement(context, userId, token, new DataCallback() {
            @Override
            public void dataError(String error) {

            }

            @Override
            public void dataSucceed(String result) {
                FetalMovementRecodeWeek_Bean bean = new Gson().fromJson(result, FetalMovementRecodeWeek_Bean.class);
                // An empty or missing data list leaves the labels unchanged.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    for (FetalMovementRecodeWeek_Bean.DataBean dataBean : bean.getData()) {
                        // Records are matched to labels by their week text, with 一 through 六
                        // mapping to tvDay1 through tvDay6 and 日 to tvDay7. Days with a zero count
                        // stay plain, and continue skips the remaining checks after a match.
                        if (dataBean.getWeek().equals("一") && dataBean.getCount() > 0) {
                            tvDay1.setBackgroundResource(R.drawable.ic_fetal_movement3);
                            tvDay1.setTextColor(Color.parseColor("#ffffff"));
                            continue;
                        }
                        if (dataBean.getWeek().equals("二") && dataBean.getCount() > 0) {
                            tvDay2.setBackgroundResource(R.drawable.ic_fetal_movement3);
                            tvDay2.setTextColor(Color.parseColor("#ffffff"));
                            continue;
                        }
                        if (dataBean.getWeek().equals("三") && dataBean.getCount() > 0) {
                            tvDay3.setBackgroundResource(R.drawable.ic_fetal_movement3);
                            tvDay3.setTextColor(Color.parseColor("#ffffff"));
                            continue;
                        }
                        if (dataBean.getWeek().equals("四") && dataBean.getCount() > 0) {
                            tvDay4.setBackgroundResource(R.drawable.ic_fetal_movement3);
                            tvDay4.setTextColor(Color.parseColor("#ffffff"));
                            continue;
                        }
                        if (dataBean.getWeek().equals("五") && dataBean.getCount() > 0) {
                            tvDay5.setBackgroundResource(R.drawable.ic_fetal_movement3);
                            tvDay5.setTextColor(Color.parseColor("#ffffff"));
                            continue;
                        }
                        if (dataBean.getWeek().equals("六") && dataBean.getCount() > 0) {
                            tvDay6.setBackgroundResource(R.drawable.ic_fetal_movement3);
                            tvDay6.setTextColor(Color.parseColor("#ffffff"));
                            continue;
                        }
                        if (dataBean.getWeek().equals("日") && dataBean.getCount() > 0) {
                            tvDay7.setBackgroundResource(R.drawable.ic_fetal_movement3);
                            tvDay7.setTextColor(Color.parseColor("#ffffff"));
                            continue;
                        }

                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {

            }
        });

    }
}
