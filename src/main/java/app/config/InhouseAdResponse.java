/*
 * Gson model of an in-house ad reply with status, message and one InhouseAd.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InhouseAdResponse {

    @SerializedName("status")
    @Expose
    public String status;


    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Starts as an empty InhouseAd, so it is non-null when the key is absent.
     */
    @SerializedName("inhouseresponse")
    @Expose
    public InhouseAd inhouseResponse = new InhouseAd();

}
