/*
 * Builds one shared Retrofit instance on the first call and returns that same instance afterwards.
 * Its OkHttp client sends every request through an interceptor that adds the saved session cookie
 * and saves the first Set-Cookie of each response. Bodies are converted with Gson and calls are
 * adapted to RxJava2 types.
 */
package com.fenmevio.pps.retrofit;

import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on ApiStores.BASE_URL. It keeps the server's session cookie in pref "sessionId" and sends it with
 * every call, and follows no redirect, so that a 302 (session gone) reaches APICallback.
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .followRedirects(false)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
                            Request.Builder request = chain.request().newBuilder();
                            // Only a saved value is sent, so requests made before the first
                            // Set-Cookie arrives carry no cookie.
                            if (sessionId != null) {
                                request.header("cookie", sessionId);
                            }
                            Response response = chain.proceed(request.build());
                            List<String> cookies = response.headers("Set-Cookie");
                            if (!cookies.isEmpty()) {
                                // Keeps only the first cookie, and of it only the part before the
                                // first semicolon: for "SID=abc; Path=/" it stores "SID=abc".
                                PreferencesUtils.putString(MyApplication.getContext(), "sessionId",
                                        cookies.get(0).split(";")[0]);
                            }
                            return response;
                        }
                    })
                    .build();
            // Date fields in request and response bodies use the yyyy-MM-dd HH:mm:ss pattern.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiStores.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
