/*
 * Builds the settings screen. It binds the views, shows the app version and an underlined privacy
 * link, and loads the saved moving range and speed into two seek bars and their labels. Tapping
 * the privacy link opens its URL in an external viewer, and tapping the rate-us row calls
 * FourDActivity.showRateUs(false). When GrayStatus.ad_on is set, it also configures an
 * AdRequestController for a native ad with two platforms and binds it to the activity's lifecycle.
 */
package com.norvenor.live.wallpapers.fragment;

import ad.mobo.base.Logger;
import ad.mobo.base.bean.AdPlatform;
import ad.mobo.base.bean.AdRequestConfig;
import ad.mobo.base.request.AdRequestController;
import ad.mobo.base.view.NativeNoControllView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.utils.NetworkUtils;
import com.norvenor.live.wallpapers.utils.ScreenUtils;
import com.norvenor.live.wallpapers.utils.SPManager;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;

import java.util.ArrayList;
import java.util.List;

public final class SettingsFragment extends BaseFragment implements View.OnClickListener {

    public TextView versionText;
    public TextView privacyText;
    public SeekBar rangeSeekBar;
    public TextView rangeValueText;
    public SeekBar speedSeekBar;
    public TextView speedValueText;
    /**
     * Assigned in onActivityCreated before the seek bar listeners are attached, because those
     * listeners read it to save changes.
     */
    public SPManager preferences;
    public FrameLayout rateUsLayout;

    public NativeNoControllView nativeAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_settings, group, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            bundle.getBoolean("is_vip_user");
        }


        // These lookups run in onActivityCreated, after onCreateView has returned the inflated
        // layout, so findView can reach its children.
        rangeSeekBar = findView(R.id.range_seek_bar);

        speedSeekBar = findView(R.id.speed_seek_bar);
        rangeValueText = findView(R.id.range_value_text);
        speedValueText = findView(R.id.speed_value_text);

        versionText = findView(R.id.version_text);
        privacyText = findView(R.id.privacy_text);

        rateUsLayout = findView(R.id.rate_us_layout);
        rateUsLayout.setOnClickListener(this);

        // These two rows use this fragment as their listener, but onClick acts only on
        // privacy_text and rate_us_layout, so taps on them do nothing here.
        findView(R.id.enable_layout).setOnClickListener(this);
        findView(R.id.switch_layout).setOnClickListener(this);

        // With no network, the rate-us row is hidden and cannot be tapped.
        if (!ScreenUtils.isNetworkAvailable(getContext())) {
            rateUsLayout.setVisibility(View.GONE);
        }

        // The native ad is set up only when ads are on; otherwise nativeAdView stays null.
        if (GrayStatus.ad_on) {
            nativeAdView = findView(R.id.native_container);
            nativeAdView.setLogger(new Logger());
            AdRequestController requestController = new AdRequestController();

            List<AdPlatform> adPlatforms = new ArrayList<>();

            String admobId = getContext().getString(R.string.bottom_native_banner_id);

            adPlatforms.add(new AdPlatform("admob", admobId));

            String moboappsId = "1001";

            adPlatforms.add(new AdPlatform("moboapps", moboappsId));

            AdRequestConfig adRequestConfig = new AdRequestConfig();
            adRequestConfig.type = 1;
            adRequestConfig.platforms = adPlatforms;

            requestController.config = adRequestConfig;
            // AdLoadCallback is given this fragment, so it can reach the fragment's views when the
            // controller reports a result.
            requestController.callback = new AdLoadCallback(this);
            // The request is tied to the host activity's lifecycle, not the fragment's.
            requestController.bindLifecycle(getActivity());

        }
        preferences = SPManager.getInstance();
        // Example: an app name of "Foo" and a version name of "1.2" display as "Foo V1.2".
        versionText.setText(getText(R.string.app_name) + " V" + ScreenUtils.getVersionName(getContext()));
        privacyText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyText.setOnClickListener(this);

        // Both keys fall back to 10 when nothing has been saved yet.
        int range = preferences.getInt("moving_range", 10);
        int speed = preferences.getInt("moving_speed", 10);

        // Progress is set before the listeners are attached below, so these initial values are not
        // reported back as user changes.
        rangeSeekBar.setProgress(range);
        speedSeekBar.setProgress(speed);

        rangeValueText.setText(String.valueOf(range));
        speedValueText.setText(String.valueOf(speed));

        rangeSeekBar.setOnSeekBarChangeListener(new RangeSeekListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new MovingSpeedSeekListener(this));

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.privacy_text) {
            openPrivacyPolicy();
        } else if (id == R.id.rate_us_layout) {
            // The host activity is cast to FourDActivity, so this fragment can only be hosted
            // there; any other host throws ClassCastException.
            EventTracker.getInstance().logEvent("setting_page_rate_us_cilck");
            ((FourDActivity) getActivity()).showRateUs(false);
        }

    }

    private void openPrivacyPolicy() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.url_privacy)));

        // When no app can handle the URL, the exception is caught and only its stack trace is
        // printed, so the tap has no visible effect.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }
}
