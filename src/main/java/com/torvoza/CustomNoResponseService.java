/*
 * Supplies a Retrofit client for a caller-given base URL, to request its root or download a file.
 * One client is cached and rebuilt whenever endPoint differs from the last one.
 */
package com.torvoza;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Streaming;

public class CustomNoResponseService {

    static private CustomNoResponseApi customApi;
    static private String customEndPoint;

    public CustomNoResponseService() {

    }
        
    static public CustomNoResponseApi getCustomApi(final String endPoint) {
        // endPoint must be non-null, since equals is called on it.
        if (customApi == null || !endPoint.equals(customEndPoint)) {
            customEndPoint = endPoint;
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(endPoint)
                        .build();
            customApi = restAdapter.create(CustomNoResponseApi.class);
        }
        return customApi;
    }

    public interface CustomNoResponseApi {

        @GET("/")
        Void get();

        @GET("/")
        void get(Callback<Void> callback);

        @GET("/{filename}")
        @Streaming
        Response downloadFile(
                @Path(value = "filename", encode = false) String filename);

        @GET("/{filename}")
        void downloadFile(
                @Path(value = "filename", encode = false) String filename,
                Callback<Response> callback);

    }
    
}
