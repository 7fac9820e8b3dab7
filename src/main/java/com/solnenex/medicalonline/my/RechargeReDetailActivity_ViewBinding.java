/*
 * Connects RechargeReDetailActivity's annotated fields and its back button to views in the layout.
 * The constructors look up each view by id, assign it directly to the activity's package-visible
 * fields and wire backIV to finishBack; unbind reverses all of this. Because the fields are
 * written directly, their names and types must match the activity's declarations.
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
import com.solnenex.view.circleimageview.CircleImageView;

public class RechargeReDetailActivity_ViewBinding implements Unbinder {
  private RechargeReDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View backView;

  @UiThread
  public RechargeReDetailActivity_ViewBinding(RechargeReDetailActivity target) {
    // Without an explicit source view, the search starts at the whole window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeReDetailActivity_ViewBinding(final RechargeReDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw with the given description when the id is missing from the
    // layout, so any change to the layout and the field must be made together.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.account_ll = Utils.findRequiredView(source, R.id.account_ll, "field 'account_ll'");
    target.note_ll = Utils.findRequiredView(source, R.id.note_ll, "field 'note_ll'");
    target.note_tv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'note_tv'", TextView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
    target.status_name_tv = Utils.findRequiredViewAsType(source, R.id.status_name_tv, "field 'status_name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.rechange_no_tv = Utils.findRequiredViewAsType(source, R.id.rechange_no_tv, "field 'rechange_no_tv'", TextView.class);
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.userIconImg, "field 'userIconImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so one quick double tap does
    // not call finishBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeReDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.action_bar_text = null;
    target.ll = null;
    target.account_ll = null;
    target.note_ll = null;
    target.note_tv = null;
    target.account_tv = null;
    target.name_tv = null;
    target.amount_tv = null;
    target.status_name_tv = null;
    target.time_tv = null;
    target.rechange_no_tv = null;
    target.userIconImg = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
