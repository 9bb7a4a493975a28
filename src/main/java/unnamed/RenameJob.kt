package unnamed

import android.database.sqlite.SQLiteDatabase
import com.pellania.db.AppDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a new name in the database, off the main thread. Kind 8 renames a drawing (a Drawing
 * row), kind 13 a project (a ProjectInfo row). The caller has already put the name on the item
 * that its list shows.
 */
class RenameJob(
    @JvmField val fragment: Any?,
    @JvmField val item: Any?,
    @JvmField val name: String,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val database = AppDb.instance ?: return
        withContext(Dispatchers.IO) {
            database.perform(false, true) { connection ->
                val db = connection as SQLiteDatabase
                if (kind == 8) {
                    db.execSQL("update drawing set title = ? where id = ?", arrayOf<Any?>(name, (item as Drawing).id))
                } else {
                    db.execSQL("update project set title = ? where id = ?", arrayOf<Any?>(name, (item as ProjectInfo).id))
                }
                null
            }
        }
    }
}
