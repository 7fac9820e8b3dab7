/*
 * Exercises the push handlers held by the PushAgent after initSdk has run. When a message arrives,
 * its umeng_id is sent to UMENG_MSG_READ. A click fetches PUSH_MESSAGE_DETAIL and starts a screen
 * chosen by the detail's type, taking link_id and value from its param. The click path is
 * asynchronous, so tests wait for the intent started on the application's shadow. A session that
 * ends before the detail arrives routes to login, and a guest's click sends nothing.
 */
package com.solnenex.medicalonline.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.StandInServer;

import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.my.MessageDetailActivity;
import com.solnenex.medicalonline.my.MySuitOrderDetailActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A pushed message is marked read on arrival; a click opens the screen its detail names. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutesTest {
    @Rule public Backend backend = new Backend();
    private Application app;
    private PushAgent push;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // initSdk runs before the PushAgent is fetched, and the tests call the handlers that agent
        // then holds.
        MyApplication.getInstance().initSdk();
        push = PushAgent.getInstance(app);
        Screens.login();
    }

    /**
     * Builds a message whose only extra is umeng_id, the value the handlers send to the backend.
     */
    private static UMessage message(String umengId) {
        UMessage m = new UMessage();
        m.title = "通知";
        m.text = "内容";
        HashMap<String, String> extra = new HashMap<>();
        extra.put("umeng_id", umengId);
        m.extra = extra;
        return m;
    }

    /** Clicks a pushed message whose detail is this data; the screen then started. */
    private Intent click(String umengId, String data) throws Exception {
        // The detail reply is stubbed per click, so each call routes by the data it is given.
        backend.reply(ApiUrls.PUSH_MESSAGE_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":" + data + "}");
        push.getNotificationClickHandler().dealWithCustomAction(app, message(umengId));
        // A one-element array lets the lambda store the intent it pops, since lambdas capture only
        // effectively final locals. Popping inside the condition keeps the intent from being lost
        // between waiting and reading.
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void clickOpensTheScreenOfTheMessageType() throws Exception {
        // Type 1 opens the message detail with the content text; the detail request carries the
        // umeng_id and the logged-in member_id.
        Intent detail = click("u1", "{\"type\":1,\"title\":\"t\",\"content\":\"体检提醒\"}");
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("体检提醒", detail.getStringExtra("content"));
        StandInServer.Request asked = backend.request(ApiUrls.PUSH_MESSAGE_DETAIL);
        assertEquals("u1", asked.param("umeng_id"));
        assertEquals("7", asked.param("member_id"));

        // Type 3 opens a circle post, with link_id 55 passed as moment_id.
        Intent circle = click("u3", "{\"type\":3,\"param\":{\"link_id\":55}}");
        assertEquals(CircleContentActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(55, circle.getIntExtra("moment_id", 0));

        // Type 2 opens a suit order with link_id 31 as order_id and index 2.
        Intent order = click("u2", "{\"type\":2,\"param\":{\"value\":\"7\",\"link_id\":31}}");
        assertEquals(MySuitOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(31, order.getIntExtra("order_id", 0));
        assertEquals(2, order.getIntExtra("index", 0));
    }

    @Test
    public void arrivalMarksReadAndAGuestIsSentToLogin() throws Exception {
        // getNotification is the arrival hook; the read call carries the token from the login in
        // setUp.
        push.getMessageHandler().getNotification(app, message("u9"));
        StandInServer.Request read = backend.request(ApiUrls.UMENG_MSG_READ);
        assertEquals("u9", read.param("umeng_id"));
        assertEquals("tk", read.param("token"));

        // The session ends while the detail is on its way: an order that needs login goes to login.
        backend.reply(ApiUrls.PUSH_MESSAGE_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"type\":4,\"param\":{\"value\":\"23\",\"link_id\":8}}}");
        push.getNotificationClickHandler().dealWithCustomAction(app, message("u4"));
        // Idling lets the click's detail request start before the user info is cleared, so the
        // reply is handled with no user.
        shadowOf(Looper.getMainLooper()).idle();
        MyApplication.getInstance().saveUserInfo(null);
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());

        // A guest's click asks nothing and opens nothing.
        int asked = backend.server.requests().size();
        // The request count was taken before this guest click and is compared after two idles and
        // a short sleep, so a background request would have been recorded.
        push.getNotificationClickHandler().dealWithCustomAction(app, message("u5"));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, backend.server.requests().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
