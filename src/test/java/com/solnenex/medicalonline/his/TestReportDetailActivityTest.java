/*
 * Follows a check report from its result screen through the printing flow. The detail reply names
 * hospital 8, and the print-info query is sent for that hospital. Its can_print flag decides
 * whether the action-bar print button appears. When printing is allowed, the button starts a QR
 * and guide screen with the report's qrcode_param. That screen offers a page preview, which
 * decodes base64 PNG pages into image views, and a navigation screen whose image url is built from
 * the print info. When printing is not allowed, the button stays hidden.
 */
package com.solnenex.medicalonline.his;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenex.medicalonline.activity.PrintNavigation_Activity;
import com.solnenex.medicalonline.activity.PrintPreview_Activity;
import com.solnenex.medicalonline.activity.PrintReport_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/** A check report's results, printed where its hospital allows it (QR code, guide, preview pages, navigation). */
@RunWith(RobolectricTestRunner.class)
public class TestReportDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
    }

    /**
     * The hospital_id sits under member_visit, and that is the value the print-info query must
     * send; qrcode_param becomes the QR screen's param extra.
     */
    private static final String DETAIL = "{\"errCode\":0,\"msg\":\"\",\"data\":{\"patient_name\":\"张三\",\"items\":\"胸部CT\","
            + "\"findings\":\"未见异常\",\"qrcode_param\":\"Q9\",\"member_visit\":{\"hospital_id\":8,\"hospital\":{\"hospital\":\"市一院\"}}}}";

    /**
     * The ids are passed as string extras, and the later assertions expect them echoed back as "5"
     * and "61".
     */
    private TestReportDetailActivity open() {
        return Robolectric.buildActivity(TestReportDetailActivity.class,
                new Intent().putExtra("visit_id", "5").putExtra("report_id", "61")).setup().get();
    }

    @Test
    public void printableReportLeadsToItsQrCodeAndPreview() throws Exception {
        backend.reply(ApiUrls.TEST_DETAIL, DETAIL);
        backend.reply(ApiUrls.CHECK_DETAIL_PRINT_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"can_print\":1,\"manual\":\"在自助机扫码\",\"img\":\"nav.png\"}}");
        TestReportDetailActivity report = open();
        assertEquals("61", backend.request(ApiUrls.TEST_DETAIL).param("report_id"));
        assertEquals("8", backend.request(ApiUrls.CHECK_DETAIL_PRINT_INFO).param("hospital_id"));
        View print = report.findViewById(R.id.action_bar_rightText);
        // Print info arrives after the detail reply, so visibility is polled rather than checked
        // at once.
        assertTrue(Backend.await(() -> print.getVisibility() == View.VISIBLE));
        assertEquals("未见异常", ((TextView) report.findViewById(R.id.tv_impactResults)).getText().toString());
        assertEquals("市一院", ((TextView) report.findViewById(R.id.tv_hospital)).getText().toString());
        print.performClick();
        Intent qr = shadowOf(report).getNextStartedActivity();
        assertEquals(PrintReport_Activity.class.getName(), qr.getComponent().getClassName());
        assertEquals("Q9", qr.getStringExtra("param"));

        PrintReport_Activity printing = Robolectric.buildActivity(PrintReport_Activity.class, qr).setup().get();
        assertEquals("在自助机扫码", ((TextView) printing.findViewById(R.id.tv_pintGuide)).getText().toString());
        printing.findViewById(R.id.tv_printPreview).performClick();
        Intent preview = shadowOf(printing).getNextStartedActivity();
        assertEquals(PrintPreview_Activity.class.getName(), preview.getComponent().getClassName());
        // Type "1" is what this detail path puts on the preview intent, beside the visit and
        // report ids.
        assertEquals("1", preview.getStringExtra("type"));
        assertEquals("5", preview.getStringExtra("visit_id"));
        assertEquals("61", preview.getStringExtra("report_id"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40×60 PNG is encoded so the preview has decodable image data; NO_WRAP keeps the
        // base64 free of line breaks that would break the JSON string.
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String page = "{\"base64_pic\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}";
        backend.reply(ApiUrls.TEST_DETAIL_PRINT_PIC, "{\"errCode\":0,\"msg\":\"\",\"data\":[" + page + "," + page + "]}");
        PrintPreview_Activity pages = Robolectric.buildActivity(PrintPreview_Activity.class, preview).setup().get();
        assertEquals("61", backend.request(ApiUrls.TEST_DETAIL_PRINT_PIC).param("report_id"));
        LinearLayout shown = pages.findViewById(R.id.ll_imgs);
        // Two page objects in the reply must become two image views.
        assertTrue(Backend.await(() -> shown.getChildCount() == 2));
        // A height of 60 shows the drawable was decoded from the page bitmap, not taken from a
        // placeholder.
        assertEquals(60, ((ImageView) shown.getChildAt(0)).getDrawable().getIntrinsicHeight());
        // Runs the main-looper tasks still pending before control goes back to the printing
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        printing.findViewById(R.id.tv_printNavigation).performClick();
        Intent map = shadowOf(printing).getNextStartedActivity();
        assertEquals(PrintNavigation_Activity.class.getName(), map.getComponent().getClassName());
        // The navigation url is IMAGE_BASE_URL with the print info's img value appended.
        assertEquals(ApiUrls.IMAGE_BASE_URL + "nav.png", map.getStringExtra("url"));
    }

    @Test
    public void printStaysHiddenWhereTheHospitalCannotPrint() throws Exception {
        backend.reply(ApiUrls.TEST_DETAIL, DETAIL);
        backend.reply(ApiUrls.CHECK_DETAIL_PRINT_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"can_print\":0}}");
        TestReportDetailActivity report = open();
        // Waiting for printInfo to be set proves the can_print reply was handled; without it, the
        // GONE check could pass before any reply arrived.
        assertTrue(Backend.await(() -> report.printInfo != null));
        assertEquals(View.GONE, report.findViewById(R.id.action_bar_rightText).getVisibility());
    }
}
