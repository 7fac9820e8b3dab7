/*
 * Fills in two record screens and checks the request each one sends: the fluoride record and the
 * ultrasound weight estimate. The fluoride screen adds a record for the baby id it is given, or
 * updates an existing record when it is given upDataId instead. The weight screen computes an
 * estimate from three measures only once a date is picked, and then posts that estimate.
 */
package com.solnenex.medicalonline.pregnancyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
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

/** A fluoride record, added and edited, and a fetal weight estimate from an ultrasound. */
@RunWith(RobolectricTestRunner.class)
public class BabyRecordsTest {
    /**
     * Supplies the add and update replies and records the submitted parameters.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Every test here needs a logged-in user before its screen is built.
     */
    @Before
    public void login() {
        Screens.login();
    }

    /**
     * Opens the screen's date row and picks month index 4 with zero-based months, which the
     * screens send as 2026-05-20.
     */
    private static void pickDate(android.app.Activity a) {
        a.findViewById(R.id.get_date_ll).performClick();
        Screens.pickDate(2026, 4, 20);
    }

    @Test
    public void fluorideRecordIsAddedForTheBabyOrUpdated() throws Exception {
        backend.reply(ApiUrls.ADD_FLUORIDIZE_RECORD, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":3}}");
        // baby_id is passed as a String extra and is sent on unchanged.
        AddFluorineRecord_Activity a = Robolectric.buildActivity(AddFluorineRecord_Activity.class,
                new Intent().putExtra("baby_id", "12")).setup().get();
        // Fluoride and cavity are ticked and scaling is left alone, so the request carries 1, 0
        // and 1.
        a.findViewById(R.id.cb_fluoridize).performClick();
        a.findViewById(R.id.cb_cavity).performClick();
        pickDate(a);
        a.findViewById(R.id.do_submit_btn).performClick();
        assertEquals("12", backend.request(ApiUrls.ADD_FLUORIDIZE_RECORD).param("baby_id"));
        assertEquals("1", backend.request(ApiUrls.ADD_FLUORIDIZE_RECORD).param("is_fluoridize"));
        assertEquals("0", backend.request(ApiUrls.ADD_FLUORIDIZE_RECORD).param("is_scaling"));
        assertEquals("1", backend.request(ApiUrls.ADD_FLUORIDIZE_RECORD).param("is_cavity"));
        assertEquals("2026-05-20", backend.request(ApiUrls.ADD_FLUORIDIZE_RECORD).param("fluoridized_at"));
        // The screen finishes itself once the add reply succeeds.
        assertTrue(Backend.await(a::isFinishing));

        backend.reply(ApiUrls.UPDATE_FLUORIDIZE_RECORD, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":3}}");
        // Passing upDataId in place of baby_id puts the screen in edit mode, so it posts to the
        // update URL with fluoridize_id.
        AddFluorineRecord_Activity edit = Robolectric.buildActivity(AddFluorineRecord_Activity.class,
                new Intent().putExtra("upDataId", "3")).setup().get();
        pickDate(edit);
        edit.findViewById(R.id.do_submit_btn).performClick();
        assertEquals("3", backend.request(ApiUrls.UPDATE_FLUORIDIZE_RECORD).param("fluoridize_id"));
        assertTrue(Backend.await(edit::isFinishing));
    }

    @Test
    public void fetalWeightIsEstimatedFromTheScan() throws Exception {
        backend.reply(ApiUrls.ADD_BABY_WEIGHT_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        // No extras are needed for the weight screen in this test.
        AddBabyWeightActivity a = Robolectric.buildActivity(AddBabyWeightActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.bdp_et)).setText("9.0");
        ((EditText) a.findViewById(R.id.ac_et)).setText("30.0");
        ((EditText) a.findViewById(R.id.fl_et)).setText("7.0");
        // Submitting before a date is picked shows no estimate, so the estimate is made only once
        // the form is complete.
        a.findViewById(R.id.do_submit_btn).performClick();
        assertTrue(((TextView) a.findViewById(R.id.weight_tv)).getText().toString().isEmpty());
        pickDate(a);
        a.findViewById(R.id.do_submit_btn).performClick();
        // Hadlock: 10^(1.335 - 0.0034*30*7 + 0.0316*9 + 0.0457*30 + 0.1623*7) = 2585 g
        assertEquals("估重 2585 g", ((TextView) a.findViewById(R.id.weight_tv)).getText().toString());
        // The estimate is sent as whole grams, the same 2585 that the label shows.
        assertEquals("2585", backend.request(ApiUrls.ADD_BABY_WEIGHT_URL).param("weight"));
        assertEquals("2026-05-20", backend.request(ApiUrls.ADD_BABY_WEIGHT_URL).param("date"));
        assertTrue(Backend.await(a::isFinishing));
    }
}
