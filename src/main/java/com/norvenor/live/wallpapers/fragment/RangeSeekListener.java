package com.norvenor.live.wallpapers.fragment;

import android.widget.SeekBar;

public final class RangeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsFragment fragment;

    public RangeSeekListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only user drags are saved; setProgress calls from code leave the stored range untouched.
        if (fromUser) {
            fragment.preferences.setInt("moving_range", progress);
            fragment.rangeValueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sent once per drag, when the touch ends.
        com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("setting_page_horizontal_click");
    }
}
