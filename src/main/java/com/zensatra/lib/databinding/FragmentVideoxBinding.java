/*
 * Binds the fragment_videox layout, a ConstraintLayout with a preview of type
 * androidx.camera.view.CameraView, a counter TextView, an animation ImageView and cancel,
 * switch-camera and take-video ImageViews. Callers reach bind either through inflate or directly
 * with an existing tree; bind checks seven ids in a fixed order and throws for the first absent
 * view, so a returned binding always has every field non-null.
 */
package com.zensatra.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.CameraView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zensatra.lib.R;

public final class FragmentVideoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final CameraView previewView;

  @NonNull
  public final ImageView switchCameraBtn;

  @NonNull
  public final ImageView takeVideoBtn;

  @NonNull
  public final ImageView videoAnim;

  private FragmentVideoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull ImageView cancelBtn,
      @NonNull TextView counterView, @NonNull CameraView previewView,
      @NonNull ImageView switchCameraBtn, @NonNull ImageView takeVideoBtn,
      @NonNull ImageView videoAnim) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.cancelBtn = cancelBtn;
    this.counterView = counterView;
    this.previewView = previewView;
    this.switchCameraBtn = switchCameraBtn;
    this.takeVideoBtn = takeVideoBtn;
    this.videoAnim = videoAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.fragment_videox, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.counter_view;
      TextView counterView = rootView.findViewById(id);
      if (counterView == null) {
        break missingId;
      }

      // Declared here as androidx.camera.view.CameraView, which is neither the PreviewView used by
      // fragment_videox2 nor the library CameraView of fragment_cemarax, though all three use
      // preview_view; a different class in this XML throws ClassCastException.
      id = R.id.preview_view;
      CameraView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCameraBtn = rootView.findViewById(id);
      if (switchCameraBtn == null) {
        break missingId;
      }

      id = R.id.take_video;
      ImageView takeVideoBtn = rootView.findViewById(id);
      if (takeVideoBtn == null) {
        break missingId;
      }

      id = R.id.video_anim;
      ImageView videoAnim = rootView.findViewById(id);
      if (videoAnim == null) {
        break missingId;
      }

      // The root cast happens last, so the layout's top element must be a ConstraintLayout even
      // when all children exist.
      return new FragmentVideoxBinding((ConstraintLayout) rootView, bottomPanel, cancelBtn,
          counterView, previewView, switchCameraBtn, takeVideoBtn, videoAnim);
    }
    // getResourceName gives the full resource name of the failing id, which is joined to the fixed
    // prefix to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
