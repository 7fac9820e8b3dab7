/*
 * Robolectric tests of buying a hospital's health-check package and of that hospital's full
 * package list. The purchase test walks from HospitalHomePageActivity through SuitDetailActivity
 * and SpecActivity to ConfirmSuitActivity with Screens.follow. Each endpoint is stubbed just
 * before the step that calls it. The test checks the discount sums, the patient chosen in a popup,
 * phone validation, the order parameters and the hand-off to WXPayActivity. The list test loads
 * one page of twenty rows into the SuitList_fragment recycler. It checks that a no-data reply for
 * page 2 keeps those rows and that page 2 is asked for again on the next scroll.
 */
package com.solnenex.medicalonline.hospital;

import static com.solnenex.medicalonline.testing.Screens.click;
import static com.solnenex.medicalonline.testing.Screens.clickRow;
import static com.solnenex.medicalonline.testing.Screens.follow;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import backend.StandInServer;

import com.solnenex.medicalonline.activity.ProjectList_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.fragment.SuitList_fragment;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Buy a health-check package from the hospital page: detail, quantity, patient, WeChat pay; the list of all its packages. */
@RunWith(RobolectricTestRunner.class)
public class SuitDetailActivityTest {
    @Rule public Backend backend = new Backend();

    @Test
    public void buysTwoOfAPackageForAPatientAndPaysByWeChat() throws Exception {
        // The logged-in user is expected to have id 7, the member_id the patient list is later
        // requested with.
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setBalance("50");
        // A member discount of 90 means paying 90 percent, which produces the -20.00 and ￥180.0 on
        // the confirm screen.
        all.setMember_discount("90");
        MyApplication.getInstance().saveAllUserInfo(all);
        backend.reply(ApiUrls.HOSPITAL_HOME_PAGE, "{\"errCode\":0,\"data\":{\"info\":{\"id\":8,\"hospital\":\"市一医院\"},"
                + "\"hots\":[{\"id\":3,\"is_combo\":1,\"name\":\"入职体检\"}],\"news\":[],\"doctors\":[],\"activity\":[],\"cms\":[]}}");
        HospitalHomePageActivity home = Robolectric.buildActivity(HospitalHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalHomePageActivity.class).putExtra("hospitalId", 8).putExtra("hospital", "市一医院")).setup().get();
        ListView suits = home.findViewById(R.id.suitLV);
        // The single hot combo becomes the one row in the package list.
        assertTrue(Backend.await(() -> suits.getAdapter().getCount() == 1));

        // Stock 5 and special price 100 drive the spec screen's 可用数量 and the order total.
        backend.reply(ApiUrls.SUIT_DETAIL, "{\"errCode\":0,\"data\":{\"id\":3,\"name\":\"入职体检\",\"special_price\":\"100\",\"price\":\"150\","
                + "\"images\":[\"a.png\"],\"stock\":5,\"kind_type\":1,\"charge_channel_id\":1,\"reports\":[{\"name\":\"血常规\",\"number\":\"1\"}]}}");
        clickRow(suits, 0);
        SuitDetailActivity detail = follow(home, SuitDetailActivity.class);
        // The clicked row's id 3 is sent as combo_id.
        assertEquals("3", backend.request(ApiUrls.SUIT_DETAIL).param("combo_id"));
        assertTrue(shows(detail, R.id.sale_price, "亲亲价: ￥100"));

