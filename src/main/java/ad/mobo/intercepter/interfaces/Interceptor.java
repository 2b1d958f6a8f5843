/*
 * Contract for a typed, prioritized processor that can register with an Event.
 */
package ad.mobo.intercepter.interfaces;

import ad.mobo.rxjava.interfaces.Event;

public interface Interceptor {
    String getType();
    int getPriority();
    void process(Object any);
    void register(Event event);
}
