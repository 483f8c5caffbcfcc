package app.calendar;

import z8.k_2;

public final class StringKt {

    public static final String trimToSixChars(String str) {
        k_2.f(str, "<this>");
        // Only an 8-character string is trimmed: "abcdefgh" gives "abcdef". Any other length gives
        // "".
        return str.length() == 8 ? str.substring(0, 6) : "";
    }
}
