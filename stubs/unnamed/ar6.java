// Stand-in for a library internal that only a library role of the merged SharedUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ar6 {
    public static java.security.spec.ECParameterSpec a, b, c;
}
