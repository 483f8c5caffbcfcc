/*
 * Encrypts outgoing request payloads and decrypts incoming holiday responses, reporting the
 * outcome to a HolidayResponseListener. buildJsonObject serializes a request with Gson, encrypts
 * it through encryptPayload, stores the ciphertext in a CalendarEventsRequest wrapper and turns
 * the serialized wrapper into a JSONObject. parseHolidayData works the other way: it decrypts the
 * data string of a HolidayDataResponse with the shared cipher and decodes it as UTF-8. It then
 * passes the text to handleResponse, which parses it into a HolidayResponse and chooses between
 * onHolidaysLoaded and onHolidaysFailed.
 */
package app.holiday;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.model.HolidayDataResponse;
import api.model.HolidayResponse;

import a6.HolidayResponseListener;

import request.CalendarEventsRequest;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

public final class HolidayDataHandler {
    /**
     * Shared parser used by handleResponse; buildJsonObject creates its own Gson instance instead.
     */
    private final Gson gson = new Gson();

    private final String logTag = "HolidayDataHandler";
    /**
     * Used only for decryption in parseHolidayData; encryptPayload builds a separate
     * HolidayCipher.
     */
    private final HolidayCipher cipher = new HolidayCipher();
    private Context context;

    public HolidayDataHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * If encryption fails, the request is still sent: encryptPayload logs the error and returns
     * its initial empty value, which becomes the data field.
     */
    public final JSONObject buildJsonObject(Object obj, Object request) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(request, "request");
        Gson gson = new Gson();
        String json = gson.toJson(request);
        String encryptedData = this.encryptPayload(json);
        ((CalendarEventsRequest)obj).setData(encryptedData);

        // obj must be a CalendarEventsRequest or the cast above throws ClassCastException. It is
        // serialized only after its data is set.
        String requestBody = gson.toJson(obj);
        Log.d(this.logTag, "getJsonObject: " + " " + requestBody);
        try {
            return new JSONObject(requestBody);
        } catch (JSONException e) {
            // A malformed body surfaces as the original JSONException, thrown unchecked so the
            // method needs no throws clause.
            throw rethrow(e);
        }
    }

    /**
     * A null dataResponse or one of another type is ignored without any listener call. Any
     * exception from decryption, decoding or handling, including one thrown by the listener's
     * onHolidaysLoaded, ends in onHolidaysFailed.
     */
    public final void parseHolidayData(Object dataResponse, HolidayResponseListener holidayResponseListener) {
        Intrinsics.checkNotNullParameter(holidayResponseListener, "holidayResponseListener");
        if (dataResponse != null && dataResponse instanceof HolidayDataResponse) {
            Log.d(this.logTag, "parseHolidayData: " + ((HolidayDataResponse)dataResponse).getData());

            try {
                byte[] decryptedByteArr = this.cipher.decrypt(((HolidayDataResponse)dataResponse).getData());
                Intrinsics.checkNotNullExpressionValue(decryptedByteArr, "decrypt(...)");
                String decryptedJsonPayload = new String(decryptedByteArr, Charsets.UTF_8);

                Log.d(this.logTag, "parseHolidayData: decrypt " + decryptedJsonPayload);
                this.handleResponse(decryptedJsonPayload, holidayResponseListener);
            }catch (Exception e) {
                holidayResponseListener.onHolidaysFailed();
                e.printStackTrace();
            }

        }
    }

    /**
     * Encrypts the JSON and then passes the result through HolidayCipher.encode to get a string.
     * Any exception is logged and swallowed, so callers cannot tell failure apart from success.
     */
    private String encryptPayload(String json) {
        HolidayCipher cipher = new HolidayCipher();
        String encryptedPayload = "";

        try {
            encryptedPayload = HolidayCipher.encode(cipher.encrypt(json));
        } catch (Exception e) {
            Log.d(this.logTag, "getEncryptedString: " + e.getMessage());
            e.printStackTrace();
        }

        return encryptedPayload;
    }

    /**
     * onHolidaysLoaded fires only when status equals 1 and the data list is non-null with at least
     * one entry; every other parsed response reports failure. A null payload produces no callback
     * at all.
     */
    private void handleResponse(String decryptedJsonPayload, HolidayResponseListener holidayResponseListener) {
        if (decryptedJsonPayload != null) {
            HolidayResponse holidayResponse = this.gson.fromJson(decryptedJsonPayload, HolidayResponse.class);
           if (holidayResponse.getStatus() == 1) {
               if (holidayResponse.getData() != null) {
                   if (holidayResponse.getData().size() > 0) {
                       holidayResponseListener.onHolidaysLoaded(holidayResponse.getData());

                       return;
                   }
               }

               // Reached when status is 1 but the data list is null or empty.
               holidayResponseListener.onHolidaysFailed();
           } else {
               holidayResponseListener.onHolidaysFailed();
           }

        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass the compiler. The RuntimeException
        // return type lets callers write "throw rethrow(e)" so flow analysis sees the branch end.
        throw (T) thrown;
    }
}
