/*
 * Writes 16-bit PCM samples to a WAV file with a 44-byte header through a RandomAccessFile. The
 * constructor writes a header with a zero data size, write appends samples and counts frames, and
 * close seeks to the start and rewrites the header with the final counts. The helper methods write
 * FourCC tags, ints and shorts at the current file position, in call order.
 */
package app.audio;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class WavWriter implements PcmConsumer {
    /**
     * Derived from the bit depth, e.g. 16 bits gives 2; used for data size, byte rate and block
     * align.
     */
    private int bytesPerSample;
    private PcmFormat info;

    @NonNull
    private ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
    private RandomAccessFile output;
    /**
     * Counts frames, not single samples; writeHeader multiplies back by the channel count.
     */
    private int samplesWritten;

    public WavWriter(PcmFormat info, File file) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
        this.samplesWritten = 0;
        this.bytesPerSample = info.getBitsPerSample() / 8;
        try {
            this.output = new RandomAccessFile(file, "rw");
            // The placeholder header fixes the sample data at offset 44, so close can overwrite
            // the header in place.
            writeHeader();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Byte order has no effect here: ByteBuffer.put of a byte array copies the bytes as they are.
     */
    public final void writeFourCC(String str, ByteOrder byteOrder) {
        Intrinsics.checkNotNullParameter(str, "str");
        try {
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
            buffer.order(byteOrder);
            buffer.put(bytes);
            buffer.flip();
            this.output.write(buffer.array());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final void writeInt(int value, ByteOrder byteOrder) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(byteOrder);
        buffer.putInt(value);
        buffer.flip();
        try {
            this.output.write(buffer.array());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final void writeShort(short value, ByteOrder byteOrder) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(byteOrder);
        buffer.putShort(value);
        buffer.flip();
        try {
            this.output.write(buffer.array());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        try {
            // Rewrite the header now that the data size is known
            this.output.seek(0L);
            writeHeader();
            this.output.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final void writeHeader() {
        // The data size in bytes: frames × channels × bytesPerSample. For example,
        // 1000 × 2 × 2 = 4000.
        int dataSize = this.samplesWritten * this.info.getChannels() * this.bytesPerSample;
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        writeFourCC("RIFF", byteOrder);
        // The RIFF size counts everything after its own 8 bytes: the other 36 header bytes plus
        // the data.
        writeInt(dataSize + 36, this.byteOrder);
        writeFourCC("WAVE", byteOrder);
        int samplesPerSecond = this.info.getSampleRate() * this.info.getChannels();
        int blockAlign = this.bytesPerSample * this.info.getChannels();
        writeFourCC("fmt ", byteOrder);
        writeInt(16, this.byteOrder);
        // Format code 1 marks uncompressed PCM.
        writeShort((short) 1, this.byteOrder);
        writeShort((short) this.info.getChannels(), this.byteOrder);
        writeInt(this.info.getSampleRate(), this.byteOrder);
        // Byte rate: for 44100 Hz stereo at 2 bytes per sample, 44100 × 2 × 2 = 176400.
        writeInt(samplesPerSecond * this.bytesPerSample, this.byteOrder);
        writeShort((short) blockAlign, this.byteOrder);
        writeShort((short) this.info.getBitsPerSample(), this.byteOrder);
        writeFourCC("data", byteOrder);
        writeInt(dataSize, this.byteOrder);
    }

    @Override
    public void write(short[] samples) {
        Intrinsics.checkNotNull(samples);
        // Integer division: with 2 channels, a 1001-sample array adds 500 frames while all 1001
        // samples are written.
        this.samplesWritten += samples.length / this.info.getChannels();
        try {
            // Each short takes two bytes, laid out in byteOrder.
            ByteBuffer buffer = ByteBuffer.allocate(samples.length * 2);
            buffer.order(this.byteOrder);
            for (short sample : samples) {
                buffer.putShort(sample);
            }
            buffer.flip();
            this.output.write(buffer.array());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
