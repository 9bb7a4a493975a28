package unnamed;

/**
 * Which drawing features a set of projects uses; each flag stays true once any project sets it.
 */
public final class FeatureUsage {
    public boolean gradient;
    public boolean clipPath;
    public boolean pattern;
    public boolean transform;
    public boolean opacity;
}
