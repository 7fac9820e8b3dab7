// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.util.LatLng (only named as a type by
// the app's chat rows).
package com.hyphenate.util;

public class LatLng {
}
