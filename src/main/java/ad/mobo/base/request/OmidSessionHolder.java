/*
 * Builds a session object and a matching adapter for a numeric platform code, taking both classes
 * from the OMID library package for that code. Both fields are typed Object, so callers must know
 * which classes the chosen code produces.
 */
package ad.mobo.base.request;

import java.util.HashMap;

public final class OmidSessionHolder {
    public Object session;
    public Object adapter;

    /**
     * For platforms 2 to 5, pairs a session with an adapter built around that same session object.
     * Any other platform uses two empty maps, so neither field is null.
     */
    public OmidSessionHolder(int platform) {
        // For codes 2 to 5 the adapter wraps the same session object stored in session, and both
        // classes come from one package.
        switch (platform) {
            case 2:
                com.iab.omid.library.adcolony.c.o0z0O0 adColonySession = new com.iab.omid.library.adcolony.c.o0z0O0();
                session = adColonySession;
                adapter = new com.iab.omid.library.adcolony.c.oz00O0(adColonySession);
                break;
            case 3:
                com.iab.omid.library.fyber.c.o0z0O0 fyberSession = new com.iab.omid.library.fyber.c.o0z0O0();
                session = fyberSession;
                adapter = new com.iab.omid.library.fyber.c.oz00O0(fyberSession);
                break;
            case 4:
                com.iab.omid.library.mmadbridge.c.o0z0O0 mmAdBridgeSession = new com.iab.omid.library.mmadbridge.c.o0z0O0();
                session = mmAdBridgeSession;
                adapter = new com.iab.omid.library.mmadbridge.c.oz00O0(mmAdBridgeSession);
                break;
            case 5:
                com.iab.omid.library.vungle.c.o0z0O0 vungleSession = new com.iab.omid.library.vungle.c.o0z0O0();
                session = vungleSession;
                adapter = new com.iab.omid.library.vungle.c.oz00O0(vungleSession);
                break;
            default:
                // These two maps are separate objects, unlike the shared session in the other
                // cases.
                session = new HashMap<Object, Object>();
                adapter = new HashMap<Object, Object>();
                break;
        }
    }
}
