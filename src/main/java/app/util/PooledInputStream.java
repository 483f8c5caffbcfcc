/*
 * Wraps another InputStream in an object that is reused: obtain takes one from a shared queue, or
 * creates it, and attaches the stream; release detaches it and offers it back. Every call
 * delegates to the wrapped stream. read and skip also keep the last IOException, so a caller can
 * inspect it later via getIOException.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PooledInputStream extends InputStream {
    /**
     * Shared by all threads; each poll and offer locks on it.
     */
    private static final Queue<PooledInputStream> POOL = Pools.newQueue(0);
    private IOException ioException;
    private InputStream wrappedStream;

    @Override // java.io.InputStream
    public void mark(int i) {
        this.wrappedStream.mark(i);
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        return this.wrappedStream.markSupported();
    }

    void setInputStream(InputStream inputStream) {
        this.wrappedStream = inputStream;
    }

    public static PooledInputStream obtain(InputStream inputStream) {
        PooledInputStream poll;
        Queue<PooledInputStream> queue2 = POOL;
        synchronized (queue2) {
            poll = queue2.poll();
        }
        if (poll == null) {
            poll = new PooledInputStream();
        }
        // A pooled instance arrives with ioException already cleared by release.
        poll.setInputStream(inputStream);
        return poll;
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        return this.wrappedStream.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.wrappedStream.close();
    }

    /**
     * The exception from the latest failing read or skip since obtain; failures from available,
     * close, mark or reset are not recorded.
     */
    public IOException getIOException() {
        return this.ioException;
    }

    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        this.wrappedStream.reset();
    }

    @Override // java.io.InputStream
    public long skip(long j) throws IOException {
        try {
            return this.wrappedStream.skip(j);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        try {
            return this.wrappedStream.read(bArr);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        try {
            return this.wrappedStream.read();
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    /**
     * Clears both fields, then returns this object to the pool. It must not be used afterwards,
     * since the wrapped stream is null and any delegating call would throw NullPointerException.
     * The wrapped stream is not closed here.
     */
    public void release() {
        this.ioException = null;
        this.wrappedStream = null;
        Queue<PooledInputStream> queue = POOL;
        synchronized (queue) {
            queue.offer(this);
        }
    }

    PooledInputStream() {
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.wrappedStream.read(bArr, i, i2);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }
}
