/*
 * Drives MedicalApiRequests calls against the test backend and checks two things: what reaches the
 * server and which DataCallback method hears back. Each callback method appends its result to
 * calls with a prefix naming that method, so one list records both the order and the outcome. The
 * moreDoctor helper makes one request and blocks until a callback has fired, so every assertion
 * after it sees a finished call. Replies are set per address before each call, and deleting an
 * address's reply file leaves it with no reply at all.
 */
package com.solnenex.medicalonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import backend.StandInServer;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.encrypt.Md5Util;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.testing.Backend;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedicalApiRequestsTest {
    @Rule public Backend backend = new Backend();
    /**
     * Shared by all three callback methods; a test that makes a second call clears it by hand
     * first.
     */
    private final List<String> calls = new ArrayList<>();
    private final DataCallback callback = new DataCallback() {
        @Override public void dataError(String result) { calls.add("error:" + result); }
        @Override public void dataSucceed(String result) { calls.add("ok:" + result); }
        @Override public void dataSucceedFlag0(String result) { calls.add("flag0:" + result); }
    };

    /**
     * Only the first argument and the category, coordinates and page size are checked below. The
     * wait ends at the first callback, so a call that never calls back leaves calls empty.
     */
    private void moreDoctor() throws Exception {
        MedicalApiRequests.moreDoctor(RuntimeEnvironment.getApplication(), "7", "tk", "3",
                "30.5", "114.3", "12", "1", "10", callback);
        Backend.await(() -> !calls.isEmpty());
    }

    @Test public void moreDoctorPostsSignedParamsAndHandsDataOn() throws Exception {
        backend.reply(ApiUrls.MORE_DOCTOR, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"list\":[{\"id\":5}]}}");
        moreDoctor();
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("ok:") && calls.get(0).contains("\"id\":5"));

        StandInServer.Request req = backend.request(ApiUrls.MORE_DOCTOR);
        assertEquals("POST", req.method);
        assertEquals(new URL(ApiUrls.MORE_DOCTOR).getPath(), req.path);
        assertEquals("7", req.param("member_id"));
        assertEquals("3", req.param("category_id"));
        assertEquals("30.5", req.param("lat"));
        assertEquals("114.3", req.param("lng"));
        assertEquals("10", req.param("pagesize"));
        // _token signs the caller's params (sorted) with the key and the _timestamp sent
        List<String> pairs = new ArrayList<>();
        // Parameters starting with an underscore (_token and _timestamp) are left out of the
        // signed text. The rest become "key=value" pairs sorted as strings, so category_id=3 comes
        // before member_id=7. They are joined with "&" and followed by the key and the timestamp
        // before hashing.
        for (String k : req.params.keySet()) if (!k.startsWith("_")) pairs.add(k + "=" + req.param(k));
        Collections.sort(pairs);
        assertEquals(Md5Util.md5(String.join("&", pairs) + ApiUrls.SIGN_KEY + req.param("_timestamp")), req.param("_token"));
    }

    @Test public void serverRefusalGivesMsgAndMissingReplyGivesError() throws Exception {
        backend.reply(ApiUrls.MORE_DOCTOR, "{\"errCode\":1,\"msg\":\"no doctor\",\"data\":\"\"}");
        // A non-zero errCode goes to dataSucceedFlag0 and carries only the msg text, not the raw
        // reply.
        moreDoctor();
        assertEquals("[flag0:no doctor]", calls.toString());

        // With no reply file the request fails, so the call ends in dataError instead.
        backend.replyFile(ApiUrls.MORE_DOCTOR).delete();
        calls.clear();
        moreDoctor();
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("error:"));
    }

    @Test public void shareIdIsPostedToTheShareAddress() throws Exception {
        backend.reply(ApiUrls.SHARE_ID, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        MedicalApiRequests.putShareId(RuntimeEnvironment.getApplication(), "860001", "s42", callback);
        Backend.await(() -> !calls.isEmpty());
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("ok:"));
        StandInServer.Request req = backend.request(ApiUrls.SHARE_ID);
        assertEquals("POST", req.method);
        assertEquals("860001", req.param("imei"));
        assertEquals("s42", req.param("shareId"));
    }
}
