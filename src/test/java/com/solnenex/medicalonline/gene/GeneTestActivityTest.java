/*
 * Robolectric tests of the third-party gene-test list. They cover the hospital list on the check
 * menu leading to GeneTestActivity filtered by that hospital and on to one test's detail, the
 * login gate on the report entries, and the list's pull-to-refresh and paging. Each test stubs the
 * condition and list endpoints on the Backend rule before the screen is built. It then reads the
 * parameters the screen sent, through backend.request or Screens.sent. CONDITIONS and ONE_TEST are
 * shared stubs: two hospital filters with id 8 second, and one test on a single last page.
 */
package com.solnenex.medicalonline.gene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.main.CheckTestActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Third-party tests of the hospital chosen on the check menu, their paging and refresh, and one test's page. */
@RunWith(RobolectricTestRunner.class)
public class GeneTestActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void testsOfTheChosenHospitalOpenTheirDetail() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        // Tests are only listed for a logged-in user here, and the saved user is what the menu
        // checks.
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.GENE_TEST_CONDITION_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{"
                + "\"hospital\":[{\"id\":0,\"name\":\"全部医院\"},{\"id\":8,\"name\":\"市一院\"}],"
                + "\"category\":[{\"id\":0,\"name\":\"全部分类\"}],\"agency\":[{\"id\":0,\"name\":\"全部机构\"}]}}");
        backend.reply(ApiUrls.GENE_TEST_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":["
                + "{\"id\":33,\"name\":\"肿瘤基因筛查\",\"price\":\"199\",\"img\":\"g.png\",\"hospital\":{\"hospital\":\"市一院\"}}]}}");
        // The menu's own hospital list comes from this endpoint; it has the same two entries as
        // the gene conditions.
        backend.reply(ApiUrls.FIND_CONDITION_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{"
                + "\"hospital\":[{\"id\":0,\"name\":\"全部医院\"},{\"id\":8,\"name\":\"市一院\"}]}}");
        CheckTestActivity menu = Robolectric.buildActivity(CheckTestActivity.class).setup().get();
        ListView hospitals = menu.findViewById(R.id.listview);
        // Only one row, although two hospitals are stubbed: the id 0 entry is not listed, which
        // leaves 市一院 in row 0.
        assertTrue(Backend.await(() -> hospitals.getAdapter().getCount() == 1));
        // populateItems makes the list build its row views, so findViewById can reach the text of
        // row 0.
        shadowOf(hospitals).populateItems();
        assertEquals("市一院", ((TextView) hospitals.findViewById(R.id.textView)).getText().toString());
        shadowOf(hospitals).performItemClick(0);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(GeneTestActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent is passed to a new GeneTestActivity by hand, because Robolectric
        // records started activities but does not launch them.
        GeneTestActivity tests = Robolectric.buildActivity(GeneTestActivity.class, open).setup().get();

        // hospital_id 8 is carried from the chosen menu row through the intent into the first list
        // request.
        assertEquals("8", backend.request(ApiUrls.GENE_TEST_LIST_URL).param("hospital_id"));
        TextView hospital = tests.findViewById(R.id.condition01_tv);
        assertEquals("市一院", hospital.getText().toString());
        ListView list = ((PullToRefreshListView) tests.findViewById(R.id.listPTR)).getRefreshableView();
        // Counts only data rows by subtracting the pull-to-refresh list's header and footer views.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        shadowOf(list).populateItems();
        assertEquals("肿瘤基因筛查", ((TextView) list.findViewById(R.id.name_tv)).getText().toString());
        // The price is shown as the server's 199 with a ￥ prefix.
        assertEquals("￥199", ((TextView) list.findViewById(R.id.price_tv)).getText().toString());
        list.findViewById(R.id.item_ll).performClick();
        Intent detail = shadowOf(tests).getNextStartedActivity();
        assertEquals(GeneDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(33, detail.getIntExtra("gene_id", 0));
    }

    @Test
    public void reportsNeedALoginWhileTheGeneCatalogueIsOpenToGuests() {
        // A null user stands for being logged out.
        MyApplication.getInstance().saveUserInfo(null);
        CheckTestActivity menu = Robolectric.buildActivity(CheckTestActivity.class).setup().get();
        // All four report entries must redirect to LoginActivity, whereas gene_ll below opens
        // without a login.
        for (int id : new int[]{R.id.check_ll, R.id.test_ll, R.id.ll_thirdCheckOrder, R.id.ll_thirdTest}) {
            menu.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.gene_ll).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(GeneTestActivity.class.getName(), open.getComponent().getClassName());
        // gene_ll opens the list with index 0; the refresh tests build it with index 1 instead.
        assertEquals(0, open.getIntExtra("index", -1));
    }

    private static final String CONDITIONS = "{\"errCode\":0,\"msg\":\"\",\"data\":{"
            + "\"hospital\":[{\"id\":0,\"name\":\"全部医院\"},{\"id\":8,\"name\":\"市一院\"}],"
            + "\"category\":[{\"id\":0,\"name\":\"全部分类\"}],\"agency\":[{\"id\":0,\"name\":\"全部机构\"}]}}";
    /**
     * last_page 1 tells the screen that no page follows the first.
     */
    private static final String ONE_TEST = "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":["
            + "{\"id\":33,\"name\":\"肿瘤基因筛查\",\"price\":\"199\",\"img\":\"g.png\",\"hospital\":{\"hospital\":\"市一院\"}}]}}";

    @Test
    public void pullDownAfterTheFiltersWereRefusedLoadsThemAndTheList() throws Exception {
        // An error code of 1 refuses the filters, and the screen is expected to show the msg as a
        // toast.
        backend.reply(ApiUrls.GENE_TEST_CONDITION_URL, "{\"errCode\":1,\"msg\":\"服务繁忙\"}");
        GeneTestActivity tests = Robolectric.buildActivity(GeneTestActivity.class, new Intent().putExtra("index", 1)).setup().get();
        assertTrue(Backend.await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast())));
        // The stubs are swapped before the pull, so the refresh finds working replies.
        backend.reply(ApiUrls.GENE_TEST_CONDITION_URL, CONDITIONS);
        backend.reply(ApiUrls.GENE_TEST_LIST_URL, ONE_TEST);
        PullToRefreshListView ptr = tests.findViewById(R.id.listPTR);
        // Screens.sent performs the pull and returns the list request it caused; index 1 picks
        // hospital entry 1, whose id is 8, so the pull reloaded the filters before listing.
        assertEquals("8", Screens.sent(backend, ApiUrls.GENE_TEST_LIST_URL, () -> Screens.pullDown(ptr)).param("hospital_id"));
        ListView list = ptr.getRefreshableView();
        // Waits both for refreshing to end and for exactly one data row.
        assertTrue(Backend.await(() -> !ptr.isRefreshing() && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
    }

    @Test
    public void pullUpPastTheLastPageAsksForThatPageAgainNextTime() throws Exception {
        backend.reply(ApiUrls.GENE_TEST_CONDITION_URL, CONDITIONS);
        backend.reply(ApiUrls.GENE_TEST_LIST_URL, ONE_TEST);
        GeneTestActivity tests = Robolectric.buildActivity(GeneTestActivity.class, new Intent().putExtra("index", 1)).setup().get();
        PullToRefreshListView ptr = tests.findViewById(R.id.listPTR);
        ListView list = ptr.getRefreshableView();
        assertTrue(Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        // An empty page stands for a pull-up past the last page.
        backend.reply(ApiUrls.GENE_TEST_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":[]}}");
        // The first pull-up asks for page 2, the page after the one already loaded.
        assertEquals("2", Screens.sent(backend, ApiUrls.GENE_TEST_LIST_URL, () -> Screens.pullUp(ptr)).param("page"));
        assertTrue(Backend.await(() -> !ptr.isRefreshing()));
        // Asking for page 2 again shows that the empty reply did not advance the page counter.
        assertEquals("2", Screens.sent(backend, ApiUrls.GENE_TEST_LIST_URL, () -> Screens.pullUp(ptr)).param("page"));
        assertTrue(Backend.await(() -> !ptr.isRefreshing()));
        // The empty page left the single loaded row in place.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
