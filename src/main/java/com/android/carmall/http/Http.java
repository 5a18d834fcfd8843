/*
 * Wraps one Retrofit service built over OkHttp and runs each request on the IO scheduler,
 * delivering the response to the given observer on the Android main thread. The shared instance
 * targets Settings.BASE_URL, while getInstance(baseUrl) builds a new client for another base. The
 * post and upload overloads without a header map attach Application.getHeader(). The get overloads
 * and the Cb post overload send no extra headers.
 */
package com.android.carmall.http;

import android.util.Log;

import com.android.carmall.Application;
import com.android.carmall.Settings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {

    /**
     * In seconds. Only the connect timeout is set, so reads and writes keep OkHttp's default
     * timeouts.
     */
    private static final int TIME_OUT = 15;
    private Retrofit retrofit;
    private Methods mt;

    /**
     * Builds a separate client and service on every call. Retrofit throws if a base URL with a
     * path does not end in "/".
     */
    private Http(String baseUrl) {

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mt = retrofit.create(Methods.class);
    }


    private Http() {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Settings.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mt = retrofit.create(Methods.class);
    }

    /**
     * Holder class: the shared instance is created once, when this class is first loaded. The
     * JVM's class initialization guarantees that, and either getInstance overload triggers the
     * loading.
     */
    private static class sinalInstance {
        public static final Http instance = new Http();

        /**
         * Not cached: every call returns a new Http with its own OkHttpClient.
         */
        public static Http getInstance(String baseUrl) {
            return new Http(baseUrl);
        }
    }

    public static Http getInstance() {
        return sinalInstance.instance;
    }


    public static Http getInstance(String baseUrl) {
        return sinalInstance.getInstance(baseUrl);
    }


    /**
     * The params become the query string, and no headers are added.
     */
    public void get(String actionUrls, Map<String, String> params, Os<ResponseBody> callback) {
        mt.executeGet(actionUrls, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public void get(String actionUrls, Map<String, String> params, Cb<ResponseBody> callback) {
        mt.executeGet(actionUrls, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the params as query parameters of a POST along with the app headers. The log line runs
     * right after subscribing, before any response arrives.
     */
    public void post(String actionUrl, Map<String, String> params, Os<ResponseBody> callback) {


        mt.executePost(actionUrl, Application.getHeader(), params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        // Calls getHeader again just for the log, so it prints the result of a second call.
        Log.i("znetz", "onPost: " + actionUrl + params.toString() + Application.getHeader().toString());
    }

    public void upload(String actionUrl, Map<String, RequestBody> params, Os<ResponseBody> callback) {
        mt.uploadMultipleTypeFile(actionUrl, Application.getHeader(), params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes explicit headers instead of Application.getHeader(). Each map entry becomes one
     * multipart part named by its key.
     */
    public void upload(String actionUrl, Map<String, String> headers, Map<String, RequestBody> params, Os<ResponseBody> callback) {
        mt.uploadMultipleTypeFile(actionUrl, headers, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void post(String actionUrl, Map<String, String> headers, Map<String, String> params, Os<ResponseBody> callback) {
        mt.executePost(actionUrl, headers, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Unlike the Os overload, sends no header map.
     */
    public void post(String actionUrl, Map<String, String> params, Cb<ResponseBody> callback) {
        mt.executePost(actionUrl, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }



}
