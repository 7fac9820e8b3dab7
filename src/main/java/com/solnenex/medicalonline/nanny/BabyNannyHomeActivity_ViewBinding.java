/*
 * Connects BabyNannyHomeActivity's action_right_IV. The constructor finds the required view in
 * source, which is the window's decor view by default, casts it into the field and adds a
 * debounced click that calls doShare. unbind clears the field and the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.solnenex.medicalonline.nanny;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class BabyNannyHomeActivity_ViewBinding implements Unbinder {
  private BabyNannyHomeActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the listener after it nulls
   * that field.
   */
  private View viewActionRight;

  @UiThread
  public BabyNannyHomeActivity_ViewBinding(BabyNannyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyNannyHomeActivity_ViewBinding(final BabyNannyHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'doShare'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    viewActionRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyNannyHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_right_IV = null;

    viewActionRight.setOnClickListener(null);
    viewActionRight = null;
  }
}
