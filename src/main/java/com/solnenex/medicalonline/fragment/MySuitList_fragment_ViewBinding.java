/*
 * Connects a MySuitList_fragment to its layout. The constructor finds the recycler, recommendation
 * list and recommendation block by resource id in the source view and writes them into the
 * fragment's fields. unbind nulls those fields and its own target reference, which makes it usable
 * only once.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class MySuitList_fragment_ViewBinding implements Unbinder {
  private MySuitList_fragment target;

  @UiThread
  public MySuitList_fragment_ViewBinding(MySuitList_fragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    target.recommendLv = Utils.findRequiredViewAsType(source, R.id.recommendLv, "field 'recommendLv'", ListView4ScrollView.class);
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySuitList_fragment target = this.target;
    // Calling unbind again after the target was cleared throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.recommendLv = null;
    target.recommendLl = null;
  }
}
