// Stand-in for the sample-buffer interface of a media library's time stretcher (renamed library
// internal), which the audio role of the merged TextStyle class implements. Nothing in the app
// drives that role; the plainest form that lets it compile.
package unnamed;

import java.nio.ByteBuffer;

public interface BufferInterface {
    void ensureTopCapacity(int i);

    void ensureMidCapacity(int i);

    int findTopPeriod(int i, int i2, int i3);

    void interpolate(int i, long j, long j2);

    void ensureBottomCapacity(int i);

    void averageSegments(int i, int i2, int i3, int i4, int i5);

    Object getSamples();

    void averageDown(int i, int i2);

    void readSamples(int i, ByteBuffer byteBuffer);

    void clearSamples(int i, int i2);

    int findMidPeriod(int i, int i2);

    Object getSmoothedSamples();

    Object getRawSamples();

    void writeSamples(int i, ByteBuffer byteBuffer);

    int getType();

    boolean isValid();

    void reset();

    void rememberMinDiff();
}
