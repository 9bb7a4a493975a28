// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class PreferencesStore {
    public PreferencesStore(Object a0) {}
    public PreferencesStore() {}
    public void getAccountInfo(TokenResult a0, Object a1, Object a2, boolean a3, Object a4, Object a5, Object a6) { }
}
