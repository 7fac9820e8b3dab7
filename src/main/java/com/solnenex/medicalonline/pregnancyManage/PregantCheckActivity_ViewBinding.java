/*
 * Connects PregantCheckActivity's title text and list view, and routes the back view's clicks to
 * finishBack, following ButterKnife's binding contract. unbind clears both fields and the
 * listener, and it rejects a second call.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PregantCheckActivity_ViewBinding implements Unbinder {
    private PregantCheckActivity target;

    private View backView;

    @UiThread
    public PregantCheckActivity_ViewBinding(PregantCheckActivity target) {
        // Uses the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PregantCheckActivity_ViewBinding(final PregantCheckActivity target, View source) {
        this.target = target;

        View view;
        target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
        // Throws if the layout lacks a ListView with this id, so initViews can rely on listview
        // being set.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
        backView = view;
        // Debounced so that a double tap calls finishBack only once.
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
        PregantCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.action_bar_text = null;
        target.listview = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
