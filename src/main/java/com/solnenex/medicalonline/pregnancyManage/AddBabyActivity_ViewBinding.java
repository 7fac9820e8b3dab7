package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

/** Binds the baby form's fields by view id and routes clicks on the avatar, the two pickers and the gender choices. */
public class AddBabyActivity_ViewBinding implements Unbinder {
  private AddBabyActivity target;

  private View[] clickViews;

  @UiThread
  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.userIconImg, "field 'userIconImg'", CircleImageView.class);
    target.nickname_et = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nickname_et'", EditText.class);
    target.weight_et = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weight_et'", EditText.class);
    target.boy_iv = Utils.findRequiredViewAsType(source, R.id.boy_iv, "field 'boy_iv'", ImageView.class);
    target.girl_iv = Utils.findRequiredViewAsType(source, R.id.girl_iv, "field 'girl_iv'", ImageView.class);
    target.born_week_tv = Utils.findRequiredViewAsType(source, R.id.born_week_tv, "field 'born_week_tv'", TextView.class);
    target.born_type_tv = Utils.findRequiredViewAsType(source, R.id.born_type_tv, "field 'born_type_tv'", TextView.class);
    clickViews = new View[] {target.userIconImg,
        Utils.findRequiredView(source, R.id.born_week_ll, "method 'bornWeek'"),
        Utils.findRequiredView(source, R.id.born_type_ll, "method 'bornType'"),
        Utils.findRequiredView(source, R.id.girl_ll, "method 'girlll'"), target.boy_iv};
    for (int i = 0; i < clickViews.length; i++) {
      final int which = i;
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          if (which == 0) target.userIconImg();
          else if (which == 1) target.bornWeek();
          else if (which == 2) target.bornType();
          else if (which == 3) target.girlll();
          else target.boyll();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.userIconImg = null;
    target.nickname_et = null;
    target.weight_et = null;
    target.boy_iv = null;
    target.girl_iv = null;
    target.born_week_tv = null;
    target.born_type_tv = null;
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
