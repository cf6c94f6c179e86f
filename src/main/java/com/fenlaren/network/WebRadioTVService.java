/*
 * Fetches a JSON document from a full URL with Retrofit. The URL is split at its last slash into
 * an endpoint and a file name, and a throwaway adapter is built for each call.
 */
package com.fenlaren.network;

import com.fenlaren.data.WebRadioTV;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class WebRadioTVService {

    /* Descarga el WebRadioTV JSON de url (una URL completa) y lo pasa a callback. */
    static public void getWebRadioTV(final String url, final Callback callback) {
        // Example: for a URL ending in /dir/list.json, the endpoint is everything before that last
        // slash and the path is /list.json. A URL with no slash makes substring throw
        // StringIndexOutOfBoundsException.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(url.substring(0, url.lastIndexOf('/')))
                .build();
        restAdapter.create(WebRadioTVApi.class).getWebRadioTV(url.substring(url.lastIndexOf('/') + 1), callback);
    }

    public interface WebRadioTVApi {

        /**
         * encode false puts the file name into the path as given, without percent-escaping it.
         */
        @GET("/{filename}")
        void getWebRadioTV(
                @Path(value = "filename", encode = false) String filename,
                Callback<WebRadioTV> callback);

    }

}
