/*
 * Wires the views of LongToothRecord_Fragment's layout to the fragment's fields and click handling
 * through Butter Knife. The constructor finds one ListView, twenty ImageViews and twenty
 * RelativeLayout containers inside a given root view and stores each on the fragment. It also
 * gives every container a debounced listener that forwards to the fragment's onViewClicked. Each
 * container is kept a second time in a private field here, because unbind nulls the fragment's
 * fields first and still needs the views afterwards to detach those listeners. unbind may run at
 * most once, after the constructor; after it the fragment holds no view from this layout.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

/**
 * An instance binds one view hierarchy once and cannot be reused after unbind, so binding again
 * takes a new instance.
 */
public class LongToothRecord_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect that the bindings
   * were already cleared.
   */
  private LongToothRecord_Fragment target;

  /**
   * One of twenty container references, viewRlLeft1–10 and viewRlRight1–10, that point to the same
   * objects as the fragment's rl fields. They exist so that removing listeners in unbind does not
   * depend on fields that unbind has already nulled.
   */
  private View viewRlLeft5;

  private View viewRlLeft4;

  private View viewRlLeft3;

  private View viewRlLeft2;

  private View viewRlLeft1;

  private View viewRlRight5;

  private View viewRlRight4;

  private View viewRlRight3;

  private View viewRlRight2;

  private View viewRlRight1;

  private View viewRlLeft10;

  private View viewRlLeft9;

  private View viewRlLeft8;

  private View viewRlLeft7;

  private View viewRlLeft6;

  private View viewRlRight10;

  private View viewRlRight9;

  private View viewRlRight8;

  private View viewRlRight7;

  private View viewRlRight6;

  /**
   * Must run on the UI thread because it touches views. source is the root to search in. Any
   * missing id, or a view of the wrong type, throws IllegalStateException with the description
   * string in its message. Binding therefore stops at the first bad view, and the fields assigned
   * before it stay set.
   */
  @UiThread
  public LongToothRecord_Fragment_ViewBinding(final LongToothRecord_Fragment target, View source) {
    // Stored before any lookup so the listeners created below and unbind refer to the same
    // fragment.
    this.target = target;

    // Scratch variable for each clickable container. It is found once as a plain View, cast for
    // the fragment's field, and the same object is then kept for the listener.
    View view;
    // The list is only looked up; it gets no listener here.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ivLeft5 = Utils.findRequiredViewAsType(source, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
    // The description names both the field and onViewClicked, so the error for a missing rl_left5
    // points to both uses of that id.
    view = Utils.findRequiredView(source, R.id.rl_left5, "field 'rlLeft5' and method 'onViewClicked'");
    target.rlLeft5 = Utils.castView(view, R.id.rl_left5, "field 'rlLeft5'", RelativeLayout.class);
    // Kept so unbind can still reach this view after target.rlLeft5 has been set to null.
    viewRlLeft5 = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on this or any other
    // debounced view until it re-enables itself on a later pass of the main thread. A quick double
    // tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so the fragment must tell the twenty containers
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.ivLeft4 = Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left4, "field 'rlLeft4' and method 'onViewClicked'");
    target.rlLeft4 = Utils.castView(view, R.id.rl_left4, "field 'rlLeft4'", RelativeLayout.class);
    viewRlLeft4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left3, "field 'rlLeft3' and method 'onViewClicked'");
    target.rlLeft3 = Utils.castView(view, R.id.rl_left3, "field 'rlLeft3'", RelativeLayout.class);
    viewRlLeft3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Example: a tap on rl_left3 arrives in onViewClicked with v.getId() == R.id.rl_left3, the
        // same handler every other container uses.
        target.onViewClicked(v);
      }
    });
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left2, "field 'rlLeft2' and method 'onViewClicked'");
    target.rlLeft2 = Utils.castView(view, R.id.rl_left2, "field 'rlLeft2'", RelativeLayout.class);
    viewRlLeft2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left1, "field 'rlLeft1' and method 'onViewClicked'");
    target.rlLeft1 = Utils.castView(view, R.id.rl_left1, "field 'rlLeft1'", RelativeLayout.class);
    viewRlLeft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right-hand containers 1–5 are bound here without their ImageViews, which are looked up
    // at the end of the constructor. The order of lookups only changes which missing id is
    // reported first.
    view = Utils.findRequiredView(source, R.id.rl_right1, "field 'rlRight1' and method 'onViewClicked'");
    target.rlRight1 = Utils.castView(view, R.id.rl_right1, "field 'rlRight1'", RelativeLayout.class);
    viewRlRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right2, "field 'rlRight2' and method 'onViewClicked'");
    target.rlRight2 = Utils.castView(view, R.id.rl_right2, "field 'rlRight2'", RelativeLayout.class);
    viewRlRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right3, "field 'rlRight3' and method 'onViewClicked'");
    target.rlRight3 = Utils.castView(view, R.id.rl_right3, "field 'rlRight3'", RelativeLayout.class);
    viewRlRight3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right4, "field 'rlRight4' and method 'onViewClicked'");
    target.rlRight4 = Utils.castView(view, R.id.rl_right4, "field 'rlRight4'", RelativeLayout.class);
    viewRlRight4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right5, "field 'rlRight5' and method 'onViewClicked'");
    target.rlRight5 = Utils.castView(view, R.id.rl_right5, "field 'rlRight5'", RelativeLayout.class);
    viewRlRight5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Second group: left containers 10 down to 6, then right containers 6 to 10, each preceded by
    // its ImageView.
    target.ivLeft10 = Utils.findRequiredViewAsType(source, R.id.iv_left10, "field 'ivLeft10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left10, "field 'rlLeft10' and method 'onViewClicked'");
    target.rlLeft10 = Utils.castView(view, R.id.rl_left10, "field 'rlLeft10'", RelativeLayout.class);
    viewRlLeft10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeft9 = Utils.findRequiredViewAsType(source, R.id.iv_left9, "field 'ivLeft9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left9, "field 'rlLeft9' and method 'onViewClicked'");
    target.rlLeft9 = Utils.castView(view, R.id.rl_left9, "field 'rlLeft9'", RelativeLayout.class);
    viewRlLeft9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeft8 = Utils.findRequiredViewAsType(source, R.id.iv_left8, "field 'ivLeft8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left8, "field 'rlLeft8' and method 'onViewClicked'");
    target.rlLeft8 = Utils.castView(view, R.id.rl_left8, "field 'rlLeft8'", RelativeLayout.class);
    viewRlLeft8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeft7 = Utils.findRequiredViewAsType(source, R.id.iv_left7, "field 'ivLeft7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left7, "field 'rlLeft7' and method 'onViewClicked'");
    target.rlLeft7 = Utils.castView(view, R.id.rl_left7, "field 'rlLeft7'", RelativeLayout.class);
    viewRlLeft7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeft6 = Utils.findRequiredViewAsType(source, R.id.iv_left6, "field 'ivLeft6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left6, "field 'rlLeft6' and method 'onViewClicked'");
    target.rlLeft6 = Utils.castView(view, R.id.rl_left6, "field 'rlLeft6'", RelativeLayout.class);
    viewRlLeft6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the right-hand ImageViews 6–10 are bound next to their containers, matching
    // the left-hand pattern.
    target.ivRight6 = Utils.findRequiredViewAsType(source, R.id.iv_right6, "field 'ivRight6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right6, "field 'rlRight6' and method 'onViewClicked'");
    target.rlRight6 = Utils.castView(view, R.id.rl_right6, "field 'rlRight6'", RelativeLayout.class);
    viewRlRight6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight7 = Utils.findRequiredViewAsType(source, R.id.iv_right7, "field 'ivRight7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right7, "field 'rlRight7' and method 'onViewClicked'");
    target.rlRight7 = Utils.castView(view, R.id.rl_right7, "field 'rlRight7'", RelativeLayout.class);
    viewRlRight7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight8 = Utils.findRequiredViewAsType(source, R.id.iv_right8, "field 'ivRight8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right8, "field 'rlRight8' and method 'onViewClicked'");
    target.rlRight8 = Utils.castView(view, R.id.rl_right8, "field 'rlRight8'", RelativeLayout.class);
    viewRlRight8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight9 = Utils.findRequiredViewAsType(source, R.id.iv_right9, "field 'ivRight9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right9, "field 'rlRight9' and method 'onViewClicked'");
    target.rlRight9 = Utils.castView(view, R.id.rl_right9, "field 'rlRight9'", RelativeLayout.class);
    viewRlRight9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight10 = Utils.findRequiredViewAsType(source, R.id.iv_right10, "field 'ivRight10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right10, "field 'rlRight10' and method 'onViewClicked'");
    target.rlRight10 = Utils.castView(view, R.id.rl_right10, "field 'rlRight10'", RelativeLayout.class);
    viewRlRight10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining right-hand ImageViews 1–5 are plain lookups with no listener. With them, all
    // twenty ImageView fields are set.
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right4, "field 'ivRight4'", ImageView.class);
    target.ivRight5 = Utils.findRequiredViewAsType(source, R.id.iv_right5, "field 'ivRight5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongToothRecord_Fragment target = this.target;
    // A second call fails here with a clear message. Past this point the saved container fields
    // would already be null, and setOnClickListener would throw NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked as spent before anything else, so a failure in a later step still leaves the binding
    // unusable.
    this.target = null;

    // All 41 view fields on the fragment are nulled, so it keeps no reference to this view
    // hierarchy once unbound.
    target.lv = null;
    target.ivLeft5 = null;
    target.rlLeft5 = null;
    target.ivLeft4 = null;
    target.rlLeft4 = null;
    target.ivLeft3 = null;
    target.rlLeft3 = null;
    target.ivLeft2 = null;
    target.rlLeft2 = null;
    target.ivLeft1 = null;
    target.rlLeft1 = null;
    target.rlRight1 = null;
    target.rlRight2 = null;
    target.rlRight3 = null;
    target.rlRight4 = null;
    target.rlRight5 = null;
    target.ivLeft10 = null;
    target.rlLeft10 = null;
    target.ivLeft9 = null;
    target.rlLeft9 = null;
    target.ivLeft8 = null;
    target.rlLeft8 = null;
    target.ivLeft7 = null;
    target.rlLeft7 = null;
    target.ivLeft6 = null;
    target.rlLeft6 = null;
    target.ivRight6 = null;
    target.rlRight6 = null;
    target.ivRight7 = null;
    target.rlRight7 = null;
    target.ivRight8 = null;
    target.rlRight8 = null;
    target.ivRight9 = null;
    target.rlRight9 = null;
    target.ivRight10 = null;
    target.rlRight10 = null;
    target.ivRight1 = null;
    target.ivRight2 = null;
    target.ivRight3 = null;
    target.ivRight4 = null;
    target.ivRight5 = null;

    // Each anonymous listener holds the final target from the constructor. Detaching it means a
    // view that outlives the binding no longer keeps the fragment reachable.
    viewRlLeft5.setOnClickListener(null);
    viewRlLeft5 = null;
    viewRlLeft4.setOnClickListener(null);
    viewRlLeft4 = null;
    viewRlLeft3.setOnClickListener(null);
    viewRlLeft3 = null;
    viewRlLeft2.setOnClickListener(null);
    viewRlLeft2 = null;
    viewRlLeft1.setOnClickListener(null);
    viewRlLeft1 = null;
    viewRlRight1.setOnClickListener(null);
    viewRlRight1 = null;
    viewRlRight2.setOnClickListener(null);
    viewRlRight2 = null;
    viewRlRight3.setOnClickListener(null);
    viewRlRight3 = null;
    viewRlRight4.setOnClickListener(null);
    viewRlRight4 = null;
    viewRlRight5.setOnClickListener(null);
    viewRlRight5 = null;
    viewRlLeft10.setOnClickListener(null);
    viewRlLeft10 = null;
    viewRlLeft9.setOnClickListener(null);
    viewRlLeft9 = null;
    viewRlLeft8.setOnClickListener(null);
    viewRlLeft8 = null;
    viewRlLeft7.setOnClickListener(null);
    viewRlLeft7 = null;
    viewRlLeft6.setOnClickListener(null);
    viewRlLeft6 = null;
    viewRlRight6.setOnClickListener(null);
    viewRlRight6 = null;
    viewRlRight7.setOnClickListener(null);
    viewRlRight7 = null;
    viewRlRight8.setOnClickListener(null);
    viewRlRight8 = null;
    viewRlRight9.setOnClickListener(null);
    viewRlRight9 = null;
    viewRlRight10.setOnClickListener(null);
    // After the last container is cleared, the binding holds no views or listeners.
    viewRlRight10 = null;
  }
}
