/*
 * Builds a Retrofit instance for one base URL with RxJava2 call adapters, Gson conversion and an
 * OkHttp client that logs full bodies and runs the request and response interceptors.
 * createService returns an implementation of an API interface.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public Retrofit retrofit;

    public RetrofitClient(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(createClient())
                .build();
    }

    public static RetrofitClient create(String url) {
        return new RetrofitClient(url);
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public final OkHttpClient createClient() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order they are added, so the logger records a request before
        // RequestInterceptor changes it. Connect and read each time out after 3 s, and the write
        // timeout stays at OkHttp's default.
        return new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .connectTimeout(3000L, TimeUnit.MILLISECONDS)
                .readTimeout(3000L, TimeUnit.MILLISECONDS)
                .build();
    }
}
