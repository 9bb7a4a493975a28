// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

public class FrameParams {
    public int mode;
    public int channelMode;
    public int limit;
    public long sampleLimit;
    public int minSize;
    public int expectedSize;
    public int expectedType;
}
