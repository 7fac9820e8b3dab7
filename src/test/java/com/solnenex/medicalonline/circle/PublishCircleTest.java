/*
 * Drives the circle publishing screen for a text post, with a fake backend answering the category
 * and publish calls. open() logs in, stores a current city, queues two categories and waits until
 * the screen holds both, so every test starts with a loaded category picker. Taps go through
 * tap(), which idles the main looper after each click. One test walks the full path: pick a
 * category, type, publish, check the sent form. The other shows that a missing title or category
 * is caught locally and nothing is posted.
 */
package com.solnenex.medicalonline.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrichtext.RichTextEditor;

import backend.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing a text post in the circle (NewCircleFragment's "text" entry, type_id 1). */
@RunWith(RobolectricTestRunner.class)
public class PublishCircleTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * Built fresh for each test by open(); tests read its categories list and its finishing state
     * directly.
     */
    private PublishCircle_Activity screen;

    @Before
    public void open() throws Exception {
        Screens.login();
        // The saved city's name is what the publish request later carries as created_city.
        CityInfo city = new CityInfo();
        city.setId(1);
        city.setName("北京");
        MyApplication.getInstance().saveCityInfo(city);
        // Ids 3 and 5 are deliberately different from the list positions 0 and 1, so the later
        // check on moment_category_id proves the id is sent, not the index.
        backend.reply(ApiUrls.CIRCLE_CATEGORY, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"name\":\"孕期\"},{\"id\":5,\"name\":\"育儿\"}]}");
        // type_id is put as the String "1", not an int, matching how the screen is opened for a
        // text post.
        screen = Robolectric.buildActivity(PublishCircle_Activity.class,
                new Intent().putExtra("type_id", "1")).setup().get();
        // Category loading finishes off the main thread, so the test polls instead of asserting
        // right after setup().
        assertTrue(Backend.await(() -> screen.categories.size() == 2));
    }

    /** Taps a view bound with ButterKnife's @OnClick, which takes one tap per main-looper pass. */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Without idling, a second tap() in the same test would be swallowed by the click guard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the title and the body; either may be empty to exercise validation.
     */
    private void type(String title, String body) {
        ((EditText) screen.findViewById(R.id.et_title)).setText(title);
        // The body is the first EditText inside the editor's first child group, so this depends on
        // that layout.
        RichTextEditor editor = screen.findViewById(R.id.et_RichTextEditor);
        ((EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0)).setText(body);
    }

    @Test
    public void postWithTitleBodyAndCategoryIsSent() throws Exception {
        backend.reply(ApiUrls.PUBLISH_CIRCLE, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        tap(R.id.ll_category);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gv);
        // Row 1 is the second category, id 5; clicking the row view picks it.
        grid.getAdapter().getView(1, null, grid).performClick();
        // Choosing a category must also dismiss the picker dialog.
        assertFalse(dialog.isShowing());
        assertEquals("育儿", ((TextView) screen.findViewById(R.id.tv_category)).getText().toString());

        type("第一次胎动", "今天感觉到了");
        tap(R.id.action_bar_rightText);
        Backend.await(screen::isFinishing);
        // 5 is the id of the row picked above, not its position 1.
        assertEquals("5", backend.request(ApiUrls.PUBLISH_CIRCLE).param("moment_category_id"));
        assertEquals("今天感觉到了", backend.request(ApiUrls.PUBLISH_CIRCLE).param("content"));
        assertEquals("1", backend.request(ApiUrls.PUBLISH_CIRCLE).param("type_id"));
        // Comes from the city saved in open(), not from anything typed on screen.
        assertEquals("北京", backend.request(ApiUrls.PUBLISH_CIRCLE).param("created_city"));
        assertTrue(screen.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingTitleOrCategoryStopsThePost() throws Exception {
        type("", "正文");
        // With an empty title the title check fires first, even though no category is picked
        // either.
        tap(R.id.action_bar_rightText);
        assertEquals("请填写标题!", ShadowToast.getTextOfLatestToast());
        type("标题", "正文");
        // Title now set, so the next check, the category, is the one that fails.
        tap(R.id.action_bar_rightText);
        assertEquals("请选择圈子分类!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Scans every request the server saw, so a publish call from either tap would fail the
        // test.
        for (StandInServer.Request r : backend.server.requests()) {
            assertFalse(r.path.endsWith("api/publish/circle"));
        }
    }
}
