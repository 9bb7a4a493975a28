// Stand-in for Firebase component-registry internals, used only by a library role of ByteArrayHandler, TypeTaggedHelper.
package unnamed;

public class ComponentLookup {
    public Object get(QualifiedKey a0) { return null; }
}
