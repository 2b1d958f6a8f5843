/*
 * Wraps one SharedPreferences file named "wallpapers", looked up through the application context
 * on each call, behind a single shared instance. Ints and booleans pass straight through. Lists
 * are written by putJson as Gson JSON and read back through Gson: the two wallpaper lists use the
 * type tokens so items decode as their bean classes, and id lists decode as Integer arrays. Writes
 * use apply, so they show in the in-memory preferences at once and reach disk later.
 */
package com.norvenor.live.wallpapers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norvenor.live.wallpapers.MyApp;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The app's one preferences file. Lists are stored as Gson JSON; every list read is a fresh
 * mutable copy, empty when nothing is stored (except getGamePush, which is null then).
 */
public final class SPManager {
    private static final SPManager instance = new SPManager();
    private final Gson gson = new Gson();

    public static SPManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApp.appContext.getSharedPreferences("wallpapers", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public List<Integer> getUnLockIds(String key) {
        // A key never stored gives an empty list here, so a caller can add to it and store it back
        // through setUnLockIds.
        List<Integer> ids = getIds(key);
        return ids == null ? new ArrayList<>() : ids;
    }

    public void setUnLockIds(String key, Collection<Integer> ids) {
        putJson(key, ids);
    }

    public List<FourKWallpaperItem.DataBean> get4KBean() {
        List<FourKWallpaperItem.DataBean> beans = gson.fromJson(prefs().getString("4k_beans", null), new ListTypeToken().getType());
        return beans == null ? new ArrayList<>() : beans;
    }

    public void put4KBean(List<FourKWallpaperItem.DataBean> beans) {
        putJson("4k_beans", beans);
    }

    public List<ThreeDWallpaperItem.DataBean> get3DBean() {
        List<ThreeDWallpaperItem.DataBean> beans = gson.fromJson(prefs().getString("3d_beans", null), new ThreeDBeanTypeToken().getType());
        return beans == null ? new ArrayList<>() : beans;
    }

    public void put3DBean(List<ThreeDWallpaperItem.DataBean> beans) {
        putJson("3d_beans", beans);
    }

    /**
     * Unlike the other list reads, a missing value comes back as null, so a caller can tell a
     * never-stored key from an empty stored list.
     */
    public List<Integer> getGamePush() {
        return getIds("game_push");
    }

    public void setGamePush(List<Integer> ids) {
        putJson("game_push", ids);
    }

    private List<Integer> getIds(String key) {
        Integer[] ids = gson.fromJson(prefs().getString(key, null), Integer[].class);
        // Arrays.asList is fixed-size, so its contents are copied into an ArrayList to give a list
        // that can grow.
        return ids == null ? null : new ArrayList<>(Arrays.asList(ids));
    }

    private void putJson(String key, Object value) {
        prefs().edit().putString(key, gson.toJson(value)).apply();
    }
}
