/*
 * Runs the quick consultation screen from an empty patient list to a sent consultation. It checks
 * the submit guard with no patient, opens the add-patient form from the picker popup, and steps
 * through the form's checks: name, then phone format. Pausing and resuming the consultation
 * reloads the list with a queued reply that now holds the new patient. Only then is the
 * description check reached and the consultation posted. Clicks go through click(), which lets one
 * looper turn pass before each click.
 */
package com.solnenex.medicalonline.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Quick consultation, with the patient added on the way. */
@RunWith(RobolectricTestRunner.class)
public class CreatDiagActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        Screens.login();
    }

    /** ButterKnife's click listeners take one click per main-looper turn. */
    private static void click(View v) throws InterruptedException {
        // Awaiting a condition that is already true still gives the looper one turn, which the
        // click guard needs between clicks.
        Backend.await(() -> true);
        v.performClick();
    }

    @Test
    public void addsAPatientThenSendsTheConsultationForThem() throws Exception {
        // An empty list makes the patient field show its placeholder text and leaves no patient
        // selected.
        backend.reply(ApiUrls.DIAG_PEOPLE_LIST, "{\"errCode\":0,\"data\":[]}");
        ActivityController<CreatDiagActivity> c = Robolectric.buildActivity(CreatDiagActivity.class).setup();
        CreatDiagActivity diag = c.get();
        assertTrue(Backend.await(() -> "暂无 请添加".equals(((TextView) diag.findViewById(R.id.patient_tv)).getText().toString())));
        // Submitting with no patient is refused before the description is even checked.
        click(diag.findViewById(R.id.dosubmit_tv));
        assertEquals("请添加就诊人", ShadowToast.getTextOfLatestToast());

        // The patient picker's "add" opens the add-patient screen.
        click(diag.findViewById(R.id.member_ll));
        // The picker is a PopupWindow, so it is fetched from the application shadow rather than
        // from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.add_tv).performClick();
        // The add button only starts an intent; the form is built from that same intent below so
        // it gets the same extras.
        Intent add = shadowOf(diag).getNextStartedActivity();
        assertEquals(AddDiagPeopleActivity.class.getName(), add.getComponent().getClassName());

        AddDiagPeopleActivity form = Robolectric.buildActivity(AddDiagPeopleActivity.class, add).setup().get();
        // Save on an empty form stops at the name check.
        form.findViewById(R.id.add_people_save_btn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.add_people_name_et)).setText("李四");
        ((RadioButton) form.findViewById(R.id.add_people_female_rb)).setChecked(true);
        ((EditText) form.findViewById(R.id.add_people_age_et)).setText("28");
        ((EditText) form.findViewById(R.id.add_people_mobile_et)).setText("12345");
        // The name is filled but "12345" is too short, so the phone check is the one that fires.
        form.findViewById(R.id.add_people_save_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.add_people_mobile_et)).setText("13900001111");
        // Queued only now, so the two refused saves above could not have reached the server.
        backend.reply(ApiUrls.ADD_DIAG_PEOPLE, "{\"errCode\":0,\"msg\":\"\"}");
        form.findViewById(R.id.add_people_save_btn).performClick();
        assertEquals("李四", backend.request(ApiUrls.ADD_DIAG_PEOPLE).param("name"));
        // Checking the female button sends sex as "2", the same code the list reply uses for 女.
        assertEquals("2", backend.request(ApiUrls.ADD_DIAG_PEOPLE).param("sex"));
        assertEquals("13900001111", backend.request(ApiUrls.ADD_DIAG_PEOPLE).param("mobile"));
        // A successful save closes the form; the reply is handled asynchronously, hence the wait.
        assertTrue(Backend.await(form::isFinishing));

        // Back on the consultation, the list is reloaded and shows the new patient.
        backend.reply(ApiUrls.DIAG_PEOPLE_LIST, "{\"errCode\":0,\"data\":[{\"id\":5,\"name\":\"李四\",\"sex\":2,\"age\":\"28\"}]}");
        // Coming back to the screen refetches the patient list; without this the field would still
        // show the placeholder.
        c.pause().resume();
        // The field joins name, sex as text and age with 岁: sex 2 and age "28" give "李四 女 28岁".
        assertTrue(Backend.await(() -> "李四 女 28岁".equals(((TextView) diag.findViewById(R.id.patient_tv)).getText().toString())));
        click(diag.findViewById(R.id.dosubmit_tv));
        // A patient is selected now, so the next guard, the empty description, is reached.
        assertEquals("请输入问诊描述!", ShadowToast.getTextOfLatestToast());
        ((EditText) diag.findViewById(R.id.description_et)).setText("发烧两天");
        backend.reply(ApiUrls.CREATE_DIAG, "{\"errCode\":0,\"data\":\"88\"}");
        click(diag.findViewById(R.id.dosubmit_tv));
        // 5 is the id from the reloaded list, confirming the selected patient is the one sent.
        assertEquals("5", backend.request(ApiUrls.CREATE_DIAG).param("patient_id"));
        // member_id 7 is taken from none of this test's replies.
        assertEquals("7", backend.request(ApiUrls.CREATE_DIAG).param("member_id"));
    }
}
