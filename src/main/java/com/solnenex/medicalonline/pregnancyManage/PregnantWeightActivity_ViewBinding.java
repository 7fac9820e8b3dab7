/*
 * Connects PregnantWeightActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each view by id and fails if any is missing or of the wrong type. It sets
 * debounced click listeners that call addWeight and finishBack. unbind reverses this: it nulls
 * every bound field and detaches both listeners, and it can succeed only once.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.solnenex.medicalonlineapp.R;

public class PregnantWeightActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value afterwards marks the binding as cleared.
   */
  private PregnantWeightActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View viewActionRightIV;

  /**
   * The back button has no field on the target, so this is the only reference the binding keeps to
   * it.
   */
  private View viewBackIV;

  @UiThread
  public PregnantWeightActivity_ViewBinding(PregnantWeightActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PregnantWeightActivity_ViewBinding(final PregnantWeightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    target.proposal_tv = Utils.findRequiredViewAsType(source, R.id.proposal_tv, "field 'proposal_tv'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // Looked up untyped first so the same view can be cast for the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'addWeight'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    viewActionRightIV = view;
    // DebouncingOnClickListener ignores a tap that comes too soon after the previous one, so rapid
    // taps do not run addWeight twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addWeight();
      }
    });
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag2, "field 'ivTag2'", ImageView.class);
    target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag3, "field 'ivTag3'", ImageView.class);
    target.tvPoint1 = Utils.findRequiredViewAsType(source, R.id.tv_point1, "field 'tvPoint1'", TextView.class);
    target.tvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'tvPoint2'", TextView.class);
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'ivPoint1'", ImageView.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'ivPoint2'", ImageView.class);
    target.tv_weightMin = Utils.findRequiredViewAsType(source, R.id.tv_weightMin, "field 'tv_weightMin'", TextView.class);
    target.tv_weightMax = Utils.findRequiredViewAsType(source, R.id.tv_weightMax, "field 'tv_weightMax'", TextView.class);
    target.tv_speedMin = Utils.findRequiredViewAsType(source, R.id.tv_speedMin, "field 'tv_speedMin'", TextView.class);
    target.tv_speedMax = Utils.findRequiredViewAsType(source, R.id.tv_speedMax, "field 'tv_speedMax'", TextView.class);
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart1'", LineChart.class);
    // Only a click method is bound to this id, so nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    viewBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PregnantWeightActivity target = this.target;
    // A second unbind call throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.weight_tv = null;
    target.proposal_tv = null;
    target.tvDesc = null;
    target.scrollview = null;
    target.action_right_IV = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.ivTag3 = null;
    target.tvPoint1 = null;
    target.tvPoint2 = null;
    target.ivPoint1 = null;
    target.ivPoint2 = null;
    target.tv_weightMin = null;
    target.tv_weightMax = null;
    target.tv_speedMin = null;
    target.tv_speedMax = null;
    target.lineChart1 = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    viewActionRightIV.setOnClickListener(null);
    viewActionRightIV = null;
    viewBackIV.setOnClickListener(null);
    viewBackIV = null;
  }
}
