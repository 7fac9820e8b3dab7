/*
 * Fills the bind-patient form step by step: a name and phone, a hospital from the list the server
 * sends, and an SMS code requested for that phone and hospital. It then submits twice, first
 * without the agreement and then with it. The login comes from the shared Screens helper before
 * each test, and all three replies are registered before the screen is built.
 */
package com.solnenex.medicalonline.his;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user binds a hospital patient card with name, hospital, phone, SMS code and the agreement. */
@RunWith(RobolectricTestRunner.class)
public class BindPatientActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
    }

    @Test public void bindsACardOnceTheAgreementIsAccepted() throws Exception {
        backend.reply(ApiUrls.PATIENT_HOSPITAL_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":5,\"name\":\"一院\"},{\"id\":6,\"name\":\"二院\"}]}");
        backend.reply(ApiUrls.GET_PATIENT_CODE, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        backend.reply(ApiUrls.BIND_PATIENT, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        BindPatientActivity a = Robolectric.buildActivity(BindPatientActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.name_et)).setText("李梅");
        ((EditText) a.findViewById(R.id.phone_et)).setText("13800138000");
        // the hospital list comes from the server: the picker offers it once it has arrived
        assertTrue(Backend.await(() -> {
            // Each tap opens the picker again, so the latest dialog shows the hospitals loaded so
            // far.
            a.findViewById(R.id.hospital_ll).performClick();
            return ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2;
        }));
        // Position 1 picks the second hospital, id 6, which both later requests carry as
        // hospital_id.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("二院", ((TextView) a.findViewById(R.id.hospital_tv)).getText().toString());

        // The code request sends the typed phone and the picked hospital.
        a.findViewById(R.id.get_code_btn).performClick();
        assertEquals("13800138000", backend.request(ApiUrls.GET_PATIENT_CODE).param("mobile"));
        assertEquals("6", backend.request(ApiUrls.GET_PATIENT_CODE).param("hospital_id"));
        assertTrue(Backend.await(() -> "短信发送成功!".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) a.findViewById(R.id.code_et)).setText("1234");

        // the agreement not yet accepted: nothing is sent
        a.findViewById(R.id.action_right_IV).performClick();
        assertEquals("请阅读就诊协议", ShadowToast.getTextOfLatestToast());
        // Recorded request paths lack the base URL, so the bind endpoint is matched by its part
        // after ApiUrls.BASE_URL.
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith(ApiUrls.BIND_PATIENT.substring(ApiUrls.BASE_URL.length()))));

        // Tapping iv_select accepts the agreement, which the bind request then sends as is_check
        // "1".
        a.findViewById(R.id.iv_select).performClick();
        a.findViewById(R.id.action_right_IV).performClick();
        // On success the screen finishes and shows a toast.
        assertTrue(Backend.await(a::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李梅", backend.request(ApiUrls.BIND_PATIENT).param("name"));
        assertEquals("6", backend.request(ApiUrls.BIND_PATIENT).param("hospital_id"));
        assertEquals("1234", backend.request(ApiUrls.BIND_PATIENT).param("code"));
        assertEquals("1", backend.request(ApiUrls.BIND_PATIENT).param("is_check"));
    }
}
