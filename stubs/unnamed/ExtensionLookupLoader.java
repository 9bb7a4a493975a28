package unnamed;

/** Stand-in for protobuf's GeneratedExtensionRegistryLoader (a library internal of a merged class); only its class name is used, for logging. */
public final class ExtensionLookupLoader {
}
