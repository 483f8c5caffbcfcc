/*
 * Wraps any non-null object as a Glide cache key, delegating equals and hashCode to that object
 * and deriving the disk cache key from its toString text.
 */
package app.cache;

import java.security.MessageDigest;

import app.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    private final Object key;

    public ObjectKey(Object obj) {
        this.key = Preconditions.checkNotNull(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.key.equals(((ObjectKey) obj).key);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Keys that are equal in memory need equal toString text too, or the disk cache treats
        // them as different entries.
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.key + "}";
    }
}
