package unnamed;

/** The preferences as one edit; started is true once the edit may change them. */
public final class ProjectMap extends PreferenceEditor {
    public final boolean started;

    public ProjectMap(boolean started) {
        this.started = started;
    }
}
