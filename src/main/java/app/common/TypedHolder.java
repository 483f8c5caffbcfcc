/*
 * Declares a generic holder contract: reset it, report its type and size, and return the held
 * value.
 */
package app.common;

public interface TypedHolder<Z> {
    public void reset();

    public Class<Z> getType();

    Z get();

    public int getSize();
}
