/*
 * Mutable holder for a colour int, a stroke width and an alpha, with value equality over all three
 * fields. equals and hashCode read the current values, so the setters change the results of both.
 */
package ui.path;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaintOptions {
    private int color;
    private float strokeWidth;
    private int alpha;

    public PaintOptions(int color, float strokeWidth, int alpha) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.alpha = alpha;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    // Default-arguments constructor: each set bit in mask selects the default value
    public PaintOptions(int color, float strokeWidth, int alpha, int mask, DefaultConstructorMarker marker) {
        // Defaults are colour -16777216 (0xFF000000), stroke width 8.0 and alpha 255.
        this((mask & 1) != 0 ? -16777216 : color,
                (mask & 2) != 0 ? 8.0F : strokeWidth,
                (mask & 4) != 0 ? 255 : alpha);
    }

    public PaintOptions() {
        // 7 is 1|2|4, so all three arguments take their defaults and the zeros passed here are
        // ignored.
        this(0, 0.0F, 0, 7, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PaintOptions)) {
            return false;
        } else {
            ui.path.PaintOptions other = (ui.path.PaintOptions)obj;
            if (this.color != other.color) {
                return false;
            } else if (Float.compare(this.strokeWidth, other.strokeWidth) != 0) {
                return false;
            } else {
                return this.alpha == other.alpha;
            }
        }
    }

    public int hashCode() {
        // For example, colour 1, stroke width 0.0 (bits 0) and alpha 2 give (31 + 0) * 31 + 2 =
        // 963; int overflow wraps without error.
        return (this.color * 31 + Float.floatToIntBits(this.strokeWidth)) * 31 + this.alpha;
    }

    public String toString() {
        int color = this.color;
        float strokeWidth = this.strokeWidth;
        int alpha = this.alpha;
        return "PaintOptions(color=" + color + ", strokeWidth=" + strokeWidth + ", alpha=" + alpha + ")";
    }
}
