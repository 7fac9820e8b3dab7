/*
 * Builds a dial intent for a "tel:" URI and starts it, so the user places the call in the dialer.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Phone calls. */
public class CallUtils {

    /** Opens the dialer with the number filled in (no CALL_PHONE permission needed). */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
