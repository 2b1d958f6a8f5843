/*
 * Declares the API's GET endpoints, which RetrofitNetwork implements. Each endpoint takes all its
 * query parameters from one map, so callers build the map and pass it through
 * SameTypeRequest.signedParams first. Category, game and same-type lists come wrapped in
 * ListResponse for ListCallback, while wallpaper pages and config have their own answer classes
 * with a ret field.
 */
package com.norvenor.live.wallpapers.network;

import com.norvenor.live.wallpapers.network.entity.CategoryBean;
import com.norvenor.live.wallpapers.network.entity.ConfigResponse;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.GameListBean;
import com.norvenor.live.wallpapers.network.entity.LightingWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.ListResponse;
import com.norvenor.live.wallpapers.network.entity.SameBean;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The wallpaper API. Every call takes packageName, versionCode, tm and sign (see SecurityMgr) and
 * the list calls also page and pageSize (page starts at 1).
 */
public interface ApiService {

    @GET("wallpaper/4k")
    Call<FourKWallpaperItem> get4KWallpaper(@QueryMap Map<String, String> params);

    @GET("wallpaper/3d")
    Call<ThreeDWallpaperItem> get4DWallpaper(@QueryMap Map<String, String> params);

    @GET("wallpaper/live")
    Call<LightingWallpaperItem> getLightingWallpaper(@QueryMap Map<String, String> params);

    /**
     * Besides the signed fields, this takes categoryId, page and pageSize, as getRequestSameType
     * sends them.
     */
    @GET("wallpaper/same")
    Call<ListResponse<SameBean>> getSameType(@QueryMap Map<String, String> params);

    @GET("category/all")
    Call<ListResponse<CategoryBean>> getAllCategory(@QueryMap Map<String, String> params);

    @GET("game/list")
    Call<ListResponse<GameListBean>> getGameList(@QueryMap Map<String, String> params);

    @GET("config")
    Call<ConfigResponse> getConfig(@QueryMap Map<String, String> params);
}
