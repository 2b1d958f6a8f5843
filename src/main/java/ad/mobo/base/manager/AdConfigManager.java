/*
 * Shared holder of the ad config store, the init registry and the test-mode settings.
 */
package ad.mobo.base.manager;

import ad.mobo.base.adconfig.AdConfigPool;
import ad.mobo.base.adconfig.AdConfigStore;
import ad.mobo.base.init.AdInit;
import ad.mobo.base.init.InitRegistry;

import java.util.HashMap;

public final class AdConfigManager {


    public static final AdConfigManager instance = new AdConfigManager();

    public AdConfigStore adConfig;
    public InitRegistry initRegistry;
    public AdConfigPool testPool;
    public boolean testMode;

    public AdConfigManager() {
        testPool = new AdConfigPool(0);
        testMode = false;
    }


    /**
     * Turning test mode on calls addTestId on every registered AdInit. Turning it off only clears
     * the flag, and nothing runs when no registry is set.
     */
    public final void setTestMode(boolean test) {
        this.testMode = test;
        if (testMode) {
            if (initRegistry != null) {
                for (AdInit ele : initRegistry.loaders.values()) {
                    ele.addTestId();
                }
            }
        }
    }

    /**
     * Writes id to ad in the section for type; does nothing without a config store or when the
     * section comes back null.
     */
    public final void putTestId(String type, String id, String ad) {
        if (adConfig == null) return;
        HashMap cache = adConfig.section(type, true);
        if (cache == null) return;
        cache.put(id, ad);
    }
}
