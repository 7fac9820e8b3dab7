/*
 * Binds the fragment_qrcode_scan layout, a FrameLayout holding a camera preview of the library's
 * own CameraView type and a ScannerView. bind requires both children, checking the preview first,
 * and throws naming whichever is absent; inflate only builds the tree and delegates to bind.
 */
package com.zensatra.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensatra.lib.R;
import com.zensatra.lib.analysis.ScannerView;
import com.zensatra.lib.core.CameraView;

public final class FragmentQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final ScannerView qrcodeScanView;

  private FragmentQrcodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull CameraView cameraPreview, @NonNull ScannerView qrcodeScanView) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.qrcodeScanView = qrcodeScanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but nothing is attached to it here, so the returned view is
    // the inflated FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_qrcode_scan, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.camera_preview;
      // Typed as the library's com.zensatra.lib.core.CameraView, not the androidx one. Another
      // class in the XML fails with ClassCastException.
      CameraView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_view;
      // The view at qrcode_scan_view has to be a ScannerView or a subclass of it, or this
      // assignment fails with ClassCastException.
      ScannerView qrcodeScanView = rootView.findViewById(id);
      if (qrcodeScanView == null) {
        break missingId;
      }

      // Both children exist at this point; the root cast still fails if the layout's top element
      // is not a FrameLayout.
      return new FragmentQrcodeScanBinding((FrameLayout) rootView, cameraPreview, qrcodeScanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
