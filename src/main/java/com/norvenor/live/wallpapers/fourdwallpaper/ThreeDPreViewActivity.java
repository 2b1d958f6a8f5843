/*
 * Loads one picture of the wallpaper into imageView and applies it through applyShownImage, which
 * FourKPreViewActivity also uses. The image applied is the drawable the ImageView holds at the
 * moment of the tap, so nothing is downloaded twice and the result depends on the load having
 * finished.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;
import com.norvenor.live.wallpapers.utils.ImageLoader;
import com.norvenor.live.wallpapers.utils.ScreenUtils;

/**
 * Shows the 3D wallpaper passed as "wallpaper" (its first picture, else its thumbnail) and sets it
 * as the wallpaper. The "position" extra is not needed here.
 */
public final class ThreeDPreViewActivity extends Activity implements View.OnClickListener {
    public ImageView imageView;
    public ThreeDWallpaperItem.DataBean wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_preview);
        wallpaper = (ThreeDWallpaperItem.DataBean) getIntent().getSerializableExtra("wallpaper");
        imageView = findViewById(R.id.preview_image);
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.button_set).setOnClickListener(this);
        if (wallpaper != null) {
            // A null or empty picture list falls back to the thumbnail. For example, pictures = []
            // picks getThumbnail(), and pictures = [a, b] picks a.
            boolean hasPicture = wallpaper.getPictures() != null && !wallpaper.getPictures().isEmpty();
            ImageLoader.load(imageView, hasPicture ? wallpaper.getPictures().get(0) : wallpaper.getThumbnail());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            finish();
        } else if (view.getId() == R.id.button_set) {
            applyShownImage(this, imageView);
        }
    }

    /**
     * Applies the image shown; before it has loaded there is nothing to apply.
     */
    public static void applyShownImage(Activity activity, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // instanceof is false for null, so a view that has no drawable yet takes the else branch,
        // as does a drawable of any other kind.
        if (drawable instanceof BitmapDrawable) {
            ScreenUtils.applyWallpaper(activity, ((BitmapDrawable) drawable).getBitmap());
        } else {
            Toast.makeText(activity, R.string.wallpaper_not_loaded, Toast.LENGTH_SHORT).show();
        }
    }
}
