// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class TimerFactory {
    public Object createTimer(Object a0, long a1, StateListener a2) { return null; }
}
