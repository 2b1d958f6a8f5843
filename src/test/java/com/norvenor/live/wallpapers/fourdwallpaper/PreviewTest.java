/*
 * Robolectric tests that open FourKPreViewActivity with a 4K wallpaper bean in its intent and
 * check what the set button hands to WallpaperManager. open puts the bean, with the given preview
 * URL, and position 0 into the intent. The test runs the activity through setup before any click,
 * and idleUntil waits for the image to load.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import static com.norvenor.live.wallpapers.TestSupport.idleUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.TestSupport;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    static FourKPreViewActivity open(String preview) {
        FourKWallpaperItem.DataBean bean = new FourKWallpaperItem.DataBean();
        bean.setPreview(preview);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FourKPreViewActivity.class)
                .putExtra("wallpaper", bean).putExtra("position", 0);
        // setup takes the activity through create, start and resume, so button_set and imageView
        // exist before the caller clicks.
        return Robolectric.buildActivity(FourKPreViewActivity.class, intent).setup().get();
    }

    /** Nothing is applied before the image is shown; then the shown bitmap becomes the wallpaper. */
    @Test
    public void setWallpaperAppliesTheShownImage() {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // A null preview leaves the activity with no image to show; the assertion below requires
        // that the click then sets no system wallpaper.
        open(null).findViewById(R.id.button_set).performClick();
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        FourKPreViewActivity preview = open(TestSupport.server().baseUrl() + "images/red.png");
        // The image comes from the local test server and loads asynchronously, so the click waits
        // until imageView holds a drawable.
        idleUntil(() -> preview.imageView.getDrawable() != null);
        preview.findViewById(R.id.button_set).performClick();
        // assertSame checks identity: the bitmap on screen itself must be what the shadow records
        // as the system wallpaper.
        assertSame(((BitmapDrawable) preview.imageView.getDrawable()).getBitmap(),
                shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
