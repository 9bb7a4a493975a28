// Stand-in for gRPC and Play services client internals, used only by a library role of ResultConsumer.
package unnamed;

public class Completion {
}
