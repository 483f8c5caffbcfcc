/*
 * Holds one integer layout id as a compile-time constant, which Java inlines into any class that
 * reads it.
 */
package app.layout;

public final class LayoutIds {
  public static final int filepickerFavoriteLayout = 2131558683;
}
