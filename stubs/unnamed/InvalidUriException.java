// Stand-in for a piece of Firebase (Uri to File) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.io.IOException;

public class InvalidUriException extends IOException {
    public final int code;

    public InvalidUriException(int code, String message) {
        super(message);
        this.code = code;
    }
}
