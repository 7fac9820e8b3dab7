// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.adapter.message.EMAMessageBody,
// the base of the native-backed EMATextMessageBody of the tree.
package com.hyphenate.chat.adapter.message;

public class EMAMessageBody {
}
