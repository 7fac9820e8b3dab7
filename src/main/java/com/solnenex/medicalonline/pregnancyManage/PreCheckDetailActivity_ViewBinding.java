/*
 * Connects PreCheckDetailActivity's annotated fields and its back-button click, following
 * ButterKnife's binding contract. The constructor looks each view up by id in the source view and
 * assigns it to the activity's field. It also attaches a listener to the back view that calls
 * finishBack. unbind reverses this by nulling the fields and detaching the listener.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

public class PreCheckDetailActivity_ViewBinding implements Unbinder {
    private PreCheckDetailActivity target;

    private View backView;

    @UiThread
    public PreCheckDetailActivity_ViewBinding(PreCheckDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreCheckDetailActivity_ViewBinding(final PreCheckDetailActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw, naming the field, when the id is missing or the view has
        // the wrong type, instead of leaving the field null.
        target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
        target.scrollview = Utils.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.pregnant_week_tv = Utils.findRequiredViewAsType(source, R.id.pregnant_week_tv, "field 'pregnant_week_tv'", TextView.class);
        target.is_check_iv = Utils.findRequiredViewAsType(source, R.id.is_check_iv, "field 'is_check_iv'", ImageView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
        target.routinesGGV = Utils.findRequiredViewAsType(source, R.id.routinesGGV, "field 'routinesGGV'", GrapeGridView.class);
        target.specialGGV = Utils.findRequiredViewAsType(source, R.id.specialGGV, "field 'specialGGV'", GrapeGridView.class);
        view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
        // Kept so that unbind can remove the listener later.
        backView = view;
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // so a double tap runs finishBack once.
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
        PreCheckDetailActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.action_bar_text = null;
        target.scrollview = null;
        target.name_tv = null;
        target.pregnant_week_tv = null;
        target.is_check_iv = null;
        target.time_tv = null;
        target.content_tv = null;
        target.routinesGGV = null;
        target.specialGGV = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
