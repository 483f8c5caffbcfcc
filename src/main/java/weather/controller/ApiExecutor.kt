package weather.controller

import android.content.Context
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import weather.callback.RequestCallback

/**
 * Runs a request in the background and parses the answer's body into [clazz]: the callback gets
 * onSuccess with the parsed answer, or onError when the server can't be reached, answers with an
 * error status, or the body is not of that shape.
 */
object ApiExecutor {
    private val gson = Gson()

    fun enqueue(_context: Context, call: Call<*>, _callback: RequestCallback, clazz: Class<*>, flag: Int) {
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    _callback.onError(flag, response.errorBody()?.string())
                    return
                }
                val parsed = try {
                    gson.fromJson(gson.toJsonTree(body), clazz)
                } catch (e: RuntimeException) {
                    null
                }
                if (parsed == null) _callback.onError(flag, body) else _callback.onSuccess(flag, parsed, flag)
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                _callback.onError(flag, t.message)
            }
        })
    }
}
