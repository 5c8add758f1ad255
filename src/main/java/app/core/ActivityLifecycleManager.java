/*
 * Keeps a list of the app's live activities, oldest first: onActivityCreated appends each new
 * activity and onActivityDestroyed removes it. The finish methods choose a range of that list and
 * call finish() on each entry in it. The range is the newest screen, all screens, all but the
 * newest, or every screen above the newest one opened for a module name. An activity stays in the
 * list after finish() until its onDestroy arrives.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity，从旧到新
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Single shared instance, so every caller of getInstance and the registered lifecycle callback
     * work on the same list.
     */
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    /**
     * Index 0 is the oldest created activity and the last index is the newest, because
     * onActivityCreated only appends.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void finishCurrent() {
        // On an empty list nothing happens, so get(-1) is never reached.
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).finish();
        }
    }

    public void finishAll() {
        finishFrom(0, activities.size());
    }

    /**
     * On an empty list the range is (0, -1), which finishFrom clamps to (0, 0), so nothing is
     * finished.
     */
    public void finishAllExceptLast() {
        finishFrom(0, activities.size() - 1);
    }

    /**
     * 关闭 moduleName 最新的那个页面之上的所有页面
     */
    public void popTo(String moduleName) {
        // Scans from newest to oldest, so the most recent screen for the module wins. With main,
        // MotoPosition, Garage, MotoPosition, MotoModify, Garage the match is index 3, and indexes
        // 4 and 5 are finished. With no match nothing is finished. TextUtils.equals treats two
        // nulls as equal, so a null name matches a screen whose intent has no moduleName extra.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(moduleName, activities.get(i).getIntent().getStringExtra("moduleName"))) {
                // Starting at i + 1 leaves the matched screen itself open.
                finishFrom(i + 1, activities.size());
                return;
            }
        }
    }

    private void finishFrom(int start, int end) {
        // Loops over a copy of the sublist, so it does not walk the live view while the list may
        // change. An end below start is clamped to an empty range.
        for (Activity activity : new ArrayList<>(activities.subList(start, Math.max(start, end)))) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation order sets the list order that every finish method depends on.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
