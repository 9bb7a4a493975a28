package unnamed;

/** Stand-in for Play services' DynamiteModule.LoadingException (no registry serves it). */
public class ModuleLoadException extends Exception {
    public ModuleLoadException(Throwable cause) {
        super(cause);
    }
}
