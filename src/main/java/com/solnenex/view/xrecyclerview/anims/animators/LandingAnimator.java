/*
 * An added row starts at 1.5 times its size on both axes and fully transparent, so it shrinks into
 * place as it fades in.
 */
package com.solnenex.view.xrecyclerview.anims.animators;

import android.view.View;

/** Added rows land: they shrink from one and a half times their size while fading in. */
public class LandingAnimator extends AddItemAnimator {

    @Override
    protected void preAdd(View view) {
        view.setScaleX(1.5f);
        view.setScaleY(1.5f);
        view.setAlpha(0);
    }
}
