// Stand-in for Umeng push SDK: com.umeng.message.entity.UMessage, one pushed message.
package com.umeng.message.entity;

import java.util.Map;

/**
 * Only four fields; the real UMessage has many more, such as msg_id and ticker.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;
}
