// Stand-in for a library internal of Glide (model loaders and the bitmap pool) under a renamed name; only
// library roles of merged classes use it. The plainest form that compiles and runs.
package unnamed;

public class LoaderRegistry {
    public final Object store;
    public final Object factory;
    public final Object extras;

    public LoaderRegistry(Object store, Object factory, Object extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public Object build(Class<?> modelClass, Class<?> dataClass) {
        return null;
    }
}
