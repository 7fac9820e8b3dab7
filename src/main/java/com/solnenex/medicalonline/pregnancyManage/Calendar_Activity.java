/*
 * Shows a month calendar that marks period, ovulation and predicted-period days worked out from
 * three stored preferences: cycle length, period length and last start date. fillCycleDays fills
 * dayBeans on a worker thread. The current month's entries then become calendar schemes on the UI
 * thread, and every month change rebuilds the schemes for that month from the same map. A one-row
 * list holds the tip text and two switches. The user taps a day and turns on the start switch,
 * then taps a later day and turns on the end switch, which saves the new start date and length and
 * submits them. On success the map is rebuilt and the shown month is marked again.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.CalendarDay_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.calenderView.BaseViewHolder;
import com.solnenex.view.calenderView.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Calendar_Activity extends ErshuBaseActivity {


    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;


    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * These four views are not bound by ButterKnife. The adapter's convert assigns them when the
     * list binds its single row, so they stay null until then, and the calendar listeners below
     * use them.
     */
    LinearLayout switchLayout;
    TextView tipView;
    Switch startSwitch;
    Switch endSwitch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Year handed to the year selector. It starts as the current year and follows each selected
     * day.
     */
    private int selectedYear;
    private CommonAdapter adapter;
    UserInfo userInfo;
    @BindView(R.id.tv_lunar)
    TextView tvLunar;
    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * Epoch millis, where 0 means "not chosen". selectedMillis is the last tapped day, startMillis
     * is captured by the start switch, endMillis is set by the end switch, and all three go back
     * to 0 after a submit.
     */
    long selectedMillis = 0, startMillis = 0, endMillis = 0;
    /**
     * Month last reported by the month-change listener, reused to mark the calendar again after a
     * successful submit.
     */
    int displayYear = 0, displayMonth = 0;

    @Override
    protected void loadContent() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_;
    }

    /**
     * Keys are "year-month-day" with no zero padding, for example "Y-3-7". A later put for the
     * same day replaces the earlier bean.
     */
    HashMap<String, CalendarDay_Bean> dayBeans = new HashMap<>();

    @Override
    protected void initData() {

        calendarView.setOnCalendarSelectListener(new com.haibin.calendarview.CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only tap-driven selections change the selection state and tip text. The date
                // header below is updated for every selection.
                if (isClick) {
                    // With no start captured yet, both switches are reset. Unchecking fires their
                    // listeners with false, and those return at once.
                    if (startMillis == 0) {
                        startSwitch.setChecked(false);
                        endSwitch.setChecked(false);
                    }
                    selectedMillis = calendar.getTimeInMillis();
                    // Uses the same unpadded key format as dayBeans, so days without a bean clear
                    // the tip.
                    CalendarDay_Bean calendarDay_bean = dayBeans.get(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                    if (calendarDay_bean != null) {
                        tipView.setText(calendarDay_bean.getTip());
                    } else {
                        tipView.setText("");
                    }
                }
                tvLunar.setVisibility(View.VISIBLE);//农历
                tvYear.setVisibility(View.VISIBLE);   //年份
                tvMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                tvYear.setText(String.valueOf(calendar.getYear()));
                tvLunar.setText(calendar.getLunar());
                selectedYear = calendar.getYear();
            }
        });

        calendarView.setOnMonthChangeListener(new com.haibin.calendarview.CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                displayYear = year;
                displayMonth = month;
                // The switch row shows only for months up to the current one. If today is in month
                // 5 of year Y, month 5 and earlier show it, month 6 hides it, and any month of Y-1
                // shows it.
                if (year < calendarView.getCurYear() || year == calendarView.getCurYear() && month <= calendarView.getCurMonth()) {
                    switchLayout.setVisibility(View.VISIBLE);
                } else {
                    switchLayout.setVisibility(View.GONE);
                }
                // Keyed by Calendar.toString() of each scheme. Only the visible month's days are
                // looked up, so at most 31 keys are read.
                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                int daysInMonth = DateUtil.getDayOfMonth(year, month);
                for (int i = 1; i <= daysInMonth; i++) {
                    CalendarDay_Bean calendarDay_bean = dayBeans.get(year + "-" + month + "-" + i);
                    if (calendarDay_bean != null) {
                        map.put(createScheme(calendarDay_bean.getYear(), calendarDay_bean.getMonth(), calendarDay_bean.getDay(), Color.parseColor(calendarDay_bean.getColor()), calendarDay_bean.getTip()).
                                toString(), createScheme(calendarDay_bean.getYear(), calendarDay_bean.getMonth(), calendarDay_bean.getDay(), Color.parseColor(calendarDay_bean.getColor()), calendarDay_bean.getTip()));
                    }
                }
                calendarView.setSchemeDate(map);
            }
        });

    }


    @Override
    protected void initView() {
        // Supplies the id and token that the end-switch handler sends.
        userInfo = MyApplication.getInstance().readLoginUser();
        tvYear.setText(String.valueOf(calendarView.getCurYear()));
        selectedYear = calendarView.getCurYear();
        tvMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        tvLunar.setText("今日");

        // A one-element list makes the adapter draw exactly one row. convert never reads the
        // element's value.
        List<String> list = new ArrayList<>();
        list.add("1");
        adapter = new CommonAdapter<String>(context, R.layout.item_calender_layout, list) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Runs on every bind of the row, so these fields always point at the row's current
                // views, and the switch listeners are attached again each time.
                switchLayout = ((LinearLayout) holder.getView(R.id.ll_sw));

                tipView = ((TextView) holder.getView(R.id.tv_tip));
                startSwitch = ((Switch) holder.getView(R.id.sw_start));
                endSwitch = ((Switch) holder.getView(R.id.sw_end));
                startSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning the switch off does nothing, including the programmatic unchecks
                        // elsewhere.
                        if (!isChecked) {
                            return;
                        }
                        // Rejects the switch only when no day has been tapped and no start exists.
                        // The switch is unchecked again and the toast is shown.
                        if (selectedMillis == 0 && startMillis == 0) {
                            ToastUtil.showBottomToast("请选择开始时间");
                            startSwitch.setChecked(false);
                            return;
                        }
                        startMillis = selectedMillis;
                        // Clearing the tapped day means the end switch needs a fresh tap after the
                        // start is captured.
                        selectedMillis = 0;

                    }
                });
                endSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) {
                            return;
                        }
                        // There are three guards, in order: a start must exist, a new day must
                        // have been tapped since then, and that day must not be earlier than the
                        // start. Each failure unchecks the switch and shows its toast.
                        if (startMillis == 0) {
                            ToastUtil.showBottomToast("请选择开始时间");
                            endSwitch.setChecked(false);
                            return;
                        }
                        if (selectedMillis == 0) {
                            ToastUtil.showBottomToast("请选择结束时间");
                            endSwitch.setChecked(false);
                            return;
                        }
                        if (selectedMillis < startMillis) {
                            ToastUtil.showBottomToast("结束时间不能小于开始时间");
                            endSwitch.setChecked(false);
                            return;
                        }
                        endMillis = selectedMillis;
                        String startTime = DateUtil.getStringByFormat(startMillis, "yyyy-MM-dd");
                        // Adding 1 counts the end day as well, so an offset of 4 between end and
                        // start gives 5 period days.
                        int days = DateUtil.getOffectDay(endMillis, startMillis) + 1;
                        // Both values are saved before submitting, so fillCycleDays reads them
                        // after success. The cycle length is not edited here and is read back from
                        // storage.
                        SpUtils.setString(context, "menses_started_at", startTime);
                        SpUtils.setString(context, "menses_days", days + "");

                        submitPregnancy(context, userInfo.getId() + "", userInfo.getToken(), startTime, days + "", SpUtils.getString(context, "menses_cycle"));
                        // The selection resets right after the request is sent, whatever the
                        // outcome of the request.
                        selectedMillis = 0;
                        startMillis = 0;
                        endMillis = 0;

                    }
                });

            }

        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(adapter);


        // fillCycleDays walks about five years of days with date parsing on a worker thread. Only
        // after it finishes are the view calls posted to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fillCycleDays();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Scrolls to today, then marks the current month from the freshly filled
                        // map, the same way the month-change listener does.
                        calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                        int daysInMonth = DateUtil.getDayOfMonth(calendarView.getCurYear(), calendarView.getCurMonth());
                        for (int i = 1; i <= daysInMonth; i++) {
                            CalendarDay_Bean calendarDay_bean = dayBeans.get(calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + i);
                            if (calendarDay_bean != null) {
                                map.put(createScheme(calendarDay_bean.getYear(), calendarDay_bean.getMonth(), calendarDay_bean.getDay(), Color.parseColor(calendarDay_bean.getColor()), calendarDay_bean.getTip()).
                                        toString(), createScheme(calendarDay_bean.getYear(), calendarDay_bean.getMonth(), calendarDay_bean.getDay(), Color.parseColor(calendarDay_bean.getColor()), calendarDay_bean.getTip()));
                            }

                        }

                        calendarView.setSchemeDate(map);


                    }


                });
            }
        }).start();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Builds a library Calendar for one date, with the bean's color as its scheme color and the
     * tip as its scheme text. It also appends three extra scheme entries: one empty, and two with
     * a fixed color and a one-character label.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color, String tip) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(tip);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        calendar.addScheme(-16742400, "假");
        calendar.addScheme(-16742400, "节");
        return calendar;
    }

    /**
     * The three preferences must hold an integer cycle, an integer period length and a yyyy-MM-dd
     * start date. Integer.valueOf throws NumberFormatException on a non-numeric string.
     */
    private void fillCycleDays() {
        int cycle = Integer.valueOf(SpUtils.getString(context, "menses_cycle"));
        int days = Integer.valueOf(SpUtils.getString(context, "menses_days"));
        String startTime = SpUtils.getString(context, "menses_started_at");
        int y = DateUtil.getYear(startTime, "yyyy-MM-dd");
        int m = DateUtil.getMonth(startTime, "yyyy-MM-dd");
        int d = DateUtil.getDay(startTime, "yyyy-MM-dd");
        // The first predicted period start is the start date plus one cycle, held as zero-padded
        // yyyy-MM-dd text.
        String nextTime = DateUtil.getStringByOffset(startTime, "yyyy-MM-dd", java.util.Calendar.DAY_OF_MONTH, cycle);

        // Visits every date from the start date through the end of year y+4. A start in month 3,
        // day 10 of year Y runs from Y-3-10 to Y+4-12-31.
        for (int i = y; i < y + 5; i++) {
            for (int j = i == y ? m : 1; j <= 12; j++) {
                for (int k = i == y && j == m ? d : 1; k <= DateUtil.getDayOfMonth(i, j); k++) {
                    // Matches only on the start date itself, and from there writes `days`
                    // consecutive period entries.
                    if ((i + "-" + j + "-" + k).equals(y + "-" + m + "-" + d)) {//阿姨来的那天标记
                        for (int l = 0; l < days; l++) {
                            String time = DateUtil.getStringByOffset(startTime, "yyyy-MM-dd", java.util.Calendar.DAY_OF_MONTH, l);
                            int year = DateUtil.getYear(time, "yyyy-MM-dd");
                            int month = DateUtil.getMonth(time, "yyyy-MM-dd");
                            int day = DateUtil.getDay(time, "yyyy-MM-dd");
                            CalendarDay_Bean calendarDay_bean = new CalendarDay_Bean();
                            calendarDay_bean.setColor("#F94791");
                            calendarDay_bean.setTip("姨妈驾到，注意不要吃生冷食物，不要熬夜，保持心情愉快");
                            calendarDay_bean.setType("1");
                            calendarDay_bean.setYear(year);
                            calendarDay_bean.setMonth(month);
                            calendarDay_bean.setDay(day);
                            dayBeans.put(year + "-" + month + "-" + day, calendarDay_bean);
                        }
                    }
                    // Month and day are padded to two digits to match nextTime's format, so j=3,
                    // k=7 gives "Y-03-07". The walk is in date order and nextTime only advances on
                    // a match, so each predicted start is met once, in turn.
                    if (((i + "-" + (j < 10 ? "0" + j : j + "") + "-" + (k < 10 ? "0" + k : k + "")).equals(nextTime))) {
                        // Offsets -19 to -10 before the predicted start give ten ovulation days.
                        // The tip number is l+20, so -19 becomes day 1 and -10 becomes day 10.
                        // Offset -14, day 6, gets the darker color and type "4".
                        for (int l = -19; l < -9; l++) {//排卵期ovulation
                            String time = DateUtil.getStringByOffset(nextTime, "yyyy-MM-dd", java.util.Calendar.DAY_OF_MONTH, l);
                            int year = DateUtil.getYear(time, "yyyy-MM-dd");
                            int month = DateUtil.getMonth(time, "yyyy-MM-dd");
                            int day = DateUtil.getDay(time, "yyyy-MM-dd");
                            CalendarDay_Bean calendarDay_bean = new CalendarDay_Bean();
                            calendarDay_bean.setColor(l == -14 ? "#9365FC" : "#b091f5");
                            calendarDay_bean.setTip("排卵期提示：排卵期第" + (l + 20) + "天");
                            calendarDay_bean.setType(l == -14 ? "4" : "3");

                            calendarDay_bean.setYear(year);
                            calendarDay_bean.setMonth(month);
                            calendarDay_bean.setDay(day);
                            dayBeans.put(year + "-" + month + "-" + day, calendarDay_bean);

                        }
                        // Predicted period days run from the predicted start for `days` days.
                        // Being written after the ovulation entries, they replace any ovulation
                        // bean on the same day.
                        for (int l = 0; l < days; l++) {//经期menstruation
                            String time = DateUtil.getStringByOffset(nextTime, "yyyy-MM-dd", java.util.Calendar.DAY_OF_MONTH, l);
                            int year = DateUtil.getYear(time, "yyyy-MM-dd");
                            int month = DateUtil.getMonth(time, "yyyy-MM-dd");
                            int day = DateUtil.getDay(time, "yyyy-MM-dd");
                            CalendarDay_Bean calendarDay_bean = new CalendarDay_Bean();
                            calendarDay_bean.setColor("#FF92B9");
                            calendarDay_bean.setTip("月经期提示：姨妈驾到，注意不要吃生冷食物，不要熬夜，保持心情愉快");
                            calendarDay_bean.setType("2");
                            calendarDay_bean.setYear(year);
                            calendarDay_bean.setMonth(month);
                            calendarDay_bean.setDay(day);
                            dayBeans.put(year + "-" + month + "-" + day, calendarDay_bean);
                        }

                        // Moves on one cycle. With a 28-day cycle the predictions fall at
                        // start+28, start+56 and so on, until they pass the end of the walk and
                        // stop matching.
                        nextTime = DateUtil.getStringByOffset(nextTime, "yyyy-MM-dd", java.util.Calendar.DAY_OF_MONTH, cycle);
                    }


                }
            }
        }

    }

    /**
     * Both bound views route here, but only tv_month_day has a case.
     */
    @OnClick({R.id.tv_month_day, R.id.action_bar_rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_month_day:
                // Both branches open the year selector. Only when the calendar layout is expanded
                // does the header switch to showing just the selected year.
                if (!calendarLayout.isExpand()) {
                    calendarView.showYearSelectLayout(selectedYear);
                    return;
                }
                calendarView.showYearSelectLayout(selectedYear);
                tvLunar.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);
                tvMonthDay.setText(String.valueOf(selectedYear));
                break;
        }
    }

    /**
     * 准备怀孕设置
     */
    private void submitPregnancy(Context context, String userId, String token, String menses_started_at, String menses_days, String menses_cycle) {

        // The dialog is shown before the request, and every callback path cancels it.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);

        MedicalApiRequests.readyPregnant(context, userId, token, menses_started_at, menses_days, menses_cycle, new DataCallback() {
            @Override
            public void dataError(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast("设置失败");
            }

            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // The binding's unbind nulls tvLunar, so null here means the views are gone and
                // nothing below may touch them.
                if (tvLunar == null) {
                    return;
                }
                // Clears and refills the map from the preferences just written, so predictions
                // based on the old start date disappear.
                dayBeans.clear();
                fillCycleDays();
                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                // Marks the month last reported by the month-change listener, using the same
                // lookup as the other scheme builders.
                int daysInMonth = DateUtil.getDayOfMonth(displayYear, displayMonth);
                for (int i = 1; i <= daysInMonth; i++) {
                    CalendarDay_Bean calendarDay_bean = dayBeans.get(displayYear + "-" + displayMonth + "-" + i);
                    if (calendarDay_bean != null) {
                        map.put(createScheme(calendarDay_bean.getYear(), calendarDay_bean.getMonth(), calendarDay_bean.getDay(), Color.parseColor(calendarDay_bean.getColor()), calendarDay_bean.getTip()).
                                toString(), createScheme(calendarDay_bean.getYear(), calendarDay_bean.getMonth(), calendarDay_bean.getDay(), Color.parseColor(calendarDay_bean.getColor()), calendarDay_bean.getTip()));
                    }

                }
                calendarView.setSchemeDate(map);
                ToastUtil.showBottomToast("设置成功");
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }

            // A result with flag 0 is handled the same way as a transport error: the dialog closes
            // and the failure toast is shown.
            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast("设置失败");
            }
        });
    }

}
