/*
 * A size-bounded cache that drops the least recently used entries once the summed sizes pass
 * maxSize. Each value is stored with the size sizeOf gave it when added, and currentSize keeps
 * their total. Subclasses learn of every dropped value through onItemEvicted. All public reads and
 * writes synchronize on the cache.
 */
package app.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizedLruCache<T, Y> {
    private long currentSize;
    private final long initialMaxSize;
    /**
     * The true flag selects access order: every entry read by get or written by put moves to the
     * end, so iteration starts at the least recently used one.
     */
    private final Map<T, Entry<Y>> map = new LinkedHashMap(100, 0.75f, true);
    private long maxSize;

    static final class Entry<Y> {
        final int size;
        final Y value;

        Entry(Y y, int i) {
            this.value = y;
            this.size = i;
        }
    }

    protected void onItemEvicted(T t, Y y) {
    }

    /**
     * The default counts each entry as 1, making maxSize an entry count.
     */
    protected int sizeOf(Y y) {
        return 1;
    }

    public SizedLruCache(long j) {
        this.maxSize = j;
        this.initialMaxSize = j;
    }

    public synchronized Y get(T t) {
        Entry<Y> entry;
        entry = this.map.get(t);
        return entry != null ? entry.value : null;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    public synchronized Y put(T t, Y y) {
        Entry<Y> entry;
        Y put;
        int sizeOf = sizeOf(y);
        long j = sizeOf;
        // A value whose size reaches or passes maxSize is not stored; it is reported evicted at
        // once and null is returned. Example: with maxSize 10, a value of size 10 is rejected.
        if (j >= this.maxSize) {
            onItemEvicted(t, y);
            return null;
        }
        if (y != null) {
            this.currentSize += j;
        }
        if (y == null) {
            entry = null;
        } else {
            entry = new Entry<>(y, sizeOf);
        }
        Entry<Y> put2 = this.map.put(t, entry);
        if (put2 != null) {
            this.currentSize -= put2.size;
            // Replacing a key with an equal value does not count as an eviction.
            if (!put2.value.equals(y)) {
                onItemEvicted(t, put2.value);
            }
        }
        trimToMaxSize();
        if (put2 != null) {
            put = put2.value;
        } else {
            put = null;
        }
        return put;
    }

    public synchronized Y remove(T t) {
        Entry<Y> remove = this.map.remove(t);
        if (remove == null) {
            return null;
        }
        this.currentSize -= remove.size;
        return remove.value;
    }

    protected synchronized void trimToSize(long j) {
        // Removes from the head, the least recently used entry, until the total fits. Example:
        // maxSize 3, each size 1, keys A, B and C put and then A read; putting D pushes the total
        // to 4 and removes B.
        while (this.currentSize > j) {
            Iterator<Map.Entry<T, Entry<Y>>> it = this.map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> next = it.next();
            Entry<Y> value = next.getValue();
            this.currentSize -= value.size;
            T key = next.getKey();
            it.remove();
            onItemEvicted(key, value.value);
        }
    }

    private void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    /**
     * Empties the cache, calling onItemEvicted for each entry.
     */
    public void evictAll() {
        trimToSize(0L);
    }
}
