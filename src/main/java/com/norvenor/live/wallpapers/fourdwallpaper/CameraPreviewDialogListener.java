/*
 * Sends both ways of closing the camera preview's unlock dialog, the back button and cancel, to
 * the same activity callback, onUnlockDismissed, so the two dismissals always lead to the same
 * result.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import com.norvenor.live.wallpapers.dialog.UnlockDialog;

public final class CameraPreviewDialogListener implements UnlockDialog.DialogConfirmListener, UnlockDialog.DialogCancelListener {

    public final CameraPreviewActivity activity;

    public CameraPreviewDialogListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.onUnlockDismissed();
    }

    @Override
    public void onCancel() {
        activity.onUnlockDismissed();
    }
}
