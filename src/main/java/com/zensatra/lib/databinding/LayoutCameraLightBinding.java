/*
 * Binds the layout_camera_light layout, a LinearLayout with a light-state icon and four text views
 * for the auto, close, fill and open options. It is used both on its own through inflate and
 * nested, since FragmentCemaraxBinding.bind calls bind on its camera_light child. bind looks up
 * the five children in order and throws for the first missing one, so in a nested call the error
 * names a view of this layout.
 */
package com.zensatra.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensatra.lib.R;

public final class LayoutCameraLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoLightText;

  @NonNull
  public final TextView closeLightText;

  @NonNull
  public final TextView fillLightText;

  @NonNull
  public final ImageView lightStateIcon;

  @NonNull
  public final TextView openLightText;

  private LayoutCameraLightBinding(@NonNull LinearLayout rootView, @NonNull TextView autoLightText,
      @NonNull TextView closeLightText, @NonNull TextView fillLightText,
      @NonNull ImageView lightStateIcon, @NonNull TextView openLightText) {
    this.rootView = rootView;
    this.autoLightText = autoLightText;
    this.closeLightText = closeLightText;
    this.fillLightText = fillLightText;
    this.lightStateIcon = lightStateIcon;
    this.openLightText = openLightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated LinearLayout as the return value for bind; parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.layout_camera_light, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from the ids: auto_light feeds autoLightText, light_state feeds
      // lightStateIcon, and so on, so code uses the field names while the error text uses the ids.
      id = R.id.auto_light;
      TextView autoLightText = rootView.findViewById(id);
      if (autoLightText == null) {
        break missingId;
      }

      id = R.id.close_light;
      TextView closeLightText = rootView.findViewById(id);
      if (closeLightText == null) {
        break missingId;
      }

      id = R.id.fill_light;
      TextView fillLightText = rootView.findViewById(id);
      if (fillLightText == null) {
        break missingId;
      }

      id = R.id.light_state;
      ImageView lightStateIcon = rootView.findViewById(id);
      if (lightStateIcon == null) {
        break missingId;
      }

      id = R.id.open_light;
      TextView openLightText = rootView.findViewById(id);
      if (openLightText == null) {
        break missingId;
      }

      // When called from FragmentCemaraxBinding, rootView is the camera_light view, and it must be
      // a LinearLayout or this cast throws ClassCastException.
      return new LayoutCameraLightBinding((LinearLayout) rootView, autoLightText, closeLightText,
          fillLightText, lightStateIcon, openLightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
