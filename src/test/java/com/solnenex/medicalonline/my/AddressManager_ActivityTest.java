/*
 * Checks that the saved address list reloads when the user returns and that an empty reply clears
 * the row shown before. The first reply fills one row. A pause and resume send the address list
 * request again, and the empty second reply has to bring the count to zero.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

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

/** The saved addresses, reloaded each time the user comes back from adding, editing or deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AddressManager_ActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void deletingTheOnlyAddressEmptiesTheList() throws Exception {
        Screens.login();
        // The one address with id 5 gives the single row awaited below.
        backend.reply(ApiUrls.ADDRESS_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":5,\"consignee\":\"李梅\","
                + "\"mobile\":\"13800000000\",\"address\":\"人民路1号\"}]}");
        ActivityController<AddressManager_Activity> screen = Robolectric.buildActivity(AddressManager_Activity.class).setup();
        ListView list = screen.get().findViewById(R.id.lv);
        assertTrue(Backend.await(() -> list.getCount() == 1));

        // The address was deleted on the edit screen; the user comes back here.
        backend.reply(ApiUrls.ADDRESS_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[]}");
        // The empty reply is registered before the resume, so the reload gets it instead of the
        // first list.
        Screens.sent(backend, ApiUrls.ADDRESS_LIST, () -> screen.pause().resume());
        assertTrue(Backend.await(() -> list.getCount() == 0));
    }
}
