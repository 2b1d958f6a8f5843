package com.norvenor.live.wallpapers.network.entity;

import java.util.List;

/**
 * One wallpaper of a category (wallpaper/same); 4K ones carry a preview, 3D and live ones pictures.
 */
public final class SameBean {
    private int id;
    private String title;
    private String thumbnail;
    private String preview;
    private List<String> pictures;
    private boolean lock;
    private int is_free;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPreview() {
        return preview;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public boolean isHasLock() {
        return lock;
    }

    public int getIs_free() {
        return is_free;
    }
}
