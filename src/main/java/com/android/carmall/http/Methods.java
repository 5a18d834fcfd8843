/*
 * Declares the Retrofit service that Http creates. Each method maps to one HTTP call whose path
 * comes from the {url} value, resolved relative to the base URL. Every method returns an RxJava
 * Observable of the raw response body, except uploadFiles, which returns a Call that the caller
 * must execute or enqueue.
 */
package com.android.carmall.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 定义一个接口Api，封装请求
 */

public interface Methods {

    public static final String Base_URL = "http://backend.example/";

    /**
     * 测试
     */
    @GET("service/getIpInfo.php")
    Observable<ResponseBody> getData(@Query("ip") String ip);

    @GET("xiaohua.json")
    Observable<ResponseBody> getData();

    /**
     * get方法
     */
    @GET("{url}")
    Observable<ResponseBody> executeGet(@Path("url") String url,
                                        @QueryMap Map<String, String> params);

    @POST("{url}")
    Observable<ResponseBody> executePost(@Path("url") String url,
                                         @QueryMap Map<String, String> params);

    /**
     * Works like the overload above, and each entry of the header map also becomes a request
     * header.
     */
    @POST("{url}")
    Observable<ResponseBody> executePost(@Path("url") String url,
                                         @HeaderMap Map<String, String> headers,
                                         @QueryMap Map<String, String> params);

    @Multipart
    @POST("{url}")
    Call<ResponseBody> uploadFiles(
            @Path("url") String url,
            @HeaderMap Map<String, String> headerParams,
            @Part("filename") String description,
            @PartMap() Map<String, RequestBody> map);


    /**
     * Each map entry becomes a multipart part named by its key, so files and text fields can be
     * sent together.
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> uploadMultipleTypeFile(@Path("url") String url, @HeaderMap Map<String, String> headerParams, @PartMap Map<String, okhttp3.RequestBody> params);

    /**
     * The part name embeds quotes so that the Content-Disposition reads name="image";
     * filename="image.jpg", which fixes the file name for every upload.
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path("url") String url,
                                        @Part("image\"; filename=\"image.jpg") RequestBody file);


    /**
     * The body is streamed instead of being fully buffered, so the caller must read it and then
     * close it.
     */
    @Streaming // 大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 以json请求体提交
     */
    @POST("{url}")
    Observable<ResponseBody> json(@Path("url") String url,
                                  @Body RequestBody body);

}
