/*
 * Routes each launch through one stored flag, "statement_agreed", which only the confirm path
 * writes. On both paths the SDKs are set up only after agreement and before the next screen
 * starts.
 */
package com.solnenex.medicalonlineapp;

import android.app.Activity;
import android.os.Bundle;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.dialog.PermissionStatementDialog;
import com.solnenex.medicalonline.util.SpUtils;

/**
 * Launcher. First run: the statement dialog; agreeing sets up the SDKs and opens the life-stage
 * choice (which goes on to the main screen), declining ends the app. Later runs set up the SDKs and
 * open the main screen. "isfirst" is not used: MainActivity keeps the share code under it.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so a fresh install or cleared app data shows the dialog again.
        if (SpUtils.getBoolean(this, "statement_agreed", false)) {
            MyApplication.getInstance().initSdk();
            MainActivity.laungh(this);
            // The splash screen is closed, so pressing back on the next screen doesn't return
            // here.
            finish();
            return;
        }
        final PermissionStatementDialog dialog = new PermissionStatementDialog(this);
        dialog.showDialog(new PermissionStatementDialog.PermissionListener() {
            @Override
            public void confirm() {
                dialog.hideDialog();
                // Stored before leaving, so later launches skip the dialog.
                SpUtils.setBoolean(SplashActivity.this, "statement_agreed", true);
                MyApplication.getInstance().initSdk();
                ChoiceStateActivity.laungh(SplashActivity.this, false);
                finish();
            }

            @Override
            public void cancel() {
                // Declining stores nothing, so the next launch asks again.
                dialog.hideDialog();
                finish();
            }
        });
    }
}
