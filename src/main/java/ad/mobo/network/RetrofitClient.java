package ad.mobo.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.o00zO0;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitClient {

    //定义一个实例
    INSTANCE;
    public static Retrofit retrofit;

    static {
        // Built once in the static initializer, so every caller shares one client and base URL.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Three 10-second timeouts, each converted through o00zO0 and set on builder fields.
        builder.o00O0v = o00zO0.o0z0O0(10, TimeUnit.SECONDS);
        builder.o00Ov0 = o00zO0.o0z0O0(10, TimeUnit.SECONDS);
        builder.bo00O0 = o00zO0.o0z0O0(10, TimeUnit.SECONDS);
        OkHttpClient client = new OkHttpClient(builder);
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://api.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
