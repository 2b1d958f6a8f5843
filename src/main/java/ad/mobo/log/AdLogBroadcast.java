/*
 * Receives broadcasts whose action switches the ad config between test and release mode or sets
 * the process-wide log level, then logs the current level.
 */
package ad.mobo.log;

import ad.mobo.base.AdHelper;
import ad.mobo.base.manager.AdConfigManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdLogBroadcast extends BroadcastReceiver {

    /**
     * Log level set by the broadcast actions: 0 none, 1 debug, 2 warn.
     */
    public static int logLevel = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;

        switch (intent.getAction()) {
            case "com.mobo.core.ad.test":
                AdConfigManager.instance.setTestMode(true);
                break;
            case "com.mobo.core.ad.release":
                AdConfigManager.instance.setTestMode(false);
                break;
            case "com.mobo.core.ad.log.none":
                logLevel = 0;
                break;
            case "com.mobo.core.ad.log.debug":
                logLevel = 1;
                break;
            case "com.mobo.core.ad.log.warn":
                logLevel = 2;
                break;
        }
        // Runs for every non-null action, including unrecognized ones that leave both settings
        // unchanged.
        Log.d("ad-request", AdHelper.createBuilder("cur levle =").append(logLevel).toString());
    }

}
