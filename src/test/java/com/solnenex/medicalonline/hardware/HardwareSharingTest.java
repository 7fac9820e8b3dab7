/*
 * Tests the screens for sharing device data between phones: the list of data other phones shared
 * with the user, and the authorisation dialog that sends chosen members and devices to another
 * mobile. Each test registers its replies, builds the screen and then waits for the asynchronous
 * replies before touching views. The @Before step saves both the user and the current member.
 */
package com.solnenex.medicalonline.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.sphygmomanometer.SphyDataActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a member's device data with another phone, and the data others shared. */
@RunWith(RobolectricTestRunner.class)
public class HardwareSharingTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        // User 5 with this mobile; the mobile is expected as a parameter of the
        // member-and-hardware request.
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("t");
        user.setMobile("13800000000");
        MyApplication.getInstance().saveUserInfo(user);
        // HardwareManageActivity saves the first member before it opens these screens.
        FatUserInfo member = new FatUserInfo();
        member.setId(7);
        member.setUser_id(5);
        MyApplication.getInstance().saveFatUserInfo(member);
    }

    @Test
    public void sharedDataListsMembersAndOpensTheirReadings() throws Exception {
        // Two shared groups, the second with an empty data array.
        backend.reply(ApiUrls.SHARE_DATA_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"name\":\"Dad's phone\",\"data\":[{\"hardware\":1,\"member_id\":9,"
                + "\"member\":{\"id\":9,\"nickname\":\"Grandpa\",\"avatar\":\"\"}}]},{\"name\":\"empty\",\"data\":[]}]}");
        ShareDataActivity screen = Robolectric.buildActivity(ShareDataActivity.class, new Intent()).setup().get();
        assertEquals("5", backend.request(ApiUrls.SHARE_DATA_URL).param("user_id"));
        ListView groups = screen.findViewById(R.id.listview);
        // Only one row appears, so the group with no data is left out of the list.
        assertTrue(Backend.await(() -> groups.getChildCount() == 1));
        assertEquals("Dad's phone", ((TextView) groups.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        // Each group row holds its own nested list of members.
        ListView members = groups.getChildAt(0).findViewById(R.id.listview);
        // The member row is drawn directly through the nested list's adapter. Tapping its item_ll
        // starts the readings screen with that member's id, 9.
        View grandpa = members.getAdapter().getView(0, null, members);
        assertEquals("Grandpa", ((TextView) grandpa.findViewById(R.id.name_tv)).getText().toString());
        grandpa.findViewById(R.id.item_ll).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SphyDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("member_id", 0));
    }

    @Test
    public void authorisingAPhoneSendsTheChosenMembersAndDevices() throws Exception {
        // An empty authorisation list that fits on one page.
        backend.reply(ApiUrls.AUTH_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[],\"last_page\":1}}");
        backend.reply(ApiUrls.MEMBER_HARDWARE_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[{\"id\":7,\"nickname\":\"Mum\",\"avatar\":\"\"}],"
                + "\"hardwareList\":[{\"id\":2,\"name\":\"scale\",\"img\":\"\"}]}}");
        // The share request's reply, which the success toast checked at the end follows from.
        backend.reply(ApiUrls.SHARE_AUTH_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        AuthManageActivity screen = Robolectric.buildActivity(AuthManageActivity.class, new Intent()).setup().get();
        assertEquals("13800000000", backend.request(ApiUrls.MEMBER_HARDWARE_URL).param("mobile"));
        // The dialog's grids show the members and devices loaded by then: open it until they are in.
        Dialog[] dialog = new Dialog[1];
        // Each try dismisses the previous dialog first, so only one stays open and getLatestDialog
        // returns the new one.
        assertTrue(Backend.await(() -> {
            if (dialog[0] != null) dialog[0].dismiss();
            screen.findViewById(R.id.auth_iv).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            return ((GridView) dialog[0].findViewById(R.id.hardwareGGV)).getAdapter().getCount() == 1
                    && ((GridView) dialog[0].findViewById(R.id.memberGGV)).getAdapter().getCount() == 1;
        }));
        ((EditText) dialog[0].findViewById(R.id.mobile_et)).setText("1390000");
        // A seven-digit number is rejected with a format toast.
        dialog[0].findViewById(R.id.submit_tv).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog[0].findViewById(R.id.mobile_et)).setText("13900000000");
        // With a valid number but neither a member nor a device chosen, the toast asks for a
        // member.
        dialog[0].findViewById(R.id.submit_tv).performClick();
        assertEquals("请选择要分享的用户", ShadowToast.getTextOfLatestToast());
        pick(dialog[0].findViewById(R.id.memberGGV));
        pick(dialog[0].findViewById(R.id.hardwareGGV));
        dialog[0].findViewById(R.id.submit_tv).performClick();
        // The target mobile goes out together with the chosen ids as indexed array parameters:
        // members[0] is 7 and hardwares[0] is 2.
        assertEquals("13900000000", backend.request(ApiUrls.SHARE_AUTH_URL).param("mobile"));
        assertEquals("7", backend.request(ApiUrls.SHARE_AUTH_URL).param("members[0]"));
        assertEquals("2", backend.request(ApiUrls.SHARE_AUTH_URL).param("hardwares[0]"));
        // The share reply arrives asynchronously, so the success toast is awaited.
        assertTrue(Backend.await(() -> "共享成功!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void membersPickedEarlierShowCheckedWhenTheDialogOpensAgain() throws Exception {
        backend.reply(ApiUrls.AUTH_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[],\"last_page\":1}}");
        backend.reply(ApiUrls.MEMBER_HARDWARE_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[{\"id\":7,\"nickname\":\"Mum\",\"avatar\":\"\"}],"
                + "\"hardwareList\":[{\"id\":2,\"name\":\"scale\",\"img\":\"\"}]}}");
        AuthManageActivity screen = Robolectric.buildActivity(AuthManageActivity.class, new Intent()).setup().get();
        Dialog[] dialog = new Dialog[1];
        // Only the member grid matters here, so the wait ends once it holds the one member.
        assertTrue(Backend.await(() -> {
            if (dialog[0] != null) dialog[0].dismiss();
            screen.findViewById(R.id.auth_iv).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            return ((GridView) dialog[0].findViewById(R.id.memberGGV)).getAdapter().getCount() == 1;
        }));
        pick(dialog[0].findViewById(R.id.memberGGV));
        // After back and a fresh open, the new dialog's member tile still shows its checkmark, so
        // the selection outlives the dialog.
        dialog[0].findViewById(R.id.back_img).performClick();
        screen.findViewById(R.id.auth_iv).performClick();
        GridView members = ShadowDialog.getLatestDialog().findViewById(R.id.memberGGV);
        View tile = members.getAdapter().getView(0, null, members);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.checked_iv).getVisibility());
    }

    /** Taps the first tile of a grid, as its item view is drawn. */
    private static void pick(GridView grid) {
        // The tile is drawn from the adapter with no recycled view, so tapping it and checking its
        // mark works whether or not the grid has laid out its children.
        View tile = grid.getAdapter().getView(0, null, grid);
        tile.findViewById(R.id.show_ll).performClick();
        assertEquals(View.VISIBLE, tile.findViewById(R.id.checked_iv).getVisibility());
    }
}
