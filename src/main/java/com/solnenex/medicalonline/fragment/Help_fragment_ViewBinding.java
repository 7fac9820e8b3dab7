/*
 * Binds Help_fragment's views to the inflated layout and routes the three tab views' clicks to
 * target.onViewClicked; unbind undoes both. Each tab view is looked up once, cast to TextView,
 * stored in its own field and given a DebouncingOnClickListener. The other views are only
 * assigned. unbind nulls the target's fields, detaches the three listeners and throws if called a
 * second time.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class Help_fragment_ViewBinding implements Unbinder {
  private Help_fragment target;

  /**
   * Kept so unbind can detach the listener from this exact view, because the target's own field is
   * nulled before that step.
   */
  private View viewImgAndText;

  private View viewAudio;

  private View viewVideo;

  @UiThread
  public Help_fragment_ViewBinding(final Help_fragment target, View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed both for the cast and for the
    // listener. The message names the field and the method, so a missing-ID error points at either
    // use.
    view = Utils.findRequiredView(source, R.id.tv_ImgAndText, "field 'tvImgAndText' and method 'onViewClicked'");
    target.tvImgAndText = Utils.castView(view, R.id.tv_ImgAndText, "field 'tvImgAndText'", TextView.class);
    viewImgAndText = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs, so rapid
    // taps on the tabs reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onViewClicked'");
    target.tvAudio = Utils.castView(view, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handling, so a typed lookup is enough; each throws if its ID is
    // missing or of another class.
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", ListView.class);
    target.ivNodata1 = Utils.findRequiredViewAsType(source, R.id.iv_nodata1, "field 'ivNodata1'", ImageView.class);
    target.rlList1 = Utils.findRequiredViewAsType(source, R.id.rl_list1, "field 'rlList1'", RelativeLayout.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", ListView.class);
    target.ivNodata2 = Utils.findRequiredViewAsType(source, R.id.iv_nodata2, "field 'ivNodata2'", ImageView.class);
    target.rlList2 = Utils.findRequiredViewAsType(source, R.id.rl_list2, "field 'rlList2'", RelativeLayout.class);
    target.lv3 = Utils.findRequiredViewAsType(source, R.id.lv3, "field 'lv3'", ListView.class);
    target.ivNodata3 = Utils.findRequiredViewAsType(source, R.id.iv_nodata3, "field 'ivNodata3'", ImageView.class);
    target.rlList3 = Utils.findRequiredViewAsType(source, R.id.rl_list3, "field 'rlList3'", RelativeLayout.class);
    target.llChildTab = Utils.findRequiredViewAsType(source, R.id.ll_childTab, "field 'llChildTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Help_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the IllegalStateException rather than
    // reaching the already-null view fields below.
    this.target = null;

    target.tvImgAndText = null;
    target.tvAudio = null;
    target.tvVideo = null;
    target.lv1 = null;
    target.ivNodata1 = null;
    target.rlList1 = null;
    target.lv2 = null;
    target.ivNodata2 = null;
    target.rlList2 = null;
    target.lv3 = null;
    target.ivNodata3 = null;
    target.rlList3 = null;
    target.llChildTab = null;

    // Detaching the listeners releases their references to target, whose fields were cleared
    // above.
    viewImgAndText.setOnClickListener(null);
    viewImgAndText = null;
    viewAudio.setOnClickListener(null);
    viewAudio = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
  }
}
