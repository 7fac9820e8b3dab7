package com.solnenex.medicalonline.pregnancyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.privelor.sdk.BluetoothLeService;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pregnancy weight against the suggested range, a weight added on the ruler, the record list, the scale service let go. */
@RunWith(RobolectricTestRunner.class)
public class PregnantWeightTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void weightIsJudgedAddedAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Android hands the bound scale service's binder to the screen
        Screens.bindable(BluetoothLeService.class);
        Screens.login();
        AllUserInfo profile = new AllUserInfo();
        profile.setHeight(162);
        MyApplication.getInstance().saveAllUserInfo(profile);
        backend.reply(ApiUrls.PREGNANT_WEIGHT_INDEX, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"weight\":\"61.5\",\"suggesiton_weight\":"
                + "{\"min\":\"50\",\"max\":\"60\"},\"increase_weight\":\"3\",\"increase_weight_range\":{\"min\":4,\"max\":8},"
                + "\"increase_speed\":\"0.3\",\"increase_speed_range\":{\"min\":\"0.2\",\"max\":\"0.5\"},"
                + "\"data\":[{\"week\":12,\"weight\":\"61.5\",\"min_weight\":\"50\",\"max_weight\":\"60\"}]}}");
        backend.reply(ApiUrls.ADD_WEIGHT, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        backend.reply(ApiUrls.weightRecordListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":[{\"pregnancy_days\":45,"
                + "\"created_at\":\"2026-05-02\",\"weight\":\"51.6\",\"member\":{\"pregnancy_weight\":\"52\"}}]}}");
        PregnantWeightActivity a = Robolectric.buildActivity(PregnantWeightActivity.class).setup().get();
        assertTrue(Backend.await(() -> text(a, R.id.weight_tv).equals("61.5")));
        assertEquals("50kg~60kg", text(a, R.id.proposal_tv));
        assertEquals("超重啦，注意调整饮食结构！", text(a, R.id.tv_desc));
        assertEquals("3.0", text(a, R.id.tv_point1));
        assertEquals("4.0", text(a, R.id.tv_weightMin));
        assertEquals("7", backend.request(ApiUrls.PREGNANT_WEIGHT_INDEX).param("member_id"));

        a.findViewById(R.id.action_right_IV).performClick();
        AddWeightActivity add = Robolectric.buildActivity(AddWeightActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View ruler = add.findViewById(R.id.weightRulerView);
        float px = 626 * ruler.getResources().getDisplayMetrics().density * 10; // 62.6 kg at 10 dp per 0.1 kg
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px + 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 10, 5, 0));
        assertEquals("63kg", text(add, R.id.weight_tv));
        add.findViewById(R.id.do_submit_btn).performClick();
        assertEquals("63", backend.request(ApiUrls.ADD_WEIGHT).param("weight"));
        assertTrue(Backend.await(add::isFinishing));

        add.findViewById(R.id.action_right_IV).performClick();
        WeightRecordActivity records = Robolectric.buildActivity(WeightRecordActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.listviewPTR)).getRefreshableView();
        assertTrue(Backend.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("孕6周+3天", ((TextView) row.findViewById(R.id.days_tv)).getText().toString());
        assertEquals("-0.4", ((TextView) row.findViewById(R.id.change_weight_tv)).getText().toString());
    }

    @Test
    public void weightScreenOpenedBeforeTheProfileLoadedLetsGoOfTheScaleWhenClosed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Screens.bindable(BluetoothLeService.class);
        Screens.login(); // profile (height) not loaded yet
        ActivityController<AddWeightActivity> add = Robolectric.buildActivity(AddWeightActivity.class).setup();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        add.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void weightAndGainAreJudgedAgainstTheirRanges() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tk");
        MyApplication.getInstance().saveUserInfo(user);
        String[] weights = {"45", "55"}, gains = {"2", "5"};
        String[] verdicts = {"体重偏低，注意孕期营养！", "体重正常，继续保持哦！"};
        int[] pointerDp = {27, 54};
        for (int i = 0; i < 2; i++) {
            backend.reply(ApiUrls.PREGNANT_WEIGHT_INDEX, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"weight\":\"" + weights[i]
                    + "\",\"suggesiton_weight\":{\"min\":\"50\",\"max\":\"60\"},\"increase_weight\":\"" + gains[i]
                    + "\",\"increase_weight_range\":{\"min\":4,\"max\":8},\"increase_speed\":\"0.3\",\"increase_speed_range\":"
                    + "{\"min\":\"0.2\",\"max\":\"0.5\"},\"data\":[]}}");
            PregnantWeightActivity a = Robolectric.buildActivity(PregnantWeightActivity.class).setup().get();
            assertTrue(Backend.await(() -> text(a, R.id.weight_tv).length() > 0));
            assertEquals(verdicts[i], text(a, R.id.tv_desc));
            float density = a.getResources().getDisplayMetrics().density;
            assertEquals(Math.round(pointerDp[i] * density), ((ViewGroup.MarginLayoutParams) a.findViewById(R.id.tv_point1).getLayoutParams()).leftMargin);
        }
    }
}
