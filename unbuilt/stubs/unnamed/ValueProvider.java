// Stand-in for a library internal used only by a library role of CompatApiHelper, FragmentCallbacksHelper, GoRegistryProvider.
package unnamed;

public interface ValueProvider {
    Object createPrimitive(ObjectHolder a0, Class a1);
    default Object get() { return null; }
}
