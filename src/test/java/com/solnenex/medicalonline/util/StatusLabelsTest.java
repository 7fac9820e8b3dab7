/*
 * Maps numeric order status codes to their display labels; codes 4 and 5 share one label, and an
 * unmapped code such as 8 gives an empty string rather than null.
 */
package com.solnenex.medicalonline.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusLabelsTest {

    @Test
    public void orderStatusCodesReadAsTheirLabels() {
        assertEquals("未付款", StatusLabels.getStatusStr(1));
        assertEquals("已取消", StatusLabels.getStatusStr(4));
        assertEquals("已取消", StatusLabels.getStatusStr(5));
        assertEquals("部分支付", StatusLabels.getStatusStr(10));
        assertEquals("", StatusLabels.getStatusStr(8));
    }
}
