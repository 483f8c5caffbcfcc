/*
 * One purchasable product from the billing array of AdConfig, filled by Gson with type, priority,
 * id, prices, offer texts, button texts, detail page content and trial descriptions. All fields
 * are strings except productOfferStatus. It is Serializable so a product can be passed through
 * Java serialization, for example as an extra.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillingProduct implements Serializable {

  @SerializedName("billing_type")
  @Expose
  public String billingType;

  /**
   * Priority is a string, so any ordering by it needs parsing first; as text "10" sorts before
   * "9".
   */
  @Expose
  @SerializedName("priority")
  public String priority;

  @SerializedName("product_id")
  @Expose
  public String productId;

  /**
   * Price is display text as sent, not a numeric amount.
   */
  @SerializedName("product_price")
  @Expose
  public String productPrice;

  @Expose
  @SerializedName("product_description")
  public String productDescription;

  /**
   * The only non-string field; it is false when the key is absent because Java initializes
   * booleans to false.
   */
  @Expose
  @SerializedName("product_offer_status")
  public boolean productOfferStatus;

  @Expose
  @SerializedName("product_offer_text")
  public String productOfferText;

  @Expose
  @SerializedName("product_offer_sub_text")
  public String productOfferSubText;

  @Expose
  @SerializedName("product_offer_src")
  public String productOfferSrc;

  @Expose
  @SerializedName("button_text")
  public String buttonText;

  @Expose
  @SerializedName("button_sub_text")
  public String buttonSubText;

  @Expose
  @SerializedName("feature_src")
  public String featureSrc;

  /**
   * The details page type, source and description describe the product's detail screen.
   */
  @Expose
  @SerializedName("details_page_type")
  public String detailsPageType;

  @Expose
  @SerializedName("details_src")
  public String detailsSrc;


  @Expose
  @SerializedName("details_description")
  public String detailsDescription;

  @Expose
  @SerializedName("iap_trial_des")
  public String iapTrialDes;

  @Expose
  @SerializedName("iap_product_trial_des")
  public String iapProductTrialDes;

  /**
   * A second price string alongside productPrice, kept as sent.
   */
  @Expose
  @SerializedName("pre_product_price")
  public String preProductPrice;


}
