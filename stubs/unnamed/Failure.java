// Stand-in for kotlin.Result.Failure under its renamed name: the failed outcome, holding its exception.
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
