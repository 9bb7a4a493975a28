// Stand-in for the settings of a media library's time stretcher (renamed library internal), read by
// the audio role of the merged TextStyle class. Plain fields only.
package unnamed;

public class WaveformConfig {
    public int channelCount = 1;
    public int maxRequiredFrameCount;
    public int inputFrameCount;
    public int outputFrameCount;
    public int pitchFrameCount;
    public int prevPeriod;
    public int oldRatePosition;
    public int newRatePosition;
}
