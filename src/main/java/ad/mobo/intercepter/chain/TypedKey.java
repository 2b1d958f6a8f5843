package ad.mobo.intercepter.chain;

import ad.mobo.base.bean.AdKey;

/**
 * Key of a pull class registered for a type and a numeric id; the id takes the family's place.
 */
public final class TypedKey extends AdKey {

    public TypedKey(String type, int id) {
        super(String.valueOf(id), type);
    }
}
