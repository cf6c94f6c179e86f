/*
 * Retrofit interceptor that appends every entry of CommonParams.getQueryParams to each request it
 * sees. Parameters are read again for every request, and a null map adds nothing.
 */
package unnamed;

import com.torvoza.CommonParams;

import java.util.Map;

import retrofit.RequestInterceptor;

public class CommonRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        Map<String, String> queryParams = CommonParams.getQueryParams();
        // Null means no common parameters, not an error.
        if (queryParams != null) {
            for (Map.Entry<String, String> param : queryParams.entrySet()) {
                request.addQueryParam(param.getKey(), param.getValue());
            }
        }
    }
}
