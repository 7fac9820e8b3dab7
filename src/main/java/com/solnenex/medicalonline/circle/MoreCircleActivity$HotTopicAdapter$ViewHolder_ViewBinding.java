/*
 * Connects a topic row's holder to the views of its inflated row layout and later releases them.
 * The constructor fills each of the ten holder fields by id lookup in the row view. unbind may run
 * once, after which every field is null and the binding no longer references the holder. The list
 * adapter reads these fields on every bind, so they must be set before the row is first drawn.
 */
package com.solnenex.medicalonline.circle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;

public class MoreCircleActivity$HotTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreCircleActivity.HotTopicAdapter.ViewHolder target;

  @UiThread
  public MoreCircleActivity$HotTopicAdapter$ViewHolder_ViewBinding(
      MoreCircleActivity.HotTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // so a layout change shows up at bind time and not later as a null field.
    target.hotPicGGV = Utils.findRequiredViewAsType(source, R.id.hotPicGGV, "field 'hotPicGGV'", GrapeGridView.class);
    target.UserIconImg = Utils.findRequiredViewAsType(source, R.id.UserIconImg, "field 'UserIconImg'", CircleImageView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    target.category_tv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'category_tv'", TextView.class);
    target.is_followed_tv = Utils.findRequiredViewAsType(source, R.id.is_followed_tv, "field 'is_followed_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.created_tv = Utils.findRequiredViewAsType(source, R.id.created_tv, "field 'created_tv'", TextView.class);
    target.read_nums_tv = Utils.findRequiredViewAsType(source, R.id.read_nums_tv, "field 'read_nums_tv'", TextView.class);
    // item_ll is kept as a plain View with no cast, since the holder only attaches a click
    // listener to it.
    target.item_ll = Utils.findRequiredView(source, R.id.item_ll, "field 'item_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCircleActivity.HotTopicAdapter.ViewHolder target = this.target;
    // A repeated call fails here, because target is cleared before the fields are.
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
