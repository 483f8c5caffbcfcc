/*
 * Keeps one process-wide list of GameProvider behind an eagerly created singleton; anyone can read
 * it, but only code in app.config can replace it.
 */
package app.config;

import java.util.ArrayList;

public class GameProviderStore {
  private ArrayList<GameProvider> providers;
  private static final GameProviderStore instance = new GameProviderStore();

  // private constructor to avoid client applications to use constructor
  private GameProviderStore() {
    providers = new ArrayList<>();
  }

  public static GameProviderStore getInstance() {
    return instance;
  }

  public ArrayList<GameProvider> getProviders() {
    // Returns the live list, so changes through it are shared.
    return providers;
  }

  /**
   * Package-private, so only classes in app.config can set the list; null is stored as is.
   */
  void setProviders(ArrayList<GameProvider> providers) {
    this.providers = providers;
  }
}
