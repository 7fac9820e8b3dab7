package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.medicalonline.activity.IUploadPresentationList_Activity;
import com.solnenex.medicalonline.activity.MedicalDocDetail_Activity;
import com.solnenex.medicalonline.activity.MedicalDocList_Activity;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Job 26: the health archive, from the health menu to the visit records of the last three months. */
@RunWith(RobolectricTestRunner.class)
public class HealthManageActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
    }

    @Test
    public void visitRecordsOfTheLastThreeMonthsOpenTheirDetail() throws Exception {
        backend.reply(ApiUrls.MEDICAL_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"user_id\":3,\"medical_type\":2,\"hospital\":\"市一院\",\"username\":\"张三\",\"doctor\":\"王医生\",\"dt\":\"2024-05-01\",\"result\":\"感冒\"}]}}");
        HealthManageActivity menu = Robolectric.buildActivity(HealthManageActivity.class).setup().get();
        menu.findViewById(R.id.ll_05).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(MedicalDocList_Activity.class.getName(), open.getComponent().getClassName());
        MedicalDocList_Activity list = Robolectric.buildActivity(MedicalDocList_Activity.class, open).setup().get();

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -3);
        assertEquals(day.format(from.getTime()), backend.request(ApiUrls.MEDICAL_LIST).param("started_at"));
        assertEquals(day.format(new Date()), backend.request(ApiUrls.MEDICAL_LIST).param("ended_at"));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertTrue(Backend.await(() -> {
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1080, 1920);
            return recycler.findViewById(R.id.tv_diagnosis) != null;
        }));
        assertEquals("感冒", ((TextView) recycler.findViewById(R.id.tv_diagnosis)).getText().toString());
        assertEquals("市一院", ((TextView) recycler.findViewById(R.id.hospital_tv)).getText().toString());
        View row = recycler.findViewById(R.id.tv_diagnosis);
        while (row.getParent() != recycler) row = (View) row.getParent();
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MedicalDocDetail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("user_id"));
        assertEquals("2", detail.getStringExtra("medical_type"));
    }

    @Test
    public void examinationMenuLeadsToTheUploadedReports() {
        PhysicalExamination_Activity menu = Robolectric.buildActivity(PhysicalExamination_Activity.class).setup().get();
        menu.findViewById(R.id.ll_03).performClick();
        assertEquals(IUploadPresentationList_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void featuresNotYetOnlineOnlySaySo() {
        HealthManageActivity menu = Robolectric.buildActivity(HealthManageActivity.class).setup().get();
        menu.findViewById(R.id.ll_02).performClick();
        assertEquals("暂未上线", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }
}
