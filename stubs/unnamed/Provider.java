// Stand-in for the renamed library provider base that NoOpProvider extends (not java.security.Provider, which has no no-argument constructor); no member of it is used.
package unnamed;

public abstract class Provider {
}
