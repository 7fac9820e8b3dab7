/*
 * Binds WatsonActivity's views and click handlers to its layout and clears them on unbind. The
 * constructor assigns sixteen fields on the activity: text views, plain views, three web views, a
 * grid view and images. It also attaches debounced listeners to eight clickable views and keeps
 * each in its own field so unbind can detach it. Four of those clickable views are also stored
 * into activity fields, so a single lookup serves both purposes. unbind nulls the target first,
 * then every activity field, then every listener.
 */
package com.solnenex.medicalonline.ai;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

public class WatsonActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; the null check in unbind relies on this.
   */
  private WatsonActivity target;

  private View watsonView;

  private View serviceView;

  private View writeView;

  private View shareView;

  private View backView;

  private View memberView;

  private View illnessView;

  private View submitView;

  @UiThread
  public WatsonActivity_ViewBinding(WatsonActivity target) {
    // Delegates with the decor view, so every id below must be found somewhere in the window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatsonActivity_ViewBinding(final WatsonActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    // These four are bound as plain View, so any view type satisfies them; only the presence of
    // the id is checked.
    target.introduce_ll = Utils.findRequiredView(source, R.id.introduce_ll, "field 'introduce_ll'");
    target.service_ll = Utils.findRequiredView(source, R.id.service_ll, "field 'service_ll'");
    target.write_ll = Utils.findRequiredView(source, R.id.write_ll, "field 'write_ll'");
    target.watson_ll = Utils.findRequiredView(source, R.id.watson_ll, "field 'watson_ll'");
    target.introduce_wv = Utils.findRequiredViewAsType(source, R.id.introduce_wv, "field 'introduce_wv'", WebView.class);
    // One lookup serves both the watson_tv field and the watson click; the description names both,
    // so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.watson_tv, "field 'watson_tv' and method 'watson'");
    // castView checks that the view already found is a TextView and throws IllegalStateException
    // otherwise.
    target.watson_tv = Utils.castView(view, R.id.watson_tv, "field 'watson_tv'", TextView.class);
    watsonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watson();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_tv, "field 'service_tv' and method 'service'");
    target.service_tv = Utils.castView(view, R.id.service_tv, "field 'service_tv'", TextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    view = Utils.findRequiredView(source, R.id.write_tv, "field 'write_tv' and method 'write'");
    target.write_tv = Utils.castView(view, R.id.write_tv, "field 'write_tv'", TextView.class);
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.write();
      }
    });
    // Fields that need a specific type (WebView, GrapeGridView, TextView, ImageView) fail at bind
    // time if the layout uses another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.wat_webview = Utils.findRequiredViewAsType(source, R.id.wat_webview, "field 'wat_webview'", WebView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GrapeGridView.class);
    target.patient_tv = Utils.findRequiredViewAsType(source, R.id.patient_tv, "field 'patient_tv'", TextView.class);
    target.illness_tv = Utils.findRequiredViewAsType(source, R.id.illness_tv, "field 'illness_tv'", TextView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    // The share icon follows the same pattern: the action_right_IV field and the doShare handler
    // both come from one view.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'doShare'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    // From here on, the clickable views are kept only in this class, for listener removal, and not
    // in the activity.
    view = Utils.findRequiredView(source, R.id.member_ll, "method 'chooseMember'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.illness_ll, "method 'illness'");
    illnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.illness();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_submit_btn, "method 'doSubmitBtn'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmitBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatsonActivity target = this.target;
    // Fails on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout being released.
    target.action_bar_text = null;
    target.introduce_ll = null;
    target.service_ll = null;
    target.write_ll = null;
    target.watson_ll = null;
    target.introduce_wv = null;
    target.watson_tv = null;
    target.service_tv = null;
    target.write_tv = null;
    target.webview = null;
    target.wat_webview = null;
    target.gridview = null;
    target.patient_tv = null;
    target.illness_tv = null;
    target.head_iv = null;
    target.action_right_IV = null;

    // Each listener is removed before its holder field is nulled, since that field is this class's
    // only path to the view.
    watsonView.setOnClickListener(null);
    watsonView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    writeView.setOnClickListener(null);
    writeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    illnessView.setOnClickListener(null);
    illnessView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
