// Stand-in for Room / SupportSQLite open-helper internals, used only by a library role of ByteArrayHandler.
package unnamed;

public class OpenHelperConfig {
    public Object context;
    public Object name;
    public Object callback;
    public boolean useNoBackupDirectory;
}
