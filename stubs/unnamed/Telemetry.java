// Stand-in for a library internal that only FunctionDispatcher kind 18 uses; it records nothing.
package unnamed;

public class Telemetry {
    public void init() {
    }
}
