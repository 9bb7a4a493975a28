package unnamed;

/**
 * Single entry point for starting a component.
 */
public interface Startable {
    void start();
}
