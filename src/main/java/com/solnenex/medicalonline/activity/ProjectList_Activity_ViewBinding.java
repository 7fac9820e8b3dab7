/*
 * Binds ProjectList_Activity's annotated view fields to views in the given root, and sends clicks
 * on the title row to onViewClicked. unbind releases those references and the listener, and may be
 * called only once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.EditText;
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

public class ProjectList_Activity_ViewBinding implements Unbinder {
    private ProjectList_Activity target;

    private View llTitleView;

    @UiThread
    public ProjectList_Activity_ViewBinding(ProjectList_Activity target) {
        // With no root given, the activity window's decor view is used, so every id is looked up
        // in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectList_Activity_ViewBinding(final ProjectList_Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at once if the id is missing from the layout or the view has another
        // type, so a mismatch shows up during binding.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator'", MagicIndicator.class);
        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
        target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // The title view is kept so unbind can remove its listener.
        llTitleView = view;
        // The debouncing listener drops a click that arrives right after another one, so a fast
        // double tap opens the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectList_Activity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivSearch = null;
        target.magicIndicator = null;
        target.actionBarText = null;
        target.llTitle = null;
        target.vp = null;

        llTitleView.setOnClickListener(null);
        llTitleView = null;
    }
}
