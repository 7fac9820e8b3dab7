/*
 * Connects the activity's annotated fields to views found under a root view and wires the pay
 * button to onViewClicked; unbind clears them again. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a missing id or a view of the
 * wrong type throws while binding rather than leaving a null field.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.lsp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class ComboEittPay_Activity_ViewBinding implements Unbinder {
  private ComboEittPay_Activity target;

  /**
   * Kept separately so unbind can remove the click listener after the target's fields are cleared.
   */
  private View tvPayView;

  @UiThread
  public ComboEittPay_Activity_ViewBinding(ComboEittPay_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboEittPay_Activity_ViewBinding(final ComboEittPay_Activity target, View source) {
    this.target = target;

    View view;
    // scrollView resolves through com.lsp.R, the class its @BindView names. The other views use
    // com.solnenex.medicalonlineapp.R.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.smartTable = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.smartTable, "field 'smartTable'", SmartTable.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.lv_payType, "field 'lvPayType'", ListView4ScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // One lookup serves two uses: the view is cast into tvPay and also receives the click
    // listener.
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // Clicks that arrive before the main thread has handled the previous one are dropped, which
    // limits duplicate pay requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboEittPay_Activity target = this.target;
    // Binding holds one target at a time, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.actionBarText = null;
    target.smartTable = null;
    target.lvPayType = null;
    target.tvPrice = null;
    target.tvBalance = null;
    target.tvPay = null;
    target.tvDiscount = null;
    target.tvDiscountAmount = null;
    target.etContent = null;

    // Removing the listener stops the button from keeping a reference to the cleared activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
