// Stand-in for a piece of protobuf (UTF-8 decoding) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.io.IOException;

public class InvalidUtf8Exception extends IOException {
    public InvalidUtf8Exception(String message) {
        super(message);
    }

    public static InvalidUtf8Exception invalidUtf8() {
        return new InvalidUtf8Exception("Protocol message had invalid UTF-8.");
    }
}
