/*
 * Opens screens from the health menu and follows them through their server requests: the visit
 * record list and its detail, the pre-check records, and the paged doctor proposals. The Before
 * method saves a logged-in user ahead of every test. Each test registers replies before building
 * screens, then checks the request parameters it recorded and the views filled from the replies.
 * Where rows appear only after a layout pass, the test measures and lays out views itself. The red
 * helper reads ForegroundColorSpan ranges to check which parts of a value are highlighted.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.medicalonline.activity.DoctorProposal_Activity;
import com.solnenex.medicalonline.activity.MedicalDocDetail_Activity;
import com.solnenex.medicalonline.activity.MedicalDocList_Activity;
import com.solnenex.medicalonline.activity.PreViewRecord_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The health archive, from the health menu to the visit records of the last three months; the
 * doctor proposals ask for the next page after a recreation.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthManageActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        // Saved before every test, since each screen here is opened as a logged-in user.
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
    }

    @Test
    public void visitRecordsOfTheLastThreeMonthsOpenTheirDetail() throws Exception {
        backend.reply(ApiUrls.MEDICAL_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"user_id\":3,\"medical_type\":2,\"hospital\":\"市一院\",\"username\":\"张三\",\"doctor\":\"王医生\",\"dt\":\"2024-05-01\",\"result\":\"感冒\"}]}}");
        HealthManageActivity menu = Robolectric.buildActivity(HealthManageActivity.class).setup().get();
        // The ll_05 entry of the menu opens the visit record list.
        menu.findViewById(R.id.ll_05).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(MedicalDocList_Activity.class.getName(), open.getComponent().getClassName());
        MedicalDocList_Activity list = Robolectric.buildActivity(MedicalDocList_Activity.class, open).setup().get();

        // The range sent runs from today minus three calendar months to today, formatted as
        // yyyy-MM-dd; Calendar.add clamps the day, so the 31st becomes the 30th when the month
        // three back has 30 days.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -3);
        assertEquals(day.format(from.getTime()), backend.request(ApiUrls.MEDICAL_LIST).param("started_at"));
        assertEquals(day.format(new Date()), backend.request(ApiUrls.MEDICAL_LIST).param("ended_at"));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The row found through tv_diagnosis is the one clicked below.
        View row = Screens.recyclerRow(recycler, R.id.tv_diagnosis);
        assertEquals("感冒", ((TextView) recycler.findViewById(R.id.tv_diagnosis)).getText().toString());
        assertEquals("市一院", ((TextView) recycler.findViewById(R.id.hospital_tv)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MedicalDocDetail_Activity.class.getName(), detail.getComponent().getClassName());
        // user_id and medical_type arrive as ints in the JSON but are passed on as string extras.
        assertEquals("3", detail.getStringExtra("user_id"));
        assertEquals("2", detail.getStringExtra("medical_type"));

        backend.reply(ApiUrls.MEDICAL_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"advice\":\"多喝水\",\"use_method\":\"口服\","
                + "\"dosage_per_time\":\"1片\",\"number_per_time\":\"3次\",\"sum_of_number\":\"2盒\"}]}");
        MedicalDocDetail_Activity record = Robolectric.buildActivity(MedicalDocDetail_Activity.class, detail).setup().get();
        // The detail request is keyed by the doctor, record date and user id taken from the list
        // row, not by a record id.
        assertEquals("王医生", backend.request(ApiUrls.MEDICAL_DETAIL).param("doctor"));
        assertEquals("2024-05-01", backend.request(ApiUrls.MEDICAL_DETAIL).param("created_at"));
        assertEquals("3", backend.request(ApiUrls.MEDICAL_DETAIL).param("user_id"));
        View window = record.getWindow().getDecorView();
        // The detail fields can only be found in the decor view after a layout pass, so measuring
        // and layout repeat inside the wait until tv_method exists.
        assertTrue(Backend.await(() -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            return window.findViewById(R.id.tv_method) != null;
        }));
        // tv_method joins use_method and dosage_per_time; number_per_time and sum_of_number do not
        // appear in it.
        assertEquals("口服,每次1片", ((TextView) window.findViewById(R.id.tv_method)).getText().toString());
        assertEquals("多喝水", ((TextView) window.findViewById(R.id.tv_proposal)).getText().toString());
    }

    /** The red parts of a shown value, as "start-end" pairs. */
    private static String red(TextView view) {
        // Each span adds "start-end " and the trailing space is trimmed, so one span at 0..4 gives
        // "0-4", and plain text or no spans give an empty string.
        StringBuilder out = new StringBuilder();
        if (view.getText() instanceof Spanned) {
            Spanned text = (Spanned) view.getText();
            // Only foreground color spans are listed, and their color is not checked, so any color
            // span counts as red.
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                out.append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span)).append(' ');
            }
        }
        return out.toString().trim();
    }

    @Test
    public void preCheckRecordsShowValuesOutsideTheNormalRangeInRed() throws Exception {
        // The first record has temperature 38.5 and systolic 145, and the second has 36.5 and
        // diastolic 95; the checks below expect exactly these values in red.
        backend.reply(ApiUrls.PREVIEW_RECORD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":["
                + "{\"preflight_date\":\"2024-05-01\",\"hospital\":{\"hospital\":\"市一院\"},\"temperature\":\"38.5\",\"systolic_pressure\":145,\"diastolic_pressure\":70},"
                + "{\"preflight_date\":\"2024-04-01\",\"hospital\":{\"hospital\":\"市一院\"},\"temperature\":\"36.5\",\"systolic_pressure\":120,\"diastolic_pressure\":95}]}}");
        HealthManageActivity menu = Robolectric.buildActivity(HealthManageActivity.class).setup().get();
        // The ll_09 entry opens the pre-check records.
        menu.findViewById(R.id.ll_09).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(PreViewRecord_Activity.class.getName(), open.getComponent().getClassName());
        PreViewRecord_Activity records = Robolectric.buildActivity(PreViewRecord_Activity.class, open).setup().get();
        assertEquals("1", backend.request(ApiUrls.PREVIEW_RECORD_LIST).param("page"));
        RecyclerView recycler = records.findViewById(R.id.recycler);
        java.util.List<View> rows = new java.util.ArrayList<>();
        // A 5000 px tall layout lets both rows be laid out as children, and rows are collected by
        // tv_temperature so other children are skipped.
        assertTrue(Backend.await(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 5000);
            rows.clear();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (recycler.getChildAt(i).findViewById(R.id.tv_temperature) != null) rows.add(recycler.getChildAt(i));
            }
            return rows.size() == 2;
        }));
        View fever = rows.get(0), calm = rows.get(1);
        TextView temperature = fever.findViewById(R.id.tv_temperature);
        assertEquals("38.5 ℃", temperature.getText().toString());
        // 0-4 covers the four characters of "38.5" and leaves the degree suffix uncolored.
        assertEquals("0-4", red(temperature));
        assertEquals("(收缩/舒张)145/70 mmHg", ((TextView) fever.findViewById(R.id.tv_bloodPressure)).getText().toString());
        // The parenthesised label takes characters 0 to 6, so 7-10 is the systolic 145.
        assertEquals("7-10", red(fever.findViewById(R.id.tv_bloodPressure)));
        assertEquals("", red(calm.findViewById(R.id.tv_temperature)));
        // 11-13 is the diastolic 95 after "120/", so each pressure value is colored on its own.
        assertEquals("11-13", red(calm.findViewById(R.id.tv_bloodPressure)));
    }

    @Test
    public void aRecreatedProposalListAsksForPageTwoAfterItsReload() throws Exception {
        // Each reply holds twenty rows, and the same reply answers every page request.
        String row = "{\"created_at\":\"2024-05-01\",\"content\":\"多喝水\"}";
        backend.reply(ApiUrls.DOCTOR_PROPOSAL_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[" + String.join(",", Collections.nCopies(20, row)) + "]}}");
        ActivityController<DoctorProposal_Activity> screen = Robolectric.buildActivity(DoctorProposal_Activity.class).setup();
        HRecyclerView pages = screen.get().findViewById(R.id.recycler);
        for (int page = 2; page <= 3; page++) {
            Screens.recyclerRow(pages, R.id.tv_proposal);
            assertEquals("" + page, Screens.sent(backend, ApiUrls.DOCTOR_PROPOSAL_LIST, () -> pages.scrollBy(0, 10000)).param("page"));
            // Each page adds 20 rows, and the adapter count has 2 more than the data rows, so page
            // 2 gives 42 and page 3 gives 62.
            int rows = page * 20 + 2;
            assertTrue(Backend.await(() -> pages.getAdapter().getItemCount() == rows));
        }

        // Recreation rebuilds the screen, which loads only the first page again, giving the 22
        // items awaited below.
        screen.recreate();
        HRecyclerView recycler = screen.get().findViewById(R.id.recycler);
        assertTrue(Backend.await(() -> recycler.getAdapter().getItemCount() == 22));
        recycler.scrollToPosition(0);
        Screens.recyclerRow(recycler, R.id.tv_proposal);
        // After the reload the next page asked for is 2, not 4, so the page counter starts over
        // with the recreated screen.
        assertEquals("2", Screens.sent(backend, ApiUrls.DOCTOR_PROPOSAL_LIST, () -> recycler.scrollBy(0, 10000)).param("page"));
    }
}
