package weather.controller

import com.google.gson.JsonElement
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import weather.request.ApiRequest

/**
 * The weather server's two requests. The server's address is read at run time from the system
 * property [BASE_URL_PROPERTY] (e.g. "http://127.0.0.1:8080/"); there is no built-in address.
 */
object ApiClient {
    const val BASE_URL_PROPERTY = "weather.api.url"

    interface Service {
        @POST("city")
        fun getCity(@Body request: ApiRequest): Call<JsonElement>

        @POST("forecast")
        fun getWeather(@Body request: ApiRequest): Call<JsonElement>
    }

    private var retrofit: Retrofit? = null

    val api: Service
        @Synchronized get() {
            val baseUrl = System.getProperty(BASE_URL_PROPERTY)
                ?: throw IllegalStateException("The weather server's address is not set (system property $BASE_URL_PROPERTY)")
            // Built again only when the address changes
            if (retrofit?.baseUrl()?.toString() != baseUrl) {
                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofit!!.create(Service::class.java)
        }
}
