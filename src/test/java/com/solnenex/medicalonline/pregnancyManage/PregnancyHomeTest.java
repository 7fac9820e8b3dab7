/*
 * Covers two screens. PregnantActivity takes a picked last period date and submits it.
 * PregnantHomeActivity shows the pregnancy week, the due-date countdown, the weight and the baby
 * size from one index reply, and opens the pregnancy tools. Each test queues JSON replies on the
 * Backend rule before building a screen, then waits for the view that reply fills before asserting
 * on it. The @Before login runs first for every test.
 */
package com.solnenex.medicalonline.pregnancyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solnenex.medicalonline.activity.ContractionRecord_Activity;
import com.solnenex.medicalonline.activity.FetalMovement_Activity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.main.IsEatActivity;
import com.solnenex.medicalonline.main.RecipesActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pregnant stage (last period date) and the pregnancy home with the records it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyHomeTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        Screens.login();
    }

    /**
     * Opens the date picker through the screen's get_date_ll row and picks through Screens. The
     * month is zero-based, so month 2 shows as 03 in the date label.
     */
    private static void pickDate(Activity a, int year, int month, int day) {
        a.findViewById(R.id.get_date_ll).performClick();
        Screens.pickDate(year, month, day);
    }

    @Test
    public void lastPeriodDateIsSavedAndHomeOpens() throws Exception {
        backend.reply(ApiUrls.MENSES_INFO_URL, "{\"errCode\":0,\"msg\":\"ok\",\"data\":{}}");
        // Here the extra isFromMyFragment is false; the refusal test builds the same screen with
        // no extras at all.
        PregnantActivity a = Robolectric.buildActivity(PregnantActivity.class,
                new Intent().putExtra("isFromMyFragment", false)).setup().get();
        // Submitting before a date is picked must stop at the toast, and no activity may be
        // started, as the next assertion checks.
        a.findViewById(R.id.do_submit_btn).performClick();
        assertEquals("请填写末次月经开始日!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        pickDate(a, 2026, 2, 5);
        assertEquals("2026-03-05", ((TextView) a.findViewById(R.id.date_tv)).getText().toString());
        a.findViewById(R.id.do_submit_btn).performClick();
        // The date is sent in the same yyyy-MM-dd form the label shows.
        assertEquals("2026-03-05", backend.request(ApiUrls.MENSES_INFO_URL).param("menses_started_at"));
        assertEquals("7", backend.request(ApiUrls.MENSES_INFO_URL).param("member_id"));
        // The screen finishes only after the reply is handled, so finishing is awaited. By then it
        // has started the home and stored the date in SpUtils under menses_started_at.
        assertTrue(Backend.await(a::isFinishing));
        assertEquals(PregnantHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2026-03-05", SpUtils.getString(a, "menses_started_at"));
    }

    @Test
    public void serverRefusalKeepsSetupOpen() throws Exception {
        // errCode 1 makes the reply's msg the toast text. It must leave the stored date empty and
        // start no screen.
        backend.reply(ApiUrls.MENSES_INFO_URL, "{\"errCode\":1,\"msg\":\"日期有误\",\"data\":{}}");
        PregnantActivity a = Robolectric.buildActivity(PregnantActivity.class).setup().get();
        pickDate(a, 2026, 0, 1);
        a.findViewById(R.id.do_submit_btn).performClick();
        assertTrue(Backend.await(() -> "日期有误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", SpUtils.getString(a, "menses_started_at"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void homeShowsWeekDueDateBabyAndOpensTools() throws Exception {
        backend.reply(ApiUrls.PREGNANT_INDEX, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"pregnancy_days\":87,"
                + "\"distance_expected_days\":193,\"weight\":\"55.5\",\"content\":\"多喝水\",\"baby\":{\"passed_week\":12,"
                + "\"height\":\"6.1\",\"weight\":\"14\",\"percent\":31,\"content\":\"宝宝会握拳了\"}}}");
        PregnantHomeActivity a = Robolectric.buildActivity(PregnantHomeActivity.class).setup().get();
        TextView week = a.findViewById(R.id.pregnant_week_tv);
        // The week label stays empty until the index reply is applied, so non-empty text signals
        // that loading has finished.
        assertTrue(Backend.await(() -> week.getText().length() > 0));
        // pregnancy_days 87 is 12 whole weeks plus 3 days (12 × 7 + 3), so the label shows 12
        // weeks and 3 days.
        assertEquals("孕12周3天", week.getText().toString());
        assertEquals("距离预产期还有193天", ((TextView) a.findViewById(R.id.expected_days_tv)).getText().toString());
        assertEquals("当前体重55.5kg", ((TextView) a.findViewById(R.id.weight_tv)).getText().toString());
        // Only the start of the baby size text is fixed; anything the screen appends after the
        // weight is not checked.
        assertTrue(((TextView) a.findViewById(R.id.baby_size_tv)).getText().toString().startsWith("宝宝12周：身长约6.1cm，体重约14g"));
        assertEquals("tk", backend.request(ApiUrls.PREGNANT_INDEX).param("token"));

        // ids and screens are parallel arrays: clicking ids[i] must start screens[i]. The last
        // pair is the action bar's right text opening PregantChoiceActivity.
        int[] ids = {R.id.pre_check_ll, R.id.pregnant_weight_ll, R.id.fetal_movement_ll, R.id.contraction_ll,
                R.id.estimate_weight_ll, R.id.is_eat_ll, R.id.recipes_ll, R.id.action_bar_rightText};
        Class<?>[] screens = {PregantCheckActivity.class, PregnantWeightActivity.class, FetalMovement_Activity.class,
                ContractionRecord_Activity.class, EstimateWeightActivity.class, IsEatActivity.class, RecipesActivity.class,
                PregantChoiceActivity.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void wholeWeeksShowNoDays() throws Exception {
        // pregnancy_days 84 is exactly 12 weeks, and the label must then leave out the days part.
        backend.reply(ApiUrls.PREGNANT_INDEX, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"pregnancy_days\":84,\"distance_expected_days\":196}}");
        // The weight record reply is queued now so that WeightRecordActivity, built later in this
        // test, finds it.
        backend.reply(ApiUrls.weightRecordListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":[{\"pregnancy_days\":42,"
                + "\"weight\":\"53\",\"member\":{\"pregnancy_weight\":\"52\"}}]}}");
        PregnantHomeActivity a = Robolectric.buildActivity(PregnantHomeActivity.class).setup().get();
        TextView week = a.findViewById(R.id.pregnant_week_tv);
        assertTrue(Backend.await(() -> week.getText().length() > 0));
        assertEquals("孕12周", week.getText().toString());
        WeightRecordActivity r = Robolectric.buildActivity(WeightRecordActivity.class).setup().get();
        android.widget.ListView list = ((com.solnenex.view.pulltorefresh.PullToRefreshListView) r.findViewById(R.id.listviewPTR)).getRefreshableView();
        // The adapter counts the list's header views first, so the first record sits at an index
        // equal to the header count.
        int first = list.getHeaderViewsCount();
        assertTrue(Backend.await(() -> list.getAdapter().getCount() > first + list.getFooterViewsCount()));
        // The record's pregnancy_days 42 is exactly 6 weeks and is also shown without a days part.
        assertEquals("孕6周", ((TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.days_tv)).getText().toString());
    }
}
