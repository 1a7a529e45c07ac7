/*
 * Holds one process-wide list of open activities; each activity adds itself and removes itself,
 * and exit finishes every one still listed and then empties the list.
 */
package com.fenmevio.pps.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的页面: every BaseActivity registers here, and exit() closes them all (the process stays).
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        // Looping over a copy keeps removeActivity, which may run while activities finish, from
        // changing the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
