// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppStateHolder.
package unnamed;

public class LimbMath {
    public static void multiply(long[] a0, long[] a1, long[] a2) { }
}
