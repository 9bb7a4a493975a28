// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppStateHolder.
package unnamed;

public class KeysetWriter {
    public KeysetWriter(java.io.ByteArrayOutputStream a0, byte a1) {}
    public KeysetWriter() {}
}
