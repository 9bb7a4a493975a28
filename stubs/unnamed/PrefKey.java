// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
package unnamed;

public final class PrefKey {
    public final String name;

    public PrefKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefKey && ((PrefKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
