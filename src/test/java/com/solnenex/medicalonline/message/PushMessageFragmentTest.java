/*
 * Checks the messages tab of MainActivity. Its list is filled from PUSH_MESSAGE for the saved
 * member, and each tap on a message fetches that message's detail, whose type chooses the screen
 * that opens. The test finds the first message row once the list has loaded and keeps it in a
 * field. tapWithDetail then reuses that row three times, each time with a different detail reply,
 * and returns the screen that tap started.
 */
package com.solnenex.medicalonline.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.my.AuthMessageActivity;
import com.solnenex.medicalonline.my.MessageDetailActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.util.TabFragmentHost;
import com.solnenex.medicalonlineapp.MainActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messages tab lists the pushed messages; tapping one opens the screen of its type. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;
    /**
     * The message row found after the list loads; tapWithDetail clicks it.
     */
    private View row;

    /** The first message row of the list (header rows have no title), or null. */
    private static View messageRow(ListView list) {
        // Each position is built with a null convertView. The first row that has a title_tv is the
        // message, and header rows are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (v != null && v.findViewById(R.id.title_tv) != null) return v;
        }
        return null;
    }

    private Intent tapWithDetail(String detail) throws Exception {
        // The detail reply must be in place before the tap, because the tap requests the detail
        // before choosing a screen.
        backend.reply(ApiUrls.PUSH_MESSAGE_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":" + detail + "}");
        // Earlier started intents are drained, so the wait below sees only the screen started by
        // this tap.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        row.findViewById(R.id.item_ll).performClick();
        Intent[] opened = new Intent[1];
        assertTrue(Backend.await(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null));
        // The message's list id, 7, is sent as umeng_id.
        assertEquals("7", backend.request(ApiUrls.PUSH_MESSAGE_DETAIL).param("umeng_id"));
        return opened[0];
    }

    @Test
    public void messagesAreListedAndOpenTheScreenOfTheirType() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("tk");
        // The saved user id 5 is later sent as member_id.
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.PUSH_MESSAGE, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"id\":7,\"title\":\"检查报告已出\","
                + "\"type_name\":\"通知\",\"date\":\"03-01\",\"time\":\"09:30\",\"log\":{\"is_read\":0}}]}}");
        // The permissions and initSdk have to be ready before MainActivity is built, as on the
        // home tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MyApplication.getInstance().initSdk();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).findViewById(R.id.tabItemIV).performClick();
        // Running the main looper lets the tab's fragment transaction finish, so the fragment can
        // be found by its tag "1".
        shadowOf(Looper.getMainLooper()).idle();
        PushMessageFragment messages = (PushMessageFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        ListView list = ((PullToRefreshListView) messages.getView().findViewById(R.id.listViewPTR)).getRefreshableView();
        assertTrue(Backend.await(() -> (row = messageRow(list)) != null));
        assertEquals("5", backend.request(ApiUrls.PUSH_MESSAGE).param("member_id"));
        assertEquals("检查报告已出", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());

        // Type 3 opens CircleContentActivity, and the detail's link_id (31) becomes its moment_id.
        Intent opened = tapWithDetail("{\"type\":3,\"content\":\"\",\"param\":{\"link_id\":31}}");
        assertEquals(CircleContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("moment_id", 0));
        // Type 5 opens AuthMessageActivity.
        opened = tapWithDetail("{\"type\":5,\"content\":\"王医生申请查看您的报告\",\"param\":{\"link_id\":8}}");
        assertEquals(AuthMessageActivity.class.getName(), opened.getComponent().getClassName());
        // Type 1 has no param and opens MessageDetailActivity, which receives the detail's content
        // as its "content" extra.
        opened = tapWithDetail("{\"type\":1,\"content\":\"报告已出\"}");
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("报告已出", opened.getStringExtra("content"));
    }
}
