/*
 * Tracks live activities in a static list so any code can close one screen, all screens of a
 * class, or every tracked screen, and can test whether a class is open. The list is shared
 * process-wide and not synchronized.
 */
package com.solnenex.medicalonline.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens (every BaseActivity), oldest first. BaseActivity adds itself on create
 * and removes itself on destroy.
 */
public class ActivityStack {

    /**
     * Insertion order, so index 0 is the oldest screen still tracked. An activity added twice
     * appears twice.
     */
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every screen on the stack (MainActivity is not on it) and empties it. */
    public static void finishActivity() {
        // Iterates over a copy, so removals from the list while screens finish cannot break the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        // Cleared right away rather than waiting for each screen's destroy to remove itself.
        activities.clear();
    }

    /**
     * Removing before finish keeps the later destroy-time removal a no-op.
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes every open screen of the given class. */
    public static void finishSingleActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match only; subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) finishSingleActivity(activity);
        }
    }

    /** Whether a screen of the given class is open. */
    public static boolean isExistenceAM(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }
}
