/*
 * Pairs a track group with an int array of tracks; an empty array is logged through
 * FlowUtils.logError, not thrown, so it is still stored.
 */
package unnamed;

public final class TrackDefinition {
    public final TrackGroupInfo group;
    public final int[] tracks;

    public TrackDefinition(TrackGroupInfo trackGroup, int[] tracks) {
        if (tracks.length == 0) {
            FlowUtils.logError("Empty tracks are not allowed", new IllegalArgumentException());
        }
        this.group = trackGroup;
        this.tracks = tracks;
    }
}
