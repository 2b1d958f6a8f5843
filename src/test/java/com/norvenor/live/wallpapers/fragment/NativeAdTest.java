/*
 * Robolectric tests of the native ad chain. They cover the ad on the settings page and fallback
 * from one ad platform entry to the next. They also cover answers that arrive at once or with no
 * ads, and the broadcasts that switch test mode and logging. reset restores GrayStatus.ad_on, the
 * ad log level and test mode after each test, as these are static and outlive a single test.
 * request builds an AdRequestController with two entries of one platform, the first with an empty
 * ad unit, and binds it to the home activity.
 */
package com.norvenor.live.wallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.mobo.base.bean.AdBean;
import ad.mobo.base.bean.AdPlatform;
import ad.mobo.base.bean.AdRequestConfig;
import ad.mobo.base.factory.PullFactory;
import ad.mobo.base.manager.AdConfigManager;
import ad.mobo.base.request.AdRequestController;
import ad.mobo.base.request.NativeRequest;
import ad.mobo.base.view.NativeNoControllView;
import ad.mobo.log.AdLogBroadcast;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.mobo.mobo.MoboAdInfo;
import com.mobo.mobo.MoboAdInit;
import com.mobo.mobo.MoboAdItem;
import com.mobo.mobo.MoboAdLoader;
import com.norvenor.live.wallpapers.TestSupport;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @After
    public void reset() {
        GrayStatus.ad_on = false;
        AdLogBroadcast.logLevel = 0;
        AdConfigManager.instance.testMode = false;
    }

    /** admob has no loader and passes on to moboapps, whose ad shows; a tap opens its store page. */
    @Test
    public void settingsPageShowsMoboAd() {
        // Set before startHome, so the pages see ads switched on from the moment they are created.
        GrayStatus.ad_on = true;
        FourDActivity home = TestSupport.startHome();
        SettingsFragment settings = TestSupport.page(home, 6, SettingsFragment.class);
        // The title comes from the stub server's ad, so it appears only once a platform has
        // loaded.
        TestSupport.idleUntil(() -> "Puzzle Quest".contentEquals(settings.nativeAdView.titleView.getText()));
        assertEquals(View.VISIBLE, settings.nativeAdView.getVisibility());

        settings.nativeAdView.performClick();
        // The tap must start the ad package's store page as a market URI, which the shadow catches
        // as the next started activity.
        assertEquals("market://details?id=com.example.puzzle",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * A failed load (empty ad unit) passes on and the pulled list leaves out the app's own package;
     * when every platform fails the view is hidden.
     */
    @Test
    public void failedLoadsPassOnAndAllFailedHidesAd() {
        FourDActivity home = TestSupport.startHome();
        ArrayList<ArrayList<AdBean>> pulled = new ArrayList<>();
        request(home, new AdRequestController.ResultCallback() {
            public void onSuccessList(ArrayList<AdBean> pulls) {
                pulled.add(pulls);
            }

            public void onFailed() {
            }
        });
        TestSupport.idleUntil(() -> !pulled.isEmpty());
        // One ad in the pulled list, and not the app's own package, shows the pull leaves that
        // package out.
        assertEquals(1, pulled.get(0).size());
        assertEquals("com.example.puzzle", ((MoboAdItem) pulled.get(0).get(0).data).packagename);

        // With the server down both entries fail, so the callback is expected to hide the ad view.
        TestSupport.server().down = true;
        SettingsFragment settings = new SettingsFragment();
        // The fragment is never attached; it gets only the ad view that the callback acts on.
        settings.nativeAdView = new NativeNoControllView(home, null);
        request(home, new AdLoadCallback(settings));
        TestSupport.idleUntil(() -> settings.nativeAdView.getVisibility() == View.GONE);
    }

    /** A load that answers at once keeps its success; an answer with no ad list fails the load. */
    @Test
    public void synchronousAnswersKeepTheirStateAndAnswersWithoutAdsFail() {
        FourDActivity home = TestSupport.startHome();
        NativeRequest cached = new NativeRequest() {
            public void startLoad(Activity target) {
                // onSuccess runs inside startLoad, before load returns, and isSuccess must still
                // report it afterwards.
                onSuccess(new ArrayList<>());
            }

            public String getFamily() {
                return "cached";
            }
        };
        cached.load(home, "2002", 1, "cached", "native", null);
        assertTrue(cached.isSuccess());

        MoboAdLoader loader = new MoboAdLoader();
        MoboAdLoader.AdRequestCallback callback = new MoboAdLoader.AdRequestCallback();
        callback.loader = loader;
        callback.activity = home;
        // The HTTP answer succeeds, but its MoboAdInfo carries no ad list, and the test requires
        // the loader's state to become -1.
        callback.onResponse(null, Response.success(new MoboAdInfo()));
        assertEquals(-1, loader.state);
    }

    private static void request(FourDActivity home, AdRequestController.ResultCallback callback) {
        AdRequestController controller = new AdRequestController();
        controller.config = new AdRequestConfig();
        controller.config.type = 1;
        // Pulled ads are kept per ad unit: a unit no page uses keeps the settings page's ads apart.
        controller.config.platforms = Arrays.asList(new AdPlatform("moboapps", ""),
                new AdPlatform("moboapps", "2001"));
        controller.callback = callback;
        // The test only waits after this call, so binding to the activity is what sets the load
        // going.
        controller.bindLifecycle(home);
    }

    @Test
    public void broadcastsSwitchTestModeAndLogLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // After the test-mode broadcast, the native section must name MoboAdInit.TEST_ID for that
        // platform.
        send(app, "com.mobo.core.ad.test");
        assertEquals(MoboAdInit.TEST_ID, AdConfigManager.instance.adConfig.section("native", false).get("moboapps"));

        send(app, "com.mobo.core.ad.log.debug");
        // Creating a loader is only a way to make PullFactory write a log line. The debug level
        // must let it through and the none level must drop it.
        PullFactory.sharedInstance.createLoader("admob", "native");
        assertFalse(ShadowLog.getLogsForTag("PullFactory").isEmpty());

        // Clears the captured logs so the line written at debug level does not count in the next
        // check.
        ShadowLog.reset();
        send(app, "com.mobo.core.ad.log.none");
        PullFactory.sharedInstance.createLoader("admob", "native");
        assertTrue(ShadowLog.getLogsForTag("PullFactory").isEmpty());
    }

    /** Delivers as the system does to the manifest's receiver (Robolectric sends only to registered ones). */
    private static void send(Application app, String action) throws Exception {
        Intent intent = new Intent(action);
        // queryBroadcastReceivers reads the manifest's receivers, and get(0) fails the test when
        // none declares the action.
        ActivityInfo receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo;
        assertTrue(receiver.exported); // the actions come from outside the app (adb shell am broadcast)
        ((BroadcastReceiver) Class.forName(receiver.name).newInstance()).onReceive(app, intent);
    }
}
