/*
 * Browses pregnancy knowledge by category into an article, and drives the keyword search. The
 * knowledge screen keeps a category list and a grid; tapping a category's checkbox swaps the grid
 * to that category's articles, and tapping an article opens the detail screen, which fetches the
 * article by id and loads its HTML into a WebView. The search screen starts with no word, refuses
 * an empty search, trims the typed word before sending it, and opens a result as a detail screen
 * with the result's id and title.
 */
package com.solnenex.medicalonline.diagnosis;

import static com.solnenex.medicalonline.testing.Screens.follow;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pregnancy knowledge by category, an article, and the keyword search. */
@RunWith(RobolectricTestRunner.class)
public class PregnantKnowledgeActivityTest {
    @Rule public Backend backend = new Backend();

    @Test
    public void browsesACategoryAndReadsAnArticle() throws Exception {
        // Two categories with one and two articles, so the grid count shows which category is
        // active.
        backend.reply(ApiUrls.PREGNANT_KNOWLEDGE_URL, "{\"errCode\":0,\"data\":[{\"name\":\"孕早期\",\"knowledge_base\":[{\"id\":1,\"title\":\"孕吐\"}]},"
                + "{\"name\":\"孕晚期\",\"knowledge_base\":[{\"id\":2,\"title\":\"胎动\"},{\"id\":3,\"title\":\"临产\"}]}]}");
        PregnantKnowledgeActivity kno = Robolectric.buildActivity(PregnantKnowledgeActivity.class).setup().get();
        ListView sorts = kno.findViewById(R.id.sortLV);
        GridView grid = kno.findViewById(R.id.secondGGV);
        // The categories load asynchronously; once both arrive the grid already shows the first
        // category.
        assertTrue(Backend.await(() -> sorts.getAdapter().getCount() == 2));
        assertEquals(1, grid.getAdapter().getCount());
        // The category is selected through its row's checkbox, not the row itself.
        sorts.getAdapter().getView(1, null, sorts).findViewById(R.id.checkBox).performClick();
        assertEquals(2, grid.getAdapter().getCount());

        backend.reply(ApiUrls.RECIPES_DETAIL_URL, "{\"errCode\":0,\"data\":{\"title\":\"临产的信号\",\"content\":\"<p>见红</p>\"}}");
        // Grid row 1 of the second category is the article with id 3.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_ll).performClick();
        PreKnoDetailActivity detail = follow(kno, PreKnoDetailActivity.class);
        assertEquals("3", backend.request(ApiUrls.RECIPES_DETAIL_URL).param("id"));
        assertTrue(shows(detail, R.id.title_tv, "临产的信号"));
        // The article's HTML reaches the WebView through loadDataWithBaseURL.
        String html = shadowOf((WebView) detail.findViewById(R.id.content_tv)).getLastLoadDataWithBaseURL().data;
        // Only the end is compared, since the screen may prepend markup before the server's
        // content.
        assertTrue(html.endsWith("<p>见红</p>"));
    }

    @Test
    public void searchAsksForAWordThenOpensAResult() throws Exception {
        // As the consult tab's search box starts it: no word yet.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("word", (String) null)).setup().get();
        EditText box = search.findViewById(R.id.searchEdit);
        // Search is triggered by the keyboard action, not a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要搜索的商品", ShadowToast.getTextOfLatestToast());

        backend.reply(ApiUrls.searchUrl, "{\"errCode\":0,\"data\":[{\"id\":9,\"title\":\"孕期补钙\"}]}");
        // Leading and trailing spaces are trimmed before the word is sent.
        box.setText(" 补钙 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("补钙", backend.request(ApiUrls.searchUrl).param("word"));
        ListView results = search.findViewById(R.id.historyLv);
        // Results are shown in the list the screen also uses for history.
        assertTrue(Backend.await(() -> results.getAdapter().getCount() == 1));
        Screens.clickRow(results, 0);
        Intent open = Screens.started(search);
        assertEquals(PreKnoDetailActivity.class.getName(), open.getComponent().getClassName());
        // The result's id and title are passed to the detail screen as extras.
        assertEquals(9, open.getIntExtra("id", 0));
        assertEquals("孕期补钙", open.getStringExtra("title"));
    }
}
