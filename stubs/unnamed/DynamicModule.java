package unnamed;

import android.content.Context;

/** Stand-in for Play services' DynamiteModule (no registry serves it): no module is ever loaded. */
public class DynamicModule {
    public static final Object LOAD_STRATEGY = new Object();

    public static DynamicModule load(Context context, Object strategy, String moduleId) throws ModuleLoadException {
        throw new ModuleLoadException(new IllegalStateException("No module " + moduleId));
    }
}
