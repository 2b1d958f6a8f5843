/*
 * Builds the preview from the item's colors and title and wires both buttons through
 * ClockPreviewClickListener instances marked 0 and 1. Setting the wallpaper takes a snapshot of
 * clockView, so the time the TextClock shows at that moment is fixed into the bitmap.
 * CameraPreviewActivity also uses applyViewAsWallpaper for its current page.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import com.mobo.clockwallpaper.clock.ClockWallpaperItem;
import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.utils.ScreenUtils;

/**
 * Full-screen preview of the clock passed as "wallpaper". "Set wallpaper" applies a picture of the
 * clock face as it shows now.
 */
public final class ClockPreviewActivity extends Activity {
    public View clockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_preview);
        ClockWallpaperItem item = (ClockWallpaperItem) getIntent().getSerializableExtra("wallpaper");
        clockView = findViewById(R.id.clock_view);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one without a leading '#', so the item's colors must be well-formed.
        clockView.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        TextClock clock = findViewById(R.id.clock);
        clock.setTextColor(Color.parseColor(item.getTextColor()));
        TextView title = findViewById(R.id.title);
        title.setTextColor(Color.parseColor(item.getTextColor()));
        title.setText(item.getTitle());
        findViewById(R.id.btn_back).setOnClickListener(new ClockPreviewClickListener(this, 0));
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(new ClockPreviewClickListener(this, 1));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_set_wallpaper:
                applyViewAsWallpaper(this, clockView);
                break;
        }
    }

    /**
     * Draws the view into a bitmap of its size and applies that as the wallpaper.
     */
    public static void applyViewAsWallpaper(Activity activity, View view) {
        // createBitmap throws when the width or height is 0, so the view must already be laid out.
        // ARGB_8888 takes 4 bytes per pixel; for example, 1080 x 2340 comes to about 10 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw() renders the view and its children as they are at that moment, without a new
        // layout pass.
        view.draw(new Canvas(bitmap));
        ScreenUtils.applyWallpaper(activity, bitmap);
    }
}
