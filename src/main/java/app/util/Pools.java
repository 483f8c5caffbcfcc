package app.util;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queues that hold released objects for reuse.
 */
public final class Pools {
    private Pools() {
    }

    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
