/*
 * Connects EncyclopediaSelfDetail_Activity to its layout. The constructor looks up the web view,
 * the title text and the share icon in the given root view, stores them in the activity's fields,
 * and routes taps on the icon to onViewClicked. unbind reverses all of this, once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.AdvancedWebView;

public class EncyclopediaSelfDetail_Activity_ViewBinding implements Unbinder {
  private EncyclopediaSelfDetail_Activity target;

  private View actionRightView;

  @UiThread
  public EncyclopediaSelfDetail_Activity_ViewBinding(EncyclopediaSelfDetail_Activity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaSelfDetail_Activity_ViewBinding(final EncyclopediaSelfDetail_Activity target,
      View source) {
    this.target = target;

    View view;
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", AdvancedWebView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // The share icon is looked up once as a plain view and kept so that unbind can remove its
    // listener. It is then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'actionRightIV' and method 'onViewClicked'");
    target.actionRightIV = Utils.castView(view, R.id.action_right_IV, "field 'actionRightIV'", ImageView.class);
    actionRightView = view;
    // The debouncing listener ignores a tap that arrives right after another, so rapid taps do not
    // open the share dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaSelfDetail_Activity target = this.target;
    // A second unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.actionBarText = null;
    target.actionRightIV = null;

    actionRightView.setOnClickListener(null);
    actionRightView = null;
  }
}
