package ad.mobo.base.bean;

/**
 * One pulled ad: the platform's own data, its family and the ad unit id it was pulled for.
 */
public final class AdBean {
    public final Object data;
    public final String family;
    public final String id;

    public AdBean(Object data, String family, String id) {
        this.data = data;
        this.family = family;
        this.id = id;
    }
}
