/*
 * Holds the shared Gson and OkHttp client for the app's requests, plus the success and failure
 * callback they report to.
 */
package app.core.http;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpManager {

    public interface Callback {
        void onSuccess(Object o);

        void onFailure(String data);
    }

    private static final HttpManager INSTANCE = new HttpManager();

    public final Gson gson = new Gson();

    /**
     * When the system property api.base.url is set, each request goes to its scheme, host and port
     * instead of the url's own.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                // The property is read on each request, so a change takes effect on the next call.
                String baseUrl = System.getProperty("api.base.url");
                if (baseUrl != null) {
                    // HttpUrl.get throws IllegalArgumentException when the property is malformed,
                    // which fails the call.
                    HttpUrl base = HttpUrl.get(baseUrl);
                    // Only scheme, host and port are replaced; the request's path and query stay
                    // as they were.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static HttpManager getInstance() {
        return INSTANCE;
    }
}
