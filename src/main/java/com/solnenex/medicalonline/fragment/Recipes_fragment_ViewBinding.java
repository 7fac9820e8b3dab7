/*
 * Connects Recipes_fragment's recycler field to the view with id recycler in the given root, and
 * fails if that view is missing or is not an HRecyclerView. unbind clears both the field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class Recipes_fragment_ViewBinding implements Unbinder {
  private Recipes_fragment target;

  @UiThread
  public Recipes_fragment_ViewBinding(Recipes_fragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recipes_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
