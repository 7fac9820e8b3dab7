/*
 * Connects BillDetail_Activity to its layout through ButterKnife. The constructor looks up each
 * required view in the source view, stores it in the activity's package-visible fields and
 * attaches debounced click listeners that call the activity's onViewClicked methods. unbind clears
 * those fields and listeners, and a second call throws, so it must be called once, after binding.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class BillDetail_Activity_ViewBinding implements Unbinder {
  private BillDetail_Activity target;

  private View detailOutView;

  private View detailInView;

  private View selectTimeView;

  @UiThread
  public BillDetail_Activity_ViewBinding(BillDetail_Activity target) {
    // With no source given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetail_Activity_ViewBinding(final BillDetail_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", HRecyclerView.class);
    // Views that have a click handler are first found untyped, so the same view can be kept for
    // unbind and also cast to the field type. A missing id throws through Utils with the quoted
    // field and method names.
    view = Utils.findRequiredView(source, R.id.tv_detail_out, "field 'tvDetailOut' and method 'onViewClicked'");
    target.tvDetailOut = Utils.castView(view, R.id.tv_detail_out, "field 'tvDetailOut'", TextView.class);
    detailOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_in, "field 'tvDetailIn' and method 'onViewClicked'");
    target.tvDetailIn = Utils.castView(view, R.id.tv_detail_in, "field 'tvDetailIn'", TextView.class);
    detailInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", LinearLayout.class);
    target.llRecycler2 = Utils.findRequiredViewAsType(source, R.id.ll_recycler2, "field 'llRecycler2'", LinearLayout.class);
    target.viewTitleStatusHeight = Utils.findRequiredView(source, R.id.view_title_statusHeight, "field 'viewTitleStatusHeight'");
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // ll_selectTime has no field. Its listener calls onViewClicked(View), which opens the year
    // picker, and then the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_selectTime, "method 'onViewClicked' and method 'onViewClicked'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetail_Activity target = this.target;
    // target also marks whether views are bound: clearing it first makes a second unbind throw
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
    target.recycler2 = null;
    target.tvDetailOut = null;
    target.tvDetailIn = null;
    target.tvYear = null;
    target.tvAmount = null;
    target.llRecycler = null;
    target.llRecycler2 = null;
    target.viewTitleStatusHeight = null;
    target.llBg = null;
    target.rlHead = null;

    // Click listeners are removed through the stored views, because the activity fields are
    // already null and ll_selectTime never had a field.
    detailOutView.setOnClickListener(null);
    detailOutView = null;
    detailInView.setOnClickListener(null);
    detailInView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
