/*
 * Binds playerListVideo by id, either from the decor view by default or from a given root view.
 * unbind nulls the field and forgets the target; a second call throws IllegalStateException
 * because the target is already null.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlay_Activity_ViewBinding implements Unbinder {
  private VideoPlay_Activity target;

  @UiThread
  public VideoPlay_Activity_ViewBinding(VideoPlay_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlay_Activity_ViewBinding(VideoPlay_Activity target, View source) {
    this.target = target;

    // Throws when R.id.player_list_video is absent or is not a JCVideoPlayerStandard.
    target.playerListVideo = Utils.findRequiredViewAsType(source, R.id.player_list_video, "field 'playerListVideo'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlay_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerListVideo = null;
  }
}
