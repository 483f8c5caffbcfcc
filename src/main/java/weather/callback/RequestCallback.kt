package weather.callback

/**
 * The result of a request run by ApiExecutor: the parsed answer, or the error, with the request's
 * flag.
 */
interface RequestCallback {
    fun onSuccess(requestId: Int, response: Any?, flag: Int)

    fun onError(flag: Int, response: Any?)
}
