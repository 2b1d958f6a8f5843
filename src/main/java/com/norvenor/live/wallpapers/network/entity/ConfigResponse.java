package com.norvenor.live.wallpapers.network.entity;

/**
 * Answer of config: ret 0 and the remote switches that AppConfig copies into GrayStatus.
 */
public final class ConfigResponse {
    public int ret;
    public Switches data;

    public static class Switches {
        public boolean ad_on;
        public boolean wallpaper_detail_back;
        public boolean wallpaper_detail_back_control;
        public boolean tip_banner_show_control;
    }
}
