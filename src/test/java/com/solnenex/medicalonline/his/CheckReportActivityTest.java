/*
 * Drives the lab-report screen through the Backend rule, which serves a canned JSON reply per
 * endpoint and records the request each endpoint received. On start the screen opens a visit-card
 * picker dialog on its own. Confirming a card loads that card's report list, and tapping a row
 * starts the detail screen. That screen is then built from the very intent the list produced, so
 * the card and report ids must travel in its extras. A second case checks the toast shown when the
 * member has no cards.
 */
package com.solnenex.medicalonline.his;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lab reports of a chosen visit card, and one report's results. */
@RunWith(RobolectricTestRunner.class)
public class CheckReportActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        // Saves a logged-in user before each test, so the screens find a session when they start.
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
    }

    @Test
    public void chosenCardListsItsReportsAndARowOpensTheResults() throws Exception {
        backend.reply(ApiUrls.VISIT_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"name\":\"张三\"},{\"id\":5,\"name\":\"李四\"}]}");
        backend.reply(ApiUrls.CHECK_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"checkout_id\":91,\"item_name\":\"血常规\",\"checkout_no\":\"A001\",\"check_time\":\"2024-05-01\"}]}}");
        CheckReportActivity screen = Robolectric.buildActivity(CheckReportActivity.class).setup().get();
        // The card list loads asynchronously, so the test polls until the picker dialog exists and
        // has its list view.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv) != null));
        Dialog cards = ShadowDialog.getLatestDialog();
        ListView cardList = cards.findViewById(R.id.lv);
        // Robolectric does not lay out ListView children by itself, so populateItems is needed
        // before getChildAt can return a row.
        shadowOf(cardList).populateItems();
        // Row 1 is the second card, id 5, which is why the report query below must carry visit_id
        // 5.
        cardList.getChildAt(1).performClick();
        cards.findViewById(R.id.tv_confirm).performClick();

        assertEquals("5", backend.request(ApiUrls.CHECK_LIST).param("visit_id"));
        assertEquals("1", backend.request(ApiUrls.CHECK_LIST).param("page"));
        ListView reports = ((PullToRefreshListView) screen.findViewById(R.id.listPTR)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter with header and footer views, so only a count
        // above those proves a report row arrived.
        assertTrue(Backend.await(() -> reports.getAdapter().getCount() > reports.getHeaderViewsCount() + reports.getFooterViewsCount()));
        shadowOf(reports).populateItems();
        TextView name = reports.findViewById(R.id.report_name_tv);
        assertEquals("血常规", name.getText().toString());
        reports.findViewById(R.id.item_ll).performClick();

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        backend.reply(ApiUrls.CHECK_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"item_name\":\"血常规\",\"checkout_no\":\"A001\",\"check_time\":\"2024-05-01\",\"check_doctor\":\"王医生\",\"detail\":[]}}");
        // Built from the captured intent, so report_id 91 (the row's checkout_id) and visit_id 5
        // can only come from extras the list screen set.
        CheckReportDetailActivity results = Robolectric.buildActivity(CheckReportDetailActivity.class, detail).setup().get();
        assertEquals("91", backend.request(ApiUrls.CHECK_DETAIL).param("report_id"));
        assertEquals("5", backend.request(ApiUrls.CHECK_DETAIL).param("visit_id"));
        TextView doctor = results.findViewById(R.id.doctor_tv);
        // The doctor label is the prefix plus the check_doctor field, and it is filled only after
        // the detail reply is handled, hence the wait.
        assertTrue(Backend.await(() -> doctor.getText().toString().equals("检验医师:王医生")));
    }

    @Test
    public void noVisitCardSaysSo() throws Exception {
        backend.reply(ApiUrls.VISIT_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[]}");
        Robolectric.buildActivity(CheckReportActivity.class).setup();
        // An empty data array makes the screen toast instead of showing a picker.
        assertTrue(Backend.await(() -> "暂无就诊卡".equals(ShadowToast.getTextOfLatestToast())));
    }
}
