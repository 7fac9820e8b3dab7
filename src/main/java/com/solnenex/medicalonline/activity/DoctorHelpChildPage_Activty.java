/*
 * Shows a help sub-page. It reads a title, parent id, search term and data type from the launching
 * intent and puts the title in the action bar. It then hosts a Help_fragment built from the other
 * three values in fl_Content. The same four values are written to and read back from the saved
 * instance state under the intent's key names, so they survive a recreated activity.
 */
package com.solnenex.medicalonline.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.fragment.Help_fragment;
import com.solnenex.medicalonlineapp.R;

public class DoctorHelpChildPage_Activty extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    FragmentManager fragmentManager;

    /**
     * 加载fragment的容器
     */

    @BindView(R.id.fl_Content)
    FrameLayout flContent;
    String title;
    String parentId;
    String search;
    String dataType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_help_child_page__activty;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Any missing extra yields null; the title then shows as empty, and Help_fragment receives
        // the null values.
        title = getIntent().getStringExtra("title");
        parentId = getIntent().getStringExtra("parent_id");
        search = getIntent().getStringExtra("search");
        dataType = getIntent().getStringExtra("dataType");

        actionBarText.setText(title);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Help_fragment helpFragment=new Help_fragment(parentId,search,dataType);
        // replace rather than add, so any fragment already in fl_Content is removed before the new
        // one appears.
        transaction.replace(R.id.fl_Content, helpFragment);
        transaction.commit();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Reads back the keys written in onSaveInstanceState; a fresh launch has no bundle, so the
        // intent values are kept.
        if (savedInstanceState != null) {
            parentId = savedInstanceState.getString("parent_id");
            search = savedInstanceState.getString("search");
            title = savedInstanceState.getString("title");
            dataType = savedInstanceState.getString("dataType");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys mirror the intent extra names, so the same strings identify each value in either
        // source.
        outState.putString("parent_id", parentId);
        outState.putString("search", search);
        outState.putString("title", title);
        outState.putString("dataType", dataType);
    }
}
