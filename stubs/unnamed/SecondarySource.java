// Stand-in for the renamed library source held second by ConfigPair (no member of it is used).
package unnamed;

public class SecondarySource {
}
