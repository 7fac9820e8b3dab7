/*
 * Butter Knife view binding for MyWatsonActivity. It looks up the title text and pull-to-refresh
 * list by id into the activity's fields and routes back-button clicks to finishActivity; unbind
 * clears them again.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

public class MyWatsonActivity_ViewBinding implements Unbinder {
  private MyWatsonActivity target;

  private View backView;

  @UiThread
  public MyWatsonActivity_ViewBinding(MyWatsonActivity target) {
    // Binding from the activity alone uses its window decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWatsonActivity_ViewBinding(final MyWatsonActivity target, View source) {
    this.target = target;

    // The required-view lookups throw if an id is missing or has the wrong type, naming the field
    // in the message.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.listviewPTR = Utils.findRequiredViewAsType(source, R.id.listviewPTR, "field 'listviewPTR'", PullToRefreshListView.class);
    backView = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    // The debouncing listener drops a click that arrives right after another, so finishActivity is
    // not run twice in a burst.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWatsonActivity target = this.target;
    // Clearing target here makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.listviewPTR = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
