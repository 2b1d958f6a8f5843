package com.mobo.clockwallpaper.clock;

import java.io.Serializable;

/**
 * One clock wallpaper of the bundled clock_list.json: a digital clock face drawn in textColor on
 * backgroundColor (both "#RRGGBB").
 */
public final class ClockWallpaperItem implements Serializable {
    private int id;
    private String title;
    private String textColor;
    private String backgroundColor;
    private boolean hasLock;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isHasLock() {
        return hasLock;
    }

    public void setHasLock(boolean hasLock) {
        this.hasLock = hasLock;
    }
}
