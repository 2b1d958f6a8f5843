package com.norvenor.live.wallpapers.utils;

import com.google.gson.reflect.TypeToken;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;

import java.util.List;

/**
 * Gson type of a stored 4K wallpaper list.
 */
public final class ListTypeToken extends TypeToken<List<FourKWallpaperItem.DataBean>> {
}
