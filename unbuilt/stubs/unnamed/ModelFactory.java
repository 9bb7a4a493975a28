// Stand-in for AndroidX lifecycle's ViewModelProvider.Factory (renamed library class); hands on to it.
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public final class ModelFactory {
    public final ViewModelProvider.Factory factory;

    public ModelFactory(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
}
