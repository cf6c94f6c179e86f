/*
 * Builds the catalog service client that serves content lists, category lists and user sessions,
 * and keeps one instance in a static field. getArgoApi creates it on first use with the shared
 * request interceptor and an OkHttp client. setCacheFile stores a directory and clears the
 * instance, so the next getArgoApi rebuilds it with an HTTP disk cache. Calling setCacheFile
 * before the first getArgoApi avoids building the client twice.
 */
package com.torvoza;

import com.torvoza.data.ArgoSession;
import com.torvoza.data.CategoriesResponse;
import com.torvoza.data.ContentsResponse;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.http.GET;
import retrofit.http.Query;

public class ArgoApiService {

    /**
     * Parent of the cache directory; while it is null, clients are built with no disk cache.
     */
    static private File cacheFile;

    static public void setCacheFile(final File cacheFile) {
        ArgoApiService.cacheFile = cacheFile;
        // Reset cached api
        argoApi = null;
    }

    /**
     * Null until first built, and set back to null by setCacheFile.
     */
    static private ArgoApi argoApi;

    static public ArgoApi getArgoApi() {
        if (argoApi == null) {

            RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                    .setEndpoint("https://catalog.service.example")
                    .setRequestInterceptor(CommonParams.getRequestInterceptor());

            final OkHttpClient okHttpClient = new OkHttpClient();

            if (cacheFile != null) {
                File cacheDir = new File(cacheFile, "argoCache");
                // 12 * 1024 * 1024 = 12,582,912 bytes, the size OkHttp lets the argoCache
                // directory reach before it evicts entries.
                final Cache cache = new Cache(cacheDir, 12 * 1024 * 1024 /* 12 MB */);
                okHttpClient.setCache(cache);
            }

            restAdapterBuilder.setClient(new OkClient(okHttpClient));

            // Request URLs carry the login password, so they are not logged
            restAdapterBuilder
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setLog(new AndroidLog("RETROFIT"));
            RestAdapter restAdapter = restAdapterBuilder.build();
            argoApi = restAdapter.create(ArgoApi.class);
        }
        return argoApi;
    }

    /**
     * Each call has a blocking form that returns the parsed body and throws on failure, and a
     * Callback form that returns at once and reports the result to the callback.
     */
    public interface ArgoApi {

        @GET("/contents/get")
        ContentsResponse contents(
            @Query("lang") String language,
            @Query("websiteid") String websiteId,
            @Query("session_id") String session);

        @GET("/categories/get")
        CategoriesResponse categories(
            @Query("lang") String language,
            @Query("websiteid") String websiteId,
            @Query("tag_id") String tagId);

        @GET("/authorize-user")
        ArgoSession session(
            @Query("websiteid") String websiteId,
            @Query("login") String login,
            @Query("password") String password);

        @GET("/contents/get")
        void contents(
            @Query("lang") String language,
            @Query("websiteid") String websiteId,
            @Query("session_id") String session,
            Callback<ContentsResponse> callback);

        /**
         * Same path as the other contents calls, with an added tags parameter.
         */
        @GET("/contents/get")
        void contents(
            @Query("lang") String language,
            @Query("websiteid") String websiteId,
            @Query("tags") String tagId,
            @Query("session_id") String session,
            Callback<ContentsResponse> callback);

        @GET("/categories/get")
        void categories(
            @Query("lang") String language,
            @Query("websiteid") String websiteId,
            @Query("tag_id") String tagId,
            Callback<CategoriesResponse> callback);

        @GET("/authorize-user")
        void session(
            @Query("websiteid") String websiteId,
            @Query("login") String login,
            @Query("password") String password,
            Callback<ArgoSession> callback);

    }

}
