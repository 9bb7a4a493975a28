// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

public class SerializableWrapper implements SafeValue {
    public SerializableWrapper(Object a0) {}
    public SerializableWrapper() {}
}
