package unnamed;

/**
 * Holds the protobuf ExtensionRegistry class when it is available.
 */
public abstract class ExtensionRegistryLoader {

    public static final Class<?> EXTENSION_REGISTRY_CLASS;

    static {
        Class<?> clazz = null;
        try {
            // Looked up by name so this works whether or not the class is on the classpath.
            clazz = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // Stays null when the class is absent.
        }
        // Callers must handle null when the registry class is absent.
        EXTENSION_REGISTRY_CLASS = clazz;
    }

}
