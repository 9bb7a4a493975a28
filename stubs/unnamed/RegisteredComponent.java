package unnamed;

import java.util.List;

/** Stand-in for a component library's registered component (a library internal of a merged class). */
public class RegisteredComponent {
    public final Class type;
    public final List<Object> dependencies;
    public final boolean intoSet;
    public final Object factory;

    public RegisteredComponent(Class type, List<Object> dependencies, boolean intoSet, Object factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.intoSet = intoSet;
        this.factory = factory;
    }

    public static ComponentBuilder builder(Class type) {
        return new ComponentBuilder(type);
    }
}
