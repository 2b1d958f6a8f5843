/*
 * Contract for an ad loader: start a request or reuse one by id, destroy it, and report its id,
 * family, type and success.
 */
package ad.mobo.base.interfaces;

import ad.mobo.rxjava.interfaces.Event;

import android.app.Activity;

public interface AdLoader {

    void load(Activity activity, String id, int priority, String family, String type, Event listener);

    void loadById(String id, Event listener);

    void destroy();

    String getId();

    boolean isSuccess();

    String getFamily();

    String getType();

}
