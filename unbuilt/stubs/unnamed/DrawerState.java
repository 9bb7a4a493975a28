// Stand-in for Material NavigationView and AppCompat menu internals, used only by a library role of ClickDispatcher, GrpcCallProvider, MultiHandler.
package unnamed;

public class DrawerState {
    public android.view.View pendingView;
    public Object activity;
    public void cancel() { }
}
