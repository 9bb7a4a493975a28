// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class HeaderListBuilder {
    public HeaderListBuilder.NamesAndValues namesAndValues;
    public static class NamesAndValues {
        public int size() { return 0; }
        public Object toArray(String[] a0) { return null; }
    }
}
