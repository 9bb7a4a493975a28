// Stand-in for the renamed crypto library charset constant that CryptoUtils reads.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class CharsetHolder {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
