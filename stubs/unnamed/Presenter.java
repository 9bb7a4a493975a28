// Stand-in for AndroidX lifecycle's AndroidViewModel (renamed library class): the base of the
// screens' view models, built by the fragment's default factory with the Application.
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class Presenter extends AndroidViewModel {
    public Presenter(Application application) {
        super(application);
    }
}
