package com.norvenor.live.wallpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import stub.ApiServer;

/**
 * What the tests share: the API stand-in, a mounted storage, and waiting for answers that arrive
 * on the main looper from the network threads.
 */
public final class TestSupport {

    public static ApiServer server() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApiServer server = ApiServer.shared();
        server.down = false;
        return server;
    }

    public static void idleUntil(BooleanSupplier condition) {
        // A ten-second wall-clock deadline; the 20 ms sleeps between passes give network threads
        // time to post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static FourDActivity startHome() {
        server();
        return Robolectric.buildActivity(FourDActivity.class).setup().get();
    }

    /**
     * Turns the home pager to the page and returns its fragment once its view is laid out.
     */
    public static <T extends Fragment> T page(FourDActivity home, int position, Class<T> type) {
        home.viewPager.setCurrentItem(position);
        // A width above zero means the fragment's view has been through layout, not merely
        // created.
        idleUntil(() -> find(home, type) != null && find(home, type).getView().getWidth() > 0);
        return find(home, type);
    }

    private static <T extends Fragment> T find(FourDActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // The pager can hold several fragments; those without a view are skipped, and the
            // first matching one with a view is returned.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
