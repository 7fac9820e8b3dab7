/*
 * Connects an ExpertDiagActivity to its online_tv field and sends taps on the share icon to the
 * activity's share method. unbind clears both and may be called only once.
 */
package com.solnenex.medicalonline.diagnosis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ExpertDiagActivity_ViewBinding implements Unbinder {
  private ExpertDiagActivity target;

  /**
   * Holds the share icon view so unbind can detach its listener.
   */
  private View shareView;

  @UiThread
  public ExpertDiagActivity_ViewBinding(ExpertDiagActivity target) {
    // Looks up ids in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDiagActivity_ViewBinding(final ExpertDiagActivity target, View source) {
    this.target = target;

    View view;
    target.online_tv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'online_tv'", TextView.class);
    // Only the click is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'share'");
    shareView = view;
    // The debounce stops a quick double tap from calling share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDiagActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.online_tv = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
