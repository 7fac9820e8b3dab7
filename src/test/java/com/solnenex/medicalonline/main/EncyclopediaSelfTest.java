/*
 * Checks the self-help encyclopedia list and how its detail screen shows an entry. The open helper
 * clicks a list row and builds the detail activity from the intent that click started. An entry
 * whose url field holds a web address is loaded as a page, while one holding HTML markup is loaded
 * as data into the same WebView. The list's knowledge button must start PregnantKnowledgeActivity.
 */
package com.solnenex.medicalonline.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.activity.EncyclopediaSelfDetail_Activity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.PregnantKnowledgeActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The self-help encyclopedia; an entry opens as a web page or as the HTML text it carries. */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaSelfTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a fresh row view for position and clicks it, then builds
     * EncyclopediaSelfDetail_Activity from the next started intent; a click that starts nothing
     * leaves that intent null.
     */
    private Activity open(EncyclopediaSelfActivity list, int position) {
        ListView lv = list.findViewById(R.id.listview);
        // position serves both as the adapter index and as the clicked position; the row id passed
        // is 0.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
        return Robolectric.buildActivity(EncyclopediaSelfDetail_Activity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void entriesOpenAsPageOrText() throws Exception {
        // The second entry's url field carries HTML markup instead of an address, which selects
        // the text path in the detail screen.
        backend.reply(ApiUrls.ENCYCLOPEDIAS, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"title\":\"发烧怎么办\",\"url\":\"http://a.example/ask/1\","
                + "\"img\":\"ask1.jpg\"},{\"title\":\"咳嗽\",\"url\":\"<p>多喝水</p>\",\"img\":\"ask2.jpg\"}]}");
        EncyclopediaSelfActivity list = Robolectric.buildActivity(EncyclopediaSelfActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.listview);
        // A count of exactly 2 means the adapter holds only the two entries, so positions 0 and 1
        // are those entries.
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() == 2));

        Activity page = open(list, 0);
        assertEquals("发烧怎么办", ((TextView) page.findViewById(R.id.action_bar_text)).getText().toString());
        assertEquals("http://a.example/ask/1", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        Activity text = open(list, 1);
        // Text entries are loaded with loadDataWithBaseURL, so the markup is read from the
        // shadow's last loaded data rather than from its last loaded url.
        assertEquals("<p>多喝水</p>", shadowOf((WebView) text.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);

        list.findViewById(R.id.goto_knowledge_iv).performClick();
        assertEquals(PregnantKnowledgeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
