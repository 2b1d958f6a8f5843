package com.norvenor.live.wallpapers.network.entity;

/**
 * A wallpaper category; type 0 is 4K, 1 live and 2 3D.
 */
public final class CategoryBean {
    private int id;
    private int type;
    private String title;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
