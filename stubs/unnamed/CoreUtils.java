// Stand-in for two library internals: Room's DBUtil.performBlocking (runInTransaction hands on to
// RoomDatabase.perform) and AndroidX lifecycle's default ViewModel factory and creation extras of a
// fragment.
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Hands Room transactions and fragment ViewModel factories on to the libraries' own calls.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static Object runInTransaction(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        return database.perform(readOnly, inTransaction, block);
    }

    public static ModelFactory getDefaultFactory(Fragment fragment) {
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        return new ModelFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return factory.create(modelClass, extras);
            }
        };
    }

    /**
     * Ignores the fragment and gives empty extras, unlike AndroidX, whose fragment defaults carry
     * the application and saved-state owner.
     */
    public static ModelExtras getDefaultExtras(Fragment fragment) {
        return new ModelExtras(CreationExtras.Empty.INSTANCE);
    }
}
