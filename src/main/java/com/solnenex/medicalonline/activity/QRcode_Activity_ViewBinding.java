/*
 * Generated ButterKnife binder for QRcode_Activity. The constructor looks up each annotated view
 * under a root view, stores it in the activity's fields, and wires the help and personal-center
 * areas to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QRcode_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private QRcode_Activity target;

  /**
   * The two click areas are kept so unbind can remove the listeners installed on them.
   */
  private View viewHelp;

  private View viewMyCenter;

  @UiThread
  public QRcode_Activity_ViewBinding(QRcode_Activity target) {
    // Uses the window's decor view as the search root, so every bound ID must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcode_Activity_ViewBinding(final QRcode_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an ID is missing or its view has another type, and the
    // quoted field name appears in that error.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator'", MagicIndicator.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llHospital = Utils.findRequiredViewAsType(source, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_Idcard, "field 'tvIdcard'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    viewHelp = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_MyCenter, "method 'onViewClicked'");
    viewMyCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcode_Activity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.vp = null;
    target.magicIndicator = null;
    target.ivImage = null;
    target.llHospital = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.tvHospital = null;

    // Detaches the listeners so the views no longer reach the activity through them.
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewMyCenter.setOnClickListener(null);
    viewMyCenter = null;
  }
}
