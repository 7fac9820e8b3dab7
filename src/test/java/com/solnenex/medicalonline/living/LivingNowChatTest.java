/*
 * Checks the chat room under a live video. The test stores a logged-in user with chat credentials
 * and a nickname, queues a live detail naming room1, and opens LivingNowActivity for live 1. It
 * waits for the room view to appear, then types and sends a message. The text must show as one row
 * prefixed with the sender's nickname, and the input must be emptied.
 */
package com.solnenex.medicalonline.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A message typed under a live video goes to its chat room and shows in the room's list. */
@RunWith(RobolectricTestRunner.class)
public class LivingNowChatTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sentMessageShowsInTheRoom() throws Exception {
        // The SDK is started before the screen is built, because joining the room and sending go
        // through it.
        MyApplication.getInstance().initSdk();
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tk");
        EaseUiInfo chat = new EaseUiInfo();
        chat.setUsername("u7");
        chat.setPassword("pw");
        user.setEasemob(chat);
        MyApplication.getInstance().saveUserInfo(user);
        AllUserInfo all = new AllUserInfo();
        all.setNickname("小王");
        // The nickname saved here is the prefix shown before each sent message in the room list.
        MyApplication.getInstance().saveAllUserInfo(all);
        // chat_id names the room the screen's messages go to; the url array is left empty.
        backend.reply(ApiUrls.LIVING_DETAIL_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1,\"chat_id\":\"room1\","
                + "\"title\":\"新生儿喂养\",\"live_status\":\"2\",\"screen_status\":\"1\",\"url\":[]}}");
        LivingNowActivity screen = Robolectric.buildActivity(LivingNowActivity.class, new Intent().putExtra("id", 1)).setup().get();
        RoomMessagesView room = screen.findViewById(R.id.message_view);
        // The detail load is asynchronous, so the room view's visibility is awaited before typing.
        assertTrue(Backend.await(() -> room.getVisibility() == View.VISIBLE));
        assertEquals("1", backend.request(ApiUrls.LIVING_DETAIL_URL).param("id"));

        // The comment entry is tapped first, before any text goes into the room's input.
        screen.findViewById(R.id.do_comment_tv).performClick();
        room.getInputView().setText("大家好");
        // The send control is reached as the second child of the input's parent, since no id for
        // it is used here.
        View send = ((ViewGroup) room.getInputView().getParent()).getChildAt(1);
        send.performClick();
        ListView messages = (ListView) room.getChildAt(0);
        assertTrue(Backend.await(() -> messages.getAdapter().getCount() == 1));
        // Each row is a TextView holding the nickname, a full-width colon, and then the message.
        TextView row = (TextView) messages.getAdapter().getView(0, null, messages);
        assertEquals("小王：大家好", row.getText().toString());
        // An empty input after sending shows the screen clears the text once it has sent it.
        assertEquals("", room.getInputView().getText().toString());
    }
}
