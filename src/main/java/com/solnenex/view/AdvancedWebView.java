/*
 * Adds one call to WebView for showing HTML text instead of loading a URL.
 */
package com.solnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView that can also show an HTML fragment given as text (article bodies from the server). */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML text as a UTF-8 page. */
    public void loadHtml(String html) {
        // With no base URL, relative links and image paths in the fragment have nothing to resolve
        // against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
