/*
 * Checks the outpatient bills tab of the hospital consumption screen. Every test goes through
 * openWithBills. It queues a two-hospital list and a bill list, builds the screen, and waits for
 * the first pager fragment's recycler to fill. Rows are read with row(), which binds holders by
 * hand past the header. Outpatient loads are told apart from other consume requests by their path
 * and their type parameter of 1. The screen field is shared between the helper and the tests, so
 * the helper must run first.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StandInServer;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The user looks at a hospital's outpatient bills, asks for an invoice, opens an issued one and switches hospital. */
@RunWith(RobolectricTestRunner.class)
public class HospitalConsumption_ActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
    }

    /**
     * Builds one bill as JSON. The invoice argument is spliced in just before the closing brace,
     * so it must be empty or start with a comma. Every bill has is_apply 1 unless a caller
     * replaces that text.
     */
    private static String bill(int id, String invoice) {
        return "{\"bill_id\":" + id + ",\"user_id\":70,\"bill_no\":\"B" + id + "\",\"bill_time\":\"2024-03-01\",\"type_name\":\"挂号\","
                + "\"status_name\":\"已结算\",\"source_amount\":\"30.00\",\"settle_amount\":\"25.00\",\"is_apply\":1,"
                + "\"member_visit\":{\"name\":\"李梅\",\"outpatient_no\":\"M7\",\"created_at\":\"2024-01-01\"}" + invoice + "}";
    }

    /** The row of the list at this place, as the recycler builds it (place 0 is its pull-to-refresh header). */
    private static View row(RecyclerView list, int i) {
        // A new holder is created and bound by hand instead of being read from the laid-out list,
        // so rows beyond the screen can still be inspected. The raw cast lets bindViewHolder take
        // the generic holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i + 1));
        ad.bindViewHolder(h, i + 1);
        return h.itemView;
    }

    private List<StandInServer.Request> outpatientLoads() {
        // The consume endpoint is matched by the end of its path, which is the full URL minus
        // BASE_URL. Only requests with type 1 are kept, which are the loads of this outpatient
        // tab.
        return backend.server.requests().stream()
                .filter(r -> r.path.endsWith(ApiUrls.CONSUME_HOSPITAL.substring(ApiUrls.BASE_URL.length())) && "1".equals(r.param("type")))
                .collect(Collectors.toList());
    }

    private RecyclerView openWithBills(String... bills) throws Exception {
        // Two hospitals are offered, and the screen starts on the first one, id 5.
        backend.reply(ApiUrls.PATIENT_HOSPITAL_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":5,\"name\":\"一院\"},{\"id\":6,\"name\":\"二院\"}]}");
        backend.reply(ApiUrls.CONSUME_HOSPITAL, "{\"errCode\":0,\"msg\":\"\",\"data\":[" + String.join(",", bills) + "]}");
        screen = Robolectric.buildActivity(HospitalConsumption_Activity.class).setup().get();
        // The pager adapter, its first fragment and that fragment's view appear asynchronously.
        // The test waits for all three before looking up the list.
        assertTrue(Backend.await(() -> screen.pagerAdapter != null && screen.pagerAdapter.fragments.get(0) != null
                && screen.pagerAdapter.fragments.get(0).getView() != null));
        RecyclerView list = screen.pagerAdapter.fragments.get(0).getView().findViewById(R.id.recycler);
        // The item count is the number of bills plus two: the header at place 0 and one more item.
        // For example, four bills give six items.
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == bills.length + 2));
        return list;
    }

    /**
     * Set by openWithBills and read by the tests after it returns, so it is null until then.
     */
    private HospitalConsumption_Activity screen;

    @Test public void invoiceLabelFollowsTheInvoiceState() throws Exception {
        // Four bills cover the invoice states: red and blue both at status 2; blue at 1; blue at
        // 3; and no invoice with is_apply set to 0.
        RecyclerView list = openWithBills(bill(1, ",\"red\":{\"status\":2,\"pdf_url\":\"http://x/r.pdf\"},\"blue\":{\"status\":2}"),
                bill(2, ",\"blue\":{\"status\":1}"), bill(3, ",\"blue\":{\"status\":3}"), bill(4, "").replace("\"is_apply\":1", "\"is_apply\":0"));
        TextView red = row(list, 0).findViewById(R.id.tv_invoice);
        assertEquals("已红冲", red.getText().toString()); // a cancelled invoice wins over the issued one
        red.performClick();
        // Clicking the cancelled invoice opens the pdf_url of the red record.
        assertEquals("http://x/r.pdf", shadowOf(screen).getNextStartedActivity().getStringExtra("pdf_url"));
        TextView pending = row(list, 1).findViewById(R.id.tv_invoice);
        assertEquals("发票申请中", pending.getText().toString());
        pending.performClick(); // nothing to do while the request is pending
        // A blue record at status 3 shows the failed label.
        assertEquals("发票申请失败", ((TextView) row(list, 2).findViewById(R.id.tv_invoice)).getText().toString());
        // A bill with is_apply 0 and no invoice hides the label entirely.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_invoice).getVisibility());
        Backend.await(() -> true);
        // The pending row's click started no screen, and no invoice request was sent.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith(ApiUrls.INVOICE_APPLY.substring(ApiUrls.BASE_URL.length()))));
    }

    @Test public void showsBillsAppliesForAndOpensInvoices() throws Exception {
        backend.reply(ApiUrls.INVOICE_APPLY, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        RecyclerView list = openWithBills(bill(1, ""), bill(2, ",\"blue\":{\"status\":2,\"jpg_url\":\"http://x/i.jpg\",\"pdf_url\":\"http://x/i.pdf\"}"));
        HospitalConsumption_Activity a = screen;
        assertEquals("一院", a.actionBarText.getText().toString());
        // The hospital list is requested with is_all 0, and the first outpatient load uses the
        // first hospital's id, 5.
        assertEquals("0", backend.request(ApiUrls.PATIENT_HOSPITAL_LIST).param("is_all"));
        assertEquals("5", outpatientLoads().get(0).param("hospital_id"));

        View first = row(list, 0);
        assertEquals("李梅 | M7 | 2024-01-01", ((TextView) first.findViewById(R.id.tv_patient)).getText().toString());
        assertEquals("申请发票", ((TextView) first.findViewById(R.id.tv_invoice)).getText().toString());
        // A bill with no invoice record offers to apply. The click sends the bill's bill_id, plus
        // its user_id as his_user_id.
        first.findViewById(R.id.tv_invoice).performClick();
        assertEquals("1", backend.request(ApiUrls.INVOICE_APPLY).param("bill_id"));
        assertEquals("70", backend.request(ApiUrls.INVOICE_APPLY).param("his_user_id"));
        assertTrue(Backend.await(() -> "已申请".equals(ShadowToast.getTextOfLatestToast())));

        // Blue at status 2 reads as issued, and clicking it opens the download screen.
        TextView issued = row(list, 1).findViewById(R.id.tv_invoice);
        assertEquals("已开发票", issued.getText().toString());
        issued.performClick();
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(InvoiceDownload_Activity.class.getName(), download.getComponent().getClassName());
        assertEquals("http://x/i.pdf", download.getStringExtra("pdf_url"));
        // The file name is a leading slash, then the prefix, the bill's type_name and its bill_no,
        // joined by underscores, with .pdf added.
        assertEquals("/发票_挂号_B2.pdf", download.getStringExtra("fileName"));

        // the title opens the hospital list; the second hospital reloads the bills
        a.findViewById(R.id.ll_title).performClick();
        // Loads are counted after the list opened and before the choice, so the wait below sees
        // only the reload.
        int before = outpatientLoads().size();
        // The second child of the selection container is the second hospital, id 6. Choosing it
        // updates the title and reloads the bills for that id.
        a.selectContainer.getChildAt(1).performClick();
        assertEquals("二院", a.actionBarText.getText().toString());
        assertTrue(Backend.await(() -> outpatientLoads().size() > before));
        assertEquals("6", outpatientLoads().get(outpatientLoads().size() - 1).param("hospital_id"));
    }
}
