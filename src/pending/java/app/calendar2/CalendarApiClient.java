package app.calendar2;

import java.util.concurrent.TimeUnit;

import network.NetworkUtils;

import retrofit2.Retrofit;

import y9.z_2;

public final class CalendarApiClient {
    public static final CalendarApiClient instance = new CalendarApiClient();
    private static CalendarApi service;

    private CalendarApiClient() {
    }

    /**
     * All three timeouts are taken from NetworkUtils and read as milliseconds.
     */
    private void configureTimeouts(z_2.a_2 clientBuilder) {
        NetworkUtils networkConfig = NetworkUtils.INSTANCE;
        clientBuilder.c(networkConfig.getConnectTimeout(), TimeUnit.MILLISECONDS).H(networkConfig.getReadTimeout(), TimeUnit.MILLISECONDS).J(networkConfig.getWriteTimeout(), TimeUnit.MILLISECONDS).I(true);
    }

    private z_2 buildHttpClient() {
        z_2.a_2 builder = new z_2.a_2();
        this.configureTimeouts(builder);
        return builder.a();
    }

    private CalendarApi createService() {
        // Retrofit requires the base URL to end with "/"; paths starting with "/" resolve from its
        // host root.
        Object created = (new Retrofit.Builder()).baseUrl("https://api.example/").f(this.buildHttpClient()).a(qa.a_2.f()).d().create(CalendarApi.class);
        return (CalendarApi) created;
    }

    /**
     * Builds the service on first use; later calls return that same instance. The second null
     * check stops two threads that passed the first check from each building one.
     */
    public final CalendarApi getService() {
        if (service == null) {
            synchronized(CalendarApiClient.class) {
                if (service == null) {
                    service = instance.createService();
                }
            }
        }

        CalendarApi result = service;
        return result;
    }
}
