/*
 * Walks the Watson flow from the AI menu. The Watson screen loads its introduction and the user's
 * diagnosis people. It refuses to submit without a disease, then submits the chosen disease and
 * patient. It then loads into its WebView the report URL the reply returns. A pay link from that
 * page, fed straight to the WebViewClient, must open WatsonPayActivity with the case id and price.
 * Two further tests cover sharing before the introduction loaded, and the percent coupon
 * arithmetic on the pay screen.
 */
package com.solnenex.medicalonline.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** The AI menu's Watson doctor takes a patient and a disease, submits the case and opens its payment. */
@RunWith(RobolectricTestRunner.class)
public class WatsonActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** A tap, then the main looper runs (ButterKnife takes one click until its post re-enables clicks). */
    private static void tap(WatsonActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void caseIsSubmittedAndItsReportPageLeadsToPayment() throws Exception {
        // A user with id 5 and token tk is stored directly rather than through Screens.login, so
        // the people list is asked with member_id 5.
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("tk");
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.WATSON_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"image\":\"w.png\",\"content\":\"<p>沃森</p>\"}}");
        backend.reply(ApiUrls.DIAG_PEOPLE_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"name\":\"李四\",\"sex\":2,\"age\":30}]}");
        String report = ApiUrls.BASE_URL + "watson/report/9";
        backend.reply(ApiUrls.WATSON_SUBMIT, "{\"errCode\":0,\"msg\":\"\",\"data\":\"" + report + "\"}");

        AIActivity menu = Robolectric.buildActivity(AIActivity.class).setup().get();
        menu.findViewById(R.id.watson_ll).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(WatsonActivity.class.getName(), next.getComponent().getClassName());
        WatsonActivity watson = Robolectric.buildActivity(WatsonActivity.class, next).setup().get();
        TextView patient = watson.findViewById(R.id.patient_tv);
        // The patient text is name, 女 for sex 2, and age followed by 岁; it fills in
        // asynchronously, hence the await.
        assertTrue(Backend.await(() -> "李四 女 30岁".equals(patient.getText().toString())));
        assertEquals("5", backend.request(ApiUrls.DIAG_PEOPLE_LIST).param("member_id"));

        // No disease chosen: told so, nothing sent.
        tap(watson, R.id.write_tv);
        // The write_tv tap comes first, and the submit with no disease chosen then only toasts.
        tap(watson, R.id.do_submit_btn);
        assertEquals("请选择病种!", ShadowToast.getTextOfLatestToast());
        // Only request paths are compared, so the check holds whatever query string a submit would
        // carry.
        String submitPath = new URL(ApiUrls.WATSON_SUBMIT).getPath();
        assertFalse(backend.server.requests().stream().anyMatch(r -> r.path.equals(submitPath)));

        tap(watson, R.id.illness_ll);
        // Dialog item 1, 卵巢癌, is sent as disease_id 2, and the only person is sent as patient_id
        // 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("卵巢癌", ((TextView) watson.findViewById(R.id.illness_tv)).getText().toString());
        tap(watson, R.id.do_submit_btn);
        assertEquals("2", backend.request(ApiUrls.WATSON_SUBMIT).param("disease_id"));
        assertEquals("3", backend.request(ApiUrls.WATSON_SUBMIT).param("patient_id"));
        WebView web = watson.findViewById(R.id.wat_webview);
        // The report URL is the submit reply's data string, loaded once that reply is handled.
        assertTrue(Backend.await(() -> report.equals(shadowOf(web).getLastLoadedUrl())));

        // The report page's pay link opens the payment of this case.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bjonlineapp://pay.example?id=9&price=199.00&disease_name=x");
        // id and price come from the link's query: id 9 becomes the int extra watson_id, and price
        // stays the string 199.00.
        Intent pay = shadowOf(watson).getNextStartedActivity();
        assertEquals(WatsonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(9, pay.getIntExtra("watson_id", 0));
        assertEquals("199.00", pay.getStringExtra("price"));
    }

    @Test
    public void shareBeforeTheIntroductionArrivedDoesNotCrash() throws Exception {
        // No WATSON_INFO reply is stubbed, so the introduction request fails and the screen toasts
        // 获取失败.
        Screens.login();
        WatsonActivity watson = Robolectric.buildActivity(WatsonActivity.class).setup().get();
        assertTrue(Backend.await(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast())));
        // Sharing with no introduction loaded must leave the screen open.
        tap(watson, R.id.action_right_IV);
        assertFalse(watson.isFinishing());
    }

    @Test
    public void percentCouponTakesWholeCentsOff() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setMember_discount("100");
        all.setBalance("500.00");
        MyApplication.getInstance().saveAllUserInfo(all);
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":7,\"name\":\"八八折\",\"type\":2,\"amount\":\"8.8\"}]}");
        WatsonPayActivity pay = Robolectric.buildActivity(WatsonPayActivity.class,
                new Intent().putExtra("watson_id", 9).putExtra("price", "99.90").putExtra("disease_name", "肺癌")).setup().get();
        TextView coupon = pay.findViewById(R.id.coupon_amout_tv);
        assertTrue(Backend.await(() -> "1张可用优惠券".equals(coupon.getText().toString())));
        pay.findViewById(R.id.coupon_ll).performClick();
        // Returns the picker's result with request code 1 and index 0, the only coupon.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), 1, new Intent().putExtra("index", 0));
        // A type 2 coupon of 8.8 works as a percentage: 99.90 × (1 − 0.88) = 11.988, shown as
        // -11.99, and 99.90 − 11.99 = 87.91.
        assertEquals("-11.99", coupon.getText().toString());
        assertEquals("87.91", ((TextView) pay.findViewById(R.id.price_tv)).getText().toString());
    }
}
