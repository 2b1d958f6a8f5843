package com.norvenor.live.wallpapers.utils;

/**
 * Stand-in for the purchase check: reads the stored VIP flag, which nothing in this app sets, so
 * every user stays unpaid.
 */
public final class NetworkUtils {

    public static boolean isVip() {
        return SPManager.getInstance().getBoolean("is_vip", false);
    }
}
