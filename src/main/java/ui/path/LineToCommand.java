/*
 * Stores one lineTo end point so apply can replay it on a Path, as RecordingPath does after
 * deserialization.
 */
package ui.path;

import android.graphics.Path;

import androidx.annotation.NonNull;

public final class LineToCommand implements PathCommand {
    private final float x;
    private final float y;

    public LineToCommand(float x, float y) { this.x = x; this.y = y; }

    @Override
    public void apply(@NonNull Path p) {
        p.lineTo(x, y);
    }
}
