/*
 * Checks how UrlUtil reshapes an org.json reply into text that fastjson reads back, and how it
 * decodes unicode escapes.
 */
package com.solnenex.medicalonline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {
    @Test
    public void getObjectDataKeepsRepliesAndDropsEmptyListData() throws Exception {
        JSONObject full = new JSONObject("{\"errCode\":0,\"msg\":\"ok\",\"data\":{\"id\":3}}");
        // A reply whose data is an object passes through with that data intact.
        assertEquals(3, JSON.parseObject(UrlUtil.getObjectData(full)).getJSONObject("data").getIntValue("id"));

        JSONObject empty = new JSONObject("{\"errCode\":2,\"msg\":\"none\",\"data\":[]}");
        com.alibaba.fastjson.JSONObject out = JSON.parseObject(UrlUtil.getObjectData(empty));
        assertEquals(2, out.getIntValue("errCode"));
        assertEquals("none", out.getString("msg"));
        // An empty data array is dropped from the output, while errCode and msg are kept.
        assertFalse(out.containsKey("data"));
        assertEquals(0, empty.getJSONArray("data").length()); // the reply itself is unchanged

        JSONObject list = new JSONObject("{\"errCode\":0,\"data\":[1]}");
        // A non-empty data array is kept as it is.
        assertEquals(1, JSON.parseObject(UrlUtil.getObjectData(list)).getJSONArray("data").size());
    }

    @Test
    public void unicodeToStringDecodesEscapesOnly() {
        // Only a well-formed escape with four hex digits turns into a character; a malformed one
        // stays as literal text.
        assertEquals("问a\\uZZ", UrlUtil.unicodeToString("\\u95eea\\uZZ"));
    }
}
