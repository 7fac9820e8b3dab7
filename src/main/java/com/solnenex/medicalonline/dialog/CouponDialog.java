/*
 * Shows a titled dialog that lists coupons through CouponAdapter and is closed by its close icon.
 * The Dialog is built once in the constructor and reused, and each showDialog call inflates a new
 * view and a new adapter over the list passed in.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.adapter.CouponAdapter;
import com.solnenex.medicalonline.bean.CouponPush_Bean;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class CouponDialog {
    Dialog dialog;
    Context context;
    public CouponDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.MyDialog);
    }
    public void hideDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * After this call, hideDialog does nothing and showDialog can no longer be used on this
     * instance.
     */
    public void setNull(){
        dialog = null;
    }


    public void showDialog(String title, List<CouponPush_Bean.DataBeanX.DataBean>datas){
        View view = View.inflate(context, R.layout.dialog_coupon_view, null);


        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_close=view.findViewById(R.id.iv_close);
        ListView lv=view.findViewById(R.id.lv);
        tv_title.setText(title);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });

        // A new adapter is made on each call, over the list passed in.
        CouponAdapter adapter=new CouponAdapter(context,datas);
        lv.setAdapter(adapter);


        dialog.setContentView(view);
        dialog.show();
    }

}
