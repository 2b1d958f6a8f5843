/*
 * Builds signed parameter maps and sends the category requests through RetrofitNetwork's client.
 * signedParams adds the app's package name, version code and current time to the caller's map. It
 * then adds a sign computed over that map and returns the same map it was given.
 */
package com.norvenor.live.wallpapers.network;

import android.content.Context;

import com.norvenor.live.wallpapers.network.entity.CategoryBean;
import com.norvenor.live.wallpapers.network.entity.SameBean;
import com.norvenor.live.wallpapers.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import security.mobo.security.SecurityMgr;

/**
 * Category requests, and the signed parameters every API call carries.
 */
public final class SameTypeRequest {

    /**
     * Page (1-based) of 20 wallpapers of one category.
     */
    public static void getRequestSameType(Context context, int categoryId, int page, ListCallback<SameBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", Integer.toString(categoryId));
        params.put("page", Integer.toString(page));
        params.put("pageSize", "20");
        // For categoryId 5 and page 2, the request carries categoryId 5, page 2 and pageSize 20,
        // then the four signed fields.
        RetrofitNetwork.INSTANCE.getRequest().getSameType(signedParams(context, params)).enqueue(callback);
    }

    public static void getAllCategory(Context context, ListCallback<CategoryBean> callback) {
        RetrofitNetwork.INSTANCE.getRequest().getAllCategory(signedParams(context)).enqueue(callback);
    }

    public static Map<String, String> signedParams(Context context) {
        return signedParams(context, new HashMap<>());
    }

    /**
     * Adds packageName, versionCode and tm to the given parameters, then the sign over all of them.
     */
    public static Map<String, String> signedParams(Context context, Map<String, String> params) {
        params.put("packageName", context.getPackageName());
        params.put("versionCode", ScreenUtils.getVersionCode(context));
        params.put("tm", Long.toString(System.currentTimeMillis()));
        // This must stay last: the sign covers only what the map holds at this point, so a
        // parameter put in afterwards is sent unsigned.
        params.put("sign", SecurityMgr.mdEncryption(context, params));
        return params;
    }
}
