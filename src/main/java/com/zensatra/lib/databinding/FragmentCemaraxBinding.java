/*
 * Binds the fragment_cemarax layout, a ConstraintLayout holding the camera preview, a focus
 * indicator and the capture, switch, flash, size and cancel controls. inflate builds the view tree
 * and hands its root to bind, while bind alone can wrap a tree inflated elsewhere. bind looks up
 * each required child by id in a fixed order, stops at the first one absent and throws with its
 * resource name, so a binding object exists only when every view was found. The camera_light and
 * camera_size children are run through their own bind methods on the way.
 */
package com.zensatra.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zensatra.lib.FocusImageView;
import com.zensatra.lib.R;
import com.zensatra.lib.core.CameraView;

public final class FragmentCemaraxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final LinearLayout cameraFuncLayout;

  @NonNull
  public final ImageView cameraLightBtn;

  @NonNull
  public final ImageView cameraSizeBtn;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final CameraView previewView;

  @NonNull
  public final ImageView switchCameraBtn;

  @NonNull
  public final ImageView takePhotoBtn;

  @NonNull
  public final FrameLayout topPanel;

  private FragmentCemaraxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull LinearLayout cameraFuncLayout,
      @NonNull LayoutCameraLightBinding cameraLight, @NonNull ImageView cameraLightBtn,
      @NonNull LayoutCameraSizeBinding cameraSize, @NonNull ImageView cameraSizeBtn,
      @NonNull ImageView cancelBtn, @NonNull FocusImageView focusView,
      @NonNull CameraView previewView, @NonNull ImageView switchCameraBtn,
      @NonNull ImageView takePhotoBtn, @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.cameraFuncLayout = cameraFuncLayout;
    this.cameraLightBtn = cameraLightBtn;
    this.cameraSizeBtn = cameraSizeBtn;
    this.cancelBtn = cancelBtn;
    this.focusView = focusView;
    this.previewView = previewView;
    this.switchCameraBtn = switchCameraBtn;
    this.takePhotoBtn = takePhotoBtn;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCemaraxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCemaraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so that the root's layout_ attributes become LayoutParams; attachToRoot
    // stays false so the returned view is the new root rather than parent.
    View root = inflater.inflate(R.layout.fragment_cemarax, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCemaraxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.camera_func_layout;
      LinearLayout cameraFuncLayout = rootView.findViewById(id);
      if (cameraFuncLayout == null) {
        break missingId;
      }

      // camera_light is only checked for presence here; its inner views are checked by
      // LayoutCameraLightBinding.bind on the next line.
      id = R.id.camera_light;
      View cameraLight = rootView.findViewById(id);
      if (cameraLight == null) {
        break missingId;
      }
      // LayoutCameraLightBinding.bind throws its own NullPointerException naming one of its
      // children, such as auto_light, if the included layout lacks it, so that message comes from
      // the nested layout, not this one.
      LayoutCameraLightBinding binding_cameraLight = LayoutCameraLightBinding.bind(cameraLight);

      id = R.id.camera_light_btn;
      ImageView cameraLightBtn = rootView.findViewById(id);
      if (cameraLightBtn == null) {
        break missingId;
      }

      id = R.id.camera_size;
      View cameraSize = rootView.findViewById(id);
      if (cameraSize == null) {
        break missingId;
      }
      // camera_size is handed to LayoutCameraSizeBinding.bind before the lookups continue, so any
      // exception it throws stops this bind too.
      LayoutCameraSizeBinding binding_cameraSize = LayoutCameraSizeBinding.bind(cameraSize);

      id = R.id.camera_size_btn;
      ImageView cameraSizeBtn = rootView.findViewById(id);
      if (cameraSizeBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FocusImageView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // This is the library's own com.zensatra.lib.core.CameraView. A different class declared in
      // the XML fails with ClassCastException here.
      CameraView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCameraBtn = rootView.findViewById(id);
      if (switchCameraBtn == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageView takePhotoBtn = rootView.findViewById(id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.top_panel;
      FrameLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported before
      // a root that is not a ConstraintLayout fails with ClassCastException.
      return new FragmentCemaraxBinding((ConstraintLayout) rootView, bottomPanel, cameraFuncLayout,
          binding_cameraLight, cameraLightBtn, binding_cameraSize, cameraSizeBtn, cancelBtn,
          focusView, previewView, switchCameraBtn, takePhotoBtn, topPanel);
    }
    // With two views missing, say camera_func_layout and cancel, only camera_func_layout is named,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
