package callback;

/**
 * Outcome of a request sent through NetworkRequestHelper: the response body, or an error code
 * (-3 offline, -1 failed, else the HTTP status) with a message or the parsed error body.
 */
public interface ResponseListener {
    void onSuccess(int code, Object body, int requestCode);

    void onError(int code, Object error);
}
