/*
 * Handles the confirm button by passing the entry held by the given CancelConcernListener to that
 * listener's activity's cancelConcern request.
 */
package com.solnenex.medicalonline.my;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final CancelConcernListener cancelListener;

    ConfirmCancelListener(CancelConcernListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(View v) {
        cancelListener.activity.cancelConcern(cancelListener.bean);
    }
}
