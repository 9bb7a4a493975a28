// Stand-in for a piece of AndroidX ProfileInstaller internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public final class ProfileCodec {
    public static final byte[] MAGIC_PROF = {'p', 'r', 'o', 0};
    public static final byte[] MAGIC_PROFM = {'p', 'r', 'm', 0};

    private ProfileCodec() {
    }

    public static ProfileEntry[] readProfile(InputStream in, byte[] version, String apkName) {
        return new ProfileEntry[0];
    }

    public static ProfileEntry[] readMeta(InputStream in, byte[] version, byte[] desiredVersion, ProfileEntry[] baseline) {
        return baseline;
    }

    public static boolean writeProfile(OutputStream out, byte[] version, ProfileEntry[] profile) {
        return false;
    }

    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }
}
