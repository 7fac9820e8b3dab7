/*
 * Checks that a visit card whose JSON has no hospital object still shows in the patient list. The
 * VISIT_CARD_LIST reply is stubbed before the activity is built, because building it sends the
 * request.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The user's patient cards, as "my info" opens them. */
@RunWith(RobolectricTestRunner.class)
public class PatientManage_ActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
    }

    @Test public void cardWithoutAHospitalIsListed() throws Exception {
        // The single card lacks the hospital field, which is the case under test; all other fields
        // are present.
        backend.reply(ApiUrls.VISIT_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":31,\"name\":\"李梅\",\"outpatient_no\":\"M1\",\"created_at\":\"2024-03-05\"}]}");
        PatientManage_Activity a = Robolectric.buildActivity(PatientManage_Activity.class).setup().get();
        RecyclerView recycler = a.findViewById(R.id.recycler);
        // Screens.recyclerRow gets the recycler and the tv_name id before that view is read.
        Screens.recyclerRow(recycler, R.id.tv_name);
        // findViewById on the recycler returns the first tv_name, which belongs to the only card;
        // the label prefix is part of the expected text.
        assertEquals("就诊人名: 李梅", ((TextView) recycler.findViewById(R.id.tv_name)).getText().toString());
    }
}
