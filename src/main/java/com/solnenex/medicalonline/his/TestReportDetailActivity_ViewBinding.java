/*
 * Connects a TestReportDetailActivity to its layout. The constructor finds each required view by
 * id, casts it to the declared type and stores it in the activity's fields. It also attaches
 * debounced click listeners that send both the right action-bar text and the back icon to the
 * activity's one onViewClicked handler. unbind reverses this by nulling the fields and detaching
 * the listeners, and it can succeed only once per binding instance.
 */
package com.solnenex.medicalonline.his;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class TestReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null on the first unbind, which
   * is how a second call is detected.
   */
  private TestReportDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. It is the same view that is stored in the
   * activity's actionBarRightText.
   */
  private View actionBarRightTextView;

  /**
   * The back icon has no matching field on the activity, so this reference is unbind's only handle
   * for detaching its listener.
   */
  private View backView;

  @UiThread
  public TestReportDetailActivity_ViewBinding(TestReportDetailActivity target) {
    // Uses the window's decor view as the lookup root. Every id below must therefore exist in the
    // activity's hierarchy by the time this runs, which means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportDetailActivity_ViewBinding(final TestReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has the wrong
    // class. The quoted field name appears in the error, so a layout that drops one of these ids
    // fails at bind time instead of leaving a null field.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvReportNo = Utils.findRequiredViewAsType(source, R.id.tv_report_no, "field 'tvReportNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvCheckProject = Utils.findRequiredViewAsType(source, R.id.tv_checkProject, "field 'tvCheckProject'", TextView.class);
    target.tvCheckPosition = Utils.findRequiredViewAsType(source, R.id.tv_checkPosition, "field 'tvCheckPosition'", TextView.class);
    target.tvImpactResults = Utils.findRequiredViewAsType(source, R.id.tv_impactResults, "field 'tvImpactResults'", TextView.class);
    target.tvImpactTip = Utils.findRequiredViewAsType(source, R.id.tv_impactTip, "field 'tvImpactTip'", TextView.class);
    target.tvOperationSection = Utils.findRequiredViewAsType(source, R.id.tv_operationSection, "field 'tvOperationSection'", TextView.class);
    target.tvCheckDoctor = Utils.findRequiredViewAsType(source, R.id.tv_checkDoctor, "field 'tvCheckDoctor'", TextView.class);
    target.tvReCheckDoctor = Utils.findRequiredViewAsType(source, R.id.tv_reCheckDoctor, "field 'tvReCheckDoctor'", TextView.class);
    target.tvDoctorProposal = Utils.findRequiredViewAsType(source, R.id.tv_doctorProposal, "field 'tvDoctorProposal'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'tvCheckTime'", TextView.class);
    // This id comes from the com.lsp R class rather than the app's own R, so the scroll view must
    // be declared in that module's resources.
    target.scrollView = Utils.findRequiredViewAsType(source, com.lsp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    // The view is found once and then cast, because it serves both as a field and as a click
    // source. The description string covers both uses in the error message.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    actionBarRightTextView = view;
    // The debouncing listener ignores further debounced clicks until the main thread re-enables
    // them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both listeners call the same handler with the clicked view, so onViewClicked has to tell the
    // two sources apart by the view's id.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onViewClicked'");
    backView = view;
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
    TestReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the guard above instead of touching views that are
    // already released.
    this.target = null;

    target.actionBarText = null;
    target.tvHospital = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvReportNo = null;
    target.tvTime = null;
    target.tvDoctor = null;
    target.tvCheckProject = null;
    target.tvCheckPosition = null;
    target.tvImpactResults = null;
    target.tvImpactTip = null;
    target.tvOperationSection = null;
    target.tvCheckDoctor = null;
    target.tvReCheckDoctor = null;
    target.tvDoctorProposal = null;
    target.tvCheckTime = null;
    target.scrollView = null;
    target.tvAlias = null;
    target.actionBarRightText = null;

    // The anonymous listeners capture the activity. Detaching them drops the views' references to
    // it.
    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
