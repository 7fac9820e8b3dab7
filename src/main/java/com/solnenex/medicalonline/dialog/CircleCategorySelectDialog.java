/*
 * Shows a dialog with a grid of circle categories. CategorySelectAdapter renders the list and
 * reports taps to the given listener, while the cancel text dismisses the dialog. The Dialog is
 * created once in the constructor and reused, and each showDialog call replaces its content.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solnenex.medicalonline.adapter.CategorySelectAdapter;
import com.solnenex.medicalonline.bean.CircleCategory_Bean;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class CircleCategorySelectDialog {
    Dialog dialog;
    Context context;
    public CircleCategorySelectDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.MyDialog);
    }
    public void hideDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void setNull(){
        dialog = null;
    }


    public void showDialog(List<CircleCategory_Bean.DataBean>datas,CategorySelectAdapter.OnCategoryClickListener listener){
        View view = View.inflate(context, R.layout.dialog_categoryselect_view, null);


        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        GridView gv=view.findViewById(R.id.gv);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });

        // Selection handling lives in the adapter's listener. Picking a category does not close
        // the dialog here, so callers call hideDialog themselves.
        final CategorySelectAdapter adapter=new CategorySelectAdapter(context,datas);
        adapter.setListener(listener);
        gv.setAdapter(adapter);


        dialog.setContentView(view);
        dialog.show();
    }


}
