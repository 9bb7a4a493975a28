// Stand-in for Room / SupportSQLite open-helper internals, used only by a library role of ByteArrayHandler.
package unnamed;

public class OpenHelperCallback {
}
