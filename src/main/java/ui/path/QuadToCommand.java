/*
 * Keeps one quadratic curve segment and appends it to whichever Path apply receives.
 */
package ui.path;

import android.graphics.Path;

import androidx.annotation.NonNull;

/**
 * Immutable record of one quadTo call, replayed by apply.
 */
public final class QuadToCommand implements PathCommand {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public QuadToCommand(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public void apply(@NonNull Path p) {
        // The curve starts at the path's current point, bends toward (x1, y1) and ends at (x2,
        // y2).
        p.quadTo(x1, y1, x2, y2);
    }
}
