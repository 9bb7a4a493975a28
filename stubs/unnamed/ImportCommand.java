// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of SuspendWorker.
package unnamed;

public class ImportCommand {
    public Importer importer;
    public interface Importer { Object execute(Object continuation); }
}
