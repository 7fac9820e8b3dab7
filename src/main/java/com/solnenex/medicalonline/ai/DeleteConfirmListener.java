/*
 * Deletes one grid entry once the user confirms: positions below imageUrls.size() remove a server
 * path, and later positions remove the matching local file and bitmap before the grid refreshes.
 */
package com.solnenex.medicalonline.ai;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final WatsonPicActivity activity;
    final   int position;

    DeleteConfirmListener(WatsonPicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // For example, with 3 server paths, position 4 removes local index 1.
        if (position < activity.imageUrls.size()) {
            activity.imageUrls.remove(position);
        } else {
            activity.imageFiles.remove(position - activity.imageUrls.size());
            activity.bitmaps.remove(position - activity.imageUrls.size());
        }
        activity.picAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
