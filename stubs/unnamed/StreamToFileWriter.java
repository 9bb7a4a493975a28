// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler.
package unnamed;

public interface StreamToFileWriter {
    default boolean copyStreamToFile(Object a0, java.io.File a1, EncodeOptions a2) { return false; }
}
