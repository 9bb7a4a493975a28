// Stand-in for the ad library's flag (AdMob, not served by a registry) that ParallelRenderingFlags declares: keeps its name and default.
package unnamed;

public final class AdsFlag {
    public final String name;
    public final Object defaultValue;

    public AdsFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static AdsFlag ofLong(String name, long defaultValue) {
        return new AdsFlag(name, defaultValue);
    }
}
