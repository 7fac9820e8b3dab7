/*
 * ButterKnife binding for MyFragment. The constructor finds views in the source view, stores
 * thirteen of them in the fragment's fields, and routes clicks from five views to
 * target.onViewClicked through DebouncingOnClickListener. It keeps its own references to the five
 * clicked views so that unbind can remove their listeners. unbind clears every field the
 * constructor set and can run only once.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private MyFragment target;

  /**
   * Held only so unbind can detach the click listeners. The housekeeper and doctor views have no
   * fragment field at all.
   */
  private View complainRecordView;
  private View tvOutpatientView;
  private View tvAdmissionNoView;
  private View myHousekeeperLlView;
  private View myDoctorLlView;

  /**
   * Utils.findRequiredView fails with an error naming the description string when an id is missing
   * from source, so every view looked up here must exist in the inflated layout.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.complain_record_iv, "field 'complainRecordIv' and method 'onViewClicked'");
    target.complainRecordIv = Utils.castView(view, R.id.complain_record_iv, "field 'complainRecordIv'", ImageView.class);
    complainRecordView = view;
    // DebouncingOnClickListener filters repeated quick clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yincang1 = Utils.findRequiredViewAsType(source, R.id.yincang1, "field 'yincang1'", LinearLayout.class);
    target.yincang2 = Utils.findRequiredViewAsType(source, R.id.yincang2, "field 'yincang2'", LinearLayout.class);
    target.yincang3 = Utils.findRequiredViewAsType(source, R.id.yincang3, "field 'yincang3'", LinearLayout.class);
    target.yincang5 = Utils.findRequiredViewAsType(source, R.id.yincang5, "field 'yincang5'", LinearLayout.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.coupon_num_tv = Utils.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'coupon_num_tv'", TextView.class);
    target.point_num_tv = Utils.findRequiredViewAsType(source, R.id.point_num_tv, "field 'point_num_tv'", TextView.class);
    target.lv_iv = Utils.findRequiredViewAsType(source, R.id.lv_iv, "field 'lv_iv'", ImageView.class);
    target.lv_name_tv = Utils.findRequiredViewAsType(source, R.id.lv_name_tv, "field 'lv_name_tv'", TextView.class);
    // Bound as a plain View, with no cast to a subtype.
    target.viewTitleStatusHeight = Utils.findRequiredView(source, R.id.view_title_statusHeight, "field 'viewTitleStatusHeight'");
    view = Utils.findRequiredView(source, R.id.tv_outpatient, "field 'tvOutpatient' and method 'onViewClicked'");
    target.tvOutpatient = Utils.castView(view, R.id.tv_outpatient, "field 'tvOutpatient'", TextView.class);
    tvOutpatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admission_no, "field 'tvAdmission_no' and method 'onViewClicked'");
    target.tvAdmission_no = Utils.castView(view, R.id.tv_admission_no, "field 'tvAdmission_no'", TextView.class);
    tvAdmissionNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here; the view is kept locally and never stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.my_housekeeper_ll, "method 'onViewClicked'");
    myHousekeeperLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor_ll, "method 'onViewClicked'");
    myDoctorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's fields and removes the five listeners, so the views no longer call back
   * into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complainRecordIv = null;
    target.yincang1 = null;
    target.yincang2 = null;
    target.yincang3 = null;
    target.yincang5 = null;
    target.balance_tv = null;
    target.coupon_num_tv = null;
    target.point_num_tv = null;
    target.lv_iv = null;
    target.lv_name_tv = null;
    target.viewTitleStatusHeight = null;
    target.tvOutpatient = null;
    target.tvAdmission_no = null;

    // Each listener is removed before its reference is dropped, because once the field is null the
    // view can no longer be reached to detach it.
    complainRecordView.setOnClickListener(null);
    complainRecordView = null;
    tvOutpatientView.setOnClickListener(null);
    tvOutpatientView = null;
    tvAdmissionNoView.setOnClickListener(null);
    tvAdmissionNoView = null;
    myHousekeeperLlView.setOnClickListener(null);
    myHousekeeperLlView = null;
    myDoctorLlView.setOnClickListener(null);
    myDoctorLlView = null;
  }
}
