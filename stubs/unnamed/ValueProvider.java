// Stand-in for a library internal used only by a library role of CompatApiHelper, FragmentCallbacksHelper, GoRegistryProvider.
package unnamed;

public interface ValueProvider {
    default Object createPrimitive(ObjectHolder a0, Class a1) { return null; }
    default Object get() { return null; }
}
