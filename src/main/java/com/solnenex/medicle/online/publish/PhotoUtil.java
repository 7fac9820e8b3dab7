package com.solnenex.medicle.online.publish;

/** ImageUtil under the name WatsonActivity calls it by; it adds nothing. */
public class PhotoUtil extends ImageUtil {
}
