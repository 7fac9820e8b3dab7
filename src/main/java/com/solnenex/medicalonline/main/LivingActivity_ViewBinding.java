/*
 * Binds LivingActivity's view fields and click handlers to views found by id, and releases them
 * again. A constructor looks up each required view under a root, which is the window's decor view
 * by default, casts it to the expected type and assigns it to the activity's field. The share and
 * back icons also get debounced click listeners that call doShare and back. unbind nulls those
 * fields and detaches both listeners, and it may run only once per binding.
 */
package com.solnenex.medicalonline.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshScrollViewReset;

public class LivingActivity_ViewBinding implements Unbinder {
  private LivingActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the share icon.
   */
  private View viewIvShare;

  private View viewIvBack;

  @UiThread
  public LivingActivity_ViewBinding(LivingActivity target) {
    // With no root given, the whole window's decor view is searched, so this form is meant for use
    // after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingActivity_ViewBinding(final LivingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and goes into the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'doShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    // A debouncing listener, so rapid repeated taps collapse instead of each calling doShare.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    target.viewIntroduction_line = Utils.findRequiredView(source, R.id.view_introduction_line, "field 'viewIntroduction_line'");
    target.viewComment_line = Utils.findRequiredView(source, R.id.view_comment_line, "field 'viewComment_line'");
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.scrollviewPTRSV = Utils.findRequiredViewAsType(source, R.id.scrollviewPTRSV, "field 'scrollviewPTRSV'", PullToRefreshScrollViewReset.class);
    target.rlTiele = Utils.findRequiredViewAsType(source, R.id.rl_tiele, "field 'rlTiele'", RelativeLayout.class);
    target.llTiele = Utils.findRequiredViewAsType(source, R.id.ll_tiele, "field 'llTiele'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivback' and method 'back'");
    target.ivback = Utils.castView(view, R.id.iv_back, "field 'ivback'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.viewIntroduction_line = null;
    target.viewComment_line = null;
    target.vpBanner = null;
    target.llPoint = null;
    target.scrollviewPTRSV = null;
    target.rlTiele = null;
    target.llTiele = null;
    target.ivback = null;
    target.tvTitle = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // handlers.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
