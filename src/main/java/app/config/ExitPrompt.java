/*
 * Exit dialog content that Gson fills from JSON: a bottom banner image, a message, the positive
 * and negative button texts and colours, and an optional top banner with its header. It is
 * Serializable, and so are TopBanner and AppListItem, so the whole nested structure can go through
 * Java serialization.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitPrompt implements Serializable {

    /**
     * The JSON key is spelled "exit_buttom_banner_src" and must be kept that way to fill this
     * field.
     */
    @Expose
    @SerializedName("exit_buttom_banner_src")
    public String exitBottomBannerSrc;


    @Expose
    @SerializedName("exit_msz_text")
    public String exitMessageText;



    @Expose
    @SerializedName("exit_pos_button_bg")
    public String exitPosButtonBg;


    @Expose
    @SerializedName("exit_pos_button_text")
    public String exitPosButtonText;

    @Expose
    @SerializedName("exit_pos_button_textcolor")
    public String exitPosButtonTextColor;

    @Expose
    @SerializedName("exit_neg_button_bg")
    public String exitNegButtonBg;

    @SerializedName("exit_neg_button_text")
    public String exitNegButtonText;


    @Expose
    @SerializedName("exit_neg_button_textcolor")
    public String exitNegButtonTextColor;


    /**
     * A nested object; its field type must stay Serializable for ExitPrompt to serialize.
     */
    @Expose
    @SerializedName("topbanner")
    public TopBanner topBanner;

    @Expose
    @SerializedName("top_banner_header")
    public String topBannerHeader;

}
