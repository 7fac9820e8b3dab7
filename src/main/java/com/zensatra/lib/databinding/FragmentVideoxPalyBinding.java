/*
 * Binds the fragment_videox_paly layout: a ConstraintLayout containing an ExoMedia VideoView plus
 * cancel and confirm_select ImageViews. inflate builds the tree and passes the root to bind, which
 * requires all three children and throws naming the first missing one, checked in the order
 * cancel, confirm_select, video_view.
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
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class FragmentVideoxPalyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView confirmSelectBtn;

  @NonNull
  public final VideoView videoView;

  private FragmentVideoxPalyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull ImageView confirmSelectBtn,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmSelectBtn = confirmSelectBtn;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoxPalyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoxPalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated ConstraintLayout instead of parent,
    // which is what bind casts.
    View root = inflater.inflate(R.layout.fragment_videox_paly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoxPalyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.video_view;
      // The view behind video_view has to be the ExoMedia VideoView, not android.widget.VideoView,
      // or the assignment throws ClassCastException.
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentVideoxPalyBinding((ConstraintLayout) rootView, cancelBtn, confirmSelectBtn,
          videoView);
    }
    // A layout lacking both confirm_select and video_view reports only confirm_select, since it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
