/*
 * Holds a payload, a count, several timestamps and first and last TrackingNode references, with no
 * behaviour of its own.
 */
package unnamed;

public final class TrackingRecord {
    public Object payload;
    public long timeStamp;
    public int count;
    public long firstTime;
    public TrackingNode first;
    public TrackingNode last;
    public long lastTime;
}
