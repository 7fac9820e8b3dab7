/*
 * Wires HardwareActivity's click annotations. The constructor looks up each of the eleven
 * annotated views and gives each a debounced listener that calls the matching method on the
 * activity. It keeps every view in a field so that unbind can remove each listener and drop the
 * references. The binding is meant for one bind and one unbind.
 */
package com.solnenex.medicalonline.hardware;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class HardwareActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose methods the listeners call; set to null by unbind, which also marks the
     * binding as used.
     */
    private HardwareActivity target;

    /**
     * Each view is kept only so unbind can clear its listener.
     */
    private View ll02View;
    private View ll01View;
    private View ll04View;
    private View ll03View;
    private View ll05View;
    private View ll06View;
    private View ll08View;
    private View ll07View;
    private View ll09View;
    private View backView;
    private View manageView;

    @UiThread
    public HardwareActivity_ViewBinding(HardwareActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HardwareActivity_ViewBinding(final HardwareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the target method in that
        // error.
        view = Utils.findRequiredView(source, R.id.ll_02, "method 'notonline'");
        ll02View = view;
        // A debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap calls the method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notonline();
            }
        });
        // ll_06 through ll_09 repeat the ll_02 wiring and all lead to notonline.
        view = Utils.findRequiredView(source, R.id.ll_06, "method 'notonline'");
        ll06View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notonline();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_07, "method 'notonline'");
        ll07View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notonline();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_08, "method 'notonline'");
        ll08View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notonline();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_09, "method 'notonline'");
        ll09View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notonline();
            }
        });
        // The four tiles with detail pages each call their own method, which passes its number to
        // the detail screen.
        view = Utils.findRequiredView(source, R.id.ll_01, "method 'll_01'");
        ll01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_01();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_04, "method 'll_04'");
        ll04View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_04();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_03, "method 'll_03'");
        ll03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_03();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_05, "method 'll_05'");
        ll05View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_05();
            }
        });
        // backIV closes the screen through finishActivity.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        // manage_iv calls goManage, which checks the login state.
        view = Utils.findRequiredView(source, R.id.manage_iv, "method 'goManage'");
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goManage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener stops the views from keeping the activity reachable after unbind.
        ll02View.setOnClickListener(null);
        ll02View = null;
        ll06View.setOnClickListener(null);
        ll06View = null;
        ll07View.setOnClickListener(null);
        ll07View = null;
        ll08View.setOnClickListener(null);
        ll08View = null;
        ll09View.setOnClickListener(null);
        ll09View = null;
        ll01View.setOnClickListener(null);
        ll01View = null;
        ll04View.setOnClickListener(null);
        ll04View = null;
        ll03View.setOnClickListener(null);
        ll03View = null;
        ll05View.setOnClickListener(null);
        ll05View = null;
        backView.setOnClickListener(null);
        backView = null;
        manageView.setOnClickListener(null);
        manageView = null;
    }
}
