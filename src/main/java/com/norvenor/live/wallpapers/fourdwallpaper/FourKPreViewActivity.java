/*
 * Loads the preview image into imageView and leaves setting the wallpaper to
 * ThreeDPreViewActivity.applyShownImage, which uses whatever bitmap the ImageView holds. Button
 * taps pass through FourKPreviewClickListener instances marked 0 and 1.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;
import com.norvenor.live.wallpapers.utils.ImageLoader;

/**
 * Shows the 4K wallpaper passed as "wallpaper" (its preview image) and sets it as the wallpaper.
 * The "position" extra is not needed here.
 */
public final class FourKPreViewActivity extends Activity {
    public ImageView imageView;
    public FourKWallpaperItem.DataBean wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_preview);
        wallpaper = (FourKWallpaperItem.DataBean) getIntent().getSerializableExtra("wallpaper");
        imageView = findViewById(R.id.preview_image);
        findViewById(R.id.button_back).setOnClickListener(new FourKPreviewClickListener(this, 0));
        findViewById(R.id.button_set).setOnClickListener(new FourKPreviewClickListener(this, 1));
        // Without the extra, no image is requested, and Set works with whatever drawable imageView
        // already has.
        if (wallpaper != null) {
            ImageLoader.load(imageView, wallpaper.getPreview());
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            finish();
        } else if (view.getId() == R.id.button_set) {
            // The bitmap on screen is applied rather than fetched again, so a tap before loading
            // has finished only shows a toast.
            ThreeDPreViewActivity.applyShownImage(this, imageView);
        }
    }
}
