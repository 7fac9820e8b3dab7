/*
 * Presents a date picker dialog with a style image, anchored to the bottom of the screen at full
 * width. It reports the chosen date as a zero-padded year-month-day string, together with a style
 * id passed in by the caller. showDialog inflates the layout, restyles the picker through
 * setDividerColor and setPickerMargin, loads the image through the application's image loader, and
 * wires up the buttons. Cancel dismisses the dialog itself, while confirm only calls the listener.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonlineapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SelectStolltimeDialog {
    Context context;

    Dialog dialog;

    public SelectStolltimeDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.MyDialog2);
    }

    /**
     * 更改组件
     */
    private void setDividerColor(DatePicker picker) {
        // Assumes the spinner-mode layout, where the picker's first child holds a LinearLayout of
        // NumberPicker columns; a different layout makes these casts throw ClassCastException.
        LinearLayout spinners = (LinearLayout) ((LinearLayout) picker.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < spinners.getChildCount(); ++i) {
            NumberPicker np = (NumberPicker) spinners.getChildAt(i);
            // The divider drawable is a private NumberPicker field, so it is found by name through
            // reflection. If the field is absent nothing changes, and failures to set it are only
            // printed.
            Field[] fields = NumberPicker.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().equals("mSelectionDivider")) {
                    field.setAccessible(true);
                    try {
                        field.set(np, new ColorDrawable(Color.parseColor("#B25EFA")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning fields once this column's divider has been replaced.
                    break;
                }
            }
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setNull() {
        this.dialog = null;
    }

    /**
     *  设置DatePicker间隙
     **/
    public void setPickerMargin(DatePicker datePicker,int margin) {
        List<NumberPicker> pickers = new ArrayList<>();
        // Relies on the same picker view hierarchy that setDividerColor assumes.
        LinearLayout spinners = (LinearLayout) ((LinearLayout)datePicker.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < spinners.getChildCount(); ++i) {
            pickers.add(i, (NumberPicker) spinners.getChildAt(i));
        }


        for (NumberPicker picker : pickers) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picker.getLayoutParams();
            // Margins are in pixels; showDialog passes 30, which puts 30 px on each side of every
            // column.
            layoutParams.setMargins(margin, 0, margin, 0);
            // From API 17, start and end margins are also set, so that layout-direction resolution
            // does not override the left and right values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(margin);
                layoutParams.setMarginEnd(margin);
            }
            picker.setLayoutParams(layoutParams);
        }
    }


    public void showDialog(String styleImg, String styleId, DateConfirmListener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_select_stollretime_layout, null);
        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
        setDividerColor(datePicker);
        setPickerMargin(datePicker, 30);

        ImageView iv = (ImageView) dialogView.findViewById(R.id.iv);
        // styleImg is passed to the loader as the image address, together with the application's
        // shared display options.
        MyApplication.getInstance().getImagerLoader().displayImage(styleImg, iv, MyApplication.getInstance().getOptions());


        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String year = datePicker.getYear() + "";
                    // getMonth is zero-based, so 1 is added before padding. For example, month
                    // index 2 becomes "03" and day 7 becomes "07", giving a string that ends in
                    // -03-07.
                    String month = (datePicker.getMonth() + 1) < 10 ? ("0" + (datePicker.getMonth() + 1)) : ((datePicker.getMonth() + 1) + "");
                    String day = datePicker.getDayOfMonth() < 10 ? ("0" + datePicker.getDayOfMonth()) : (datePicker.getDayOfMonth() + "");
                    String date = year + "-"
                            + month + "-"
                            + day;

                    listener.confirm(date, styleId);
                }
            }
        });

        dialog.setContentView(dialogView);
        // The window is adjusted after setContentView and before show, so the dialog opens at the
        // bottom at full screen width and only as tall as its content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface DateConfirmListener {
        void confirm(String date, String styleId);
    }

}
