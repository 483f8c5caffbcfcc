package ui.path;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

/**
 * Path that records each moveTo, lineTo, quadTo and reset call. Java serialization does not save
 * the platform Path state, so the recorded commands are used to rebuild it.
 */
public final class RecordingPath extends Path implements Serializable {
    // Command queue in insertion order
    private final LinkedList<PathCommand> commands = new LinkedList<>();

    // --- Java serialization hook ---
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Copy first: replaying a command records it again on this path
        ArrayList<PathCommand> snapshot = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commands, 10));
        for (PathCommand cmd : commands) {
            snapshot.add(cmd);
        }
        commands.clear();
        // Rebuild the platform Path by replaying the commands
        for (PathCommand cmd : snapshot) {
            cmd.apply(this);
        }
    }

    // Override path ops to both record and delegate
    @Override public void lineTo(float x, float y) {
        commands.add(new LineToCommand(x, y));
        // Recording happens before delegating, so the list holds every call in the order it
        // reached the path.
        super.lineTo(x, y);
    }

    @Override public void moveTo(float x, float y) {
        commands.add(new MoveToCommand(x, y));
        super.moveTo(x, y);
    }

    @Override public void quadTo(float x1, float y1, float x2, float y2) {
        commands.add(new QuadToCommand(x1, y1, x2, y2));
        super.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void reset() {
        // Clearing the list keeps it in step with the emptied platform path.
        commands.clear();
        super.reset();
    }
}
