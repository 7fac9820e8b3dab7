/*
 * Binds NewMainFragment2's view fields to views found by id under a given root, and clears them on
 * unbind. The constructor needs the fragment's inflated view as source. Each lookup fails with the
 * quoted field description if the id is absent or the view is of another type. unbind nulls every
 * bound field and throws if it is called a second time.
 */
package com.solnenex.medicalonline.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.MySwipeRefreshLayout;

public class NewMainFragment2_ViewBinding implements Unbinder {
  private NewMainFragment2 target;

  @UiThread
  public NewMainFragment2_ViewBinding(NewMainFragment2 target, View source) {
    this.target = target;

    target.mainMapLl = Utils.findRequiredViewAsType(source, R.id.main_map_ll, "field 'mainMapLl'", LinearLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.llVpPrent = Utils.findRequiredViewAsType(source, R.id.ll_vpPrent, "field 'llVpPrent'", LinearLayout.class);
    // This id comes from the com.lsp resource class, not from the app's own R.
    target.scrollView = Utils.findRequiredViewAsType(source, com.lsp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainFragment2 target = this.target;
    // target is cleared before the fields are nulled, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMapLl = null;
    target.vpBanner = null;
    target.llPoint = null;
    target.llVpPrent = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.viewFlipper = null;
  }
}
