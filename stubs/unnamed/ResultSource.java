// Stand-in for gRPC and Play services client internals, used only by a library role of ResultHolder.
package unnamed;

public class ResultSource {
}
