package com.solnenex.medicle.online.publish;

/** ImageUtil under the name NannyEvaluateActivity calls it by; it adds nothing. */
public class BitmapUtil extends ImageUtil {
}
