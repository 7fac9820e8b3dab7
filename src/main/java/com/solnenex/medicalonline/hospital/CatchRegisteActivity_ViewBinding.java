/*
 * Connects CatchRegisteActivity to its layout. The constructor finds each required view, stores it
 * in the activity's @BindView fields, and sends clicks on the share and back icons through
 * debounced listeners to share and finishBack. unbind nulls those fields and detaches both
 * listeners, and it throws if it is called a second time.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

public class CatchRegisteActivity_ViewBinding implements Unbinder {
  private CatchRegisteActivity target;

  /**
   * The share icon has no field on the activity, so this reference exists only for unbind to
   * detach its listener.
   */
  private View shareView;

  private View backView;

  @UiThread
  public CatchRegisteActivity_ViewBinding(CatchRegisteActivity target) {
    // Looks up views under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchRegisteActivity_ViewBinding(final CatchRegisteActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws, and the error names the quoted field.
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.userIconImg, "field 'userIconImg'", CircleImageView.class);
    target.expert_tv = Utils.findRequiredViewAsType(source, R.id.expert_tv, "field 'expert_tv'", TextView.class);
    target.expert_title_tv = Utils.findRequiredViewAsType(source, R.id.expert_title_tv, "field 'expert_title_tv'", TextView.class);
    target.hospital_tv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'hospital_tv'", TextView.class);
    target.register_num_tv = Utils.findRequiredViewAsType(source, R.id.register_num_tv, "field 'register_num_tv'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Bound as a plain View with no type check, since the activity only hands it to
    // EmptyViewManager.
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatchRegisteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the guard above.
    this.target = null;

    target.userIconImg = null;
    target.expert_tv = null;
    target.expert_title_tv = null;
    target.hospital_tv = null;
    target.register_num_tv = null;
    target.listview = null;
    target.ll = null;

    // Detaching the listeners drops the views' references to the activity captured by the
    // anonymous classes.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
