package ad.mobo.base.bean;

import java.util.List;

/**
 * What one request loads: the ad type (1 = "native") and the platforms, tried in list order.
 */
public final class AdRequestConfig {
    public int type;
    public List<AdPlatform> platforms;
}
