// Stand-in for a piece of Tink (AES-CMAC) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class CmacParameters {
    public KeyHolder key;
}
