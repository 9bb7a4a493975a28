// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class KeysetEntry {
    public int id;
    public boolean primary;
    public TaskSupport key;
    public int status;
    public Object keyStatus;
    public boolean parsingFailed;
    public KeysetEntry(TaskSupport a0, int a1, int a2, boolean a3, boolean a4) {}
    public KeysetEntry() {}
}
