/*
 * Reads incoming SMS PDUs and passes their text to a listener held in a static field, so whichever
 * instance set it last serves every receiver instance. Each message body is sent whole. For bodies
 * that begin with a fixed prefix, a five-character slice is sent as well and the broadcast is
 * aborted.
 */
package com.solnenex.medicalonline.recriver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by all instances and kept until it is replaced.
     */
    private static OnReceivedListener listener;

    public SMSBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //判断是否你需要的短信，例如供应商发的短信里面包含特定字符串
        if (intent.getAction()
                .equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            // Each PDU becomes one SmsMessage, and every message is handled separately.
            Object messages[] = (Object[]) bundle.get("pdus");
            SmsMessage sms[] = new SmsMessage[messages.length];
            for (int n = 0; n < messages.length; n++) {
                byte[] byte_sms = (byte[]) messages[n];
                sms[n] = SmsMessage.createFromPdu(byte_sms);
                //获取发件人号码
                String sCenterNumber = sms[n].getDisplayOriginatingAddress();
                //获取短信内容
                String sBody = sms[n].getDisplayMessageBody();
                //接口回调传入内容
                if (listener != null) {
                    // Fires for every message, before the prefix check. A listener therefore gets
                    // the full body even for matching messages, then the code too.
                    listener.onReceived(sBody);
                }
                //格式化短信类容
                if (sBody.length() > 7) {
                    String prefix = sBody.substring(0, 6);
                    if (prefix.equals("【亲亲十月】")) {

                        if (listener != null) {
                            // The body needs more than 27 characters before indices 20 to 24 are
                            // taken.
                            if (sBody.length() > 27) {
                                String code = sBody.substring(20, 25);
                                listener.onReceived(code);
                            }
                        }
                        // Runs even when no listener is set. It only stops lower-priority
                        // receivers when the broadcast is ordered.
                        abortBroadcast(); //终止广播(不想让用户收到系统信息的话)
                    }
                }
            }
        }
    }

    public interface OnReceivedListener {
        void onReceived(String message);
    }

    /**
     * Writes the static field, so the listener is shared with all instances.
     */
    public void setOnReceivedMessageListener(OnReceivedListener messageListener) {
        this.listener = messageListener;
    }
}
