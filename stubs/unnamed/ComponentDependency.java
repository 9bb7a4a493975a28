package unnamed;

/** Stand-in for a component library's dependency declaration (a library internal of a merged class). */
public class ComponentDependency {
    public final Class type;

    public ComponentDependency(Class type) {
        this.type = type;
    }

    public static ComponentDependency required(Class type) {
        return new ComponentDependency(type);
    }
}
