package com.norvenor.live.wallpapers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norvenor.live.wallpapers.R;

/**
 * Offers to unlock a wallpaper by watching a rewarded video. The rewarded ad is a stand-in, as no
 * ad service can be had here: "Watch" earns the reward at once, then the ad counts as closed.
 * "Cancel" reports onCancel, the back key onBackPressed.
 */
public final class UnlockDialog {

    public interface RewardListener {
        void onUserEarnedReward();

        void onRewardedAdClosed();
    }

    public interface DialogConfirmListener {
        void onBackPressed();
    }

    public interface DialogCancelListener {
        void onCancel();
    }

    public final String type;
    public final Dialog dialog;
    public RewardListener rewardListener;
    public DialogConfirmListener confirmListener;
    public DialogCancelListener cancelListener;

    /**
     * type names the grid asking ("3d", "4k", ...) in the log of the stand-in ad.
     */
    public UnlockDialog(Activity activity, String type) {
        this.type = type;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_unlock);
        dialog.setCanceledOnTouchOutside(false);
        // Without touch-outside, only the back key cancels the dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (confirmListener != null) {
                    confirmListener.onBackPressed();
                }
            }
        });
        dialog.findViewById(R.id.button_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.d("UnlockDialog", "rewarded ad stand-in for " + UnlockDialog.this.type);
                if (rewardListener != null) {
                    rewardListener.onUserEarnedReward();
                    rewardListener.onRewardedAdClosed();
                }
            }
        });
        dialog.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public void show(String message) {
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        dialog.show();
    }
}
