/*
 * Per-row cancel handler: a tap opens a confirmation dialog, and its confirm button passes this
 * listener to ConfirmClickListener, which cancels the row's share; the back button does nothing
 * more.
 */
package com.solnenex.medicalonline.hardware;

import android.view.View;

import com.solnenex.medicalonline.bean.AuthManageInfo;
import com.solnenex.view.viewmy.MyAlertDialog;

class CancelClickListener implements View.OnClickListener
{
    final AuthManageActivity activity;
    final AuthManageInfo info;

    CancelClickListener(AuthManageActivity authManageActivity, AuthManageInfo info)
    {
        this.activity = authManageActivity;
        this.info = info;
    }

    @Override
    public void onClick(View v)
    {
        MyAlertDialog dialog = new MyAlertDialog(activity.activity).builder().setTitle("提示").setMsg("确定要取消授权吗？");
        dialog.setNegativeButton("返回", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        // Passes itself so the confirm step can reach both the activity and the row's info.
        dialog.setPositiveButton("确定", new ConfirmClickListener(CancelClickListener.this));

        dialog.show();

    }

}
