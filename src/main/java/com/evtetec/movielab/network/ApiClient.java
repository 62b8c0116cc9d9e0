package com.evtetec.movielab.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once. The base URL is the setting "tmdb.base_url" (a system property),
 * which defaults to the real API.
 */
public class ApiClient {
    private static final String API_KEY = "YOUR_TMDB_API_KEY";
    private static ApiService service;

    public static ApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder().addQueryParameter("api_key", API_KEY).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }).build();

            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tmdb.base_url", "https://api.themoviedb.org/3/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks run on the main thread, where the pages touch their views
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
