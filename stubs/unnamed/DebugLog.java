// Stand-in for a group of renamed library helpers that throw or log (ViewBinding's missing-view error, Guava's
// null checks, ProfileInstaller's and Material's state checks, gRPC's channel log): the throwing ones throw the
// library's exception with the message; log writes nothing.
package unnamed;

public final class DebugLog {
    private DebugLog() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void d(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void log(int level, String tag, String message) {
    }
}
