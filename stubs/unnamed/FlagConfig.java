// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class FlagConfig {
    public static FlagConfig instance = new FlagConfig();
    public static FlagConfig INSTANCE = new FlagConfig();
    public Object store;
    public FlagConfig.Reader reader;
    public FlagConfig.FlagReaderRef flagReader;
    public static class Reader {
        public boolean read(Object a0) { return false; }
    }
    public static class FlagReaderRef {
        public Object read(Object a0) { return null; }
    }
}
