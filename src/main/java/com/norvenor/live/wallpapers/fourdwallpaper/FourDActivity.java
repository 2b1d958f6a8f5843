package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.fragment.ClockFragment;
import com.norvenor.live.wallpapers.fragment.FourDFragment;
import com.norvenor.live.wallpapers.fragment.FourKFragment;
import com.norvenor.live.wallpapers.fragment.GameFragment;
import com.norvenor.live.wallpapers.fragment.LightingFragment;
import com.norvenor.live.wallpapers.fragment.SettingsFragment;
import com.norvenor.live.wallpapers.fragment.ThreeDFragment;
import com.norvenor.live.wallpapers.utils.NetworkUtils;

/**
 * Home screen: a pager of the seven pages (3D, live, 4K, clock, categories, games, settings) under
 * a title bar, with a tab row whose taps turn the pager.
 */
public final class FourDActivity extends FragmentActivity implements View.OnClickListener {

    public TextView titleView;
    public View progressView;
    public ViewPager viewPager;
    public ViewGroup tabRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourd);
        titleView = findViewById(R.id.title_text);
        progressView = findViewById(R.id.progress);
        viewPager = findViewById(R.id.view_pager);
        tabRow = findViewById(R.id.tab_row);
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).setOnClickListener(this);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                        fragment = new ThreeDFragment();
                        break;
                    case 1:
                        fragment = new LightingFragment();
                        break;
                    case 2:
                        fragment = new FourKFragment();
                        break;
                    case 3:
                        fragment = new ClockFragment();
                        break;
                    case 4:
                        fragment = new FourDFragment();
                        break;
                    case 5:
                        fragment = new GameFragment();
                        break;
                    default:
                        fragment = new SettingsFragment();
                        break;
                }
                Bundle arguments = new Bundle();
                arguments.putBoolean("is_vip_user", NetworkUtils.isVip());
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return 7;
            }
        });
        // Every page stays alive: the grids set themselves up once, and a category picked on page 4
        // reaches a grid that has already shown its first page.
        viewPager.setOffscreenPageLimit(6);
        FourDPageListener pageListener = new FourDPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // The pager reports no selection for its first page, so page 0 is announced here.
        pageListener.onPageSelected(0);
    }

    /**
     * Marks the tab of the given page as selected and every other tab as not.
     */
    public void selectPage(int position) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem(tabRow.indexOfChild(v));
    }

    /**
     * Asks for a rating; the rate button opens the app's store page. The dialog is the same
     * whether or not it comes from leaving the app.
     */
    public void showRateUs(boolean fromExit) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us_ok, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(R.string.rate_us_later, null)
                .show();
    }
}
