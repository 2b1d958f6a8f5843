/*
 * Retrofit endpoint: a GET to mobo/ads, sending the ad unit and package name as query parameters.
 */
package com.mobo.mobo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MoboAdService {

    @GET("mobo/ads")
    Call<MoboAdInfo> getAds(@Query("adUnit") String adUnit, @Query("packageName") String packageName);
}
