/*
 * Keeps process-wide query parameters and supplies each service client's request interceptor. The
 * map is created on the first addQueryParam, so getQueryParams returns null before then; a
 * repeated key overwrites its value.
 */
package com.torvoza;

import java.util.HashMap;
import java.util.Map;

import retrofit.RequestInterceptor;

import unnamed.CommonRequestInterceptor;

public class CommonParams {

    static private Map<String, String> queryParams;

    static public Map getQueryParams() {
        return queryParams;
    }

    static public void addQueryParam(String key, String value) {
        if (queryParams == null) {
            queryParams = new HashMap<String, String>();
        }
        queryParams.put(key, value);
    }

    static public RequestInterceptor getRequestInterceptor() {
        return new CommonRequestInterceptor();
    }

}
