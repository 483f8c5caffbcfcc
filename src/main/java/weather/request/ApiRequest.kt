package weather.request

/**
 * The body of a request to the weather server: the city (or part of its name) asked for.
 */
class ApiRequest {
    var query: String? = null
}
