// Stand-in for a library value holder (a name with two optional values or a kind) that only library
// roles of the merged classes use.
package unnamed;

public class NamedValue {
    public final String name;
    public final Object first;
    public final Object second;
    public final int kind;

    public NamedValue(String name, Object first, Object second) {
        this.name = name;
        this.first = first;
        this.second = second;
        this.kind = 0;
    }

    public NamedValue(String name, int kind) {
        this.name = name;
        this.first = null;
        this.second = null;
        this.kind = kind;
    }
}
