/*
 * Fills the ten view fields of ExpertActivity.HotTopicAdapter.ViewHolder from one inflated row
 * when ButterKnife.bind runs in the holder's constructor, and nulls them all in unbind. The
 * constructor is marked for the UI thread, and every lookup is required rather than optional.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;

public class ExpertActivity$HotTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertActivity.HotTopicAdapter.ViewHolder target;

  @UiThread
  public ExpertActivity$HotTopicAdapter$ViewHolder_ViewBinding(
      ExpertActivity.HotTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from source, naming the quoted field in the
    // message, so the row layout must contain all ten ids.
    target.hotPicGGV = Utils.findRequiredViewAsType(source, R.id.hotPicGGV, "field 'hotPicGGV'", GrapeGridView.class);
    target.UserIconImg = Utils.findRequiredViewAsType(source, R.id.UserIconImg, "field 'UserIconImg'", CircleImageView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    target.category_tv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'category_tv'", TextView.class);
    target.is_followed_tv = Utils.findRequiredViewAsType(source, R.id.is_followed_tv, "field 'is_followed_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.created_tv = Utils.findRequiredViewAsType(source, R.id.created_tv, "field 'created_tv'", TextView.class);
    target.read_nums_tv = Utils.findRequiredViewAsType(source, R.id.read_nums_tv, "field 'read_nums_tv'", TextView.class);
    // No cast is needed here because item_ll is declared as a plain View.
    target.item_ll = Utils.findRequiredView(source, R.id.item_ll, "field 'item_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertActivity.HotTopicAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields are nulled, so a repeated unbind throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotPicGGV = null;
    target.UserIconImg = null;
    target.nickname_tv = null;
    target.category_tv = null;
    target.is_followed_tv = null;
    target.title_tv = null;
    target.content_tv = null;
    target.created_tv = null;
    target.read_nums_tv = null;
    target.item_ll = null;
  }
}
