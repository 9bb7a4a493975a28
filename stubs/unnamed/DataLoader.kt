// Stand-in for an AndroidX DataStore internal that only a DataStore role of the merged dispatch classes
// uses; the plainest form that lets that code compile.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class DataLoader {
    @JvmField
    val settings = Settings()

    class Settings {
        @JvmField
        val dataStore = Store()
    }

    class Store {
        fun getData(): Flow<Any?> = emptyFlow()
    }
}
