// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class StringFlag {
    public int platform;
    public Object sdkVersion;
    public Object model;
    public StringFlag(String a0, int a1, String a2) {}
    public StringFlag(int a0) {}
    public StringFlag() {}
}
