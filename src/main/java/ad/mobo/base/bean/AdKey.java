package ad.mobo.base.bean;

import android.text.TextUtils;

/**
 * Family and type of an ad loader; equal keys share a loader class and a loader pool.
 */
public class AdKey {
    public final String family;
    public final String type;

    public AdKey(String family, String type) {
        this.family = family;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdKey)) return false;
        AdKey other = (AdKey) o;
        return TextUtils.equals(family, other.family) && TextUtils.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return (family == null ? 0 : family.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }
}
