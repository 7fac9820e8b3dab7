/*
 * Covers the hospital question board. Page 1 of questions is loaded and rows show the question
 * with a prefix and its answer. The ask button opens the question form for a logged-in user and
 * LoginActivity for anyone else. The form refuses empty text, posts the question as non-anonymous
 * by default and closes once the reply succeeds. The session is read at click time, so logging in
 * after the board opened is enough to ask.
 */
package com.solnenex.medicalonline.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hospital question board, reading and asking. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsQuestionsAndPostsANewOne() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.QUESTION_LIST_URL, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[{\"id\":1,\"question\":\"几点开门?\","
                + "\"nickname\":\"小王\",\"answer\":\"八点\"}]}}");
        QuestionActivity board = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        assertEquals("1", backend.request(ApiUrls.QUESTION_LIST_URL).param("page"));
        ListView lv = ((PullToRefreshListView) board.findViewById(R.id.questionLV)).getRefreshableView();
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount()));
        // Asking the adapter for the row after the headers gives the first question's view without
        // needing a layout pass.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("问: 几点开门?", ((TextView) row.findViewById(R.id.question_tv)).getText().toString());
        assertEquals("八点", ((TextView) row.findViewById(R.id.answer_tv)).getText().toString());

        board.findViewById(R.id.do_submit_btn).performClick();
        Intent ask = shadowOf(board).getNextStartedActivity();
        assertEquals(PutQuestionActivity.class.getName(), ask.getComponent().getClassName());
        PutQuestionActivity put = Robolectric.buildActivity(PutQuestionActivity.class, ask).setup().get();
        put.findViewById(R.id.dosubmit_tv).performClick();
        // Submitting with empty text only toasts; no post is expected at this point.
        assertEquals("请输入您要问的问题!", ShadowToast.getTextOfLatestToast());
        ((EditText) put.findViewById(R.id.content_et)).setText("可以刷医保吗?");
        backend.reply(ApiUrls.PUT_QUESTION_URL, "{\"errCode\":0,\"msg\":\"\"}");
        put.findViewById(R.id.dosubmit_tv).performClick();
        assertEquals("可以刷医保吗?", backend.request(ApiUrls.PUT_QUESTION_URL).param("question"));
        assertEquals("0", backend.request(ApiUrls.PUT_QUESTION_URL).param("is_anonymous"));
        // The form finishes only after the post's reply is handled, hence the wait.
        assertTrue(Backend.await(put::isFinishing));
    }

    @Test
    public void guestIsSentToLoginInsteadOfAsking() throws Exception {
        // Clearing the saved user makes the board treat the visitor as logged out.
        MyApplication.getInstance().saveUserInfo(null);
        backend.reply(ApiUrls.QUESTION_LIST_URL, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[]}}");
        QuestionActivity board = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        board.findViewById(R.id.do_submit_btn).performClick();
        assertEquals("com.solnenex.medicalonlineapp.LoginActivity", shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestWhoLogsInCanAskOnReturn() throws Exception {
        MyApplication.getInstance().saveUserInfo(null);
        backend.reply(ApiUrls.QUESTION_LIST_URL, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[]}}");
        QuestionActivity board = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        board.findViewById(R.id.do_submit_btn).performClick();
        assertEquals("com.solnenex.medicalonlineapp.LoginActivity", shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        // Logging in after the board was created still lets the same board open the form, so the
        // check happens on each tap.
        Screens.login();
        board.findViewById(R.id.do_submit_btn).performClick();
        assertEquals(PutQuestionActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }
}
