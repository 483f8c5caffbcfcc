/*
 * Stores audio as raw 16-bit big-endian samples in a single file and reads them back. A sample
 * position converts to a byte offset by multiplying by two, through AudioUtils.toBytes and
 * toFrames. Writing needs openForAppend first, and readSamples needs openForRead or openAt to have
 * allocated the byte buffer and opened the stream. close drops both streams. AudioUtils also
 * computes RMS levels in decibels relative to full scale.
 */
package app.recording;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;

import kotlin.jvm.internal.Intrinsics;

public final class PcmReader {
    private File file;
    private InputStream inputStream;
    private OutputStream outputStream;
    private byte[] buffer;

    /**
     * Equal to 2, so toBytes and toFrames use a factor of 2, which is the byte size of one 16-bit
     * sample; any other value would make the factor 1.
     */
    private static int CHANNEL_COUNT = 2;

    private static int BIT_DEPTH = 16;

    private static int MIN_DECIBELS = 20;

    private static int MAX_DECIBELS = 90;

    /**
     * The only AudioUtils instance: its constructor is private, so only code inside PcmReader can
     * create one.
     */
    public static final AudioUtils utils = new AudioUtils();

    /**
     * File length in bytes halved, e.g. a 44100-byte file holds 22050 samples.
     */
    public final long getSampleCount() {
        return utils.toFrames(this.file.length());
    }

    /**
     * Nulling the fields makes any later read or write fail at its checkNotNull instead of
     * touching a closed stream.
     */
    public final void close() {
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }

            this.inputStream = null;
            if (this.outputStream != null) {
                this.outputStream.close();
            }

            this.outputStream = null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The byte buffer holds sampleCount samples, e.g. 1024 samples need 2048 bytes, and this caps
     * how much one readSamples call returns.
     */
    public final void openForRead(int sampleCount) {
        try {

            buffer = new byte[(int)utils.toBytes(sampleCount)];
            inputStream = new FileInputStream(file);

        } catch (Exception e) {
            // A failure is printed and rethrown, and inputStream is not assigned.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * length is in samples. Truncating first makes new samples land right after sample number
     * length, e.g. 1000 keeps the first 2000 bytes.
     */
    public final void openForAppend(long length) {
        truncateTo(length);

        try {
            FileOutputStream fileStream = new FileOutputStream(file, true);
            outputStream = new BufferedOutputStream(fileStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * position is in samples and is skipped as position times two bytes.
     */
    public final void openAt(long position, int sampleCount) {
        try {
            buffer = new byte[(int)utils.toBytes(sampleCount)];

            InputStream stream = new FileInputStream(file);
            inputStream = stream;
            stream.skip(position * (CHANNEL_COUNT == 2 ? 2 : 1));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Reads up to this.buffer's size in bytes and copies read/2 big-endian shorts into the
     * caller's array, which must hold that many. An odd trailing byte is dropped, e.g. 5 bytes
     * give 2 samples. End of stream (-1) and zero bytes both return 0.
     */
    public final int readSamples(short[] buffer) {
        try {
            InputStream stream = inputStream;
            Intrinsics.checkNotNull(stream);
            int read = stream.read(this.buffer);

            if (read > 0){
                ShortBuffer shortBuffer = ByteBuffer.wrap(this.buffer, 0, read).order(ByteOrder.BIG_ENDIAN).asShortBuffer();

                shortBuffer.get(buffer, 0, (int)utils.toFrames(read));

                return (int)utils.toFrames(read);
            }
            else{
                return 0;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opening in append mode leaves the contents intact until the channel truncates.
     * FileChannel.truncate never grows a file, so a length beyond the current size changes
     * nothing.
     */
    public final void truncateTo(long length) {
        try {
            FileOutputStream fileStream = new FileOutputStream(file, true);
            FileChannel channel = fileStream.getChannel();
            channel.truncate(utils.toBytes(length));
            channel.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Writes the high byte first, the same order readSamples decodes, through the buffered stream
     * opened by openForAppend.
     */
    public final void writeSample(short sample) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.allocate(2);
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
            byteBuffer.putShort(sample);
            OutputStream stream = this.outputStream;
            Intrinsics.checkNotNull(stream);
            stream.write(byteBuffer.array(), 0, byteBuffer.limit());
        }catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    public final void writeSamples(short[] buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        for(int i = 0, len = buf.length; i < len; ++i){
            writeSample(buf[i]);
        }
    }

    public PcmReader(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
    }

    public static final class AudioUtils {
        private AudioUtils() {
        }

        public final long toBytes(long frames) {
            return frames * (this.getChannelCount() == 2 ? 2 : 1);
        }

        public final long toFrames(long bytes) {
            return bytes / (this.getChannelCount() == 2 ? 2 : 1);
        }

        public final int getBitDepth() {
            return BIT_DEPTH;
        }

        public final int getChannelCount() {
            return CHANNEL_COUNT;
        }

        /**
         * Relative to 32767 full scale: 32767 gives 0 dB, 3277 about -20 dB, and 0 gives negative
         * infinity.
         */
        public final double toDecibels(double amplitude) {
            return 20.0D * Math.log10(amplitude / 32767);
        }

        /**
         * Squares go through long before summing, so 32767 squared cannot overflow short or int
         * arithmetic. For {3, 4}, sum 25 over 2 gives about 3.54, and a length of 0 yields NaN.
         */
        public final double rms(short[] buffer, int offset, int length) {
            double sum = 0.0D;
            int j = offset;

            for(int end = offset + length; j < end; ++j) {
                sum += (long)buffer[j] * (long)buffer[j];
            }

            return Math.sqrt(sum / length);
        }

        public final double rmsDecibels(short[] buffer, int offset, int length) {
            return this.toDecibels(this.rms(buffer, offset, length));
        }

        public final int getMaxDecibels() {
            return MAX_DECIBELS;
        }

        public final int getMinDecibels() {
            return MIN_DECIBELS;
        }
    }
}
