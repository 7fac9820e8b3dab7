/*
 * Shows a statement dialog with agreement and privacy-policy links and reports the cancel or
 * confirm choice to a PermissionListener. The Dialog is built once with style MyDialog and reused.
 * Neither button dismisses it, so the listener decides what happens next.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseWebActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonlineapp.R;

public class PermissionStatementDialog {

    Dialog dialog;
    Context context;
    public PermissionStatementDialog(Context context) {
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

    public void showDialog(final PermissionListener listener){
        View view = View.inflate(context, R.layout.dialog_permission_statement, null);

        TextView tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);
        TextView tv_privacy_policy = (TextView) view.findViewById(R.id.tv_privacy_policy);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is forwarded only when a listener is set.
                if(listener != null){
                    listener.cancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        // The agreement link opens BaseWebActivity with a fixed title extra and
        // ApiUrls.agreementUrl as the page to load. The handler is attached after show, which
        // still works because clicks can only arrive later.
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BaseWebActivity.class).putExtra("title","用户协议及隐私政策")
                        .putExtra("url", ApiUrls.agreementUrl));
            }
        });
    }

    public interface PermissionListener {
        void confirm();
        void cancel();
    }
}
