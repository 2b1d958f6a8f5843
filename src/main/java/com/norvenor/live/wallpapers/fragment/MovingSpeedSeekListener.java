/*
 * Saves the moving speed chosen on SettingsFragment's seek bar under the "moving_speed" key and
 * mirrors the number in the speed label.
 */
package com.norvenor.live.wallpapers.fragment;

import android.widget.SeekBar;

public final class MovingSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsFragment fragment;

    public MovingSpeedSeekListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only user drags are saved, so programmatic setProgress calls never write back to
        // preferences or the label.
        if (fromUser) {
            fragment.preferences.setInt("moving_speed", progress);
            fragment.speedValueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("setting_page_vertical_click");
    }
}
