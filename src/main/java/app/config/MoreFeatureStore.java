package app.config;

import java.util.ArrayList;

public class MoreFeatureStore {
  private ArrayList<Object> items;
  private static final MoreFeatureStore instance = new MoreFeatureStore();

  // private constructor to avoid client applications to use constructor
  private MoreFeatureStore() {
    items = new ArrayList<>();
  }

  public static MoreFeatureStore getInstance() {
    return instance;
  }

  /**
   * Package-private. The list starts empty, and this setter replaces it by reference.
   */
  void setItems(ArrayList<Object> items) {
    this.items = items;
  }
}
