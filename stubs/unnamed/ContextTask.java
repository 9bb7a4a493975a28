// Stand-in for the background task of androidx.profileinstaller (renamed) that writes the baseline
// profile a few seconds after start. The app ships no baseline profile, so it does nothing.
package unnamed;

import android.content.Context;

public class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
