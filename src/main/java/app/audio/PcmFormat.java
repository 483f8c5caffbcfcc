package app.audio;

/**
 * Format of the PCM samples a WavWriter writes: sample rate, channel count and bits per sample.
 */
public final class PcmFormat {
    private final int sampleRate;
    private final int channels;
    private final int bitsPerSample;

    public PcmFormat(int sampleRate, int channels, int bitsPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }
}
