/*
 * Checks that an AliyunVodPlayer given a play source with an empty address reports the
 * no-input-file error code through its error listener after prepareAsync returns.
 */
package com.aliyun.vodplayer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alivc.player.AliyunErrorCode;
import com.solnenex.medicalonline.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A local source with no address (a live or recorded video whose server gave none) is reported as an error. */
@RunWith(RobolectricTestRunner.class)
public class AliyunVodPlayerTest {
    @Test
    public void emptyLocalSourceIsReportedAsNoInputFile() throws Exception {
        AliyunVodPlayer player = new AliyunVodPlayer(RuntimeEnvironment.getApplication());
        // Error codes are kept in arrival order, and only the first one is checked, so any later
        // errors from the same prepare do not fail the test.
        List<Integer> errors = new ArrayList<>();
        player.setOnErrorListener((code, kind, msg) -> errors.add(code));
        PlaySource.PlaySourceBuilder builder = new PlaySource.PlaySourceBuilder();
        builder.setSource("");
        player.prepareAsync(builder.build());
        // prepareAsync reports its error later, so the test waits until the listener has added at
        // least one code.
        assertTrue(Backend.await(() -> !errors.isEmpty()));
        assertEquals(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode(), (int) errors.get(0));
    }
}
