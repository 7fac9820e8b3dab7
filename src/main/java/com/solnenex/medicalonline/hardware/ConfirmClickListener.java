/*
 * Confirm-button handler that asks the activity to cancel the share whose id the given
 * CancelClickListener holds.
 */
package com.solnenex.medicalonline.hardware;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final CancelClickListener cancelListener;

    ConfirmClickListener(CancelClickListener cancelClickListener)
    {
        this.cancelListener = cancelClickListener;
    }

    @Override
    public void onClick(View v)
    {
        cancelListener.activity.cancelAuth(cancelListener.info.getId());
    }
}
