/*
 * Looks up seven views of AddBabyActivity's layout, from the decor view or a given root, and
 * stores them in the activity's fields. It also attaches debounced click listeners that call the
 * activity's handlers. unbind undoes this by clearing the fields and the listeners, and it can run
 * only once. The view references kept here exist so unbind can remove the listeners.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnenex.view.circleimageview.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

/**
 * Binds the baby's photo, name, weight, sex, birth week and birth type of AddBabyActivity and their clicks.
 */
public class AddBabyActivity_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; unbind clears it, which marks the binding as finished.
   */
  private AddBabyActivity target;

  private View userIconImgView;
  private View bornWeekView;
  private View bornTypeView;
  private View girlView;
  private View boyView;

  @UiThread
  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    // The decor view is the whole window, so ids are searched across all of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the text names the field in that
    // error.
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.userIconImg, "field 'userIconImg'", CircleImageView.class);
    target.nickname_et = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nickname_et'", EditText.class);
    target.weight_et = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weight_et'", EditText.class);
    target.boy_iv = Utils.findRequiredViewAsType(source, R.id.boy_iv, "field 'boy_iv'", ImageView.class);
    target.girl_iv = Utils.findRequiredViewAsType(source, R.id.girl_iv, "field 'girl_iv'", ImageView.class);
    target.born_week_tv = Utils.findRequiredViewAsType(source, R.id.born_week_tv, "field 'born_week_tv'", TextView.class);
    target.born_type_tv = Utils.findRequiredViewAsType(source, R.id.born_type_tv, "field 'born_type_tv'", TextView.class);
    // The same view as the userIconImg field, looked up again to attach its click.
    view = Utils.findRequiredView(source, R.id.userIconImg, "method 'userIconImg'");
    userIconImgView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userIconImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.born_week_ll, "method 'bornWeek'");
    bornWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bornWeek();
      }
    });
    view = Utils.findRequiredView(source, R.id.born_type_ll, "method 'bornType'");
    bornTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bornType();
      }
    });
    // The girl choice listens on the girl_ll container, while the boy choice below listens on the
    // boy_iv image only.
    view = Utils.findRequiredView(source, R.id.girl_ll, "method 'chooseGirl'");
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGirl();
      }
    });
    // boy_iv is also bound as a field above; here it gets the click.
    view = Utils.findRequiredView(source, R.id.boy_iv, "method 'chooseBoy'");
    boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBoy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBabyActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIconImg = null;
    target.nickname_et = null;
    target.weight_et = null;
    target.boy_iv = null;
    target.girl_iv = null;
    target.born_week_tv = null;
    target.born_type_tv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through the listeners.
    userIconImgView.setOnClickListener(null);
    userIconImgView = null;
    bornWeekView.setOnClickListener(null);
    bornWeekView = null;
    bornTypeView.setOnClickListener(null);
    bornTypeView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    boyView.setOnClickListener(null);
    boyView = null;
  }
}
