/*
 * Wraps a plain Dialog built from the dialog_info layout. The caller sets rewardListener and then
 * calls show(); a tap on OK dismisses the dialog before the listener is told.
 */
package com.norvenor.live.wallpapers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.norvenor.live.wallpapers.R;

/**
 * Explains how locked wallpapers are unlocked by a rewarded video. "OK" closes it and tells
 * rewardListener.
 */
public final class InfoDialog {

    public interface RewardListener {
        void onRewardInfoConfirmed();
    }

    public final Dialog dialog;
    /**
     * Read at click time, so it may be set or replaced after construction; while it is null, OK
     * only closes the dialog.
     */
    public RewardListener rewardListener;

    public InfoDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info);
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rewardListener != null) {
                    rewardListener.onRewardInfoConfirmed();
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
