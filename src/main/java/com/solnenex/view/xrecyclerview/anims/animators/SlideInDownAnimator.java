/*
 * An added row starts one row height above its place and fully transparent. The base animator
 * brings translationY back to 0.
 */
package com.solnenex.view.xrecyclerview.anims.animators;

import android.view.View;

/** Added rows slide down into place from one row height above, fading in. */
public class SlideInDownAnimator extends AddItemAnimator {

    @Override
    protected void preAdd(View view) {
        view.setTranslationY(-view.getHeight());
        view.setAlpha(0);
    }
}
