/*
 * Connects an ExpertAnswerListActivity to its views. The search field and button are found under a
 * root view, and button taps are sent to the activity's onViewClicked. unbind undoes all of this
 * and may be called only once.
 */
package com.solnenex.medicalonline.diagnosis;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ExpertAnswerListActivity_ViewBinding implements Unbinder {
  private ExpertAnswerListActivity target;

  /**
   * Holds the button view so unbind can remove the click listener from that same view.
   */
  private View tvBtnView;

  @UiThread
  public ExpertAnswerListActivity_ViewBinding(ExpertAnswerListActivity target) {
    // Searches the window's decor view, so both ids must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertAnswerListActivity_ViewBinding(final ExpertAnswerListActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is absent or the view has the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so onViewClicked does not run twice on a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertAnswerListActivity target = this.target;
    // target is nulled first, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvBtn = null;

    // Removing the listener means the view no longer keeps the activity reachable through the
    // anonymous listener.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
