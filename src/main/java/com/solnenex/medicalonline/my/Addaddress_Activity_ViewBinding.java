/*
 * Binds Addaddress_Activity's views by ID in the way ButterKnife does: each annotated field is
 * looked up in the source view and assigned, and clicks on the save text, the address field and
 * the delete button are routed to onViewClicked(View). unbind reverses this by clearing the fields
 * and removing the three click listeners.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class Addaddress_Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second call to unbind then throws IllegalStateException.
   */
  private Addaddress_Activity target;

  private View viewActionBarRightText;

  private View viewTvAddress;

  private View viewBtnDeleteAddress;

  @UiThread
  public Addaddress_Activity_ViewBinding(Addaddress_Activity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Addaddress_Activity_ViewBinding(final Addaddress_Activity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the view is missing or has the
    // wrong type.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    // These references are kept so that unbind can remove their click listeners.
    viewActionBarRightText = view;
    // ButterKnife's debouncing listener drops a click that follows another before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailAddress, "field 'etDetailAddress'", EditText.class);
    target.swDefault = Utils.findRequiredViewAsType(source, R.id.sw_default, "field 'swDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_deleteAddress, "field 'btnDeleteAddress' and method 'onViewClicked'");
    target.btnDeleteAddress = Utils.castView(view, R.id.btn_deleteAddress, "field 'btnDeleteAddress'", Button.class);
    viewBtnDeleteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Addaddress_Activity target = this.target;
    // Fails fast on a double unbind instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.etName = null;
    target.etMobile = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
    target.swDefault = null;
    target.btnDeleteAddress = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewActionBarRightText.setOnClickListener(null);
    viewActionBarRightText = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewBtnDeleteAddress.setOnClickListener(null);
    viewBtnDeleteAddress = null;
  }
}
