package unnamed;

/** Stand-in for a crypto library's output prefix type (a library internal of a merged class); plain named constants. */
public final class PrefixKind {
    public static final PrefixKind UNKNOWN = new PrefixKind("UNKNOWN");
    public static final PrefixKind TINK = new PrefixKind("TINK");
    public static final PrefixKind LEGACY = new PrefixKind("LEGACY");
    public static final PrefixKind RAW = new PrefixKind("RAW");
    public static final PrefixKind CRUNCHY = new PrefixKind("CRUNCHY");
    public static final PrefixKind UNRECOGNIZED = new PrefixKind("UNRECOGNIZED");
    public static final PrefixKind STANDARD = TINK;

    public final String name;

    private PrefixKind(String name) {
        this.name = name;
    }
}
