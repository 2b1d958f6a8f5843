package com.norvenor.live.wallpapers.network;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a body to onResponse. A network failure, a non-2xx answer or an empty body goes to
 * onFailure with fromCache true, so the caller may fall back to its stored list.
 */
public abstract class CommonCallback<T> implements Callback<T> {

    public abstract void onResponse(T body);

    public abstract void onFailure(Throwable t, boolean fromCache);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(new IOException(response.toString()), true);
        } else {
            onResponse(response.body());
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onFailure(t, true);
    }
}
