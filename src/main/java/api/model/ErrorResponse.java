/*
 * Gson model for an error body with a numeric code, a message and a data string. equals, hashCode
 * and toString all use these three fields, and any of them may be null.
 */
package api.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse {

    @SerializedName("code")
    private Integer errorCode;

    /**
     * Read from the JSON key "msz", so the field name can change but this annotation must keep
     * that key.
     */
    @SerializedName("msz")
    private String message;
    @SerializedName("data")
    private String data;

    public ErrorResponse() {
    }

    @NonNull
    public String toString() {
        Integer errorCode = this.errorCode;
        String message = this.message;
        String data = this.data;
        return "ErrorResponse(errorCode=" + errorCode + ", message=" + message + ", data=" + data + ")";
    }

    public int hashCode() {
        int errorCodeHash = this.errorCode == null ? 0 : this.errorCode.hashCode();
        // The hash is (code * 31 + message) * 31 + data, with 0 for each null field; all three
        // null gives 0.
        int partial = (errorCodeHash * 31 + (this.message == null ? 0 : this.message.hashCode())) * 31;
        String data = this.data;
        return partial + (data == null ? 0 : data.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ErrorResponse)) {
            return false;
        } else {
            ErrorResponse other = (ErrorResponse)obj;
            if (!Intrinsics.areEqual(this.errorCode, other.errorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, other.message)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data, other.data);
            }
        }
    }
}
