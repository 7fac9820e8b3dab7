/*
 * Connects RechargeActivity's fields and click methods to views under a root view. Eleven fields
 * are filled, and eight views get listeners that each call one no-argument activity method. Three
 * views serve as both field and click source, and five are listener-only. Each listener view is
 * also kept in a private field, so unbind can remove exactly those listeners and then null every
 * activity field; unbind may run only once.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View rechargeNormalView;
  private View rechargeCardView;
  private View gotoRecordView;
  private View backView;
  private View wxView;
  private View alipayView;
  private View rechargeButtonView;
  private View cardButtonView;

  /**
   * Looks up views under the decor view, so the content view must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws IllegalStateException naming the field or method when the id
    // is missing from the layout. A layout change therefore fails at bind time rather than later
    // as a null field.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recharge_normal_tv, "field 'recharge_normal_tv' and method 'rechargeNormal'");
    target.recharge_normal_tv = Utils.castView(view, R.id.recharge_normal_tv, "field 'recharge_normal_tv'", TextView.class);
    rechargeNormalView = view;
    // Clicks go through DebouncingOnClickListener, so a fast double tap on a tab or button reaches
    // the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_card_tv, "field 'recharge_card_tv' and method 'rechargeCard'");
    target.recharge_card_tv = Utils.castView(view, R.id.recharge_card_tv, "field 'recharge_card_tv'", TextView.class);
    rechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'gotoRecord'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    gotoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecord();
      }
    });
    target.money_recharge_et = Utils.findRequiredViewAsType(source, R.id.money_recharge_et, "field 'money_recharge_et'", EditText.class);
    target.wx_img = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wx_img'", ImageView.class);
    target.alipay_img = Utils.findRequiredViewAsType(source, R.id.alipay_img, "field 'alipay_img'", ImageView.class);
    // card_ll and normal_ll are declared as plain View, so no cast is needed; the activity only
    // shows or hides them.
    target.card_ll = Utils.findRequiredView(source, R.id.card_ll, "field 'card_ll'");
    target.normal_ll = Utils.findRequiredView(source, R.id.normal_ll, "field 'normal_ll'");
    target.card_et = Utils.findRequiredViewAsType(source, R.id.card_et, "field 'card_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'dowx'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dowx();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_ll, "method 'doalipay'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doalipay();
      }
    });
    // do_recharge_btn and do_card_btn call recharge and docard, which start the amount request and
    // the card request.
    view = Utils.findRequiredView(source, R.id.do_recharge_btn, "method 'recharge'");
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_card_btn, "method 'docard'");
    cardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of nulling everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.recharge_normal_tv = null;
    target.recharge_card_tv = null;
    target.action_right_IV = null;
    target.money_recharge_et = null;
    target.wx_img = null;
    target.alipay_img = null;
    target.card_ll = null;
    target.normal_ll = null;
    target.card_et = null;
    target.password_et = null;

    // Listeners are removed through the views kept here, because the five listener-only views have
    // no activity field to reach them by.
    rechargeNormalView.setOnClickListener(null);
    rechargeNormalView = null;
    rechargeCardView.setOnClickListener(null);
    rechargeCardView = null;
    gotoRecordView.setOnClickListener(null);
    gotoRecordView = null;
    backView.setOnClickListener(null);
    backView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    cardButtonView.setOnClickListener(null);
    cardButtonView = null;
  }
}
