/*
 * Drives the help centre from its root list into the other help screens, with the server replies
 * queued before each screen is built. The root lists load asynchronously, so each test waits on
 * the adapters before clicking rows. Each click is checked through the intent it starts. That
 * intent then builds the next screen, so the ids and search words passed as extras can be followed
 * into the requests those screens send. The audio test registers media files with Robolectric's
 * media player and walks the player through its own list of files.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.searchview.ClearEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The help centre's guides, opened from the lists and found by a search. */
@RunWith(RobolectricTestRunner.class)
public class Help_ActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Two root entries of type 1. Entry 21 is an article (is_folder 0) and entry 22 is a folder
     * (is_folder 1). Which screen a click opens depends on that flag.
     */
    private static final String ENTRIES = "{\"errCode\":0,\"msg\":\"\",\"data\":["
            + "{\"id\":21,\"title\":\"如何挂号\",\"is_folder\":0,\"type\":1,\"content\":\"\"},"
            + "{\"id\":22,\"title\":\"就诊须知\",\"is_folder\":1,\"type\":1,\"content\":\"\"}]}";

    @Test
    public void articleOfTheListOpensItsText() throws Exception {
        backend.reply(ApiUrls.HELP_LIST, ENTRIES);
        Help_Activity help = Robolectric.buildActivity(Help_Activity.class).setup().get();
        // The first load asks for the root level with parent_id 0.
        assertEquals("0", backend.request(ApiUrls.HELP_LIST).param("parent_id"));
        ListView articles = help.findViewById(R.id.lv1);
        // The adapter fills only after the reply is handled, so the test waits until both entries
        // are in it.
        assertTrue(Backend.await(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 2));
        // Building the rows first gives the item click below a child view to act on.
        shadowOf(articles).populateItems();
        shadowOf(articles).performItemClick(0);
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals(DoctorHelpDetail_Activity.class.getName(), open.getComponent().getClassName());
        // An article row opens the detail screen, with its numeric id passed as the string extra
        // helper_id.
        assertEquals("21", open.getStringExtra("helper_id"));

        backend.reply(ApiUrls.HELP_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":21,\"title\":\"如何挂号\",\"content\":\"<p>先选医院</p>\",\"tags\":[{\"tag\":\"挂号\"}]}}");
        DoctorHelpDetail_Activity detail = Robolectric.buildActivity(DoctorHelpDetail_Activity.class, open).setup().get();
        // The detail screen forwards that extra unchanged as the helper_id of its own request.
        assertEquals("21", backend.request(ApiUrls.HELP_DETAIL).param("helper_id"));
        assertEquals("如何挂号", ((TextView) detail.findViewById(R.id.action_bar_text)).getText().toString());
        ViewGroup tags = detail.findViewById(R.id.id_flowlayout);
        // Tags are added to the flow layout after the reply, one child per entry in the tags
        // array, so the test waits for the single child.
        assertTrue(Backend.await(() -> tags.getChildCount() == 1));
        assertEquals("挂号", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void searchNeedsAWordAndListsWhatItFinds() throws Exception {
        backend.reply(ApiUrls.HELP_LIST, ENTRIES);
        Help_Activity help = Robolectric.buildActivity(Help_Activity.class).setup().get();
        // Waits for the root list to have entries before opening search. The result of this wait
        // is not asserted.
        Backend.await(() -> false == ((ListView) help.findViewById(R.id.lv1)).getAdapter().isEmpty());
        help.findViewById(R.id.search_ll).performClick();
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals(DoctorHelpSearch_Activity.class.getName(), open.getComponent().getClassName());
        // The search screen is opened with dataType 1, and it is sent on as the type parameter
        // checked below.
        assertEquals("1", open.getStringExtra("dataType"));
        DoctorHelpSearch_Activity search = Robolectric.buildActivity(DoctorHelpSearch_Activity.class, open).setup().get();
        ClearEditText words = search.findViewById(R.id.searchEdit);

        // Text of only spaces counts as empty, so the search is refused with a toast and no
        // request is made.
        words.setText("  ");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The requests are counted first, so the wait below can tell when the search request has
        // arrived.
        int before = backend.server.requests().size();
        words.setText("挂号");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Backend.await(() -> backend.server.requests().size() > before));
        // The typed word is sent as search, and the screen's dataType is sent as type.
        assertEquals("挂号", backend.request(ApiUrls.HELP_LIST).param("search"));
        assertEquals("1", backend.request(ApiUrls.HELP_LIST).param("type"));
        ListView found = search.findViewById(R.id.lv);
        assertTrue(Backend.await(() -> found.getAdapter().getCount() == 2));
        shadowOf(found).populateItems();
        // Position 1 is folder 22. A folder opens the child page instead of the detail screen,
        // with its id as parent_id and the search word carried along.
        shadowOf(found).performItemClick(1);
        Intent folder = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorHelpChildPage_Activty.class.getName(), folder.getComponent().getClassName());
        assertEquals("22", folder.getStringExtra("parent_id"));
        assertEquals("挂号", folder.getStringExtra("search"));
        // The click started exactly one screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void audioGuideOfTheAudioTabPlaysAndStepsThroughItsList() throws Exception {
        // The audio entries have type 2. Their content field holds a file path relative to
        // FILE_BASE_URL.
        backend.reply(ApiUrls.HELP_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":["
                + "{\"id\":31,\"title\":\"挂号讲解\",\"is_folder\":0,\"type\":2,\"content\":\"a/1.mp3\"},"
                + "{\"id\":32,\"title\":\"缴费讲解\",\"is_folder\":0,\"type\":2,\"content\":\"a/2.mp3\"}]}");
        for (String file : new String[]{"a/1.mp3", "a/2.mp3"}) {
            // Robolectric's media player prepares only the sources registered with it. Each file
            // is registered at FILE_BASE_URL plus its path, with a 125000 ms length and no
            // preparation delay. 125 seconds shows as 02:05.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiUrls.FILE_BASE_URL + file), new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        Help_Activity help = Robolectric.buildActivity(Help_Activity.class).setup().get();
        ListView audios = help.findViewById(R.id.lv2);
        assertTrue(Backend.await(() -> audios.getAdapter() != null && audios.getAdapter().getCount() == 2));
        // The audio tab is selected before the click, so the second list is the one acted on.
        help.findViewById(R.id.tv_audio).performClick();
        shadowOf(audios).populateItems();
        // Position 1 is the second audio, whose title the player shows.
        shadowOf(audios).performItemClick(1);
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals(AudioPlay_Activity.class.getName(), open.getComponent().getClassName());

        AudioPlay_Activity player = Robolectric.buildActivity(AudioPlay_Activity.class, open).setup().get();
        // Idling lets the player's prepare and start steps run, so the status reads as playing.
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = player.findViewById(R.id.tv_status);
        assertEquals("缴费讲解", ((TextView) player.findViewById(R.id.tv_audioName)).getText().toString());
        assertEquals("02:05", ((TextView) player.findViewById(R.id.tv_totalProgress)).getText().toString());
        assertEquals("播放中", status.getText().toString());
        // The start button toggles, so pressing it while playing pauses the audio.
        player.findViewById(R.id.iv_start).performClick();
        assertEquals("暂停中", status.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.iv_next).performClick();
        // The player was opened on the last entry, so next is refused with a toast. This shows
        // that the player holds the whole list and its place in it.
        assertEquals("已是最后一个文件", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.iv_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Previous moves to the first entry and the status is back to playing.
        assertEquals("挂号讲解", ((TextView) player.findViewById(R.id.tv_audioName)).getText().toString());
        assertEquals("播放中", status.getText().toString());
    }
}
