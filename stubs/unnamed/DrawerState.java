// Stand-in for Material NavigationView and AppCompat menu internals, used only by a library role of ClickDispatcher, GrpcCallProvider, MultiHandler.
package unnamed;

public class DrawerState {
    public android.view.View pendingView;
    public DrawerState() {}
    // The sign-up reply role of MultiHandler names its handler, holder and options.
    public DrawerState(Object handler, Object holder, Object options) {}
    public Object activity;
    public void cancel() { }
}
