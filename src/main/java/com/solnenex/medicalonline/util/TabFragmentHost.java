/*
 * Shows a fragment per tab in containerId. setup must run before any addTab, which needs the
 * fragment manager and context set by it. Each tab's TabHost content is an empty placeholder view;
 * its real content is the fragment held in a TabInfo. On every change, onTabChanged hides
 * lastTab's fragment and either shows the chosen tab's fragment or creates it on the first visit.
 * A new fragment is added under the tab's tag so it can be found again after recreation. The host
 * listens to its own tab changes and forwards each one to the listener callers set.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments shown in the container given to setup. Unlike a
 * FragmentTabHost it hides the fragment of the tab left and shows the one of the tab chosen, so
 * each tab's fragment is created once and keeps its views and state. Needs a TabWidget with id
 * android:id/tabs and a FrameLayout android:id/tabcontent inside (as every TabHost).
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * One registered tab; fragment stays null until the tab is first chosen, unless a fragment was
     * restored under its tag.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * TabHost needs a content view per tab; a zero-sized plain view lets the visible content live
     * in containerId instead.
     */
    private static class DummyTabFactory implements TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    /**
     * Kept in the order of addTab; onTabChanged searches it by tag.
     */
    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    /**
     * The tab whose fragment is showing; null before the first change.
     */
    private TabInfo lastTab;

    public TabFragmentHost(Context context) {
        super(context, null);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ties the host to the fragment manager; tab fragments go into the view containerId. */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup looks up the android:id/tabs and tabcontent children and throws when the
        // TabWidget is missing.
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // Installed through super, because the override below only stores a caller's listener, so
        // a caller can never replace this host's own handler.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    /** Adds a tab whose content is a fragment of class clss made with args. */
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Uses the context from setup, which must have run.
        tabSpec.setContent(new DummyTabFactory(context));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment restored by the fragment manager is taken over, hidden until its tab is chosen.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        // commitAllowingStateLoss lets this run while the activity restores its state.
        if (info.fragment != null && !info.fragment.isHidden()) {
            fragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        tabs.add(info);
        // tabs.add comes first because adding the first tab makes TabHost select it, which calls
        // onTabChanged and must find the tab in the list.
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // There is no break, so with duplicate tags the last matching tab wins.
            if (tab.tag.equals(tabId)) newTab = tab;
        }
        // Choosing the current tab again changes no fragment, but it still reaches the listener
        // below.
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) ft.hide(lastTab.fragment);
            if (newTab.fragment == null) {
                // The fragment factory builds the class through its no-argument constructor, so
                // clss must be a Fragment subclass that has one.
                newTab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), newTab.clss.getName());
                newTab.fragment.setArguments(newTab.args);
                // The tab's tag is the fragment tag, which addTab uses with findFragmentByTag
                // after recreation.
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }
            lastTab = newTab;
            // The transaction is committed asynchronously and is allowed after the state has been
            // saved; such a change may be lost if the activity is recreated.
            ft.commitAllowingStateLoss();
        }
        // Called on every selection, including a repeated one or a tag with no registered tab.
        if (onTabChangeListener != null) onTabChangeListener.onTabChanged(tabId);
    }
}
