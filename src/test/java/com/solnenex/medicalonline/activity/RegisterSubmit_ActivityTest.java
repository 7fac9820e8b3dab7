/*
 * Walks the registration flow: choosing a department, filling in and submitting the form, the
 * form's age rules, and the channel picker of a followed registration. Every test logs in first,
 * and each reply is set per address before the screen is built. The form reads its dropdown
 * choices from the subscription reply and its patient list from the visit card reply. Dialog lists
 * are driven by clicking children of their ll_parent container, and dates go through
 * Screens.pickDate with a zero-based month. The final submit is checked field by field against the
 * recorded request.
 */
package com.solnenex.medicalonline.activity;

import static com.solnenex.medicalonline.testing.Screens.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.RegistrationActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The user picks a department, then fills in the registration form for a doctor's session and takes the number; a followed registration's channels. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSubmit_ActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
    }

    /**
     * Clicks, then runs the main looper so any dialog or toast the click posted is shown before
     * the next step.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at this place of the list dialog last shown. */
    private static void pickRow(int i) {
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_parent)).getChildAt(i).performClick();
    }

    /**
     * Searches depth-first, in child order, for the first Button whose text equals the label, and
     * returns null when none matches.
     */
    private static View button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test public void departmentLeadsToTheDoctorList() throws Exception {
        backend.reply(ApiUrls.REGISTER_SELECT_DEPARTMENT, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"departments\":["
                + "{\"id\":8,\"name\":\"儿科\",\"icon\":\"i.png\"},{\"id\":9,\"name\":\"妇科\",\"icon\":\"j.png\"}]}}");
        RegisterSelectDepartment_Activity a = Robolectric.buildActivity(RegisterSelectDepartment_Activity.class).setup().get();
        GridView grid = a.findViewById(R.id.departmentGV);
        assertTrue(Backend.await(() -> grid.getAdapter().getCount() == 2));
        assertEquals("妇科", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(com.hyphenate.easeui.R.id.textView)).getText().toString());
        // Position 1 is the second department, so the next screen gets its id, 9, and is marked as
        // a registration with is_register 1.
        grid.performItemClick(null, 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("department_id", 0));
        assertEquals(1, next.getIntExtra("is_register", 0));
    }

    @Test public void submitsTheRegistrationForm() throws Exception {
        backend.reply(ApiUrls.SUBSCRIPTION, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"idcard_type\":[{\"code\":\"01\",\"name\":\"身份证\"}],"
                + "\"community\":[],\"understand_way\":[{\"code\":\"2\",\"name\":\"朋友介绍\"}]}}");
        backend.reply(ApiUrls.VISIT_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":31,\"name\":\"李梅\",\"outpatient_no\":\"M1\",\"hospital\":{\"hospital\":\"一院\"}}]}");
        backend.reply(ApiUrls.REGISTER_SUBMIT, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        Intent fromSession = new Intent().putExtra("doctor", "赵医生").putExtra("department", "儿科").putExtra("time", "2025-01-10")
                .putExtra("register_setting_typeName", "上午").putExtra("register_setting_type", 1)
                .putExtra("doctor_id", 3).putExtra("department_id", 8).putExtra("hospital_id", 5);
        RegisterSubmit_Activity a = Robolectric.buildActivity(RegisterSubmit_Activity.class, fromSession).setup().get();
        // The time label joins the date and the session name with no separator.
        assertEquals("2025-01-10上午", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("5", backend.request(ApiUrls.SUBSCRIPTION).param("hospital_id"));
        // no community offered by this hospital: its row is hidden
        assertTrue(Backend.await(() -> a.findViewById(R.id.ll_Community).getVisibility() == View.GONE));

        // Submitting while the name is still empty stops at the first check and shows the
        // enter-name toast.
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_name)).setText("李梅");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13800138000");
        tap(a.findViewById(R.id.ll_selectAge));
        // Month 4 is zero-based, so the field shows month 05.
        pickDate(1990, 4, 6);
        assertTrue(((TextView) a.findViewById(R.id.tv_age)).getText().toString().startsWith("1990-05-06"));
        tap(a.findViewById(R.id.ll_selectPatient));
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null));
        // Confirming the patient dialog with its default selection picks the only visit card. The
        // form shows it as name and outpatient number, and its id is later sent as visit_id 31.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("李梅 | M1", ((TextView) a.findViewById(R.id.tv_selectPatient)).getText().toString());
        tap(a.findViewById(R.id.ll_idcardType));
        pickRow(0);
        ((EditText) a.findViewById(R.id.et_idNumber)).setText("110101199005060021");
        assertTrue(Backend.await(() -> a.provinceNames.size() == 3)); // the region tree is read off the main thread
        tap(a.findViewById(R.id.ll_selectAddress));
        Dialog regions = ShadowDialog.getLatestDialog();
        // The region dialog's confirm button is found by its label. Confirming the default choice
        // fills province, city and district, and their ids are sent as province_id and
        // district_id.
        button(regions.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市  北京市  东城区", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) a.findViewById(R.id.et_detailAddress)).setText("东四大街1号");
        tap(a.findViewById(R.id.ll_last_menstruation));
        // The zero-based month 11 is sent as month 12 in last_menstruation.
        pickDate(2024, 11, 1);
        tap(a.findViewById(R.id.ll_channel));
        pickRow(0);

        tap(a.findViewById(R.id.tv_submit));
        // A successful submit finishes the form and shows the taken-number toast.
        assertTrue(Backend.await(a::isFinishing));
        assertEquals("取号成功", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> true);
        // Each pair is a parameter name and its expected value, and the name doubles as the
        // assertion message, so a failure names the wrong field. idcard_code and way_code come
        // from the first rows picked in their dialogs.
        String[][] sent = {{"hospital_id", "5"}, {"department_id", "8"}, {"doctor_id", "3"}, {"visit_id", "31"}, {"visit_time", "2025-01-10"},
                {"sex", "2"}, {"birthday", "1990-05-06"}, {"age_unit", "Y"}, {"idcard_code", "01"}, {"idcard", "110101199005060021"},
                {"province_id", "110000"}, {"district_id", "110101"}, {"last_menstruation", "2024-12-01"}, {"community_id", "0"}, {"way_code", "2"}};
        for (String[] p : sent) {
            assertEquals(p[0], p[1], backend.request(ApiUrls.REGISTER_SUBMIT).param(p[0]));
        }
    }

    /**
     * The id number is filled in but no id type row is picked, so submit stops at the choose-type
     * toast and no submit request reaches the server.
     */
    @Test public void anIdNumberWithoutItsTypeIsNotSent() throws Exception {
        backend.reply(ApiUrls.SUBSCRIPTION, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"idcard_type\":[{\"code\":\"01\",\"name\":\"身份证\"}],\"community\":[],\"understand_way\":[]}}");
        backend.reply(ApiUrls.VISIT_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":31,\"name\":\"李梅\",\"outpatient_no\":\"M1\",\"hospital\":{\"hospital\":\"一院\"}}]}");
        backend.reply(ApiUrls.REGISTER_SUBMIT, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        RegisterSubmit_Activity a = Robolectric.buildActivity(RegisterSubmit_Activity.class, new Intent().putExtra("hospital_id", 5)).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("李梅");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13800138000");
        tap(a.findViewById(R.id.ll_selectAge));
        pickDate(1990, 4, 6);
        tap(a.findViewById(R.id.ll_selectPatient));
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ((EditText) a.findViewById(R.id.et_idNumber)).setText("110101199005060021");
        assertTrue(Backend.await(() -> a.provinceNames.size() == 3));
        tap(a.findViewById(R.id.ll_selectAddress));
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) a.findViewById(R.id.et_detailAddress)).setText("东四大街1号");
        tap(a.findViewById(R.id.ll_last_menstruation));
        pickDate(2024, 11, 1);

        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> true);
        // Matches by whether the full submit address ends with the recorded path.
        assertTrue(backend.server.requests().stream().noneMatch(r -> ApiUrls.REGISTER_SUBMIT.endsWith(r.path)));
    }

    @Test public void ageIsCountedInTheLargestWholeUnitAndNeverInTheFuture() throws Exception {
        RegisterSubmit_Activity a = Robolectric.buildActivity(RegisterSubmit_Activity.class, new Intent().putExtra("hospital_id", 5)).setup().get();
        TextView age = a.findViewById(R.id.tv_age);
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH), d = now.get(Calendar.DAY_OF_MONTH);
        tap(a.findViewById(R.id.ll_selectAge));
        // The same day four years back counts in whole years, so it ends with 4 and the year
        // suffix.
        pickDate(y - 4, m, d);
        assertTrue(age.getText().toString().endsWith("4岁"));
        tap(a.findViewById(R.id.ll_selectAge));
        // Today counts as zero days and sets the unit to D.
        pickDate(y, m, d);
        assertTrue(age.getText().toString().endsWith("0天"));
        assertEquals("D", a.ageUnit);
        // Calendar.add rolls the month and year over, so tomorrow is valid even on the last day of
        // a month.
        now.add(Calendar.DAY_OF_MONTH, 1);
        tap(a.findViewById(R.id.ll_selectAge));
        // A date after today is refused with a toast.
        pickDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        assertEquals("时间不能大于今天,请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(age.getText().toString().endsWith("0天")); // the earlier choice stays
    }

    @Test public void followedRegistrationOffersItsChannelsByName() throws Exception {
        backend.reply(ApiUrls.SUBSCRIPTION_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"name\":\"李梅\",\"age_unit\":\"Y\",\"combo\":{\"name\":\"产检\"},"
                + "\"ways\":[{\"name\":\"朋友介绍\",\"code\":\"2\"},{\"name\":\"网络\",\"code\":\"3\"}]}}");
        // As the queue screen opens it for a followed department.
        RegisterDetail_Activity a = Robolectric.buildActivity(RegisterDetail_Activity.class, new Intent().putExtra("hospital_id", "5")
                .putExtra("subscription_id", "9").putExtra("lat", "30.2").putExtra("lng", "120.1").putExtra("visit_type", "1")).setup().get();
        // The subscription id from the intent is sent to load the followed registration's details.
        assertEquals("9", backend.request(ApiUrls.SUBSCRIPTION_INFO).param("subscription_id"));
        assertTrue(Screens.shows(a, R.id.tv_name, "李梅"));
        // The channel dialog lists the reply's ways by name, in reply order, so picking row 1
        // shows the second way's name.
        Screens.click(a.findViewById(R.id.ll_channel));
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.ll_parent);
        assertEquals("朋友介绍", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        pickRow(1);
        assertEquals("网络", Screens.text(a, R.id.tv_channel));
    }
}
