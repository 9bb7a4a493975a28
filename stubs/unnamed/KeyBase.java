// Stand-in for the renamed library key base of ByteArrayKey and NamedKey: only its name.
package unnamed;

public abstract class KeyBase {
    public final String name;

    public KeyBase(String name) {
        this.name = name;
    }
}
