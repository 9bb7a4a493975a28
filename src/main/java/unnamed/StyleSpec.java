package unnamed;

/** The open drawing as the export dialog titles it: its name. */
public final class StyleSpec {
    public String name;

    public StyleSpec(String name) {
        this.name = name;
    }
}
