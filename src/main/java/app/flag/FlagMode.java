/*
 * Declares three modes; ordinal() follows declaration order: ALWAYS 0, LAST 1, FADE 2.
 */
package app.flag;

public enum FlagMode {
    ALWAYS, LAST, FADE
}
