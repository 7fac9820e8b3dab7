package com.solnenex.medicalonline.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;

/**
 * Fragment built like ErshuBaseActivity: onCreateView inflates getLayoutId into rootView and binds
 * it; once the view exists (so subclasses may bind again in their onCreateView) initView,
 * initData and loadData run in that order.
 */
public abstract class ErshuBaseFragment extends Fragment {

    protected View rootView;
    protected Context context;
    protected Activity activity;
    protected UserInfo loginUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginUser = MyApplication.getInstance().readLoginUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        loadData();
    }

    /** Starts the screen of the intent from this fragment's activity. */
    public void startNewActicty(Intent intent) {
        startActivity(intent);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadData();
}
