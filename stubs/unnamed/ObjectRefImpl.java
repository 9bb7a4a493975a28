// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ObjectRefImpl {
    public ObjectRefImpl(android.content.Context a0) {}
    public ObjectRefImpl() {}
    public static Object unwrap(ObjectRef a0) { return null; }
}
