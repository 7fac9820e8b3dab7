package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

/** Job 24: the print preview of a test report shows its pages; other report types fetch none. */
@RunWith(RobolectricTestRunner.class)
public class PrintPreview_ActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
    }

    private PrintPreview_Activity open(String type) {
        return Robolectric.buildActivity(PrintPreview_Activity.class, new Intent().putExtra("type", type)
                .putExtra("visit_id", "5").putExtra("report_id", "61")).setup().get();
    }

    @Test
    public void testReportPagesAreShownInOrder() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String page = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        backend.reply(ApiUrls.TEST_DETAIL_PRINT_PIC, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"base64_pic\":\"" + page
                + "\",\"file_name\":\"1.png\"},{\"base64_pic\":\"" + page + "\",\"file_name\":\"2.png\"}]}");
        PrintPreview_Activity preview = open("1");
        assertEquals("61", backend.request(ApiUrls.TEST_DETAIL_PRINT_PIC).param("report_id"));
        assertEquals("5", backend.request(ApiUrls.TEST_DETAIL_PRINT_PIC).param("visit_id"));
        LinearLayout pages = preview.findViewById(R.id.ll_imgs);
        assertTrue(Backend.await(() -> pages.getChildCount() == 2));
        assertEquals(60, ((ImageView) pages.getChildAt(0)).getDrawable().getIntrinsicHeight());
    }

    @Test
    public void otherReportTypesFetchNoPages() throws Exception {
        PrintPreview_Activity preview = open("2");
        Thread.sleep(300);
        assertTrue(backend.server.requests().isEmpty());
        assertEquals(0, ((LinearLayout) preview.findViewById(R.id.ll_imgs)).getChildCount());
    }
}
