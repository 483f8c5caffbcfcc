/*
 * Receives 16-bit PCM samples as arrays through write, then is closed once the stream ends.
 */
package app.audio;

public interface PcmConsumer {
    void close();

    void write(short[] sArr);
}
