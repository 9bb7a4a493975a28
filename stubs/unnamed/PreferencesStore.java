// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class PreferencesStore {
    public PreferencesStore(Object a0) {}
    public PreferencesStore() {}
    public void getAccountInfo(TokenResult a0, Object a1, Object a2, boolean a3, Object a4, Object a5, Object a6) { }
    public static void processResult(PreferencesStore a0, TokenResponse a1, ScriptValueHolder a2, ObjectHolder a3) { }
}
