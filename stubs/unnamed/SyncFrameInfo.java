package unnamed;

/** Stand-in for a media library's audio sync frame info (a library internal of a merged class). */
public final class SyncFrameInfo {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;
    public final boolean flag;

    public SyncFrameInfo(int sampleRate, int frameSize, int sampleCount, boolean flag) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
        this.flag = flag;
    }
}
