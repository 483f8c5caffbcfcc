/*
 * Keeps one process-wide list of BillingProduct behind an eagerly created singleton. getProducts
 * returns the stored list itself, so changes made through it are seen by every caller, and
 * setProducts swaps the reference.
 */
package app.config;

import java.util.ArrayList;

public class BillingProductStore {
  private ArrayList<BillingProduct> products;
  /**
   * Created when the class is initialized, so getInstance never returns null and needs no locking.
   */
  private static final BillingProductStore instance = new BillingProductStore();

  // private constructor to avoid client applications to use constructor
  private BillingProductStore() {
    // Starts empty, so getProducts returns an empty list before any setProducts call.
    products = new ArrayList<>();
  }

  public static BillingProductStore getInstance() {
    return instance;
  }

  public ArrayList<BillingProduct> getProducts() {
    return products;
  }

  public void setProducts(ArrayList<BillingProduct> products) {
    // Stores the given reference as is; passing null makes later getProducts calls return null.
    this.products = products;
  }
}
