// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
package unnamed;

public final class ProtoInternal {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private ProtoInternal() {
    }
}
