// Stand-in for two library internals: Room's DBUtil.performBlocking (runInTransaction hands on to
// RoomDatabase.perform) and AndroidX lifecycle's default ViewModel factory and creation extras of a
// fragment.
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class CoreUtils {
    private CoreUtils() {
    }

    public static Object runInTransaction(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        return database.perform(readOnly, inTransaction, block);
    }

    public static ModelFactory getDefaultFactory(Fragment fragment) {
        return new ModelFactory(fragment.getDefaultViewModelProviderFactory());
    }

    public static ModelExtras getDefaultExtras(Fragment fragment) {
        return new ModelExtras(CreationExtras.Empty.INSTANCE);
    }
}
