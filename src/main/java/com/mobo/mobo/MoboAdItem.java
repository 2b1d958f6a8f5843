package com.mobo.mobo;

/**
 * One app the mobo ad server offers.
 */
public final class MoboAdItem {
    public String packagename;
    public String title;
}
