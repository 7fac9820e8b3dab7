/*
 * Wires AudioPlay_Activity's annotated view fields and its click handler. Each view is looked up
 * by id in a root view and stored on the target, and the three control images forward clicks to
 * onViewClicked. unbind undoes this by clearing the fields and listeners.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class AudioPlay_Activity_ViewBinding implements Unbinder {
  private AudioPlay_Activity target;

  private View previousView;

  private View startView;

  private View nextView;

  @UiThread
  public AudioPlay_Activity_ViewBinding(AudioPlay_Activity target) {
    // With no root given, the ids are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlay_Activity_ViewBinding(final AudioPlay_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audioName, "field 'tvAudioName'", TextView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_currentProgress, "field 'tvCurrentProgress'", TextView.class);
    target.seeBar = Utils.findRequiredViewAsType(source, R.id.seeBar, "field 'seeBar'", SeekBar.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_totalProgress, "field 'tvTotalProgress'", TextView.class);
    // The clickable views are kept in fields so unbind can detach their listeners. The description
    // string names the field and method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    previousView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap on a control runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlay_Activity target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvAudioName = null;
    target.tvCurrentProgress = null;
    target.seeBar = null;
    target.tvTotalProgress = null;
    target.ivPrevious = null;
    target.ivStart = null;
    target.ivNext = null;
    target.tvStatus = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    previousView.setOnClickListener(null);
    previousView = null;
    startView.setOnClickListener(null);
    startView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
