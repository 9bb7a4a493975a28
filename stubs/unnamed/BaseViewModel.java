// Stand-in for androidx.lifecycle.AndroidViewModel under another renamed name.
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(Application application) {
        super(application);
    }
}
