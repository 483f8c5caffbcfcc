/*
 * An ArrayMap that remembers its hash code after the first computation. Each overridden mutator
 * clears that cache, so the next hashCode call computes it again.
 */
package app.util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap<K, V> extends ArrayMap<K, V> {
    private int hashCodeCache;

    @Override
    public void clear() {
        this.hashCodeCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty; a map whose real hash is 0 is recomputed on every call
        // and still returns 0.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = super.hashCode();
        }
        return this.hashCodeCache;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        this.hashCodeCache = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int i) {
        this.hashCodeCache = 0;
        return (V) super.removeAt(i);
    }

    @Override
    public V setValueAt(int i, V v) {
        this.hashCodeCache = 0;
        return (V) super.setValueAt(i, v);
    }

    @Override
    public V put(K k, V v) {
        this.hashCodeCache = 0;
        return (V) super.put(k, v);
    }
}
