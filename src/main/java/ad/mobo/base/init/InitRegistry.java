/*
 * Holds AdInit entries by string key in a map created empty on construction.
 */
package ad.mobo.base.init;

import java.util.HashMap;

public final class InitRegistry {

  public  HashMap<String, AdInit> loaders;

    public InitRegistry() {
        loaders = new HashMap<>();
    }

}
