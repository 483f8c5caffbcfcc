/*
 * Keeps one process-wide list of FeatureStyle behind an eagerly created singleton, returning the
 * live list from getStyles and swapping the reference in setStyles.
 */
package app.config;

import java.util.ArrayList;

public class FeatureStyleStore {
  private ArrayList<FeatureStyle> styles;
  private static final FeatureStyleStore instance = new FeatureStyleStore();

  // private constructor to avoid client applications to use constructor
  private FeatureStyleStore() {
    styles = new ArrayList<>();
  }

  public static FeatureStyleStore getInstance() {
    return instance;
  }

  public ArrayList<FeatureStyle> getStyles() {
    // Returns the stored list, not a copy, so edits through it change the shared state.
    return styles;
  }

  public void setStyles(ArrayList<FeatureStyle> styles) {
    // Any list, including null, replaces the current one as is.
    this.styles = styles;
  }
}
