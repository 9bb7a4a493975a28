package unnamed;

import android.widget.TextView;

import com.pellania.fragments.MyCoinsFragment;
import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.fragments.MyProjectsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Work posted to the UI thread; kind picks it: 18 tells a restore callback that nothing was
 * restored, 23 shrinks My coins' pulsed counter back, 24 applies My drawings' search filter once
 * the list has settled, 25 returns from My projects to the editor once a project is loaded.
 */
public final class PostAction implements Runnable {
    public final Object owner;
    public final byte kind;

    public PostAction(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 18:
                ((Function1<Object, Object>) owner).invoke(Boolean.FALSE);
                return;
            case 23: {
                MyCoinsFragment fragment = (MyCoinsFragment) owner;
                if (fragment.binding == null) {
                    return;
                }
                ((TextView) fragment.binding.currCoins).animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                return;
            }
            case 24: {
                MyDrawingsFragment fragment = (MyDrawingsFragment) owner;
                fragment.pendingRefresh = false;
                fragment.applySearchFilter();
                return;
            }
            case 25:
                ((MyProjectsFragment) owner).returnToMain();
                return;
            default:
        }
    }
}
