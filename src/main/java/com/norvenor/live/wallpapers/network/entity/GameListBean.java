package com.norvenor.live.wallpapers.network.entity;

/**
 * A game offered on the games page; packageName is its store id.
 */
public final class GameListBean {
    private int id;
    private String title;
    private String icon;
    private String packageName;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
