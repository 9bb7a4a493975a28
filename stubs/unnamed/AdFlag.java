// Stand-in for the Google Mobile Ads SDK (AdMob): a named flag of its settings under a renamed name.
package unnamed;

public class AdFlag {
    public final String name;
    public final boolean defaultValue;

    public AdFlag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static AdFlag define(String name, boolean defaultValue) {
        return new AdFlag(name, defaultValue);
    }
}
