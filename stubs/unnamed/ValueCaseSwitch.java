// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
// MAPPING turns the ordinal of a value case into the branch AppHelper takes: 1 boolean ... 9 not set.
package unnamed;

public final class ValueCaseSwitch {
    public static final int[] MAPPING = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    private ValueCaseSwitch() {
    }
}
