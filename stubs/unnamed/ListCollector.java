// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of ByteArrayHandler.
package unnamed;

public class ListCollector {
    public ListCollector(Object a0, Object a1, Object a2) {}
    public ListCollector() {}
}
