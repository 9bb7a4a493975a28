// Stand-in for the holder of an AndroidX DataStore<Preferences> that only LoadPreferenceCoroutine (an orphan) uses;
// the plainest form: no stored preferences, and an edit changes nothing.
package unnamed

class PreferenceRepository {
    @JvmField
    val store = Store()

    class Store {
        @JvmField
        val dataStore = DataLoader.Store()

        fun edit(transform: Any?, completion: Any?): Any? = null
    }
}
