/*
 * Binds the fragment_photox layout: a ConstraintLayout with a photo ImageView and two ImageView
 * buttons, cancel and confirm_select. inflate creates the tree and passes its root to bind; bind
 * finds the three children by id in order and either returns the binding or throws for the first
 * one missing.
 */
package com.zensatra.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zensatra.lib.R;

public final class FragmentPhotoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView confirmSelectBtn;

  @NonNull
  public final ImageView photoView;

  private FragmentPhotoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull ImageView confirmSelectBtn, @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmSelectBtn = confirmSelectBtn;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, reaches bind; the optional
    // addView below then attaches it.
    View root = inflater.inflate(R.layout.fragment_photox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order cancel, confirm_select, photo, and id tracks the one in progress
      // for the error path.
      id = R.id.cancel;
      ImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_select;
      ImageView confirmSelectBtn = rootView.findViewById(id);
      if (confirmSelectBtn == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentPhotoxBinding((ConstraintLayout) rootView, cancelBtn, confirmSelectBtn,
          photoView);
    }
    // getResourceName turns the int id into a package:type/name string, so a missing photo yields
    // a message ending in id/photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
