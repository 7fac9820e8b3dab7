/*
 * Adds nothing to ScrollView; it has only the two-argument constructor, the one layout inflation
 * uses.
 */
package com.solnenex.view.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Read-only counterpart of RichTextEditor: a scrolling column holding a post's text and pictures. */
public class RichTextView extends ScrollView {

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
