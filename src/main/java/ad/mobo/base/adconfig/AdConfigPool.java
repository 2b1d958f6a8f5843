package ad.mobo.base.adconfig;

/**
 * Pool of test configs kept by AdConfigManager; nothing is pooled in it yet.
 */
public final class AdConfigPool {

    public AdConfigPool(int maxCount) {
    }
}
