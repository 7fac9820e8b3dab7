package com.solnenex.medicalonline.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's legacy ShadowTabHost (which keeps tabs in a list, adds the indicators to the
 * TabHost itself and never selects the first tab) so that TabHost runs Android's own code: indicators
 * in the TabWidget, the first tab chosen on addTab, tab clicks. Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** Likewise for TabSpec: Android's own indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
