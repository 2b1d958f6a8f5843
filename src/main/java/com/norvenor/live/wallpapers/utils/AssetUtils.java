package com.norvenor.live.wallpapers.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetUtils {

    /**
     * The asset as UTF-8 text, or null when it is missing or unreadable.
     */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The bundled wallpaper lists are not decoded in this build: this always throws, and callers
     * fall back to the list SPManager holds.
     */
    public static String decode(String encoded) {
        throw new UnsupportedOperationException("bundled lists are not decoded");
    }
}
