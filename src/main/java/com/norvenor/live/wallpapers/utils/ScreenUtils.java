/*
 * Static helpers that share no state: dp-to-pixel conversion, a connectivity check, the package's
 * version lookup, and setting the system wallpaper with toast feedback. The two version getters go
 * through packageInfo, which turns a missing package into null so that each getter can return its
 * own fallback.
 */
package com.norvenor.live.wallpapers.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.norvenor.live.wallpapers.R;

import java.io.IOException;

public final class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, giving 28 px rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The version code as the string the requests send; "0" when the package cannot be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Falls back to an empty string, where getVersionCode falls back to "0".
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Sets the bitmap as the wallpaper and says in a toast whether that worked.
     */
    public static void applyWallpaper(Context context, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            Toast.makeText(context, R.string.wallpaper_set_done, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, R.string.wallpaper_set_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
