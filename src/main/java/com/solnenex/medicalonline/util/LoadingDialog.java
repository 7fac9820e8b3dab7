/*
 * Creates, shows and returns loading dialogs styled with R.style.loading, and the caller keeps the
 * returned Dialog to dismiss it later. One variant uses a fixed layout. The other sets a caption
 * and stretches its window to fill the screen.
 */
package com.solnenex.medicalonline.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnenex.medicalonlineapp.R;

public class LoadingDialog {
    public static Dialog showDialog(Context context)
    {
        Dialog dialog =new Dialog(context,R.style.loading);
        dialog.setContentView(View.inflate(context,R.layout.dialog_loading,null));
        dialog.setCancelable(true);
        // The back key can close it, but taps outside the content do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static Dialog showDialogCustom(Context context, String name)
    {
        Dialog dialog =new Dialog(context,R.style.loading);
        dialog.setContentView(R.layout.loadinglayout);
        TextView textView = (TextView)dialog.findViewById(R.id.textView1);
        textView.setText(name);
        dialog.setCancelable(true);
        dialog.show();
        // The window attributes are changed after show() and then written back with setAttributes,
        // so the full-screen size and pixel format apply to the window already showing.
        WindowManager.LayoutParams win = dialog.getWindow().getAttributes();
        win.height=WindowManager.LayoutParams.MATCH_PARENT;
        win.width=WindowManager.LayoutParams.MATCH_PARENT;
        win.format = PixelFormat.RGBA_8888;

        // This is a plain assignment, so it replaces every flag already on the window with just
        // these two. FLAG_NOT_FOCUSABLE keeps the dialog window from taking key input focus.
        win.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        dialog.getWindow().setAttributes(win);
        return dialog;
    }
}
