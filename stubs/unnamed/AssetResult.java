// Stand-in for the renamed library result type that AssetResultListener receives (no member of it is used).
package unnamed;

public class AssetResult {
}
