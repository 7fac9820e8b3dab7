/*
 * Opens the baby home screen from a stubbed index reply, then follows its entries into the vaccine
 * and stool screens. Each child screen is built from the intent the home started, so the baby id
 * it sends comes from the home's own extras. The header test checks how the age and birthday are
 * formatted from the reply's fields.
 */
package com.solnenex.medicalonline.pregnancyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The baby home (stage 3) and ticking a vaccine dose as given. */
@RunWith(RobolectricTestRunner.class)
public class ChildcareTest {
    /**
     * Supplies the index, vaccine and stool replies and records what each screen sent.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Built again before each test, with baby_id 12.
     */
    private Childcare_Activity home;

    /**
     * passed_day of 0 years, 4 months and 12 days and next_birthday_days 30 feed the header and
     * birthday labels checked below.
     */
    @Before
    public void openBabyHome() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.PREGNANT_INDEX, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"nickname\":\"豆豆\",\"avatar\":\"a.png\","
                + "\"weight\":\"8.2\",\"height\":\"70\",\"birthday\":\"2025-11-02\",\"next_birthday_days\":30,\"content\":\"\","
                + "\"passed_day\":{\"y\":0,\"m\":4,\"d\":12}}}");
        home = Robolectric.buildActivity(Childcare_Activity.class, new Intent().putExtra("baby_id", "12")).setup().get();
    }

    /**
     * Idling the main looper lets the click's posted work run before the started intent is read.
     * The intent's class is checked before the screen is built from it.
     */
    private Activity open(int entry, Class<? extends Activity> cls) {
        home.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void babyHeaderShowsAgeAndBirthday() throws Exception {
        TextView title = home.findViewById(R.id.action_bar_text);
        assertTrue(Backend.await(() -> title.getText().toString().startsWith("豆豆")));
        // The title joins the nickname with the months and days of passed_day, here 4 and 12.
        assertEquals("豆豆4个月12天", title.getText().toString());
        // The birthday is shown with year, month and day characters and a zero-padded day,
        // followed by the days left from next_birthday_days.
        assertEquals("豆豆生日：2025年11月02日距宝宝生日还有30天", ((TextView) home.findViewById(R.id.tv_birthday)).getText().toString());
    }

    @Test
    public void vaccineDoseIsTickedAsGiven() throws Exception {
        // times 2 is shown as the second dose, and id 31 is what a tick must send as
        // vaccination_id.
        backend.reply(ApiUrls.VACCINE_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":31,\"dated_at\":\"2026-01-02\",\"age\":0,"
                + "\"momth\":2,\"times\":2,\"is_injection\":1,\"baby_vaccination_count\":0,\"vaccinum\":{\"name\":\"乙肝疫苗\",\"prevent\":\"乙型肝炎\"}}]}");
        backend.reply(ApiUrls.VACCINE_SELECT, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        Activity a = open(R.id.ll_click2, Vaccine_Activity.class);
        assertEquals("12", backend.request(ApiUrls.VACCINE_LIST).param("baby_id"));
        // The tick icon exists only after the list reply has been bound to a row.
        assertTrue(Backend.await(() -> a.findViewById(R.id.iv_isSelect) != null));
        assertEquals("第二次", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("乙肝疫苗", ((TextView) a.findViewById(R.id.tv_vaccineName)).getText().toString());
        a.findViewById(R.id.iv_isSelect).performClick();
        assertNotNull(backend.request(ApiUrls.VACCINE_SELECT));
        assertEquals("31", backend.request(ApiUrls.VACCINE_SELECT).param("vaccination_id"));
        assertEquals("12", backend.request(ApiUrls.VACCINE_SELECT).param("baby_id"));
    }

    @Test
    public void stoolStyleAndDateAreRecorded() throws Exception {
        backend.reply(ApiUrls.STOOL_STYLE_IMG, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":2,\"image\":\"s2.png\"},{\"id\":6,\"image\":\"s6.png\"}]}");
        backend.reply(ApiUrls.ADD_STOOL_RECORD, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        // Entry ll_click3 must open the stool screen, which fetches the style images at once.
        Activity a = open(R.id.ll_click3, StoolRecord_Activity.class);
        assertNotNull(backend.request(ApiUrls.STOOL_STYLE_IMG));
        // styleImages is read directly to know that the reply has been parsed before the dialog is
        // opened.
        assertTrue(Backend.await(() -> ((StoolRecord_Activity) a).styleImages.size() == 2));
        a.findViewById(R.id.action_bar_rightText).performClick();
        GridView styles = ShadowDialog.getLatestDialog().findViewById(R.id.gv);
        assertEquals(2, styles.getAdapter().getCount());
        // Grid position 1 is the style with id 6, sent as shit_id. Picking it opens the date
        // dialog.
        styles.performItemClick(null, 1, 1);
        Dialog time = ShadowDialog.getLatestDialog();
        ((DatePicker) time.findViewById(R.id.datePicker)).updateDate(2026, 2, 9);
        // updateDate takes a zero-based month, so 2 is sent as March: 2026-03-09.
        time.findViewById(R.id.tv_confirm).performClick();
        assertEquals("6", backend.request(ApiUrls.ADD_STOOL_RECORD).param("shit_id"));
        assertEquals("2026-03-09", backend.request(ApiUrls.ADD_STOOL_RECORD).param("created_at"));
        assertEquals("12", backend.request(ApiUrls.ADD_STOOL_RECORD).param("baby_id"));
    }
}
