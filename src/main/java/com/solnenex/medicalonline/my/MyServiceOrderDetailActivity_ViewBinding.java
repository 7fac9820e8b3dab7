/*
 * Binds eight fields of MyServiceOrderDetailActivity to views found by ID, and clears them again
 * in unbind. For each of the server, patient, pay and order sections there is a title TextView and
 * a NoScrollListView. The binding holds its target until unbind, which may run only once.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.NoScrollListView;

public class MyServiceOrderDetailActivity_ViewBinding implements Unbinder {
    private MyServiceOrderDetailActivity target;

    /**
     * The one-argument form searches the activity's whole window, starting from its decor view.
     */
    @UiThread
    public MyServiceOrderDetailActivity_ViewBinding(MyServiceOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyServiceOrderDetailActivity_ViewBinding(MyServiceOrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is not found or the view has another type. The
        // quoted field name appears in the error message.
        target.tvServerInfo = Utils.findRequiredViewAsType(source, R.id.tv_serverInfo, "field 'tvServerInfo'", TextView.class);
        target.lvServerInfo = Utils.findRequiredViewAsType(source, R.id.lv_serverInfo, "field 'lvServerInfo'", NoScrollListView.class);
        target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patientInfo, "field 'tvPatientInfo'", TextView.class);
        target.lvPatientInfo = Utils.findRequiredViewAsType(source, R.id.lv_patientInfo, "field 'lvPatientInfo'", NoScrollListView.class);
        target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_payInfo, "field 'tvPayInfo'", TextView.class);
        target.lvPayInfo = Utils.findRequiredViewAsType(source, R.id.lv_payInfo, "field 'lvPayInfo'", NoScrollListView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_orderInfo, "field 'tvOrderInfo'", TextView.class);
        target.lvOrderInfo = Utils.findRequiredViewAsType(source, R.id.lv_orderInfo, "field 'lvOrderInfo'", NoScrollListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyServiceOrderDetailActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of quietly
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer refers to these views after unbinding.
        target.tvServerInfo = null;
        target.lvServerInfo = null;
        target.tvPatientInfo = null;
        target.lvPatientInfo = null;
        target.tvPayInfo = null;
        target.lvPayInfo = null;
        target.tvOrderInfo = null;
        target.lvOrderInfo = null;
    }
}
