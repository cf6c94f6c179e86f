/*
 * Reports a play of a URL to the B2c sgae endpoint with the stored session id. The request is
 * asynchronous and nothing waits for it: success is ignored and failure is only logged, so
 * playback never depends on the report.
 */
package com.fenlaren.utils;

import android.content.Context;
import android.util.Log;

import com.torvoza.B2cApiService;
import com.torvoza.utils.ArgoPrefUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NetworkUtils {
    private static final String tag = NetworkUtils.class.getSimpleName();

    /* Registra cada reproducción de url en el servicio SGAE. */
    public static void registrarSGAE(Context context, String url) {
        // If no session was ever stored, the session id sent is null.
        B2cApiService.getB2cApi().sgae(url, ArgoPrefUtils.getArgoSessionId(context), "play", new Callback<Void>() {
            @Override
            public void success(Void result, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(tag, "Error registrando SGAE: " + error.getMessage());
            }
        });
    }
}
