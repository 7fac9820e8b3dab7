/*
 * Binds MedicalDoc_fragment1's recycler field to the HRecyclerView with id recycler and nulls it
 * on unbind. findRequiredViewAsType fails if that view is missing or of another type.
 */
package com.solnenex.medicalonline.fragment.medicaldoc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class MedicalDoc_fragment1_ViewBinding implements Unbinder {
  private MedicalDoc_fragment1 target;

  @UiThread
  public MedicalDoc_fragment1_ViewBinding(MedicalDoc_fragment1 target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDoc_fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.recycler = null;
  }
}
