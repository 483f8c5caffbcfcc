/*
 * Sends a Retrofit call asynchronously only when the device has a network, and turns each outcome
 * into a ResponseListener callback. Success gives onSuccess with the status code, body and the
 * caller's requestCode. Anything else gives onError with a code and either a message or a parsed
 * error model.
 */
package app.calendar2;

import android.content.Context;

import callback.ResponseListener;

import com.google.gson.Gson;

import network.NetworkUtils;

import retrofit2.Response;

import strings.NetworkStrings;

import okhttp3.ResponseBody;

public final class NetworkRequestHelper {
    public static final NetworkRequestHelper instance = new NetworkRequestHelper();
    private NetworkRequestHelper() {
    }

    public final <T, E> void enqueueWithNetworkCheck(Context context, retrofit2.Call<T> requestCall, final ResponseListener listener, final Class<E> error, final int requestCode) {
        boolean isConnectedToNetwork = NetworkUtils.INSTANCE.isNetworkAvailable(context);
        // With no network the call is never enqueued, and the listener gets -3 with the
        // no-connection text.
        if (!isConnectedToNetwork) {
            if (listener != null) {
                listener.onError(-3, context.getResources().getString(NetworkStrings.noInternetConnection));
                return;
            }
        } else {
            // A null listener means the call is not sent at all.
            if (listener != null) {
                requestCall.enqueue(new retrofit2.Callback() {
                    @Override
                    public void onResponse(retrofit2.Call call, Response response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.code(), response.body(), requestCode);
                        } else {
                            E errorModel = null;

                            // The error body is parsed into the caller's error model
                            try {
                                ResponseBody errorBody = response.errorBody();
                                // A missing error body passes null to Gson, which yields null. A
                                // read or parse failure is printed, and onError still runs with a
                                // null model.
                                errorModel = new Gson().fromJson(errorBody != null ? errorBody.string() : null, error);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            listener.onError(response.code(), errorModel);
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call call, Throwable t) {
                        // Transport failures report -1 with the exception's message.
                        listener.onError(-1, t.getMessage());
                    }
                });
            }
        }

    }
}
