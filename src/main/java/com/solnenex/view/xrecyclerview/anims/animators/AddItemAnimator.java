/*
 * Gives added rows an entry animation. animateAdd cancels any animation already running on the row
 * and lets the subclass set the start pose through preAdd. It then animates translation, scale and
 * alpha back to rest over the add duration and reports start and finish to the base animator.
 */
package com.solnenex.view.xrecyclerview.anims.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator whose added rows come in from a start pose (set by the subclass) to their
 * resting place; removals, moves and changes are those of DefaultItemAnimator.
 */
abstract class AddItemAnimator extends DefaultItemAnimator {

    /** Puts a newly added row in the pose it animates from. */
    protected abstract void preAdd(View view);

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Cancelling first keeps an earlier animation on a recycled view from running against the
        // new one.
        view.animate().cancel();
        preAdd(view);
        dispatchAddStarting(holder);
        view.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).alpha(1)
                .setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the listener stops a later animation on this view from firing
                        // this callback. The rest values are pinned because onAnimationEnd also
                        // runs when the animation is cancelled partway.
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        view.setScaleX(1);
                        view.setScaleY(1);
                        view.setAlpha(1);
                        dispatchAddFinished(holder);
                    }
                }).start();
        // Returning false tells RecyclerView that no pending run is needed, because the animation
        // has already been started here.
        return false;
    }
}
