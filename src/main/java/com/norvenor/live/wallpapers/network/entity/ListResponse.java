package com.norvenor.live.wallpapers.network.entity;

import java.util.List;

/**
 * The API's list answer: ret 0 on success, then the items.
 */
public final class ListResponse<T> {
    private int ret;
    private List<T> data;

    public int getRet() {
        return ret;
    }

    public List<T> getData() {
        return data;
    }
}
