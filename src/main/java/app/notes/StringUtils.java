/*
 * normalize returns its argument untouched, null included, through a private identity helper.
 */
package app.notes;

public final class StringUtils {
    public static final String normalize(final String string) {
        return unchanged(string);
    }

    private static final String unchanged(String string) {
        return string;
    }
}
