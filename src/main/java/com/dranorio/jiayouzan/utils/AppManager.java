package com.dranorio.jiayouzan.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open Activities so that appExit() can finish them all. The first
 * addActivity(activity) also registers lifecycle callbacks on its Application, so every Activity
 * created after it is added, and each one destroyed is dropped, without further calls.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();
    private Application trackedApp;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Application app = activity.getApplication();
        if (app != null && app != trackedApp) {
            // A new Application (process) starts with an empty stack.
            activityStack.clear();
            trackedApp = app;
            app.registerActivityLifecycleCallbacks(callbacks);
        }
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /** Leaves the app: every open Activity is finished, the top of the stack first. */
    public void appExit() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).isFinishing()) {
                all.get(i).finish();
            }
        }
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!activityStack.contains(activity)) {
                activityStack.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };
}
