/*
 * Top-level wrapper Gson fills from the ads configuration JSON, holding status text, the list of
 * AdConfig entries and game, game service and cross promotion blocks. Every collection and nested
 * object starts non-null, so an absent key leaves an empty list or an object with null fields
 * instead of null.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdConfigResponse {
    @Expose
    @SerializedName("update_key")
    public String updateKey;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Each element is a full AdConfig; the list stays empty if the key is missing.
     */
    @Expose
    @SerializedName("adsresponse")
    public List<AdConfig> adsResponse = new ArrayList<>();

    @Expose
    @SerializedName("game_providers")
    public List<GameProvider> gameProviders = new ArrayList<>();

    @Expose
    @SerializedName("gameservice")
    public GameServiceInfo gameService = new GameServiceInfo();

    @Expose
    @SerializedName("cp")
    public CrossPromotion crossPromotion = new CrossPromotion();

    /**
     * Elements are generic Gson values, since the element type is Object.
     */
    @Expose
    @SerializedName("more_feature")
    public List<Object> moreFeature = new ArrayList<>();


}
