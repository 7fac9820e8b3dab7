package com.solnenex.medicalonline.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.util.ActivityStack;

/**
 * Base of the app's screens: keeps the screen on ActivityStack while it lives and offers it as
 * activity/context, with the user logged in when it was created (null for a guest).
 */
public class BaseActivity extends FragmentActivity {

    public Activity activity;
    protected Context context;
    protected UserInfo loginUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        loginUser = MyApplication.getInstance().readLoginUser();
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    /** Starts the screen of the intent from this one. */
    public void startNewActicty(android.content.Intent intent) {
        startActivity(intent);
    }
}
