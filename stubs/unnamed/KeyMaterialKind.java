package unnamed;

/** Stand-in for a crypto library's key material type (a library internal of a merged class); plain named constants. */
public final class KeyMaterialKind {
    public static final KeyMaterialKind UNKNOWN = new KeyMaterialKind("UNKNOWN");
    public static final KeyMaterialKind SYMMETRIC = new KeyMaterialKind("SYMMETRIC");
    public static final KeyMaterialKind ASYMMETRIC_PRIVATE = new KeyMaterialKind("ASYMMETRIC_PRIVATE");
    public static final KeyMaterialKind ASYMMETRIC_PUBLIC = new KeyMaterialKind("ASYMMETRIC_PUBLIC");
    public static final KeyMaterialKind REMOTE = new KeyMaterialKind("REMOTE");

    public final String name;

    private KeyMaterialKind(String name) {
        this.name = name;
    }
}
