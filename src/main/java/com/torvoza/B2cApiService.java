/*
 * Exposes the B2C service as a lazily built, statically cached Retrofit interface covering user
 * registration, phone-number lookup, PIN send and check, the baja request, the sgae call and
 * voicepool number reservation. getB2cApi builds the adapter on the first call with the shared
 * request interceptor and returns the same instance afterwards. Unlike the catalog client, it uses
 * Retrofit's default HTTP client with no cache configured. Every endpoint comes in a blocking form
 * that returns the parsed body and a Callback form that returns at once.
 */
package com.torvoza;

import com.torvoza.data.BajaResponse;
import com.torvoza.data.PinRequestResponse;
import com.torvoza.data.UserRegisterResponse;
import com.torvoza.data.VoicepoolRecentCaller;
import com.torvoza.data.VoicepoolReserve;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class B2cApiService {

    /**
     * Null until the first getB2cApi call, then reused, since the endpoint and interceptor never
     * change.
     */
    static private B2cApi b2cApi;

    static public B2cApi getB2cApi() {
        if (b2cApi == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://b2c.service.example")
                    .setRequestInterceptor(CommonParams.getRequestInterceptor())
                    .build();
            b2cApi = restAdapter.create(B2cApi.class);
        }
        return b2cApi;
    }

    public interface B2cApi {

        /**
         * Blocking form; a failed request surfaces as a thrown RetrofitError rather than a return
         * value.
         */
        @GET("/tmsp/asp")
        Void sgae(
                @Query("fid") String fid,
                @Query("sid") String sid,
                @Query("s") String state);

        @GET("/tmsp/asp")
        void sgae(
                @Query("fid") String fid,
                @Query("sid") String sid,
                @Query("s") String state,
                Callback<Void> callback);

        /**
         * Sends the app name, network code, keyword and regId; the parsed result carries only a
         * success flag.
         */
        @GET("/android/user-register")
        void userRegister(
                @Query("app") String app,
                @Query("mccmnc") String mccmnc,
                @Query("keyword") String keyword,
                @Query("regid") String regId,
                Callback<UserRegisterResponse> callback);

        @GET("/android/user-register")
        UserRegisterResponse userRegister(
                @Query("app") String app,
                @Query("mccmnc") String mccmnc,
                @Query("keyword") String keyword,
                @Query("regid") String regId);

        /**
         * The phone number comes back in PinRequestResponse.msisdn, the same response type the PIN
         * calls use.
         */
        @GET("/android/get-msisdn")
        PinRequestResponse getMsisdn(
                @Query("keyword") String keyword,
                @Query("scode") String scode,
                @Query("user") String user);

        @GET("/android/get-msisdn")
        void getMsisdn(
                @Query("keyword") String keyword,
                @Query("scode") String scode,
                @Query("user") String user,
                Callback<PinRequestResponse> callback);

        @GET("/android/send-pin")
        PinRequestResponse sendPin(
                @Query("user") String user,
                @Query("mccmnc") String mccmnc,
                @Query("msisdn") String msisdn,
                @Query("keyword") String keyword,
                @Query("cfg_sessionid") String sessionId);

        @GET("/android/send-pin")
        void sendPin(
                @Query("user") String user,
                @Query("mccmnc") String mccmnc,
                @Query("msisdn") String msisdn,
                @Query("keyword") String keyword,
                @Query("cfg_sessionid") String sessionId,
                Callback<PinRequestResponse> callback);

        /**
         * Takes the same parameters as sendPin plus the pin to verify.
         */
        @GET("/android/check-pin")
        PinRequestResponse checkPin(
                @Query("user") String user,
                @Query("mccmnc") String mccmnc,
                @Query("msisdn") String msisdn,
                @Query("keyword") String keyword,
                @Query("pin") String pin,
                @Query("cfg_sessionid") String sessionId);

        @GET("/android/check-pin")
        void checkPin(
                @Query("user") String user,
                @Query("mccmnc") String mccmnc,
                @Query("msisdn") String msisdn,
                @Query("keyword") String keyword,
                @Query("pin") String pin,
                @Query("cfg_sessionid") String sessionId,
                Callback<PinRequestResponse> callback);

        @GET("/android/baja")
        void baja(
                @Query("msisdn") String msisdn,
                @Query("scode") String scode,
                @Query("user") String user,
                @Query("keyword") String keyword,
                Callback<BajaResponse> callback);

        @GET("/android/baja")
        BajaResponse baja(
                @Query("msisdn") String msisdn,
                @Query("scode") String scode,
                @Query("user") String user,
                @Query("keyword") String keyword);

        /**
         * Takes no arguments, so the only query values sent are whatever the request interceptor
         * adds.
         */
        @GET("/voicepool/reserve")
        void voicepoolReserve(Callback<VoicepoolReserve> callback);

        @GET("/voicepool/reserve")
        VoicepoolReserve voicepoolReserve();

        /**
         * The number fills a path segment and is URL-encoded, so characters such as a plus sign
         * are escaped rather than read as URL syntax.
         */
        @GET("/voicepool/recentcaller/{number}")
        void voicepoolRecentcaller(@Path("number") String number, Callback<VoicepoolRecentCaller> callback);

        @GET("/voicepool/recentcaller/{number}")
        VoicepoolRecentCaller voicepoolRecentcaller(@Path("number") String number);

    }

}
