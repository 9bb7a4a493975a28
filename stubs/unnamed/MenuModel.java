// Stand-in for Material NavigationView and AppCompat menu internals, used only by a library role of ByteArrayHandler, MultiHandler.
package unnamed;

public class MenuModel {
}
