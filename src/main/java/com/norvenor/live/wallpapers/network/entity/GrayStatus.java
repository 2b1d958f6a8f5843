package com.norvenor.live.wallpapers.network.entity;

/**
 * Remote switches, all off until AppConfig.load() gets the server's config.
 */
public final class GrayStatus {
    public static boolean ad_on;
    public static boolean wallpaper_detail_back;
    public static boolean wallpaper_detail_back_control;
    public static boolean tip_banner_show_control;
}
