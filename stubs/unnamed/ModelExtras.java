// Stand-in for AndroidX lifecycle's CreationExtras (renamed library class); hands on to it.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ModelExtras {
    public final CreationExtras extras;

    public ModelExtras(CreationExtras extras) {
        this.extras = extras;
    }
}
