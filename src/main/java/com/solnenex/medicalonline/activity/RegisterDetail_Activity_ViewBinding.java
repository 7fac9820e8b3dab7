/*
 * Binds the registration form's views into a RegisterDetail_Activity and wires its clickable rows
 * to the activity's single onViewClicked handler. The constructor looks up each view by id under a
 * source view and stores it straight into the activity's fields, so the activity must have set its
 * content view before binding. Eight views get debounced click listeners that all forward to
 * onViewClicked(View). This object also keeps those eight views, so unbind() can detach their
 * listeners later. unbind() clears every activity field and listener and works only once, because
 * this.target doubles as the "still bound" flag.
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

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding owns it and should call
 * unbind() once when the activity's views go away.
 */
public class RegisterDetail_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() reads it to detect a
   * second call and nulls it to release the activity.
   */
  private RegisterDetail_Activity target;

  /**
   * Held only so unbind() can remove the click listener set on this row; the same applies to the
   * seven view fields below.
   */
  private View selectPatientView;

  private View womanView;

  private View manView;

  private View ageView;

  private View addressView;

  private View lastMenstruationView;

  private View channelView;

  private View submitView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window;
   * calling this before the layout is inflated makes the first required lookup fail.
   */
  @UiThread
  public RegisterDetail_Activity_ViewBinding(RegisterDetail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent, or if the view is not the expected type, and quotes
   * its description string in the message. So a layout missing any one of these ids fails here
   * rather than later with a null field.
   */
  @UiThread
  public RegisterDetail_Activity_ViewBinding(final RegisterDetail_Activity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the field cast and the listener go on the same instance.
    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSelectPatient = Utils.findRequiredViewAsType(source, R.id.tv_selectPatient, "field 'tvSelectPatient'", TextView.class);
    // One lookup serves two purposes: the view is cast into the llSelectPatient field and also
    // receives the listener, which is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_selectPatient, "field 'llSelectPatient' and method 'onViewClicked'");
    target.llSelectPatient = Utils.castView(view, R.id.ll_selectPatient, "field 'llSelectPatient'", LinearLayout.class);
    selectPatientView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once. The handler gets the tapped view as its
    // only clue to which of the eight was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain View lookup with no type check, since the field is typed as View.
    target.viewSelectPatient = Utils.findRequiredView(source, R.id.view_selectPatient, "field 'viewSelectPatient'");
    target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    // The woman and man rows follow the same pattern; each forwards to the same onViewClicked, so
    // the handler tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // From here the age, address and last-menstruation rows repeat the lookup, cast, remember and
    // listen sequence, each storing its view in its own field for unbind().
    view = Utils.findRequiredView(source, R.id.ll_selectAge, "field 'llSelectAge' and method 'onViewClicked'");
    target.llSelectAge = Utils.castView(view, R.id.ll_selectAge, "field 'llSelectAge'", LinearLayout.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_idNumber, "field 'etIdNumber'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectAddress, "field 'llSelectAddress' and method 'onViewClicked'");
    target.llSelectAddress = Utils.castView(view, R.id.ll_selectAddress, "field 'llSelectAddress'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailAddress, "field 'etDetailAddress'", EditText.class);
    target.tvLastMenstruation = Utils.findRequiredViewAsType(source, R.id.tv_last_menstruation, "field 'tvLastMenstruation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_last_menstruation, "field 'llLastMenstruation' and method 'onViewClicked'");
    target.llLastMenstruation = Utils.castView(view, R.id.ll_last_menstruation, "field 'llLastMenstruation'", LinearLayout.class);
    lastMenstruationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three status rows and everything bound down to the channel row are fields only; no click
    // listener is set on them in this binding.
    target.ivStatus0 = Utils.findRequiredViewAsType(source, R.id.iv_status0, "field 'ivStatus0'", ImageView.class);
    target.llSelectStatus0 = Utils.findRequiredViewAsType(source, R.id.ll_selectStatus0, "field 'llSelectStatus0'", LinearLayout.class);
    target.ivStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'ivStatus1'", ImageView.class);
    target.llSelectStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_selectStatus1, "field 'llSelectStatus1'", LinearLayout.class);
    target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_status2, "field 'ivStatus2'", ImageView.class);
    target.llSelectStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_selectStatus2, "field 'llSelectStatus2'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvRegisteredCategory = Utils.findRequiredViewAsType(source, R.id.tv_registeredCategory, "field 'tvRegisteredCategory'", TextView.class);
    target.llRegisteredCategory = Utils.findRequiredViewAsType(source, R.id.ll_registeredCategory, "field 'llRegisteredCategory'", LinearLayout.class);
    target.viewRegisteredCategory = Utils.findRequiredView(source, R.id.view_registeredCategory, "field 'viewRegisteredCategory'");
    target.tvPatientConsumptionCategory = Utils.findRequiredViewAsType(source, R.id.tv_patientConsumptionCategory, "field 'tvPatientConsumptionCategory'", TextView.class);
    target.llPatientConsumptionCategory = Utils.findRequiredViewAsType(source, R.id.ll_patientConsumptionCategory, "field 'llPatientConsumptionCategory'", LinearLayout.class);
    target.viewPatientConsumptionCategory = Utils.findRequiredView(source, R.id.view_patientConsumptionCategory, "field 'viewPatientConsumptionCategory'");
    target.tvPatientType = Utils.findRequiredViewAsType(source, R.id.tv_patientType, "field 'tvPatientType'", TextView.class);
    target.llPatientType = Utils.findRequiredViewAsType(source, R.id.ll_patientType, "field 'llPatientType'", LinearLayout.class);
    target.viewPatientType = Utils.findRequiredView(source, R.id.view_patientType, "field 'viewPatientType'");
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_Community, "field 'tvCommunity'", TextView.class);
    target.llCommunity = Utils.findRequiredViewAsType(source, R.id.ll_Community, "field 'llCommunity'", LinearLayout.class);
    target.viewCommunity = Utils.findRequiredView(source, R.id.view_Community, "field 'viewCommunity'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    // The channel row is the only clickable view among the category rows; its neighbours above and
    // below are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onViewClicked'");
    target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewChannel = Utils.findRequiredView(source, R.id.view_channel, "field 'viewChannel'");
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    target.llDisease = Utils.findRequiredViewAsType(source, R.id.ll_disease, "field 'llDisease'", LinearLayout.class);
    target.viewDisease = Utils.findRequiredView(source, R.id.view_disease, "field 'viewDisease'");
    target.tvContractUnit = Utils.findRequiredViewAsType(source, R.id.tv_contractUnit, "field 'tvContractUnit'", TextView.class);
    target.llContractUnit = Utils.findRequiredViewAsType(source, R.id.ll_contractUnit, "field 'llContractUnit'", LinearLayout.class);
    target.viewContractUnit = Utils.findRequiredView(source, R.id.view_contractUnit, "field 'viewContractUnit'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.viewTime = Utils.findRequiredView(source, R.id.view_time, "field 'viewTime'");
    target.tvGears = Utils.findRequiredViewAsType(source, R.id.tv_gears, "field 'tvGears'", TextView.class);
    target.llGears = Utils.findRequiredViewAsType(source, R.id.ll_gears, "field 'llGears'", LinearLayout.class);
    target.viewGears = Utils.findRequiredView(source, R.id.view_gears, "field 'viewGears'");
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The submit control is a TextView, not a layout, yet it shares the same onViewClicked handler
    // as the rows.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Status labels and the id-card-type row are bound last, but all lookups run in one pass, so
    // declaration order has no effect on the result.
    target.tvStatus0 = Utils.findRequiredViewAsType(source, R.id.tv_status0, "field 'tvStatus0'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.llIdcardType = Utils.findRequiredViewAsType(source, R.id.ll_idcardType, "field 'llIdcardType'", LinearLayout.class);
    target.tvIdcardType = Utils.findRequiredViewAsType(source, R.id.tv_idcardType, "field 'tvIdcardType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDetail_Activity target = this.target;
    // A second unbind() throws instead of silently passing, because target is already null after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that fails partway through still counts as unbound.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any later access to a
    // bound field in the activity then yields null.
    target.actionBarText = null;
    target.etName = null;
    target.tvName = null;
    target.tvMobile = null;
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
    target.tvLastMenstruation = null;
    target.llLastMenstruation = null;
    target.ivStatus0 = null;
    target.llSelectStatus0 = null;
    target.ivStatus1 = null;
    target.llSelectStatus1 = null;
    target.ivStatus2 = null;
    target.llSelectStatus2 = null;
    target.llStatus = null;
    target.viewStatus = null;
    target.tvRegisteredCategory = null;
    target.llRegisteredCategory = null;
    target.viewRegisteredCategory = null;
    target.tvPatientConsumptionCategory = null;
    target.llPatientConsumptionCategory = null;
    target.viewPatientConsumptionCategory = null;
    target.tvPatientType = null;
    target.llPatientType = null;
    target.viewPatientType = null;
    target.tvCommunity = null;
    target.llCommunity = null;
    target.viewCommunity = null;
    target.tvChannel = null;
    target.llChannel = null;
    target.viewChannel = null;
    target.tvDisease = null;
    target.llDisease = null;
    target.viewDisease = null;
    target.tvContractUnit = null;
    target.llContractUnit = null;
    target.viewContractUnit = null;
    target.tvTime = null;
    target.llTime = null;
    target.viewTime = null;
    target.tvGears = null;
    target.llGears = null;
    target.viewGears = null;
    target.tvProject = null;
    target.tvRemark = null;
    target.tvSubmit = null;
    target.tvStatus0 = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.llIdcardType = null;
    target.tvIdcardType = null;

    // Removing each listener breaks the view's reference back to the activity through the
    // anonymous listener; the stored view is then nulled too.
    selectPatientView.setOnClickListener(null);
    selectPatientView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    manView.setOnClickListener(null);
    manView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    lastMenstruationView.setOnClickListener(null);
    lastMenstruationView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
