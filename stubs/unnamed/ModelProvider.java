// Stand-in for AndroidX lifecycle's ViewModelProvider (renamed library class): hands on to
// androidx.lifecycle.ViewModelProvider.
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ModelProvider {
    private final ViewModelProvider provider;

    public ModelProvider(ModelStore store, ModelFactory factory, ModelExtras extras) {
        this.provider = new ViewModelProvider(store.store, factory, extras.extras);
    }

    @SuppressWarnings("unchecked")
    public ViewModel get(KotlinClassRef modelClass, String key) {
        return provider.get(key, (Class<ViewModel>) modelClass.javaClass);
    }
}
