/*
 * Checks that QRcode_Activity's two pager pages still show the outpatient and admission numbers
 * from the launching intent after the activity is recreated, reading each page's number field
 * through the fragment manager.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The patient's outpatient and admission codes, one page each, after the system rebuilds the screen. */
@RunWith(RobolectricTestRunner.class)
public class QRcode_ActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void bothPagesKeepTheirNumberWhenTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent().putExtra("outpatient_no", "M7").putExtra("admission_no", "Z9");
        ActivityController<QRcode_Activity> controller = Robolectric.buildActivity(QRcode_Activity.class, intent).setup();
        // recreate tears the activity down and rebuilds it with its saved state, so the pages come
        // back from that state rather than being built fresh.
        controller.recreate();
        QRcode_Activity screen = controller.get();
        Backend.await(() -> true);
        assertEquals("M7", number(screen, 0));
        assertEquals("Z9", number(screen, 1));
    }

    /** The number shown on the pager's page at this position. */
    private static String number(QRcode_Activity screen, int position) {
        // Fragment order in the manager matches pager position here, and both pages use the same
        // tv_admission_no view for their number.
        return ((TextView) screen.getSupportFragmentManager().getFragments().get(position)
                .getView().findViewById(R.id.tv_admission_no)).getText().toString();
    }
}
