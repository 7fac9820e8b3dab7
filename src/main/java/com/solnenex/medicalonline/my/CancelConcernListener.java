/*
 * Shows a yes/no confirmation dialog when a followed entry's cancel control is tapped. Choosing 是
 * hands this listener to ConfirmCancelListener, which reads its activity and bean to send the
 * cancel request.
 */
package com.solnenex.medicalonline.my;

import android.view.View;

import com.solnenex.medicalonline.bean.MyFollow_Bean;
import com.solnenex.view.viewmy.MyAlertDialog;

/**
 *  取消关注的弹窗点击事件
 */
class CancelConcernListener implements View.OnClickListener {
    final MyConcernActivity activity;
    final MyFollow_Bean.DataBeanX.ListBean.DataBean bean;

    CancelConcernListener(MyConcernActivity activity, MyFollow_Bean.DataBeanX.ListBean.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        MyAlertDialog dialog = new MyAlertDialog(activity.activity).builder()
                .setTitle("提示")
                .setMsg("是否取消关注吗？");
        // The 否 button gets an empty listener, so choosing it sends no request.
        dialog.setNegativeButton("否",new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });

        dialog.setPositiveButton("是", new ConfirmCancelListener(this));
        dialog.show();
    }
}
