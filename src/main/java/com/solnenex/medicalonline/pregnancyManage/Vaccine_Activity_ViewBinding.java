/*
 * Binds Vaccine_Activity's title text view and recycler by id, and clears both again in unbind.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class Vaccine_Activity_ViewBinding implements Unbinder {


        private Vaccine_Activity target;

        @UiThread
        public Vaccine_Activity_ViewBinding(Vaccine_Activity target) {
            // Looks the views up in the window's decor view, so the activity's content view must
            // already be set.
            this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public Vaccine_Activity_ViewBinding(Vaccine_Activity target, View source) {
            this.target = target;
            // findRequiredViewAsType throws if the id is absent or the view has another type; the
            // quoted field name appears in that error.
            target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
            target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);

        }

        @Override
        @CallSuper
        public void unbind() {
            Vaccine_Activity target = this.target;
            // A second unbind call throws instead of clearing twice. target is nulled first so the
            // binding no longer holds the activity.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.actionBarText = null;
            target.recycler = null;

        }

}
