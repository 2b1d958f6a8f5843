package com.iab.omid.library.adcolony.c;

/**
 * Stand-in for the OMID session adapter of the adcolony ad SDK, which no registry serves: it keeps its session.
 */
public final class oz00O0 {

    public final o0z0O0 session;

    public oz00O0(o0z0O0 session) {
        this.session = session;
    }
}
