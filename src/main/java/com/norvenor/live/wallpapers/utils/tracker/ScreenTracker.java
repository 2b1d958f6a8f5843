package com.norvenor.live.wallpapers.utils.tracker;

import android.util.Log;

/**
 * Stand-in for the analytics service's screen views: screen names are only written to the log.
 */
public final class ScreenTracker {
    private static final ScreenTracker instance = new ScreenTracker();

    public static ScreenTracker getInstance() {
        return instance;
    }

    public void logScreen(String screen) {
        Log.d("ScreenTracker", screen);
    }
}
