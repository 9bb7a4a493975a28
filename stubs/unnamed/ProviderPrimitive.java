// Stand-in for a piece of Tink (AES-CMAC) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.security.Provider;

public class ProviderPrimitive implements ValueTransformer {
    public final byte[] key;
    public final Provider provider;

    public ProviderPrimitive(byte[] key, Provider provider) {
        this.key = key;
        this.provider = provider;
    }
}
