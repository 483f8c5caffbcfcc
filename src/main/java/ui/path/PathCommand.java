package ui.path;

import android.graphics.Path;

import java.io.Serializable;

/** Serializable representation of a single Path operation. */
public interface PathCommand extends Serializable {
    /**
     * Replays this one operation onto the given path.
     */
    void apply(Path p);
}
