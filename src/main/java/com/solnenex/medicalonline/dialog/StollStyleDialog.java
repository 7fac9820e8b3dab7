/*
 * Shows a grid of style images in a dialog anchored to the bottom at full width, and reports the
 * tapped style to a listener. The grid cells come from StollImageAdapter over the same styles list
 * that the click handler indexes, so grid positions map directly to list entries. Tapping a cell
 * does not close the dialog; hideDialog does.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solnenex.medicalonline.adapter.StollImageAdapter;
import com.solnenex.medicalonline.bean.StollStyleImg_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;

public class StollStyleDialog {

    Context context;

    Dialog dialog;

    ArrayList<StollStyleImg_Bean.DataBean> styles;

    public StollStyleDialog(Context context, ArrayList<StollStyleImg_Bean.DataBean> styles) {
        this.context = context;
        this.styles = styles;
        dialog = new Dialog(context, R.style.MyDialog2);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * After this, showDialog must not be called, because it uses dialog without a null check.
     */
    public void setNull() {
        this.dialog = null;
    }

    public void showDialog(StollStyleListener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_select_stollrestyle_layout, null);
        GridView gv = (GridView) dialogView.findViewById(R.id.gv);
        gv.setAdapter(new StollImageAdapter(context, styles));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    StollStyleImg_Bean.DataBean dataBean = styles.get(position);
                    // The bean's image path is prefixed with ApiUrls.baseUrl to form a full
                    // address, and the numeric id is sent as a string.
                    listener.itemClick(position, ApiUrls.baseUrl + dataBean.getImage(), dataBean.getId() + "");
                }
            }
        });
        dialog.setContentView(dialogView);
        // The window is adjusted after setContentView and before show, so the sheet sits at the
        // bottom at full width and takes its height from its content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface StollStyleListener {
        void itemClick(int position, String styleImg, String styleId);
    }
}
