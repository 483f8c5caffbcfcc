package app.util;

/**
 * Argument checks of the byte-array resources.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
