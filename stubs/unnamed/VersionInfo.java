package unnamed;

/** Stand-in for a library's name and version pair (a library internal of merged classes). */
public class VersionInfo {
    public final String name;
    public final String version;

    public VersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
