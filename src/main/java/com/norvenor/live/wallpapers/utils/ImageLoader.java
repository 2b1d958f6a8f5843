/*
 * Each load call records the URL as the view's latest request in lastUrl. It then hands the fetch
 * to a two-thread pool, which downloads the URL with one shared OkHttp client and decodes the
 * body. A main-looper Handler sets the bitmap, but only if the view's latest URL still equals this
 * one. A null or empty URL is recorded but starts no fetch, so an earlier fetch for that view
 * finishes without setting its image.
 */
package com.norvenor.live.wallpapers.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads an image URL into an ImageView: fetched and decoded on a worker thread, set on the main
 * thread, unless the view was given another URL meanwhile (a recycled grid cell).
 */
public final class ImageLoader {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * At most two downloads run at once; later calls wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Weak keys let a discarded view fall out of the map without being removed here.
     */
    private static final Map<ImageView, String> lastUrl = new WeakHashMap<>();

    public static void load(final ImageView view, final String url) {
        lastUrl.put(view, url);
        if (url == null || url.isEmpty()) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A failed status, a missing body or undecodable data gives null, and then nothing
                // is posted, so the view keeps whatever it shows.
                final Bitmap bitmap = response.isSuccessful() && body != null ? BitmapFactory.decodeStream(body.byteStream()) : null;
                if (bitmap != null) {
                    handler.post(() -> {
                        if (url.equals(lastUrl.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            } catch (Exception e) {
                Log.w("ImageLoader", "load failed: " + url, e);
            }
        });
    }
}
