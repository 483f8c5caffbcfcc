package app.audio;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes shorts as PCM into a WAV file. A 44-byte header is written on open with a data size of
 * zero, then rewritten with the real sizes in close.
 */
public final class WavWriter implements PcmConsumer {
    private int bytesPerSample;
    private PcmFormat info;

    @NonNull
    private ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
    private RandomAccessFile output;
    private int samplesWritten;

    public WavWriter(PcmFormat info, File file) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
        this.samplesWritten = 0;
        // Integer division, so 16 bits gives 2 bytes.
        this.bytesPerSample = info.getBitsPerSample() / 8;
        try {
            this.output = new RandomAccessFile(file, "rw");
            // Writing the header first leaves the file position at byte 44, where the sample data
            // starts: 12 bytes RIFF, 24 bytes fmt, 8 bytes data header.
            writeHeader();
        } catch (IOException e10) {
            // IOExceptions are rethrown unchecked here and in every write method. WavExportTask's
            // catch sees them as ordinary exceptions.
            throw new RuntimeException(e10);
        }
    }

    public final void writeFourCC(String str, ByteOrder byteOrder) {
        Intrinsics.checkNotNullParameter(str, "str");
        try {
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(forName, "forName(charsetName)");
            byte[] bytes = str.getBytes(forName);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            ByteBuffer allocate = ByteBuffer.allocate(bytes.length);
            allocate.order(byteOrder);
            allocate.put(bytes);
            allocate.flip();
            RandomAccessFile randomAccessFile = this.output;
            Intrinsics.checkNotNull(randomAccessFile);
            randomAccessFile.write(allocate.array());
        } catch (IOException e10) {
            throw new RuntimeException(e10);
        }
    }

    public final void writeInt(int i10, ByteOrder byteOrder) {
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(byteOrder);
        allocate.putInt(i10);
        allocate.flip();
        try {
            RandomAccessFile randomAccessFile = this.output;
            Intrinsics.checkNotNull(randomAccessFile);
            randomAccessFile.write(allocate.array());
        } catch (IOException e10) {
            throw new RuntimeException(e10);
        }
    }

    public final void writeShort(short s10, ByteOrder byteOrder) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.order(byteOrder);
        allocate.putShort(s10);
        allocate.flip();
        try {
            RandomAccessFile randomAccessFile = this.output;
            Intrinsics.checkNotNull(randomAccessFile);
            randomAccessFile.write(allocate.array());
        } catch (IOException e10) {
            throw new RuntimeException(e10);
        }
    }

    @Override
    public void close() {
        try {
            RandomAccessFile randomAccessFile = this.output;
            Intrinsics.checkNotNull(randomAccessFile);
            // Rewrite the header now that the data size is known
            randomAccessFile.seek(0L);
            // Overwrites exactly the first 44 bytes. The sample data after them is left intact.
            writeHeader();
            RandomAccessFile randomAccessFile2 = this.output;
            Intrinsics.checkNotNull(randomAccessFile2);
            randomAccessFile2.close();
        } catch (IOException e10) {
            throw new RuntimeException(e10);
        }
    }

    public final void writeHeader() {
        // channels holds the data size in bytes: frames × channels × bytesPerSample. For example,
        // 1000 × 2 × 2 = 4000.
        int channels = this.samplesWritten * this.info.getChannels() * this.bytesPerSample;
        // The order has no effect on the FourCC tags, because byte arrays are written as-is.
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        writeFourCC("RIFF", byteOrder);
        // RIFF size is the data size plus the 36 header bytes that follow this field.
        writeInt(channels + 36, this.byteOrder);
        writeFourCC("WAVE", byteOrder);
        // Samples per second across all channels. Multiplied by bytesPerSample it gives the byte
        // rate, e.g. 44100 × 2 × 2 = 176400.
        int sampleRate = this.info.getSampleRate() * this.info.getChannels();
        // Block align is the number of bytes per frame, e.g. 2 × 2 = 4.
        int channels2 = this.bytesPerSample * this.info.getChannels();
        writeFourCC("fmt ", byteOrder);
        // fmt chunk size 16 followed by format code 1, which is uncompressed PCM.
        writeInt(16, this.byteOrder);
        writeShort((short) 1, this.byteOrder);
        writeShort((short) this.info.getChannels(), this.byteOrder);
        writeInt(this.info.getSampleRate(), this.byteOrder);
        writeInt(sampleRate * this.bytesPerSample, this.byteOrder);
        writeShort((short) channels2, this.byteOrder);
        writeShort((short) this.info.getBitsPerSample(), this.byteOrder);
        writeFourCC("data", byteOrder);
        writeInt(channels, this.byteOrder);
    }

    @Override
    public void write(short[] sArr) {
        int i10 = this.samplesWritten;
        Intrinsics.checkNotNull(sArr);
        // Counts frames, not shorts. For example, 1000 shorts in stereo add 500. Integer division
        // drops any leftover short.
        this.samplesWritten = i10 + (sArr.length / this.info.getChannels());
        try {
            // Each short takes two bytes.
            ByteBuffer allocate = ByteBuffer.allocate(sArr.length * 2);
            allocate.order(this.byteOrder);
            for (short s10 : sArr) {
                allocate.putShort(s10);
            }
            allocate.flip();
            RandomAccessFile randomAccessFile = this.output;
            Intrinsics.checkNotNull(randomAccessFile);
            randomAccessFile.write(allocate.array());
        } catch (IOException e10) {
            throw new RuntimeException(e10);
        }
    }
}
