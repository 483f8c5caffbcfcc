/*
 * Keeps the first six of exactly eight characters, so "ABCDEFGH" gives "ABCDEF"; other lengths
 * give an empty string.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class StringKt {

    public static final String trimToSixChars(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return str.length() == 8 ? str.substring(0, 6) : "";
    }
}
