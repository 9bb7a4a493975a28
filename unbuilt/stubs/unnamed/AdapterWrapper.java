// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AdapterWrapper {
    public AdapterWrapper.Delegate delegate;
    public static class Delegate {
        public void initialize(ObjectRefImpl a0) { }
    }
    public void setEnabled(boolean a0) { }
}
