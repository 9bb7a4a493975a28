// Stand-in for kotlin.reflect.KClass under a renamed name, as library roles use it.
package unnamed;

public interface ClassRef {
    String qualifiedName();
}
