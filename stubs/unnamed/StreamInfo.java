package unnamed;

/** Stand-in for a media library's audio stream header fields (a library internal of a merged class). */
public final class StreamInfo {
    public int level = -1;
    public int channelCount;
}
