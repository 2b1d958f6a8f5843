package ad.mobo.base.bean;

/**
 * One platform of a request: its family and the ad unit id to load there.
 */
public final class AdPlatform {
    public final String family;
    public final String id;

    public AdPlatform(String family, String id) {
        this.family = family;
        this.id = id;
    }
}
