// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler.
package unnamed;

public class LogWriter {
    public static Object log(int a0, String a1, String a2, Object a3, String a4, String a5, Object a6, Object a7) { return null; }
}
