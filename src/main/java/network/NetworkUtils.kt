package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network settings of the holiday client. The holiday server's address is read at run time from
 * the system property [BASE_URL_PROPERTY] (e.g. "http://127.0.0.1:8080/"); when it is not set the
 * client keeps its placeholder address, where every request fails.
 */
object NetworkUtils {
    const val BASE_URL_PROPERTY = "holiday.api.url"
    private const val DEFAULT_BASE_URL = "https://api.example/"

    /** Timeouts in milliseconds. */
    val connectTimeout = 30_000L
    val readTimeout = 30_000L
    val writeTimeout = 30_000L

    val baseUrl: String get() = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
