/*
 * Checks that the account screen's card list reloads on every resume and that an empty reply
 * removes the rows already shown. The first reply fills one row. A pause and resume send the card
 * list request again. With the empty second reply, both the adapter count and the laid-out child
 * views drop to zero.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The account overview lists the patients holding a card, reloaded each time the user comes back. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void emptyPatientListOnReturnClearsTheRows() throws Exception {
        Screens.login();
        // An empty AllUserInfo is saved next to the login before the screen is built.
        MyApplication.getInstance().saveAllUserInfo(new AllUserInfo());
        backend.reply(ApiUrls.MEMBER_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"name\":\"李梅\","
                + "\"visit_no\":\"V1\",\"amount\":\"20.00\",\"hospital\":{\"hospital\":\"一院\"}}]}");
        ActivityController<AccountManageActivity> screen = Robolectric.buildActivity(AccountManageActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.listview);
        assertTrue(Backend.await(() -> list.getCount() == 1));

        // The only card was unbound elsewhere; the user comes back to this screen.
        backend.reply(ApiUrls.MEMBER_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[]}");
        // The pause and resume are passed to Screens.sent together with the card list URL, which
        // ties the reload to the return to this screen.
        Screens.sent(backend, ApiUrls.MEMBER_CARD_LIST, () -> screen.pause().resume());
        assertTrue(Backend.await(() -> list.getCount() == 0));
        // A ListView builds child views only during layout, so measuring and laying it out make
        // the zero child count show that no old row is still drawn.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(0, list.getChildCount());
    }
}
