package com.mobo.mobo;

import ad.mobo.base.init.AdInit;
import ad.mobo.base.manager.AdConfigManager;

/**
 * Set-up of the "moboapps" family; test mode puts its test ad unit into the native config.
 */
public final class MoboAdInit implements AdInit {
    public static final String TEST_ID = "mobo-test-native";

    @Override
    public void addTestId() {
        AdConfigManager.instance.putTestId("native", "moboapps", TEST_ID);
    }
}
