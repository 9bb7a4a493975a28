// Stand-in for gRPC and Play services client internals, used only by a library role of RequestQueue.
package unnamed;

public class ResponseSettings {
    public int maxParallel;
}
