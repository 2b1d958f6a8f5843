package com.mobo.mobo;

import java.util.List;

/**
 * Answer of the mobo ad server.
 */
public final class MoboAdInfo {
    public int ret;
    public List<MoboAdItem> data;

    public List<MoboAdItem> getData() {
        return data;
    }
}
