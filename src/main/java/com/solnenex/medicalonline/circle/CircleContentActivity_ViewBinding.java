/*
 * Connects a CircleContentActivity's view fields and two click handlers to the views of its
 * layout, and releases them again. The one-argument constructor searches the activity window's
 * decor view. The two-argument constructor looks up each required view by id, fails if one is
 * missing, and stores it, cast to its type, in the matching activity field. It also installs
 * debouncing click listeners that call concern() and praise(). unbind() may run only once: it
 * nulls every activity field and detaches both listeners.
 */
package com.solnenex.medicalonline.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.solnenex.view.xrichtext.RichTextView;

public class CircleContentActivity_ViewBinding implements Unbinder {
  private CircleContentActivity target;

  /**
   * Held only so unbind() can detach the listener that calls concern(); it is the same view that
   * is stored in is_followed_tv.
   */
  private View isFollowedView;

  private View praiseView;

  @UiThread
  public CircleContentActivity_ViewBinding(CircleContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleContentActivity_ViewBinding(final CircleContentActivity target, View source) {
    this.target = target;

    // The follow text view is both a field and a click target, so it is looked up once as a plain
    // View, then cast and reused for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.is_followed_tv, "field 'is_followed_tv' and method 'concern'");
    target.is_followed_tv = Utils.castView(view, R.id.is_followed_tv, "field 'is_followed_tv'", TextView.class);
    isFollowedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.concern();
      }
    });
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.action_right_IV = Utils.findRequiredViewAsType(source, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.praise_num_tv = Utils.findRequiredViewAsType(source, R.id.praise_num_tv, "field 'praise_num_tv'", TextView.class);
    target.read_num_tv = Utils.findRequiredViewAsType(source, R.id.read_num_tv, "field 'read_num_tv'", TextView.class);
    target.doctorLv = Utils.findRequiredViewAsType(source, R.id.doctorLv, "field 'doctorLv'", ListView4ScrollView.class);
    target.reply_num_tv = Utils.findRequiredViewAsType(source, R.id.reply_num_tv, "field 'reply_num_tv'", TextView.class);
    target.praise_iv = Utils.findRequiredViewAsType(source, R.id.praise_iv, "field 'praise_iv'", ImageView.class);
    target.llDoctorList = Utils.findRequiredViewAsType(source, R.id.ll_doctorList, "field 'llDoctorList'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.richTextView = Utils.findRequiredViewAsType(source, R.id.richTextView, "field 'richTextView'", RichTextView.class);
    // praise_ll gets a click handler but no activity field, so only this binding keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.praise_ll, "method 'praise'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.praise();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleContentActivity target = this.target;
    // A second call throws here instead of failing later on the listener views, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call, even if the code below
    // throws.
    this.target = null;

    target.is_followed_tv = null;
    target.action_bar_text = null;
    target.action_right_IV = null;
    target.time_tv = null;
    target.praise_num_tv = null;
    target.read_num_tv = null;
    target.doctorLv = null;
    target.reply_num_tv = null;
    target.praise_iv = null;
    target.llDoctorList = null;
    target.scrollView = null;
    target.richTextView = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    isFollowedView.setOnClickListener(null);
    isFollowedView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}
