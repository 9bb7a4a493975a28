// Stand-in for an outside SDK's helper bound to the activity (made lazily by MainActivityAction case 2); no caller
// uses a member of it.
package unnamed;

import com.pellania.vectorassetcreator.MainActivity;

public class ActivityHelper {
    public final MainActivity activity;

    public ActivityHelper(MainActivity activity) {
        this.activity = activity;
    }
}
