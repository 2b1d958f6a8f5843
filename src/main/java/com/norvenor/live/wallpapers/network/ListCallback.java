package com.norvenor.live.wallpapers.network;

import com.norvenor.live.wallpapers.network.entity.ListResponse;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the items of a list answer to onResponse. A failed request, a non-2xx answer, an empty
 * body or a ret other than 0 goes to onFailure.
 */
public abstract class ListCallback<T> implements Callback<ListResponse<T>> {

    public abstract void onResponse(List<T> data);

    public abstract void onFailure(Throwable t);

    @Override
    public final void onResponse(Call<ListResponse<T>> call, Response<ListResponse<T>> response) {
        ListResponse<T> body = response.body();
        if (!response.isSuccessful() || body == null || body.getRet() != 0) {
            onFailure(new IOException(response.toString()));
        } else {
            onResponse(body.getData());
        }
    }

    @Override
    public final void onFailure(Call<ListResponse<T>> call, Throwable t) {
        onFailure(t);
    }
}
