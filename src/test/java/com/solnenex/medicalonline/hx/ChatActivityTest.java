/*
 * Drives the customer-service chat flow from a paid package. setUp starts the chat SDK, signs out
 * any previous chat account, saves a user with chat credentials and opens the payment-success
 * screen for order type 1. Each test queues a reply for the customer-service lookup, taps the
 * screen's button and checks where the app goes next. With an online agent, the started
 * ChatActivity is built from that intent and a typed text must land in the agent's conversation.
 * With an offline agent, the app must open the message board and show a toast.
 */
package com.solnenex.medicalonline.hx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From a paid package, "联系客服" finds the hospital's agent, logs in to chat and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule public Backend backend = new Backend();
    private PaySuccessActivity paid;

    /**
     * Walks the view tree depth first and returns the first view of class cls whose text equals
     * text, or any view of that class when text is null; it returns null when nothing matches. The
     * cast to TextView assumes cls is a TextView type whenever text is given.
     */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        MyApplication.getInstance().initSdk(); // as the launcher (SplashActivity) does
        // Signing out clears any chat user left from an earlier run, so the later check that the
        // current user is u7 shows the flow itself logged in with the saved credentials.
        EMClient.getInstance().logout(true);
        EaseUiInfo easemob = new EaseUiInfo();
        easemob.setUsername("u7");
        easemob.setPassword("pw");
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tk");
        // The easemob username and password saved with the user are what the chat login must use.
        user.setEasemob(easemob);
        MyApplication.getInstance().saveUserInfo(user);
        // Queued before any screen is built, so a full-user-info request made while the screens
        // start up gets a successful reply.
        backend.reply(ApiUrls.ALL_USER_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"nickname\":\"小雨\"}}");
        // This BaseActivity serves only as the context that the PaySuccessActivity intent is
        // created from.
        BaseActivity order = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // order_type 1 is the value the customer-service request must forward, as the first test
        // checks.
        Intent intent = new Intent(order, PaySuccessActivity.class).putExtra("title", "支付成功！").putExtra("order_type", 1).putExtra("order_id", 31);
        paid = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
    }

    @Test
    public void onlineAgentOpensTheChatAndATextIsSent() throws Exception {
        backend.reply(ApiUrls.CUSTOMER_SERVER, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"username\":\"kf_3\",\"nickname\":\"客服小美\",\"headpic\":\"a.png\",\"online\":1}}");
        paid.findViewById(R.id.back_home_btn).performClick();
        // The lookup request must carry the order type taken from the payment screen's intent,
        // here 1.
        assertEquals("1", backend.request(ApiUrls.CUSTOMER_SERVER).param("order_type"));
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The lookup is answered asynchronously, so the next started activity is polled until one
        // appears.
        assertTrue(Backend.await(() -> (next[0] = shadowOf(paid).getNextStartedActivity()) != null));
        assertEquals(ChatActivity.class.getName(), next[0].getComponent().getClassName());
        // The agent's username from the reply, kf_3, becomes the chat partner id.
        assertEquals("kf_3", next[0].getStringExtra("userId"));
        assertEquals("u7", EMClient.getInstance().getCurrentUser());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next[0]).setup().get();
        View root = chat.getWindow().getDecorView();
        assertNotNull(find(root, TextView.class, "客服小美"));
        find(root, EditText.class, null).setText("请问体检几点开始？");
        // The send button has no id used here, so it is found by its label, the platform's OK
        // string.
        find(root, Button.class, chat.getString(android.R.string.ok)).performClick();
        // Sending is asynchronous too; exactly one message in the kf_3 conversation means the text
        // was sent once.
        assertTrue(Backend.await(() -> EMClient.getInstance().chatManager().getConversation("kf_3").getAllMessages().size() == 1));
        assertEquals("请问体检几点开始？", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("kf_3").getAllMessages().get(0).getBody()).getMessage());
    }

    @Test
    public void offlineAgentLeadsToTheMessageBoard() throws Exception {
        // online 0 marks the agent as offline, which must lead away from the chat screen.
        backend.reply(ApiUrls.CUSTOMER_SERVER, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"username\":\"kf_3\",\"nickname\":\"客服小美\",\"online\":0}}");
        paid.findViewById(R.id.back_home_btn).performClick();
        Intent[] next = new Intent[1];
        assertTrue(Backend.await(() -> (next[0] = shadowOf(paid).getNextStartedActivity()) != null));
        // The message board is matched by the suffix of its class name.
        assertTrue(next[0].getComponent().getClassName().endsWith("MessageBoard_Activity"));
        assertEquals("客服不在线,请留言", ShadowToast.getTextOfLatestToast());
    }
}
