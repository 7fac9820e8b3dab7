/*
 * Connects EncyclopediaSelfActivity's annotated fields and click methods to views found in a
 * source view, and reverses that in unbind. The constructor looks up each required view and
 * assigns the two fields. It wires goto_knowledge_iv and backIV to gotoKnowledge and
 * finishActivity through debouncing listeners, which ignore rapid repeated clicks. The clicked
 * views are kept in fields so unbind can detach their listeners.
 */
package com.solnenex.medicalonline.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class EncyclopediaSelfActivity_ViewBinding implements Unbinder {
  private EncyclopediaSelfActivity target;

  private View gotoKnowledgeView;

  private View backView;

  @UiThread
  public EncyclopediaSelfActivity_ViewBinding(EncyclopediaSelfActivity target) {
    // With no explicit source the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaSelfActivity_ViewBinding(final EncyclopediaSelfActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the field or method, when the id is absent or the
    // view has the wrong type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView4ScrollView.class);
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_knowledge_iv, "method 'gotoKnowledge'");
    gotoKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoKnowledge();
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaSelfActivity target = this.target;
    // unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.action_bar_text = null;

    gotoKnowledgeView.setOnClickListener(null);
    gotoKnowledgeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
