package com.norvenor.live.wallpapers.utils;

import com.google.gson.reflect.TypeToken;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;

import java.util.List;

/**
 * Gson type of a stored 3D wallpaper list.
 */
public final class ThreeDBeanTypeToken extends TypeToken<List<ThreeDWallpaperItem.DataBean>> {
}
