// Stand-in for CameraX's old CameraView (androidx.camera.view): the camera preview area; there is no camera here,
// so it is an empty frame.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context) { super(context); }

    public CameraView(Context context, AttributeSet attrs) { super(context, attrs); }
}
