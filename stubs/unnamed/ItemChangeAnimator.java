// Stand-in for the renamed RecyclerView DefaultItemAnimator that ViewAnimatorListener reports to: hands on to androidx.recyclerview.widget.SimpleItemAnimator, with the change list and the finish check it uses.
package unnamed;

import androidx.recyclerview.widget.SimpleItemAnimator;
import java.util.ArrayList;

public abstract class ItemChangeAnimator extends SimpleItemAnimator {
    public final ArrayList changeAnimations = new ArrayList();

    public abstract void dispatchFinishedWhenDone();
}
