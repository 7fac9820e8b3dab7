/*
 * Shows a bottom-anchored dialog where the user enters a year count and a month count for a chosen
 * item, then passes both strings to an ItemClickListener once they pass the checks. The Dialog is
 * built once in the constructor with style MyDialog2 and reused: each showDialog call inflates a
 * fresh layout and replaces the content. Confirm does not dismiss the dialog, so the listener or
 * the caller must call hideDialog. setNull drops the Dialog, after which hideDialog does nothing.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

public class AddToothRecordDialog {
    Dialog dialog;
    Context context;
    public AddToothRecordDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.MyDialog2);
    }
    public void hideDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void setNull(){
        dialog = null;
    }

    public interface ItemClickListener {
        /**
         * year and month are passed as the raw text typed, not as numbers.
         */
        void itemClick(String itemName,String year,String month);
    }

    public void showDialog(String itemName, final ItemClickListener listener){
        View view = View.inflate(context, R.layout.dialog_add_tooth_record_layout, null);


        final EditText et_year = (EditText) view.findViewById(R.id.et_year);
        final EditText et_month = (EditText) view.findViewById(R.id.et_month);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);

        tv_title.setText("您选择了  "+itemName);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
        final String finalItemName = itemName;
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, confirm does nothing, not even validation.
                if(listener != null){
                    String remind = "";
                    // The checks run in order: year present, then month present, then month range.
                    // The first failure shows a bottom toast and returns, so the listener runs
                    // only when all pass. For example, year 3 with month 11 passes, while month 12
                    // is rejected.
                    if(et_year.getText().toString() != null&&!et_year.getText().toString().equals("")){
                        if(et_month.getText().toString() != null&&!et_month.getText().toString().equals("")){
                            if(Integer.valueOf(et_month.getText().toString())<=11){
                                listener.itemClick(finalItemName,et_year.getText().toString(),et_month.getText().toString());
                            }else{
                                remind = "最高月数为11";
                                ToastUtil.showBottomToast(remind);
                                return;
                            }

                        }else{
                            remind = "请输入月份";
                            ToastUtil.showBottomToast(remind);
                            return;
                        }

                    }else{
                        remind = "请输入岁数";
                        ToastUtil.showBottomToast(remind);
                        return;
                    }

                }
            }
        });

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height lays the dialog out as a sheet along
        // the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

}
