// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of SuspendWorker.
package unnamed;

public class DataHolder {
    public Settings settings;
    public static class Settings { public DataStore dataStore; }
    public static class DataStore { public kotlinx.coroutines.flow.Flow data; }
}
