/*
 * Handles a click on a grid cell by asking for confirmation first; confirming runs
 * DeleteConfirmListener with the same position, and cancelling only dismisses the dialog.
 */
package com.solnenex.medicalonline.ai;

import android.content.DialogInterface;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final  WatsonPicActivity activity;
    final  int position;
    ImageClickListener(WatsonPicActivity activity, int position){
        this.position=position;
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // position is fixed when getView attaches this listener.
        activity.showAlertDialog("提示", "是否删除此图片？", "确定", "取消",new DeleteConfirmListener(activity,position),new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
    }
}
