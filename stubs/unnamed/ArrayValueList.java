// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class ArrayValueList {
    public int getCount() { return 0; }
    public java.util.List getValues() { return null; }
}
