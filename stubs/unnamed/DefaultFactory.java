// Stand-in for the renamed library factory that ProductDefaults builds: only its constructor is used.
package unnamed;

public class DefaultFactory {
    public final Object config;
    public final int kind;

    public DefaultFactory(Object config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
