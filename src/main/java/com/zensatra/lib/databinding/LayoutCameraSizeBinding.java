/*
 * Typed view binding for the layout_camera_size layout. inflate loads the layout, and bind looks
 * up four child views by id and wraps them together with the LinearLayout root. Callers then reach
 * the three text views and the image view through the public fields.
 */
package com.zensatra.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zensatra.lib.R;

public final class LayoutCameraSizeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView fullscreenSize;
    public final ImageView sizeState;
    public final TextView squareSize;
    public final TextView standardSize;

    private LayoutCameraSizeBinding(LinearLayout rootView, TextView fullscreenSize, ImageView sizeState, TextView squareSize, TextView standardSize) {
        this.rootView = rootView;
        this.fullscreenSize = fullscreenSize;
        this.sizeState = sizeState;
        this.squareSize = squareSize;
        this.standardSize = standardSize;
    }

    public static LayoutCameraSizeBinding bind(View rootView) {
        // id always holds the last id looked up, so when a lookup returns null the exception names
        // that first missing view, and the lookups after it are not attempted.
        int id = R.id.fullscreen_size;
        TextView fullscreenView = rootView.findViewById(id);
        if (fullscreenView != null) {
            id = R.id.size_state;
            ImageView sizeStateView = rootView.findViewById(id);
            if (sizeStateView != null) {
                id = R.id.square_size;
                TextView squareSizeView = rootView.findViewById(id);
                if (squareSizeView != null) {
                    id = R.id.standard_size;
                    TextView standardSizeView = rootView.findViewById(id);
                    // The root must itself be a LinearLayout; otherwise the cast throws
                    // ClassCastException.
                    if (standardSizeView != null)
                        return new LayoutCameraSizeBinding((LinearLayout) rootView, fullscreenView, sizeStateView, squareSizeView, standardSizeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static LayoutCameraSizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCameraSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so bind always gets the
        // inflated root rather than the parent. In the one-argument form the parent is null, so
        // the root's layout parameters are not generated from a parent.
        View root = inflater.inflate(R.layout.layout_camera_size, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
