// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package androidx.profileinstaller;

import unnamed.*;

public class ProfileInstallReceiver {
    public void setResultCode(int a0) { }
}
