/*
 * Singleton that remembers the game activity through a weak reference, so it does not keep that
 * activity alive. getActivity falls back to the current activity tracked by ActivityMgr when the
 * reference is unset, cleared, finishing or destroyed.
 */
package com.huawei.hms.jos.games.common;

import android.app.Activity;

import com.huawei.hms.support.common.ActivityMgr;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public static ActivityHolder instance;
    public WeakReference<Activity> activityRef;

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public Activity getActivity() {
        if (activityRef == null || activityRef.get() == null) {
            return ActivityMgr.INST.getCurrentActivity();
        }

        Activity activity = activityRef.get();
        // The referent is checked again because it can be collected between the first get and this
        // one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return ActivityMgr.INST.getCurrentActivity();
        }

        return activity;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
