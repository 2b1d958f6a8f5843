package com.norvenor.live.wallpapers.utils.tracker;

import android.util.Log;

/**
 * Stand-in for the analytics service: events are only written to the log.
 */
public final class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void logEvent(String event) {
        Log.d("EventTracker", event);
    }
}
