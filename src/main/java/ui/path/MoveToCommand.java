/*
 * Stores one moveTo point so apply can replay it on a Path, as RecordingPath does after
 * deserialization.
 */
package ui.path;

import android.graphics.Path;

import androidx.annotation.NonNull;

public final class MoveToCommand implements PathCommand {
    private final float x;
    private final float y;

    public MoveToCommand(float x, float y) { this.x = x; this.y = y; }

    @Override
    public void apply(@NonNull Path p) {
        p.moveTo(x, y);
    }
}
