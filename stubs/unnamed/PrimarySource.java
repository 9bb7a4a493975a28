// Stand-in for the renamed library source held first by ConfigPair (no member of it is used).
package unnamed;

public class PrimarySource {
}
