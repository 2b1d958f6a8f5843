package com.iab.omid.library.fyber.c;

/**
 * Stand-in for the OMID ad session of the fyber ad SDK, which no registry serves: it holds nothing.
 */
public final class o0z0O0 {
}
