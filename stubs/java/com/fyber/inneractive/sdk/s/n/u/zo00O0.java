package com.fyber.inneractive.sdk.s.n.u;

import android.util.Log;

/**
 * Stand-in for the ad SDK's event call, which no registry serves: it only logs the event.
 */
public final class zo00O0 {

    public static void o0c0O0(String event) {
        Log.d("ad-event", event);
    }
}
