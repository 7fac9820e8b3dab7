/*
 * Wires HealthManageActivity's annotated fields and click methods to views in its layout, then
 * undoes that wiring on unbind. The constructor looks up each required view, assigns the text
 * views into the activity's fields, and attaches a debouncing click listener to each clickable
 * view, forwarding to the matching activity method. Every clickable view is also kept in a private
 * field so that unbind can detach its listener later. The binding is single-use: after unbind it
 * holds no target, and a second unbind throws.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class HealthManageActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private HealthManageActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners. Without these fields, the
   * views would keep the listeners, and through them the activity, reachable.
   */
  private View viewBack;

  private View viewBabyHeal;

  private View viewMyHeal;

  private View viewFamilyHeal;

  private View viewLl01;

  private View viewLl02;

  private View viewLl03;

  private View viewLl04;

  private View viewLl05;

  private View viewLl08;

  private View viewLl06;

  private View viewLl07;

  private View viewLl09;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public HealthManageActivity_ViewBinding(HealthManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its methods.
   */
  @UiThread
  public HealthManageActivity_ViewBinding(final HealthManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view is not a TextView. A layout mismatch therefore surfaces at bind time, not later
    // as a null field.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.baby_tv = Utils.findRequiredViewAsType(source, R.id.baby_tv, "field 'baby_tv'", TextView.class);
    target.my_tv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'my_tv'", TextView.class);
    target.family_tv = Utils.findRequiredViewAsType(source, R.id.family_tv, "field 'family_tv'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, com.lsp.R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, com.lsp.R.id.line3, "field 'line3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one. This keeps a quick double tap from, for example, finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_heal_ll, "method 'babyHealth'");
    viewBabyHeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.babyHealth();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_heal_ll, "method 'myHealth'");
    viewMyHeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myHealth();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_heal_ll, "method 'familyHealth'");
    viewFamilyHeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.familyHealth();
      }
    });
    // Nine cells each get their own listener, and each passes its own view p0 to onViewClicked,
    // whose switch on the id picks the action.
    view = Utils.findRequiredView(source, R.id.ll_01, "method 'onViewClicked'");
    viewLl01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_02, "method 'onViewClicked'");
    viewLl02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_03, "method 'onViewClicked'");
    viewLl03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_04, "method 'onViewClicked'");
    viewLl04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_05, "method 'onViewClicked'");
    viewLl05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_08, "method 'onViewClicked'");
    viewLl08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_06, "method 'onViewClicked'");
    viewLl06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_07, "method 'onViewClicked'");
    viewLl07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_09, "method 'onViewClicked'");
    viewLl09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches every listener. It may be called at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthManageActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.baby_tv = null;
    target.my_tv = null;
    target.family_tv = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;

    // Each listener is detached before its view reference is dropped. Once this block runs, no
    // view still holds a callback into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBabyHeal.setOnClickListener(null);
    viewBabyHeal = null;
    viewMyHeal.setOnClickListener(null);
    viewMyHeal = null;
    viewFamilyHeal.setOnClickListener(null);
    viewFamilyHeal = null;
    viewLl01.setOnClickListener(null);
    viewLl01 = null;
    viewLl02.setOnClickListener(null);
    viewLl02 = null;
    viewLl03.setOnClickListener(null);
    viewLl03 = null;
    viewLl04.setOnClickListener(null);
    viewLl04 = null;
    viewLl05.setOnClickListener(null);
    viewLl05 = null;
    viewLl08.setOnClickListener(null);
    viewLl08 = null;
    viewLl06.setOnClickListener(null);
    viewLl06 = null;
    viewLl07.setOnClickListener(null);
    viewLl07 = null;
    viewLl09.setOnClickListener(null);
    viewLl09 = null;
  }
}