        detail.findViewById(R.id.buynowBtn).performClick();
        SpecActivity spec = follow(detail, SpecActivity.class);
        assertEquals("可用数量：5", Screens.text(spec, R.id.tv_stock));
        // The + tag raises the quantity from 1 to 2, the number later sent with the order.
        spec.findViewById(R.id.addAndSubView).findViewWithTag("+").performClick();
        // The patient and coupon lists are stubbed before sure_btn, because the confirm screen
        // requests them as it opens.
        backend.reply(ApiUrls.diagPeopleUrl, "{\"errCode\":0,\"data\":[{\"id\":5,\"name\":\"李四\",\"sex\":2,\"age\":\"28\"}]}");
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[]}");
        spec.findViewById(R.id.sure_btn).performClick();
        ConfirmSuitActivity confirm = follow(spec, ConfirmSuitActivity.class);
        // The spec screen finishes itself once it hands over to the confirm screen.
        assertTrue(spec.isFinishing());

        // 2 × 100 at the 9折 member discount.
        assertEquals("-20.00", Screens.text(confirm, R.id.member_amout_tv));
        // Trace: 2 × 100 = 200, 90 percent of that is 180.0, and the 20.00 difference is the
        // member saving shown above.
        assertEquals("￥180.0", Screens.text(confirm, R.id.price_tv));
        // Coupons are asked for at the price before the member discount.
        assertEquals("200.0", backend.request(ApiUrls.couponListUrl).param("order_amount"));
        // The patient list is requested for the logged-in member, id 7.
        assertEquals("7", backend.request(ApiUrls.diagPeopleUrl).param("member_id"));
        click(confirm.findViewById(R.id.ll_patient));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView people = popup.getContentView().findViewById(R.id.memberLV);
        // Polled, because the popup's list fills only after the patient reply is handled.
        assertTrue(Backend.await(() -> people.getAdapter().getCount() == 1));
        people.getAdapter().getView(0, null, people).findViewById(R.id.item_ll).performClick();
        // The row text joins the name, sex 2 shown as 女, and the age followed by 岁.
        assertEquals("李四 女 28岁", Screens.text(confirm, R.id.tv_patient));

        ListView pay = confirm.findViewById(R.id.paymentListView);
        // Row 1 of the payment list is the option sent as payment_type 2.
        pay.getAdapter().getView(1, null, pay).findViewById(R.id.item_ll).performClick();
        ((EditText) confirm.findViewById(R.id.phone_et)).setText("");
        confirm.findViewById(R.id.pay_btn).performClick();
        // An empty phone stops the payment with a toast, before any order is submitted.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.phone_et)).setText("13900001111");
        backend.reply(ApiUrls.orderSubmitUrl, "{\"errCode\":0,\"data\":{\"order_type\":17,\"order_id\":61,\"order_amount\":\"180.0\"}}");
        // Screens.sent performs the click and returns the order request it produced.
        StandInServer.Request order = sent(backend, ApiUrls.orderSubmitUrl, () -> confirm.findViewById(R.id.pay_btn).performClick());
        assertEquals("3", order.param("combo_id"));
        assertEquals("2", order.param("number"));
        assertEquals("5", order.param("patient_id"));
        assertEquals("2", order.param("payment_type"));
        assertEquals("17", order.param("order_type"));
        // The amount sent is the discounted 180.0, not the 200 the coupons were priced at.
        assertEquals("180.0", order.param("amount"));
        Intent wx = Screens.started(confirm);
        assertEquals(WXPayActivity.class.getName(), wx.getComponent().getClassName());
        // The order id 61 from the submit reply travels to the payment screen inside OrderNoInfo.
        assertEquals(61, ((OrderNoInfo) wx.getSerializableExtra("orderNoInfo")).getOrder_id());
    }

    @Test
    public void pullingPastTheLastPageOfPackagesKeepsTheLoadedOnes() throws Exception {
        Screens.login();
        String row = "{\"id\":3,\"name\":\"入职体检\",\"img\":\"a.png\",\"special_price\":\"100\",\"price\":\"150\"}";
        // The first page holds 20 identical rows.
        backend.reply(ApiUrls.SUIT_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[" + String.join(",", Collections.nCopies(20, row)) + "]}}");
        ProjectList_Activity all = Robolectric.buildActivity(ProjectList_Activity.class, new Intent().putExtra("hospital_id", 8)).setup().get();
        // The package list is the SuitList_fragment among the activity's fragments.
        Fragment suits = all.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SuitList_fragment).findFirst().get();
        HRecyclerView recycler = suits.getView().findViewById(R.id.recycler);
        Screens.recyclerRow(recycler, R.id.tv_name);
        // Past the last page the server answers with its no-data flag.
        backend.reply(ApiUrls.SUIT_LIST, "{\"errCode\":1,\"msg\":\"暂无数据\",\"data\":[]}");
        // Scrolling well past the end triggers loading the next page, which is page 2.
        assertEquals("2", sent(backend, ApiUrls.SUIT_LIST, () -> recycler.scrollBy(0, 5000)).param("page"));
        LoadMoreFooterView footer = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        // After the no-data reply the load-more footer is hidden, and the list itself stays
        // visible.
        assertTrue(Backend.await(() -> footer.getStatus() == LoadMoreFooterView.Status.GONE));
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(22, recycler.getAdapter().getItemCount()); // the 20 rows, the header and the footer
        Screens.recyclerRow(recycler, R.id.tv_name);
        recycler.scrollBy(0, -100);
        // Scrolling back up and down again triggers another load; asking for page 2 again means
        // the failed load did not advance the page.
        assertEquals("2", sent(backend, ApiUrls.SUIT_LIST, () -> recycler.scrollBy(0, 100)).param("page"));
    }
}
