// Stand-in for kotlin.jvm.internal.Ref.IntRef under its renamed name: an int a lambda can change.
package unnamed;

public final class MutableInt {
    public int value;
}
