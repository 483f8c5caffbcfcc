/*
 * Gson model of a cross promotion reply, holding status, message and a list of promotion entries
 * with Object elements.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrossPromotionResponse {

    @Expose
    @SerializedName("status")
    public String status;


    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Elements become Gson's generic maps and values; null if the key is absent.
     */
    @Expose
    @SerializedName("crosspromotiondata")
    public List<Object> crossPromotionData;


}
