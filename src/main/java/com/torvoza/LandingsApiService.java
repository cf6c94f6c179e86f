/*
 * Lazily builds and caches one Retrofit client for the landings service, with the shared request
 * interceptor attached. getPerfilPagos calls the app-init path with keyword, network code and user
 * and returns the profile. commitPayment calls app-finish with a session id.
 */
package com.torvoza;

import com.torvoza.data.DobApiResponse;
import com.torvoza.data.PerfilPagos;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

public class LandingsApiService {

    static private LandingsApi landingsApi;

    static public LandingsApi getLandingsApi() {
        if (landingsApi == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://landings.service.example")
                    .setRequestInterceptor(CommonParams.getRequestInterceptor())
                    .build();
            landingsApi = restAdapter.create(LandingsApi.class);
        }
        return landingsApi;
    }

    public interface LandingsApi {

        @GET("/app-init?pagosvodafone=pagosvodafone")
        PerfilPagos getPerfilPagos(
                @Query("keyword") String keyword,
                @Query("mccmnc") String mccmnc,
                @Query("user") String user);

        @GET("/app-init?pagosvodafone=pagosvodafone")
        void getPerfilPagos(
                @Query("keyword") String keyword,
                @Query("mccmnc") String mccmnc,
                @Query("user") String user,
                Callback<PerfilPagos> callback);

        /**
         * Returns DobApiResponse, the same result type that mpay uses.
         */
        @GET("/app-finish")
        DobApiResponse commitPayment(@Query("cfg_sessionid") String sessionId);

        @GET("/app-finish")
        void commitPayment(
                @Query("cfg_sessionid") String sessionId,
                Callback<DobApiResponse> callback);

    }

}
