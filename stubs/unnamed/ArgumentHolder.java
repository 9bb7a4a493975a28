// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

import android.os.Bundle;

public class ArgumentHolder {
    public Bundle toBundle() {
        return null;
    }
}
