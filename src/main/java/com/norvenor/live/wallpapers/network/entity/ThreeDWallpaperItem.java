/*
 * Holds the parsed answer of wallpaper/3d, which Gson fills by field name, with ret 0 marking
 * success. Each DataBean is one 3D wallpaper with its pictures and a lock flag. ThreeDClickHandler
 * reads that flag to choose between the unlock dialog and the preview. The bean is Serializable
 * and equals any other bean with the same id.
 */
package com.norvenor.live.wallpapers.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of wallpaper/3d: ret 0 and one page of 3D wallpapers.
 */
public final class ThreeDWallpaperItem {
    private int ret;
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Two beans with the same id are the same wallpaper, which is what the stored-list merge relies on.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String thumbnail;
        private List<String> pictures;
        private boolean lock;
        private int is_free;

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

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        @Override
        public boolean equals(Object o) {
            // Only id is compared: two beans with id 42, one locked and one not, count as equal,
            // so a stored list matches a fresh one by id.
            return o instanceof DataBean && ((DataBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Matches equals, so hash-based collections keep one bean per id.
            return id;
        }
    }
}
