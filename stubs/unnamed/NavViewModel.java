// Stand-in for AndroidX navigation and saved-state internals, used only by a library role of IpcClient.
package unnamed;

public class NavViewModel {
    public Object savedStateHolder;
    public Object getState() { return null; }
}
