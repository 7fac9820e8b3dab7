/*
 * Links the booking form's views to fields on RegisterSubmit_Activity and routes ten of them to
 * the activity's onViewClicked. The constructor looks up every view by id in a root view, casts
 * each one to the field's declared type and assigns it. For each clickable row or button it
 * attaches a debouncing listener that forwards the tapped view, and it keeps that view in a field
 * of its own. unbind clears the activity's fields, then detaches and forgets those ten listeners,
 * and a second unbind throws.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class RegisterSubmit_Activity_ViewBinding implements Unbinder {
  private RegisterSubmit_Activity target;

  /**
   * These ten views each carry a forwarding click listener; they are kept so unbind can remove
   * those listeners later.
   */
  private View selectPatientClickView;
  private View womanClickView;
  private View manClickView;
  private View selectAgeClickView;
  private View selectAddressClickView;
  private View lastMenstruationClickView;
  private View communityClickView;
  private View channelClickView;
  private View submitClickView;
  private View idcardTypeClickView;

  @UiThread
  public RegisterSubmit_Activity_ViewBinding(RegisterSubmit_Activity target) {
    // Searches the activity's window decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSubmit_Activity_ViewBinding(final RegisterSubmit_Activity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast for the field, then given a
    // listener.
    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvLast_menstruation = Utils.findRequiredViewAsType(source, R.id.tv_last_menstruation, "field 'tvLast_menstruation'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvSelectPatient = Utils.findRequiredViewAsType(source, R.id.tv_selectPatient, "field 'tvSelectPatient'", TextView.class);
    // The description names both the field and the click method, so a failure for a missing id
    // points at both uses of the view.
    view = Utils.findRequiredView(source, R.id.ll_selectPatient, "field 'llSelectPatient' and method 'onViewClicked'");
    // castView fails when the found view is not a LinearLayout, and the quoted field name goes
    // into the error.
    target.llSelectPatient = Utils.castView(view, R.id.ll_selectPatient, "field 'llSelectPatient'", LinearLayout.class);
    selectPatientClickView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the previous one
    // is handled. All ten listeners call the same onViewClicked, so the activity must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is needed; it is looked up for display only and gets no
    // listener.
    target.viewSelectPatient = Utils.findRequiredView(source, R.id.view_selectPatient, "field 'viewSelectPatient'");
    target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    // The two gender rows each get their own listener, while their icons ivWoman and ivMan are
    // bound without one.
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    womanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    manClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The age text is display only; taps go to the surrounding llSelectAge row.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectAge, "field 'llSelectAge' and method 'onViewClicked'");
    target.llSelectAge = Utils.castView(view, R.id.ll_selectAge, "field 'llSelectAge'", LinearLayout.class);
    selectAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_idNumber, "field 'etIdNumber'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectAddress, "field 'llSelectAddress' and method 'onViewClicked'");
    target.llSelectAddress = Utils.castView(view, R.id.ll_selectAddress, "field 'llSelectAddress'", LinearLayout.class);
    selectAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailAddress, "field 'etDetailAddress'", EditText.class);
    // Only the row is clickable; its text view tvLast_menstruation was bound earlier without a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_last_menstruation, "field 'llLastMenstruation' and method 'onViewClicked'");
    target.llLastMenstruation = Utils.castView(view, R.id.ll_last_menstruation, "field 'llLastMenstruation'", LinearLayout.class);
    lastMenstruationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_Community, "field 'tvCommunity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Community, "field 'llCommunity' and method 'onViewClicked'");
    target.llCommunity = Utils.castView(view, R.id.ll_Community, "field 'llCommunity'", LinearLayout.class);
    communityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCommunity = Utils.findRequiredView(source, R.id.view_Community, "field 'viewCommunity'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onViewClicked'");
    target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    channelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewChannel = Utils.findRequiredView(source, R.id.view_channel, "field 'viewChannel'");
    // Bound without a listener, unlike the other LinearLayout rows bound here.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.viewTime = Utils.findRequiredView(source, R.id.view_time, "field 'viewTime'");
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The submit button goes through the same onViewClicked as the selection rows, so the id must
    // be checked there.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the submit button; the order does not matter because each lookup stands on its
    // own.
    view = Utils.findRequiredView(source, R.id.ll_idcardType, "field 'llIdcardType' and method 'onViewClicked'");
    target.llIdcardType = Utils.castView(view, R.id.ll_idcardType, "field 'llIdcardType'", LinearLayout.class);
    idcardTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views are display only, and none gets a listener.
    target.tvIdcardType = Utils.findRequiredViewAsType(source, R.id.tv_idcardType, "field 'tvIdcardType'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding's own field can be cleared before the activity's fields are
    // reset.
    RegisterSubmit_Activity target = this.target;
    // A repeat call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code that runs later must not
    // use them.
    target.actionBarText = null;
    target.etName = null;
    target.tvLast_menstruation = null;
    target.etMobile = null;
    target.tvSelectPatient = null;
    target.llSelectPatient = null;
    target.viewSelectPatient = null;
    target.ivWoman = null;
    target.llWoman = null;
    target.ivMan = null;
    target.llMan = null;
    target.tvAge = null;
    target.llSelectAge = null;
    target.etIdNumber = null;
    target.tvAddress = null;
    target.llSelectAddress = null;
    target.etDetailAddress = null;
    target.llLastMenstruation = null;
    target.tvCommunity = null;
    target.llCommunity = null;
    target.viewCommunity = null;
    target.tvChannel = null;
    target.llChannel = null;
    target.viewChannel = null;
    target.llTime = null;
    target.viewTime = null;
    target.etRemark = null;
    target.tvSubmit = null;
    target.llIdcardType = null;
    target.tvIdcardType = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvTime = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target, and taps no longer reach onViewClicked.
    selectPatientClickView.setOnClickListener(null);
    selectPatientClickView = null;
    womanClickView.setOnClickListener(null);
    womanClickView = null;
    manClickView.setOnClickListener(null);
    manClickView = null;
    selectAgeClickView.setOnClickListener(null);
    selectAgeClickView = null;
    selectAddressClickView.setOnClickListener(null);
    selectAddressClickView = null;
    lastMenstruationClickView.setOnClickListener(null);
    lastMenstruationClickView = null;
    communityClickView.setOnClickListener(null);
    communityClickView = null;
    channelClickView.setOnClickListener(null);
    channelClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    idcardTypeClickView.setOnClickListener(null);
    idcardTypeClickView = null;
  }
}
