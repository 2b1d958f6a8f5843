package ad.mobo.base.adconfig;

import java.util.HashMap;

/**
 * Ad config by ad type: each section maps an id to its ad.
 */
public final class AdConfigStore {
    public final HashMap<String, HashMap<String, String>> sections = new HashMap<>();

    /**
     * Returns the section of the type; a missing one is created when create is true, else null.
     */
    public synchronized HashMap<String, String> section(String type, boolean create) {
        HashMap<String, String> section = sections.get(type);
        if (section == null && create) {
            section = new HashMap<>();
            sections.put(type, section);
        }
        return section;
    }
}
