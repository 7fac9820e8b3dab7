/*
 * Connects AiDetailActivity's four display fields and two buttons to its layout, and releases them
 * again. The constructor fills the fields that showDetail writes to, then attaches debounced
 * listeners to the back and consult buttons. It keeps each button view so unbind can detach it.
 * unbind works only once.
 */
package com.solnenex.medicalonline.ai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class AiDetailActivity_ViewBinding implements Unbinder {
  private AiDetailActivity target;

  private View backView;

  private View doConsultView;

  @UiThread
  public AiDetailActivity_ViewBinding(AiDetailActivity target) {
    // The decor view is the search root, so these ids must be in the content set by setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiDetailActivity_ViewBinding(final AiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.introduce_tv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduce_tv'", TextView.class);
    // head_iv must be an ImageView; a wrong type or a missing id throws IllegalStateException
    // here.
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_consult_iv, "method 'doConsult'");
    doConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConsult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDetailActivity target = this.target;
    // Because target is cleared before the field resets, any repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.title_tv = null;
    target.introduce_tv = null;
    target.head_iv = null;

    backView.setOnClickListener(null);
    backView = null;
    doConsultView.setOnClickListener(null);
    doConsultView = null;
  }
}
