/*
 * Lazily builds and caches one Retrofit client for the mpay payment endpoint, with the shared
 * request interceptor attached. Both mpay forms send a fixed query parameter from the path plus
 * the session id, user and landing id. The blocking form returns the parsed DobApiResponse, and
 * the Callback form returns at once.
 */
package com.torvoza;

import com.torvoza.data.DobApiResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

public class DobApiService {

    static private DobApi dobApi;

    static public DobApi getDobApi() {
        if (dobApi == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://dob.service.example")
                    .setRequestInterceptor(CommonParams.getRequestInterceptor()).build();
            dobApi = restAdapter.create(DobApi.class);
        }
        return dobApi;
    }

    public interface DobApi {

        @GET("/mpay_api?pagosvodafone=pagosvodafone")
        void mpay(
                @Query("cfg_sessionid") String sessionId,
                @Query("user") String user,
                @Query("cfg_landing_id") String landingId,
                Callback<DobApiResponse> callback);

        @GET("/mpay_api?pagosvodafone=pagosvodafone")
        DobApiResponse mpay(
                @Query("cfg_sessionid") String sessionId,
                @Query("user") String user,
                @Query("cfg_landing_id") String landingId);

    }

}
