/*
 * Follows an offline customer service from the list into the message board. The list reply holds
 * one entry marked offline. The test finds that row by its online_tv view, checks its label and
 * the first-page request, taps it, and builds MessageBoard_Activity from the started intent.
 * Submitting a message then posts its text with the service's hospital_id and closes the board.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My customer services; an offline one takes a message on the message board. */
@RunWith(RobolectricTestRunner.class)
public class MyOnlineServiceActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void offlineServiceTakesAMessage() throws Exception {
        // The user is saved directly with id 5 and a token, so the list request runs for a
        // logged-in user.
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("tk");
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.onlineServiceUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"nickname\":\"小王\",\"hospital\":\"示例医院\","
                + "\"hospital_id\":12,\"is_online\":\"0\",\"last_time\":\"03-01\",\"avatar\":\"\"}]}}");
        MyOnlineServiceActivity services = Robolectric.buildActivity(MyOnlineServiceActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) services.findViewById(R.id.listviewPTR)).getRefreshableView();
        // A one-element array lets the lambda hand out the row it finds, because lambdas can
        // capture only effectively final locals.
        View[] row = new View[1];
        assertTrue(Backend.await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View v = list.getAdapter().getView(i, null, list);
                // Rows without online_tv are skipped. The assignment inside the return stores the
                // row and always yields true, which ends the wait.
                if (v != null && v.findViewById(R.id.online_tv) != null) return (row[0] = v) != null;
            }
            return false;
        }));
        assertEquals("离线", ((TextView) row[0].findViewById(R.id.online_tv)).getText().toString());
        assertEquals("1", backend.request(ApiUrls.onlineServiceUrl).param("page"));
        row[0].findViewById(R.id.item_ll).performClick();
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(MessageBoard_Activity.class.getName(), next.getComponent().getClassName());

        // The board is built from the intent started by the row tap, which is how hospital_id 12
        // reaches the submitted request.
        MessageBoard_Activity board = Robolectric.buildActivity(MessageBoard_Activity.class, next).setup().get();
        // The app hands on a reply only when its data is not empty.
        backend.reply(ApiUrls.OFFLINE_MSG, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        ((EditText) board.findViewById(R.id.et_content)).setText("想咨询周末门诊");
        board.findViewById(R.id.tv_submit).performClick();
        // The board closes only after the reply arrives, so isFinishing is polled.
        assertTrue(Backend.await(board::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("想咨询周末门诊", backend.request(ApiUrls.OFFLINE_MSG).param("message"));
        // hospital_id 12 comes from the tapped list entry, not from the board's own input.
        assertEquals("12", backend.request(ApiUrls.OFFLINE_MSG).param("hospital_id"));
    }
}
