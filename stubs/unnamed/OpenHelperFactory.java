// Stand-in for Room / SupportSQLite open-helper internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface OpenHelperFactory {
    default Object createProvider(OpenHelperConfig config) { return null; }
}
