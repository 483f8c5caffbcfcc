/*
 * Exposes a byte array, passed through ArrayUtils.checkNotNull, as a TypedHolder: getType reports
 * byte[].class, get returns the stored field, getSize gives its length, and reset does nothing.
 */
package app.bytes;

import androidx.annotation.NonNull;

import app.common.TypedHolder;

import app.util.ArrayUtils;

/**
 * Wraps a byte array as a resource.
 */
public class ByteArrayResource implements TypedHolder<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = ArrayUtils.checkNotNull(data);
    }

    @Override
    public void reset() {
        // Nothing to do here.
    }

    @NonNull
    @Override
    public Class<byte[]> getType() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }
}
