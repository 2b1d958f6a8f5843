/*
 * Holds the parsed answer of wallpaper/live, which Gson fills by field name; LightingFragment
 * reads data only when ret is 0. For category loads, a DataBean is also built by hand from each
 * SameBean. The bean is sent as a Serializable extra to CameraPreviewActivity.
 */
package com.norvenor.live.wallpapers.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of wallpaper/live: ret 0 and one page of live wallpapers, each with its preview pictures.
 */
public final class LightingWallpaperItem {
    private int ret;
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the 4K and 3D beans, this one keeps Object's identity equality, so LightingFragment
     * matches unlocks by id through its set.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String thumbnail;
        private List<String> pictures;
        /**
         * Set by the server; LightingFragment only ever clears it.
         */
        private boolean lock;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public boolean hasLock() {
            return lock;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }
    }
}
