/*
 * Builds and caches the Retrofit CalendarApi used for calendar requests. getService creates it
 * through createService, which combines the base URL from NetworkUtils, an OkHttp client with
 * timeouts from NetworkUtils, and Gson conversion. The service and the URL it was built for live
 * in volatile static fields shared by all callers.
 */
package app.calendar2;

import java.util.concurrent.TimeUnit;

import network.NetworkUtils;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class CalendarApiClient {
    /**
     * The only instance, since the constructor is private.
     */
    public static final CalendarApiClient instance = new CalendarApiClient();
    private static volatile CalendarApi service;
    /**
     * URL the cached service was built for, compared on each getService call to detect a changed
     * base URL.
     */
    private static volatile String serviceUrl;

    private CalendarApiClient() {
    }

    private void configureTimeouts(OkHttpClient.Builder clientBuilder) {
        NetworkUtils networkConfig = NetworkUtils.INSTANCE;
        // Timeouts are given in milliseconds; retryOnConnectionFailure lets OkHttp retry a request
        // after a failed connection.
        clientBuilder.connectTimeout(networkConfig.getConnectTimeout(), TimeUnit.MILLISECONDS).readTimeout(networkConfig.getReadTimeout(), TimeUnit.MILLISECONDS).writeTimeout(networkConfig.getWriteTimeout(), TimeUnit.MILLISECONDS).retryOnConnectionFailure(true);
    }

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        this.configureTimeouts(builder);
        return builder.build();
    }

    private CalendarApi createService() {
        Object created = (new Retrofit.Builder()).baseUrl(NetworkUtils.INSTANCE.getBaseUrl()).client(this.buildHttpClient()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(CalendarApi.class);
        return (CalendarApi) created;
    }

    /**
     * Builds the service on first use, and again when the server address setting has changed;
     * other calls return that same instance. The second check stops two threads that passed the
     * first check from each building one.
     */
    public final CalendarApi getService() {
        if (service == null || !NetworkUtils.INSTANCE.getBaseUrl().equals(serviceUrl)) {
            synchronized(CalendarApiClient.class) {
                String url = NetworkUtils.INSTANCE.getBaseUrl();
                if (service == null || !url.equals(serviceUrl)) {
                    service = instance.createService();
                    serviceUrl = url;
                }
            }
        }

        CalendarApi result = service;
        return result;
    }
}
