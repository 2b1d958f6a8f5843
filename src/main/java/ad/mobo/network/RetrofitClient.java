/*
 * Builds one shared Retrofit instance in a static initializer, using OkHttp with 10-second
 * timeouts and Gson for JSON bodies.
 */
package ad.mobo.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitClient {

    //定义一个实例
    INSTANCE;
    public static Retrofit retrofit;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Three 10-second timeouts: connect, read and write.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("api.base.url", "https://api.service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
