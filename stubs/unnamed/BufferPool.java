// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler.
package unnamed;

public class BufferPool {
    public Object get(int a0, Class a1) { return null; }
    public void put(byte[] a0) { }
}
