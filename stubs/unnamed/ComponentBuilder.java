package unnamed;

import java.util.ArrayList;

/** Stand-in for a component library's component builder (a library internal of a merged class). */
public class ComponentBuilder {
    public final Class type;
    public final ArrayList<Object> dependencies = new ArrayList<>();
    public boolean intoSet;
    public Object factory;

    public ComponentBuilder(Class type) {
        this.type = type;
    }

    public void add(Object dependency) {
        dependencies.add(dependency);
    }

    public RegisteredComponent build() {
        return new RegisteredComponent(type, dependencies, intoSet, factory);
    }
}
