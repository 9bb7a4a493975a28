// Stand-in for a Room database internal that only the Room roles of the merged dispatch classes use;
// the plainest form that lets that code compile.
package unnamed;

import android.content.Context;

public class DatabaseConfig {
    public Context context;
    public String name;
    public DatabaseCallback callback;
    public boolean useNoBackupDirectory;
    public boolean writeAheadLoggingEnabled;
}
