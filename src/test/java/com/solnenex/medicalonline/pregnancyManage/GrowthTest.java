/*
 * Walks through the baby growth screens: the list filled from the growth reply, a head size added
 * through the ruler and the date picker, the growth curves screen, and the weight screen's service
 * binding. The first test registers the replies for the list, the head size submission and the
 * curves up front. It then moves from screen to screen by building each started intent. The second
 * test grants location, reports Bluetooth LE support and makes BluetoothLeService bindable, then
 * checks that the weight screen binds once and unbinds on destroy.
 */
package com.solnenex.medicalonline.pregnancyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.privelor.sdk.BluetoothLeService;
import com.solnenex.medicalonline.activity.AddHeadSize_Activity;
import com.solnenex.medicalonline.activity.GrowthCurve_Activity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import backend.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The baby's growth list, a head size added (a future date refused), the three growth curves, the scale let go. */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Returns the shown text of the TextView with the given id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pickDate(Activity a, Calendar c) {
        a.findViewById(R.id.ll_time).performClick();
        // Calendar months are zero-based and are passed on as read.
        Screens.pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void headSizeIsAddedAndCurvesShown() throws Exception {
        Screens.login();
        // One record with age 0 and month 4, shown by the month, day and age labels checked below.
        backend.reply(ApiUrls.GROW_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"growed_at\":\"2026-03-09\",\"height\":\"70\","
                + "\"height_name\":\"正常\",\"weight\":\"8.2\",\"head_circumference\":\"42\",\"age\":0,\"month\":4}]}");
        backend.reply(ApiUrls.GROW_HEAD, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        // The curve data is a list of series: the first has points at months 0 and 3, followed by
        // seven single-point series with values 46 to 52, eight series in all.
        StringBuilder series = new StringBuilder("[[{\"month\":0,\"value\":50},{\"month\":3,\"value\":61.5}]");
        for (int i = 1; i < 8; i++) series.append(",[{\"month\":0,\"value\":").append(45 + i).append("}]");
        backend.reply(ApiUrls.GROW_CURVE, "{\"errCode\":0,\"msg\":\"\",\"data\":" + series + "]}");

        // baby_id travels as a string extra and comes back as "12" in each request.
        Grow_Avrivity grow = Robolectric.buildActivity(Grow_Avrivity.class, new Intent().putExtra("baby_id", "12")).setup().get();
        assertTrue(Backend.await(() -> grow.findViewById(R.id.tv_month) != null));
        // The record's month is shown as a Chinese month name and its day zero-padded.
        assertEquals("三月", text(grow, R.id.tv_month));
        assertEquals("09", text(grow, R.id.tv_day));
        assertEquals("0岁4个月", text(grow, R.id.tv_age));
        assertEquals("70cm", text(grow, R.id.tv_height));
        assertEquals("12", backend.request(ApiUrls.GROW_LIST).param("baby_id"));

        grow.findViewById(R.id.ll_addHeadSize).performClick();
        Activity add = Robolectric.buildActivity(AddHeadSize_Activity.class, shadowOf(grow).getNextStartedActivity()).setup().get();
        View ruler = add.findViewById(R.id.weightRulerView);
        // The drag runs from px + 10 back to 10, moving the ruler by px; the label and the
        // submitted head_circumference both read 42.
        float px = 424 * ruler.getResources().getDisplayMetrics().density * 10; // 42.4 cm at 10 dp per 0.1
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px + 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 10, 5, 0));
        assertEquals("42cm", text(add, R.id.tv_weight));
        Calendar day = Calendar.getInstance();
        // Two days ahead is a future date, which the submit refuses with the toast checked below.
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(add, day);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("日期不能大于当前时间", ShadowToast.getTextOfLatestToast());
        // Month 2 is March because Calendar months start at 0, which matches the growed_at sent
        // below.
        day.set(2026, 2, 9);
        pickDate(add, day);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("42", backend.request(ApiUrls.GROW_HEAD).param("head_circumference"));
        assertEquals("2026-03-09", backend.request(ApiUrls.GROW_HEAD).param("growed_at"));
        assertEquals("12", backend.request(ApiUrls.GROW_HEAD).param("baby_id"));
        // The head size screen finishes once the submission has gone through.
        assertTrue(Backend.await(add::isFinishing));

        // action_right_IV opens the growth curves screen.
        grow.findViewById(R.id.action_right_IV).performClick();
        GrowthCurve_Activity curve = Robolectric.buildActivity(GrowthCurve_Activity.class, shadowOf(grow).getNextStartedActivity()).setup().get();
        LineChart height = curve.findViewById(R.id.line_chart1), head = curve.findViewById(R.id.line_chart3);
        // The charts fill asynchronously, so the wait covers both the height chart and the head
        // chart.
        assertTrue(Backend.await(() -> height.getData() != null && head.getData() != null));
        // the baby's own series is laid out by month, months with no measure left at 0
        List<Entry> baby = height.getData().getDataSets().get(0).getEntries();
        // Entries run from month 0 to the first series' last month, 3, which gives four; index 3
        // holds 61.5.
        assertEquals(4, baby.size());
        assertEquals(0f, baby.get(1).getY(), 0);
        assertEquals(61.5f, baby.get(3).getY(), 0.01);
        List<String> types = new ArrayList<>();
        // Only requests whose path ends in grow_curve are kept, and their type parameter is
        // collected.
        for (StandInServer.Request r : backend.server.requests()) if (r.path.endsWith("grow_curve")) types.add(r.param("type"));
        Collections.sort(types); // three requests at once reach the server in any order
        // Types 1, 2 and 4 are requested; type 3 is not among them.
        assertEquals("[1, 2, 4]", types.toString());
        // tv_head switches to the head chart and hides the height chart.
        curve.findViewById(R.id.tv_head).performClick();
        assertEquals(View.GONE, curve.findViewById(R.id.ll_chart1).getVisibility());
        assertEquals(View.VISIBLE, curve.findViewById(R.id.ll_chart3).getVisibility());
    }

    @Test
    public void babyWeightScreenOpenedBeforeTheProfileLoadedLetsGoOfTheScaleWhenClosed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Screens.bindable lets the service be bound in this test; the bound connections are then
        // counted on the application's shadow.
        Screens.bindable(BluetoothLeService.class);
        Screens.login(); // profile (height) not loaded yet
        ActivityController<addBabyWeight_Activity> add = Robolectric.buildActivity(addBabyWeight_Activity.class,
                new Intent().putExtra("baby_id", "12")).setup();
        // One connection after setup shows that the screen binds to the service even though the
        // profile with the height has not loaded.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        add.pause().stop().destroy();
        // Zero after destroy shows that the binding is released when the screen closes.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
